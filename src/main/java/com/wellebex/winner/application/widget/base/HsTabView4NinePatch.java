/*
 * Horizontal LinearLayout that holds lists of buttons and image views plus selection state and two
 * text colors; the constructors only initialise that state.
 */
package com.wellebex.winner.application.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;

import java.util.ArrayList;
import java.util.List;

public class HsTabView4NinePatch extends LinearLayout {
	private List<Button> buttons = new ArrayList<Button>();
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * 记录选中的一个按钮
	 */
	private int selectedIndex;
	private int normalTextColor;
	private int selectedTextColor;
	/**
	 * Starts at -1, the same no-selection value that init gives selectedIndex.
	 */
	private int lastIndex = -1;

	public HsTabView4NinePatch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HsTabView4NinePatch(Context context) {
		super(context);
		init();
	}

	private void init() {
		// -1 marks that no button is selected.
		selectedIndex = -1;
		this.normalTextColor = getResources()
				.getColor(R.color.home_text_color);
		// Selected text starts in the same color as normal text, so a selection shows no color
		// change until selectedTextColor is changed.
		this.selectedTextColor = normalTextColor;
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

}
