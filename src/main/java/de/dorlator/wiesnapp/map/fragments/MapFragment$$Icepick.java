/*
 * Saves MapFragment's five location-ID fields into a Bundle and restores them from it, each under
 * its field name prefixed by the helper's key string, so the IDs survive recreation of the
 * fragment.
 */
package de.dorlator.wiesnapp.map.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Assigns the target's fields directly, so those fields cannot be private in MapFragment.
 */
public class MapFragment$$Icepick<T extends MapFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.dorlator.wiesnapp.map.fragments.MapFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on first creation, leaves the values set through MapFragment's setters
    // untouched.
    if (state == null) {
      return;
    }
    target.tentId = H.getString(state, "tentId");
    target.smallTentId = H.getString(state, "smallTentId");
    target.attractionId = H.getString(state, "attractionId");
    target.afterWiesnEventId = H.getString(state, "afterWiesnEventId");
    target.publicTransportId = H.getString(state, "publicTransportId");
    // Superclass state is restored after this class's own fields.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written before this class's own fields, the reverse of restore.
    super.save(target, state);
    H.putString(state, "tentId", target.tentId);
    H.putString(state, "smallTentId", target.smallTentId);
    H.putString(state, "attractionId", target.attractionId);
    H.putString(state, "afterWiesnEventId", target.afterWiesnEventId);
    H.putString(state, "publicTransportId", target.publicTransportId);
  }
}
