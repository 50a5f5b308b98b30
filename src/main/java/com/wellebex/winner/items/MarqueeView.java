/*
 * Wraps a ViewFlipper from the marquee layout so that added item views cycle with an animation.
 * applyMode chooses the in/out animation pair and the flip interval for mode 0 (horizontal) or 1
 * (vertical). The mode is 0 when built in code and comes from the first attribute of
 * StyleIds.groupTwo when inflated from XML. startFlipping makes the view visible and starts the
 * flipper.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.StyleIds;

public class MarqueeView extends LinearLayout {

	private int displayMode;
	private ViewFlipper flipper;

	public MarqueeView(Context context) {
		super(context);
		inflate(context, R.layout.marquee, this);
		applyMode(0);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.marquee, this);
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleIds.groupTwo);
		// A missing attribute falls back to mode 0, the horizontal marquee.
		int mode = a.getInt(0, 0);
		setGravity(Gravity.CENTER);
		applyMode(mode);
		a.recycle();
	}

	/**
	 * The flipper is looked up once and cached; each method reaches it through here.
	 */
	private ViewFlipper getFlipper() {
		if (flipper == null) {
			flipper = (ViewFlipper) findViewById(R.id.details);
		}
		return flipper;
	}

	public void startFlipping() {
		flipper = getFlipper();
		if (this.displayMode == 0) {
		}

		setVisibility(View.VISIBLE);

		flipper.startFlipping();
	}

	public void addItem(View view) {
		getFlipper().addView(view);
	}

	/** 0: 横向滚动, 1: 纵向滚动 */
	public boolean applyMode(int mode) {
		// Mode 0 flips every 9000 ms, mode 1 every 3000 ms. Any other mode leaves both animations
		// null, so false is returned and the flipper keeps its previous animations and interval,
		// although displayMode still records the new value.
		Animation inAnim = null, outAnim = null;
		this.displayMode = mode;
		flipper = getFlipper();
		if (mode == 0) {
			inAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.marquee_in);
			outAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.marquee_out);
			flipper.setFlipInterval(9000);
		} else if (1 == mode) {
			inAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.marquee_in_v);
			outAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.marquee_out_v);
			flipper.setFlipInterval(3000);
		}
		if ((inAnim == null || outAnim == null)) {
			return false;
		} else {
			flipper.setInAnimation(inAnim);
			flipper.setOutAnimation(outAnim);
		}
		return true;
	}
}
