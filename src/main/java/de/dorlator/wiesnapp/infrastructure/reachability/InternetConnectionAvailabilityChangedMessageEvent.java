/*
 * Event posted by the reachability monitor with the new availability, only after monitoring has
 * started and the value has flipped.
 */
package de.dorlator.wiesnapp.infrastructure.reachability;

public class InternetConnectionAvailabilityChangedMessageEvent {

    private final boolean connected;

    public InternetConnectionAvailabilityChangedMessageEvent(boolean connected) {

        this.connected = connected;
    }

    public boolean isConnected() {

        return(this.connected);
    }
}
