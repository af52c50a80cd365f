/*
 * Network kinds with numeric values. The network callbacks treat a higher value as the better
 * connection, so mobile ranks above wifi and none is lowest.
 */
package de.dorlator.wiesnapp.infrastructure.reachability;

public enum ConnectedNetworkType {

    NONE(0),
    WIFI(1),
    MOBILE(2);

    private final int value;

    ConnectedNetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return(this.value);
    }
}
