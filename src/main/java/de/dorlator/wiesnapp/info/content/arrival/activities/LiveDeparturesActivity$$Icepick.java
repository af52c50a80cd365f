/*
 * Saves and restores the activity's publicTransportId field in a Bundle under a key prefixed with
 * the helper's class name. restore returns early when there is no saved state. Here the own field
 * is set before super.restore, while save calls super before storing it.
 */
package de.dorlator.wiesnapp.info.content.arrival.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LiveDeparturesActivity$$Icepick<T extends LiveDeparturesActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * The string passed here becomes the prefix of every key written by this helper.
   */
  private static final Injector.Helper helper = new Injector.Helper("de.dorlator.wiesnapp.info.content.arrival.activities.LiveDeparturesActivity$$Icepick.", BUNDLERS);

  public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.publicTransportId = helper.getString(state, "publicTransportId");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "publicTransportId", target.publicTransportId);
  }

}
