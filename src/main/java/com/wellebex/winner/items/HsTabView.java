/*
 * Builds a vertical widget with a horizontal bar of text tabs on top and a FrameLayout below that
 * fills the rest. addTab appends a divider (from the second tab on) and then a TextView to
 * tabContainer, and gives that TextView a TabItemClickListener holding its container index, layout
 * id, title and id. selectTab maps a tab number to its container child and performs a click on it,
 * and setSelectedIndex marks the chosen TextView as selected. A divider sits between each pair of
 * tabs, so tab k lives at container index 2k, and getTab and getSelectedIndex depend on that.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.StyleIds;
import com.wellebex.winner.tools.CommonUtils;

public class HsTabView extends LinearLayout {

	/**
	 * Holds tab TextViews and divider ImageViews interleaved: tab, divider, tab, divider, tab.
	 */
	private LinearLayout tabContainer;

	private Drawable dividerDrawable = null;
	private Drawable barBackground = null;
	private int tabBarHeight = 0;
	private int tabTextSize = 0;
	private int tabTextColor;
	FrameLayout contentFrame;
	TabSelectListener listener;
	View selectedView = null;
	/**
	 * Container child index of the selected tab, dividers included; -1 means nothing has been
	 * selected yet.
	 */
	int selectedIndex = -1;
	private Context context;
	private int selectorResId;

	public HsTabView(Context context) {
		super(context);
		init(context);
	}

	public HsTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attribute indexes are positions in StyleIds.groupOne: 1 is the bar background, 2 the
		// divider, 4 the text color (opaque black if absent) and 0 the bar height in pixels (46 if
		// absent).
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleIds.groupOne);
		barBackground = a.getDrawable(1);
		dividerDrawable = a.getDrawable(2);
		tabTextColor = a.getColor(4, 0xff000000);
		// Text size comes from a dimension resource, not from the styled attributes. It is kept in
		// pixels to match the COMPLEX_UNIT_PX that each tab uses.
		tabTextSize = (int) getResources().getDimension(
					R.dimen.function_btn_text_padding);
		Log.d("textSize",String.valueOf(  tabTextSize));
		tabBarHeight = a
				.getDimensionPixelOffset(0, 46);
		a.recycle();

		init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		selectorResId = R.drawable.tabview_selector;
		// After these fallbacks dividerDrawable is not null, so every tab after the first gets a
		// divider and the index arithmetic in getTab and getSelectedIndex holds.
		if (dividerDrawable == null) {
			dividerDrawable = this.context.getResources().getDrawable(
					R.drawable.line_paomadeng);
		}
		if (barBackground == null) {
			barBackground = this.context.getResources().getDrawable(
					android.R.color.transparent);
		}
		LayoutParams tabBarParams = new LayoutParams(
				LayoutParams.FILL_PARENT, tabBarHeight);
		tabBarParams.setMargins(0, 0, 0, 0);
		tabContainer = new LinearLayout(context);
		tabContainer.setLayoutParams(tabBarParams);
		tabContainer.setBackgroundDrawable(barBackground);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabContainer.setPadding(0, 0, 0, 0);
		addView(tabContainer);

		LayoutParams contentParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contentParams.setMargins(0, 0, 0, 0);
		// Weight 1 lets the content frame take whatever height the fixed-height tab bar leaves.
		contentParams.weight = 1;
		contentFrame = new FrameLayout(context);
		contentFrame.setLayoutParams(contentParams);
		addView(contentFrame);

		selectedIndex = -1;

	}

	/**
	 * Swaps which content view is shown. The previous view is hidden with GONE unless it is the
	 * same view, and a null argument changes nothing.
	 */
	void setSelectedView(View tabView) {
		if (tabView != null) {
			if ((selectedView != null) && !selectedView.equals(tabView)) {
				selectedView.setVisibility(View.GONE);
			}
			selectedView = tabView;
			selectedView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Counts the tabs added so far and picks the left, center or right background; nothing here
	 * decreases it.
	 */
	private int tabCount = 0;

	private void addTabWithId(String title, int layoutId, int id) {
		tabCount++;

		// A divider goes before every tab except the first, so a container with three tabs holds
		// five children.
		if (this.tabContainer.getChildCount() > 0) {
			LayoutParams dividerParams = new LayoutParams(
					CommonUtils.dipToPx(this.context, 1.0F), LayoutParams.FILL_PARENT);
			dividerParams.setMargins(0, 0, 0, 0);
			ImageView tabDivier = new ImageView(getContext());
			tabDivier.setLayoutParams(dividerParams);
			tabDivier.setBackgroundDrawable(dividerDrawable);
			tabContainer.addView(tabDivier);
		}

		LayoutParams tabItemParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		tabItemParams.setMargins(0, 0, 0, 0);
		tabItemParams.gravity = Gravity.BOTTOM;
		tabItemParams.weight = 1;

		TextView tabItem = new TextView(getContext());
		tabItem.setClickable(true);
		tabItem.setWidth(20);
		tabItem.setText(title);
		tabItem.setTextColor(tabTextColor);
		tabItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		tabItem.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		tabItem.setLayoutParams(tabItemParams);

		// Only the first three tabs get a positioned background; a fourth or later tab keeps the
		// TextView's default background.
		if (tabCount == 1) {
			tabItem.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.tabview_left_selector));
		} else if (tabCount == 2) {
			tabItem.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.tabview_center_selector));
		} else if (tabCount == 3) {
			tabItem.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.tabview_righr_selctor));
		}

		tabContainer.addView(tabItem);
		// The listener gets this tab's container index, e.g. 4 for the third tab, not its tab
		// number 2.
		tabItem.setOnClickListener(new TabItemClickListener(this,
				this.tabContainer.getChildCount() - 1, layoutId, title, id));
		// selectTab(0) clicks the first tab. selectedIndex stays -1 until setSelectedIndex runs,
		// so until then every add clicks the first tab again.
		if (selectedIndex == -1) {
			selectTab(0);
		}
	}

	private View getTabView(int selectedIndex) {
		return this.tabContainer.getChildAt(selectedIndex);
	}

	/**
	 * Takes a container child index, dividers included; out-of-range values are ignored. The index
	 * must point at a tab, because the child is cast to TextView.
	 */
	final void setSelectedIndex(int i) {
		if ((i >= 0) && (i < tabContainer.getChildCount())) {
			if ((selectedIndex >= 0)
					&& (selectedIndex < tabContainer.getChildCount())
					&& (i != selectedIndex)) {
				getTabView(selectedIndex).setSelected(false);
				((TextView) (getTabView(selectedIndex)))
						.setTextColor(tabTextColor);
			}
			selectedIndex = i;
			getTabView(selectedIndex).setSelected(true);
			((TextView) (getTabView(selectedIndex)))
					.setTextColor(tabTextColor);
		}
	}

	/**
	 * Get the selected tab's index. <br>
	 * When a divider drawable is set, dividers are not counted.
	 *
	 * @return the current tab's index
	 */
	public int getSelectedIndex() {
		// Converts the container index back to a tab number: container index 4 gives tab 2.
		if (this.dividerDrawable != null) {
			return selectedIndex / 2;
		} else {
			return selectedIndex;
		}
	}

	/**
	 * @param size
	 *            dip
	 */
	public void setTabTextSize(int size) {
		// Stored in pixels so that tabs added later use the same size. Only TextView children are
		// resized; dividers are ImageViews.
		tabTextSize = CommonUtils.dipToPx(context, size);
		int count = tabContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			if (tabContainer.getChildAt(i) instanceof TextView) {
				TextView textItem = (TextView) tabContainer.getChildAt(i);
				if (textItem != null) {
					textItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							tabTextSize);
				}
			}

		}
	}

	/**
	 * Set listener for tab change.
	 */
	public void setOnTabChangeListener(TabSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Add a new tab.
	 *
	 * @param title
	 *            text to show in the tab
	 */
	public void addTab(String title, int layoutId) {
		addTabWithId(title, layoutId, -1);
	}

	public void onInit() {

	}

	public void setTabTextColor(int color) {
		// Kept in the field so that tabs added later get the same color, and applied now to every
		// existing tab.
		tabTextColor = color;
		int count = tabContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			if (tabContainer.getChildAt(i) instanceof TextView) {
				TextView textItem = (TextView) tabContainer.getChildAt(i);
				if (textItem != null) {
					textItem.setTextColor(tabTextColor);
				}
			}
		}
	}

	/**
	 * @param height
	 *            dip
	 */
	public void setTabBarHeight(int height) {
		// The new height goes straight into the bar's layout params. requestLayout makes the views
		// measure again so the change takes effect.
		tabContainer.getLayoutParams().height = CommonUtils.dipToPx(
				context, height);
		this.tabBarHeight = height;
		this.requestLayout();
		this.invalidate();
	}

	/**
	 * Get tab view for tab at index. <br>
	 * When a divider drawable is set, the index is mapped past the dividers.
	 */
	public View getTab(int index) {
		if (dividerDrawable != null) {
			// Tab 2 maps to container child 4, skipping the dividers at 1 and 3.
			return tabContainer.getChildAt(index * 2);
		} else {
			return tabContainer.getChildAt(index);
		}
	}

	/**
	 * Select the tab at index.
	 */
	public void selectTab(int index) {
		if ((index >= 0) && index < this.tabContainer.getChildCount()) {
			TextView linearLayout = (TextView) getTab(index);
			// Clicking the tab runs its TabItemClickListener, so selection made in code goes
			// through the same path as a tap.
			getTab(index).performClick();
		}
	}

}
