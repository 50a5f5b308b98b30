/*
 * Focusable popup that shows equal-width buttons in one horizontal row, fixed at 300 by 100.
 * setItems inflates one button per text and tags it with its index. Clicks on any button go
 * through a single shared listener, which reports the index to the callback and dismisses the
 * popup. showAt places the popup relative to an anchor view and is meant to be called after
 * setItems has set the content.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 类似于水平的listview
 */
public class QuoteTrendOverlayPopup extends PopupWindow {

	private Context context;
	OverlayItemSelectListener callback;
	View.OnClickListener itemClickListener = new OverlayButtonClickListener(
			this);

	private LinearLayout buttonContainer;
	private int screenHeight;

	public QuoteTrendOverlayPopup(Context context) {
		super(context);
		this.context = context;
		setFocusable(true);
		// Outside touches may dismiss the popup. The background drawable matters because older
		// PopupWindow versions only handle outside touches and back presses when a background is
		// set.
		setOutsideTouchable(true);
		setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.s_searchbar_bgd));
		buttonContainer = new LinearLayout(this.context);
		screenHeight = ((WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
		setWidth(300);
		setHeight(100);
	}

	public void showAt(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Uses top gravity with the anchor's screen x, and a y half the anchor's height below its
		// top. Example: anchor top 400 and height 60 give y 430, the anchor's vertical middle.
		this.showAtLocation(anchor, Gravity.TOP, location[0], location[1] + anchor.getHeight()/2);
	}
	
	
	/**
	 * Buttons are appended to buttonContainer without removing earlier ones, so a second call adds
	 * its buttons after the first set while replacing the callback.
	 */
	public void setItems(String[] texts, OverlayItemSelectListener callback) {
		this.callback = callback;

		LayoutInflater inflater = LayoutInflater.from(context);

		for (int i = 0; i < texts.length; i++) {
			Button b = (Button) inflater.inflate(
					R.layout.quote_trend_overlay_button, null);
			// Zero width with weight 1 splits the row equally. Three texts each get a third of the
			// row.
			b.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			b.setText(texts[i]);
			// This index tag is the value OverlayButtonClickListener passes to onSelected.
			b.setTag(Integer.valueOf(i));
			b.setGravity(Gravity.CENTER);
			b.setOnClickListener(itemClickListener);
			buttonContainer.addView(b);
		}
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		buttonContainer.setLayoutParams(llp);
		buttonContainer.setGravity(Gravity.CENTER);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		setContentView(buttonContainer);
	}
}
