/*
 * Saves and restores the activity's three state fields to and from a Bundle, using keys that match
 * the field names. Restore reads the fields before calling the superclass, while save calls the
 * superclass first and then writes them.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class AfterWiesnDetailActivity$$Icepick<T extends de.dorlator.wiesnapp.service.content.afterwiesn.activities.AfterWiesnDetailActivity> extends Injector.Object<T> {
  private static final java.util.Map<java.lang.String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.dorlator.wiesnapp.service.content.afterwiesn.activities.AfterWiesnDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep whatever values they already
    // hold.
    if (state == null) {
      return;
    }
    target.afterWiesnEventId = H.getString(state, "afterWiesnEventId");
    target.scaleTypeBundle = H.getBundle(state, "scaleTypeBundle");
    target.openMapsMode = H.getBoolean(state, "openMapsMode");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "afterWiesnEventId", target.afterWiesnEventId);
    H.putBundle(state, "scaleTypeBundle", target.scaleTypeBundle);
    H.putBoolean(state, "openMapsMode", target.openMapsMode);
  }
}
