/*
 * Gives a view holder one operation, translate(), which replaces its image's scale type with a
 * ParallaxScaleType built from the container's measured height and the item view's current Y.
 */
package de.dorlator.wiesnapp.generic.parallax;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ParallaxRecyclerViewViewHolder extends RecyclerView.ViewHolder {
    public ParallaxRecyclerViewViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract SimpleDraweeView getParallaxImageView();
    protected abstract View getViewHolderContainer();

    /**
     * Does nothing if either view is null. The scale type is a snapshot: it must be called again
     * after the item moves.
     */
    public void translate() {
        if (this.getParallaxImageView() != null && this.getViewHolderContainer() != null) {
            this.getParallaxImageView().getHierarchy().setActualImageScaleType(new ParallaxScaleType(this.getViewHolderContainer(), this.itemView));
        }
    }
}
