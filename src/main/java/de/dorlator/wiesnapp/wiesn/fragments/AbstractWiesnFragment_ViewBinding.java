package de.dorlator.wiesnapp.wiesn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.generic.parallax.ParallaxRecyclerView;

/**
 * Fills the list field of every Wiesn tab from fragment_wiesn_tab. ButterKnife finds this binding
 * for TentsFragment, SmallTentsFragment and AttractionsFragment through their superclass.
 */
public class AbstractWiesnFragment_ViewBinding implements Unbinder {
  private AbstractWiesnFragment target;

  @UiThread
  public AbstractWiesnFragment_ViewBinding(AbstractWiesnFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ParallaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractWiesnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
