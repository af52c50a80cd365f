/*
 * Holds the inputs for an alcohol level calculation as a mutable, serializable bean with preset
 * defaults (male, 25 years, 180 cm, 75 kg, no beers, nothing eaten). Setters store values exactly
 * as given with no range checks, so zero or negative numbers reach whatever reads this object.
 */
package de.dorlator.wiesnapp.core.models.configuration;

import java.io.Serializable;

public class AlcoholLevelCalculationConfiguration implements Serializable {
    /**
     * Fixed serial version keeps serialized instances readable across compatible edits of the
     * class; changing it makes existing serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -5596332014841422480L;

    /**
     * Starts at zero, so a fresh configuration describes no beers drunk.
     */
    private int numberOfBeers = 0;
    private AlcoholLevelCalculationGender gender = AlcoholLevelCalculationGender.MALE;
    private int ageInYears = 25;
    private int sizeInCM = 180;
    private int weightInKG = 75;
    /**
     * Both time fields default to zero and hold whole hours only, so fractions of an hour cannot
     * be stored.
     */
    private int drinkPeriodInHours = 0;
    private int timeSinceLastDrinkInHours = 0;
    /**
     * Default NOTHING maps to calculation value 1 in AlcoholLevelCalculationLastMeal.
     */
    private AlcoholLevelCalculationLastMeal lastMeal = AlcoholLevelCalculationLastMeal.NOTHING;

    public int getNumberOfBeers() {
        return numberOfBeers;
    }

    public void setNumberOfBeers(int numberOfBeers) {
        this.numberOfBeers = numberOfBeers;
    }

    public AlcoholLevelCalculationGender getGender() {
        return gender;
    }

    public void setGender(AlcoholLevelCalculationGender gender) {
        this.gender = gender;
    }

    public int getAgeInYears() {
        return ageInYears;
    }

    public void setAgeInYears(int ageInYears) {
        this.ageInYears = ageInYears;
    }

    public int getSizeInCM() {
        return sizeInCM;
    }

    public void setSizeInCM(int sizeInCM) {
        this.sizeInCM = sizeInCM;
    }

    public int getWeightInKG() {
        return weightInKG;
    }

    public void setWeightInKG(int weightInKG) {
        this.weightInKG = weightInKG;
    }

    public int getDrinkPeriodInHours() {
        return drinkPeriodInHours;
    }

    public void setDrinkPeriodInHours(int drinkPeriodInHours) {
        this.drinkPeriodInHours = drinkPeriodInHours;
    }

    public int getTimeSinceLastDrinkInHours() {
        return timeSinceLastDrinkInHours;
    }

    public void setTimeSinceLastDrinkInHours(int timeSinceLastDrinkInHours) {
        this.timeSinceLastDrinkInHours = timeSinceLastDrinkInHours;
    }

    public AlcoholLevelCalculationLastMeal getLastMeal() {
        return lastMeal;
    }

    public void setLastMeal(AlcoholLevelCalculationLastMeal lastMeal) {
        this.lastMeal = lastMeal;
    }
}
