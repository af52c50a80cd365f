/*
 * Saves and restores four TentDetailsActivity fields in an Android state Bundle through the
 * Icepick helper: the two tent ids, the scale-type bundle and the map-mode flag. The activity
 * calls save from onSaveInstanceState and restore from onCreate, so the key names written here
 * must match those read back.
 */
package de.dorlator.wiesnapp.wiesn.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TentDetailsActivity$$Icepick<T extends TentDetailsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("de.dorlator.wiesnapp.wiesn.activities.TentDetailsActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle means there is no earlier state, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.tentId = H.getString(state, "tentId");
    target.smallTentId = H.getString(state, "smallTentId");
    target.scaleTypeBundle = H.getBundle(state, "scaleTypeBundle");
    target.openMapsMode = H.getBoolean(state, "openMapsMode");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "tentId", target.tentId);
    H.putString(state, "smallTentId", target.smallTentId);
    H.putBundle(state, "scaleTypeBundle", target.scaleTypeBundle);
    H.putBoolean(state, "openMapsMode", target.openMapsMode);
  }
}
