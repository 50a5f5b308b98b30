/*
 * Turns the title text of an InfoTitleView white; it relies on the parent constructor having
 * already inflated the view holding info_text.
 */
package com.wellebex.winner.application.widget.info.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class ColligateInfoTitleView extends InfoTitleView {
	public ColligateInfoTitleView(Context context) {
		super(context);
		TextView v = (TextView) findViewById(R.id.info_text);
		v.setTextColor(Color.WHITE);
	}
}
