package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.helper;

/**
 * Enumeration type for easier handling of valid configuration modes
 */
public enum AlcoholLevelCalculatorConfigurationMode {

    /**
     * Each constant selects one editable value in the calculator configuration dialog.
     */
    GENDER,
    AGE,
    SIZE,
    WEIGHT;

}
