/*
 * Binds the adapter's four view fields to their views by id in the inflated layout. unbind() later
 * clears them again. A binding can be unbound only once.
 */
package de.dorlator.wiesnapp.map.mapview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class MapInfoWindowAdapter_ViewBinding implements Unbinder
{
	private MapInfoWindowAdapter target;

	@UiThread
	public MapInfoWindowAdapter_ViewBinding(MapInfoWindowAdapter target, View source)
	{
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type; the quoted field
		// name appears in that error.
		target.distance = Utils.findRequiredViewAsType(source, R.id.info_window_distance, "field 'distance'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.info_window_title, "field 'title'", TextView.class);
		target.subtitle = Utils.findRequiredViewAsType(source, R.id.info_window_subtitle, "field 'subtitle'", TextView.class);
		target.closureIcon = Utils.findRequiredViewAsType(source, R.id.info_window_closure_icon, "field 'closureIcon'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MapInfoWindowAdapter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the views are nulled, so a second unbind fails the check
		// above and throws.
		this.target = null;

		target.distance = null;
		target.title = null;
		target.subtitle = null;
		target.closureIcon = null;
	}
}
