/*
 * A lazily created singleton persists the bring-me-home destination and its enabled flag through
 * SettingsManager, and starts navigation to that destination. Both setters post a
 * BringMeHomeConfigurationChangedMessageEvent. So do received wormhole data events for the
 * bring-me-home data key, so listeners see local and received changes the same way.
 * getConfiguration falls back to a default object when nothing is stored. bringMeHome opens Google
 * Maps only when that configuration reports itself valid.
 */
package de.dorlator.wiesnapp.core.infrastructure;

import android.content.Context;

import de.dorlator.wiesnapp.core.helper.ExternalAppsHelper;
import de.dorlator.wiesnapp.core.models.configuration.BringMeHomeConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BringMeHomeManager {

    private static BringMeHomeManager mInstance = null;

    public static BringMeHomeManager getInstance() {

        if (BringMeHomeManager.mInstance == null) {
            BringMeHomeManager.mInstance = new BringMeHomeManager();
        }

        return BringMeHomeManager.mInstance;
    }

    //region Initializer

    private BringMeHomeManager() {

        super();
        // Re-posting of received data starts only after the first getInstance call.
        EventBus.getDefault().register(this);
    }

    //endregion

    //region Setters

    public void setConfiguration(BringMeHomeConfiguration configuration) {

        SettingsManager.getInstance().setBringMeHomeConfigurationData(configuration);
        EventBus.getDefault().post(new BringMeHomeConfigurationChangedMessageEvent());
    }

    public void setEnabled(boolean enabled) {

        SettingsManager.getInstance().setBringMeHomeEnabled(enabled);
        // Toggling the flag posts the same event as a configuration change, so subscribers cannot
        // tell the two apart by event type.
        EventBus.getDefault().post(new BringMeHomeConfigurationChangedMessageEvent());
    }


    //endregion

    //region Getters

    public BringMeHomeConfiguration getConfiguration() {

        BringMeHomeConfiguration configuration = SettingsManager.getInstance().getBringMeHomeConfiguration();

        if (configuration == null) {
            configuration = new BringMeHomeConfiguration();
        }

        return configuration;
    }

    public boolean isEnabled() {

        return SettingsManager.getInstance().isBringMeHomeEnabled();
    }

    //endregion

    //region Functionality

    public void bringMeHome(Context context) {

        BringMeHomeConfiguration config = this.getConfiguration();

        // With an invalid configuration the call does nothing and gives the caller no feedback.
        if(config.isValid()){
            ExternalAppsHelper.openLocationInGoogleMapsDirectly(context, config.getLocation());
        }

    }

    //endregion

    //region Eventhandler

    @Subscribe
    public void onWormholeManagerReceivedDataMessageEvent(WormholeManagerReceivedDataMessageEvent event) {

        // Only the data key is matched; received changes under BRING_ME_HOME_ENABLED are not
        // re-posted.
        if (event.getKey().equals(SettingsKey.BRING_ME_HOME_DATA)) {
            EventBus.getDefault().post(new BringMeHomeConfigurationChangedMessageEvent());
        }

    }

    //endregion

}
