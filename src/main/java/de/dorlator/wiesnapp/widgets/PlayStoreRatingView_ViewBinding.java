/*
 * Assigns the six view fields of a PlayStoreRatingView by looking up their ids in a source view,
 * and clears them on unbind. The one-argument constructor uses the view itself as the source.
 */
package de.dorlator.wiesnapp.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class PlayStoreRatingView_ViewBinding implements Unbinder {
  private PlayStoreRatingView target;

  @UiThread
  public PlayStoreRatingView_ViewBinding(PlayStoreRatingView target) {
    // The target is its own source, so ids are looked up among the target's own children.
    this(target, target);
  }

  @UiThread
  public PlayStoreRatingView_ViewBinding(PlayStoreRatingView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the quoted field name
    // appears in that error.
    target.playStoreRating = Utils.findRequiredViewAsType(source, R.id.playStoreRating, "field 'playStoreRating'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.positiveButtonLayout = Utils.findRequiredViewAsType(source, R.id.positiveButtonLayout, "field 'positiveButtonLayout'", RelativeLayout.class);
    target.negativeButtonLayout = Utils.findRequiredViewAsType(source, R.id.negativeButtonLayout, "field 'negativeButtonLayout'", RelativeLayout.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", TextView.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayStoreRatingView target = this.target;
    // Unbind works once; a second call throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above already sees null on any later
    // call.
    this.target = null;

    target.playStoreRating = null;
    target.text = null;
    target.positiveButtonLayout = null;
    target.negativeButtonLayout = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
