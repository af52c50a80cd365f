/*
 * Copies the activity's currentFragmentClassName field into and out of a saved-state Bundle under
 * a key formed from the helper's prefix, and passes the same target and Bundle on to the parent
 * injector.
 */
package de.dorlator.wiesnapp.main;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H =
      new Injector.Helper("de.dorlator.wiesnapp.main.MainActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the field keeps its initial value and the
    // parent restore is skipped too.
    if (state == null) {
      return;
    }
    target.currentFragmentClassName = H
        .getString(state, "currentFragmentClassName");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "currentFragmentClassName", target.currentFragmentClassName);
  }
}
