/*
 * Connects an AttractionViewHolder's view fields to the child views of its row, and later clears
 * them. The constructor looks up each id inside the source view with Utils.findRequiredViewAsType,
 * which fails with the given field description if the view is missing or has another class. unbind
 * may run once: its first call drops the target reference, so a second call throws.
 */
package de.dorlator.wiesnapp.wiesn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class WiesnRecyclerViewAdapter$AttractionViewHolder_ViewBinding implements Unbinder {
    private WiesnRecyclerViewAdapter.AttractionViewHolder target;

    @UiThread
    public WiesnRecyclerViewAdapter$AttractionViewHolder_ViewBinding(WiesnRecyclerViewAdapter.AttractionViewHolder target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is not found under source
        // or is not a LinearLayout.
        target.row = Utils.findRequiredViewAsType(source, R.id.attraction_list_item_row, "field 'row'", LinearLayout.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.attraction_list_item_name, "field 'textViewName'", TextView.class);
        target.textViewDistance = Utils.findRequiredViewAsType(source, R.id.attraction_list_item_distance, "field 'textViewDistance'", TextView.class);
        target.oideWiesn = Utils.findRequiredViewAsType(source, R.id.attraction_list_item_oide_wiesn, "field 'oideWiesn'", LinearLayout.class);
        target.familyAttraction = Utils.findRequiredViewAsType(source, R.id.attraction_list_item_family_attraction, "field 'familyAttraction'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WiesnRecyclerViewAdapter.AttractionViewHolder target = this.target;
        // The reference is read and nulled before the fields are cleared, so a repeated unbind
        // throws instead of nulling a holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.row = null;
        target.textViewName = null;
        target.textViewDistance = null;
        target.oideWiesn = null;
        target.familyAttraction = null;
    }
}
