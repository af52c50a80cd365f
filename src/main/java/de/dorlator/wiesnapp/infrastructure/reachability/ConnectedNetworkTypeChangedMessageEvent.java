/*
 * Event posted by the reachability monitor with the new network type, only after monitoring has
 * started and the type has changed.
 */
package de.dorlator.wiesnapp.infrastructure.reachability;

public class ConnectedNetworkTypeChangedMessageEvent {

    private final ConnectedNetworkType connectedNetworkType;

    public ConnectedNetworkTypeChangedMessageEvent(ConnectedNetworkType connectedNetworkType) {

        this.connectedNetworkType = connectedNetworkType;
    }

    public ConnectedNetworkType getConnectedNetworkType() {

        return(this.connectedNetworkType);
    }
}
