/*
 * Empty marker event posted on the EventBus when the alcohol calculator configuration changes.
 */
package de.dorlator.wiesnapp.core.infrastructure;

public class AlcoholLevelCalculatorConfigurationChangedMessageEvent {

    public AlcoholLevelCalculatorConfigurationChangedMessageEvent() {
        super();
    }

}
