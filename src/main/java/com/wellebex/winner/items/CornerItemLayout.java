/*
 * A vertical LinearLayout that keeps a CornerView reference; setChildView stacks an empty,
 * non-clickable ImageView bar above the given child, and both fill the width.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class CornerItemLayout extends LinearLayout {

	final CornerView cornerView;

	public CornerItemLayout(CornerView cornerView, Context context) {
		super(context);
		this.cornerView = cornerView;
		setOrientation(LinearLayout.VERTICAL);
	}

	View child;

	/**
	 * Each call adds views instead of replacing them, so a second call appends another bar and
	 * child below the first pair.
	 */
	public void setChildView(View child) {
		this.child = child;
		ImageView separateBar = new ImageView(this.getContext());
		separateBar.setClickable(false);
		separateBar.setFocusable(false);
		this.addView(separateBar, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.addView(child, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
