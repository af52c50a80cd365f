/*
 * Measures a RelativeLayout so that the area inside its padding keeps a 16:9 shape. The width
 * offered by the parent decides the size; the height asked for is ignored. Both sizes are then
 * passed on as exact to the normal measuring.
 */
package de.dorlator.wiesnapp.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout which keeps its 16:9 ratio when being measured.
 */
public class AspectRelativeLayout extends RelativeLayout {

	/**
	 * Height over width, 9 / 16 = 0.5625.
	 */
	private static double ASPECT_RATIO = 0.5625;  // 16:9

	public AspectRelativeLayout(Context context) {
		super(context);
	}

	public AspectRelativeLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Get width of parent
		int width = View.MeasureSpec.getSize(widthMeasureSpec);

		// Calculate padding
		int horizPadding = getPaddingLeft() + getPaddingRight();
		// The mode of widthMeasureSpec is not checked, and heightMeasureSpec is never read.
		int vertPadding = getPaddingTop() + getPaddingBottom();
		// Worked example: width 1080 with 20 px padding on every side gives an inner width of
		// 1040. The inner height is then 585, for a total height of 625.
		int innerWidth = width - horizPadding;

		// Calculate inner height based on 16:9 ratio
		int innerHeight = (int) (innerWidth * ASPECT_RATIO);
		// This puts back the same width; only the height is new.
		width = innerWidth + horizPadding;
		int height = innerHeight + vertPadding;

		// Measure the view again
		super.onMeasure(
				View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
	}

} // AspectRelativeLayout
