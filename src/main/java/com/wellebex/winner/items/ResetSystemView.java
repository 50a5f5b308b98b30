/*
 * Builds a full-size settings panel from the reset_system layout with a single preference-style
 * button, whose click listener receives this view. The view also offers two package-visible
 * helpers. One writes a fixed content text size into the default shared preferences. The other
 * positions a dialog using this view's size, its screen location and the display size, then shows
 * it.
 */
package com.wellebex.winner.items;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 重置系统界面
 */
public class ResetSystemView extends LinearLayout {

	PreferenceView resetButton;

	public ResetSystemView(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.reset_system, this);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));

		resetButton = (PreferenceView) findViewById(R.id.reset_btn);
		resetButton.setTitle("重置系统");
		resetButton.setSubtitle("重置程序中的数据");
		resetButton.setBackgroundResource(R.drawable.trade_reset_btn_selector);
		// The listener gets this view, so it can reach the package-visible helpers below.
		resetButton.setClickListener(new ResetSystemClickListener(this));		
	}

	/*
	 * reset font size
	 */
	final void resetTextSize() {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = preference.edit();
		// The size is stored as the string "18", not as an int, under this key. commit writes
		// synchronously, and its boolean result is ignored.
		editor.putString("pref_content_text_size_key", "18");
		editor.commit();
	}
	
/*
 * show the dialog centered over this view
 */
	final void showCentered(Dialog dialog) {
		
		// The offsets come from the view's size, its screen position and the display size. E.g. a
		// view 800 wide at screen x 200 on a 1280-wide display gives x = (800 - 1280) / 2 + 200 =
		// -40.
		WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
		Display display = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		int dialogWidth = display.getWidth();
		int dialogHeight = display.getHeight();

		int[] local = new int[2];
		getLocationOnScreen(local);

		param.x = (getWidth() - dialogWidth) / 2 + local[0];
		param.y = (getHeight() - dialogHeight) / 2 + local[1];
		dialog.getWindow().setAttributes(param);
		dialog.show();
		// The 300-pixel width and wrapped height are applied only once the dialog is showing.
		dialog.getWindow().setLayout(300, LayoutParams.WRAP_CONTENT);
	}
}
