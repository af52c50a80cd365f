/*
 * A lazily created singleton stores the alcohol calculator configuration through SettingsManager
 * and estimates a blood alcohol value from it. When it is created it registers on the default
 * EventBus. Received WormholeManagerReceivedDataMessageEvents for the calculation data key are
 * then re-posted as AlcoholLevelCalculatorConfigurationChangedMessageEvent, the same event
 * setConfiguration posts when asked to notify. getConfiguration substitutes a fresh default
 * configuration when nothing is stored, so calculateAlcoholLevel always has an object to read.
 */
package de.dorlator.wiesnapp.core.infrastructure;

import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlcoholLevelCalculationManager {

	private static AlcoholLevelCalculationManager mInstance = null;

	public static AlcoholLevelCalculationManager getInstance() {

		if (AlcoholLevelCalculationManager.mInstance == null) {
			AlcoholLevelCalculationManager.mInstance = new AlcoholLevelCalculationManager();
		}

		return AlcoholLevelCalculationManager.mInstance;
	}

    private AlcoholLevelCalculationManager() {

        super();
        // Subscriptions only start once getInstance has been called for the first time; before
        // that, received data events are not re-posted.
        EventBus.getDefault().register(this);
    }

    //region Setters

    public void setConfiguration(AlcoholLevelCalculationConfiguration configuration, boolean notifyDataChanged) {

        SettingsManager.getInstance().setAlcoholLevelCalculationData(configuration);

        // Passing false stores the configuration silently, so listeners keep showing old values
        // until some other change event arrives.
        if (notifyDataChanged) {
            EventBus.getDefault().post(new AlcoholLevelCalculatorConfigurationChangedMessageEvent());
        }

    }

    //endregion

    //region Getters

    public AlcoholLevelCalculationConfiguration getConfiguration() {

        AlcoholLevelCalculationConfiguration configuration = SettingsManager.getInstance().getAlcoholLevelCalculationData();

        if (configuration == null) {
            configuration = new AlcoholLevelCalculationConfiguration();
        }

        return configuration;
    }

    public double calculateAlcoholLevel() {

        AlcoholLevelCalculationConfiguration configuration = this.getConfiguration();

        double meandLiquidVolumeOfBeerInML = 1000d;
        double volumePercentageOfAlcoholInMilliliter = 0.06d;
        double permilleOfAlcoholReducedPerHour = 0.153d;

        // Pure alcohol volume in ml, for example 3 beers: 3 * 1000 * 0.06 = 180 ml.
        double alcoholVolumeInML = configuration.getNumberOfBeers() * meandLiquidVolumeOfBeerInML * volumePercentageOfAlcoholInMilliliter;
        double partnerFactorGKW = 0d;

        // The factor is a linear function of age, size and weight that differs by gender. For a
        // 30-year-old male, 180 cm, 80 kg: 0.447 - 2.856 + 19.332 + 26.896 = 43.819. Any other
        // gender value leaves it at 0.
        switch (configuration.getGender()) {

            case MALE:
                partnerFactorGKW = 0.447d - 0.0952d * configuration.getAgeInYears() + 0.1074d * configuration.getSizeInCM() + 0.3362d * configuration.getWeightInKG();
                break;

            case FEMALE:
                partnerFactorGKW = 0.203d - 0.07d * configuration.getAgeInYears() + 0.1069d * configuration.getSizeInCM() + 0.2466d * configuration.getWeightInKG();
                break;

        }

        double specificGravityOfAlcoholInMGPerML = 0.8d;
        // Converts volume to weight, for example 180 ml * 0.8 = 144.
        double alcoholWeightMG = alcoholVolumeInML * specificGravityOfAlcoholInMGPerML;

        double drinkInHours = configuration.getDrinkPeriodInHours() + configuration.getTimeSinceLastDrinkInHours();
        double absorptionPercentage = 0.8d;
        double densityOfBloodInMGPerML = 1.055d;
        // Unreduced level, continuing the example: 0.8 * 144 / (1.055 * 43.819) = 115.2 / 46.229,
        // which is about 2.49.
        double alcoholLevel = absorptionPercentage * alcoholWeightMG / (densityOfBloodInMGPerML * partnerFactorGKW);

        // The first 1.5 hours do not count towards the reduction
        drinkInHours = Math.max(0d, drinkInHours - 1.5d);
        // The last-meal value acts as extra hours of reduction on top of the counted hours. For
        // example, 3 hours of drinking plus 1 hour since the last drink gives 4 - 1.5 = 2.5
        // counted hours. With a meal value of 0 that is 2.5 * 0.153 = 0.38, leaving about 2.11.
        double alcoholLevelReduced = (configuration.getLastMeal().getCalculationValue() + drinkInHours) * permilleOfAlcoholReducedPerHour;
        // Clamped so that the result is never negative, however long ago the drinking was.
        alcoholLevel = Math.max(0d, alcoholLevel - alcoholLevelReduced);

        return alcoholLevel;
    }

    //endregion

    //region Eventhandler

    @Subscribe
    public void onWormholeManagerReceivedDataMessageEvent(WormholeManagerReceivedDataMessageEvent event) {

        // Only the calculation data key triggers the re-post; received data under any other key is
        // ignored here.
        if (event.getKey().equals(SettingsKey.ALCOHOL_LEVEL_CALCULATION_DATA)) {
            EventBus.getDefault().post(new AlcoholLevelCalculatorConfigurationChangedMessageEvent());
        }

    }

    //endregion

}
