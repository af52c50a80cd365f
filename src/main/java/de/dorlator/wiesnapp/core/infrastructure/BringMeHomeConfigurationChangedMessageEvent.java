/*
 * Empty marker event posted on the EventBus when the bring-me-home settings change.
 */
package de.dorlator.wiesnapp.core.infrastructure;

public class BringMeHomeConfigurationChangedMessageEvent {

    public BringMeHomeConfigurationChangedMessageEvent() {
        super();
    }

}
