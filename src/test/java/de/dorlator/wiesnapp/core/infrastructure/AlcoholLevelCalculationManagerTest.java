package de.dorlator.wiesnapp.core.infrastructure;

import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationConfiguration;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationGender;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationLastMeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationGender.FEMALE;
import static de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationGender.MALE;
import static de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationLastMeal.LARGE;
import static de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationLastMeal.NOTHING;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlcoholLevelCalculationManagerTest {

    @Test
    public void formulaBranches() {
        // As the splash screen does at start; settings writes go on to the watch sync.
        WormholeManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        // 30 years, 180 cm, 80 kg, 2 beers over 3 hours, last drink now, nothing eaten.
        double male = level(MALE, 2, 3, 0, NOTHING);
        assertEquals(1.2788, male, 0.0001);
        // Women have their own body water formula, with a higher level.
        assertEquals(1.5811, level(FEMALE, 2, 3, 0, NOTHING), 0.0001);
        // The first 1.5 hours reduce nothing; hours since the last drink count like drinking hours.
        assertEquals(level(MALE, 2, 0, 0, NOTHING), level(MALE, 2, 1, 0, NOTHING), 1e-9);
        assertEquals(male, level(MALE, 2, 1, 2, NOTHING), 1e-9);
        // A large meal (value 2 instead of 1) reduces one more hour's worth.
        assertEquals(male - 0.153, level(MALE, 2, 3, 0, LARGE), 1e-9);
        // Never below zero.
        assertEquals(0d, level(MALE, 0, 3, 0, NOTHING), 0d);
    }

    private static double level(AlcoholLevelCalculationGender gender, int beers, int drinkPeriod, int sinceLastDrink,
                                AlcoholLevelCalculationLastMeal lastMeal) {
        AlcoholLevelCalculationConfiguration configuration = new AlcoholLevelCalculationConfiguration();
        configuration.setGender(gender);
        configuration.setAgeInYears(30);
        configuration.setSizeInCM(180);
        configuration.setWeightInKG(80);
        configuration.setNumberOfBeers(beers);
        configuration.setDrinkPeriodInHours(drinkPeriod);
        configuration.setTimeSinceLastDrinkInHours(sinceLastDrink);
        configuration.setLastMeal(lastMeal);

        AlcoholLevelCalculationManager.getInstance().setConfiguration(configuration, false);
        return AlcoholLevelCalculationManager.getInstance().calculateAlcoholLevel();
    }
}
