/*
 * Carries the key of a setting just received from the paired device to EventBus subscribers.
 */
package de.dorlator.wiesnapp.core.infrastructure;

public class WormholeManagerReceivedDataMessageEvent {
    private final String key;

    public WormholeManagerReceivedDataMessageEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
