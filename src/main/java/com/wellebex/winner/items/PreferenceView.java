/*
 * Shows a preference-style row with a title and a subtitle. When inflated from XML, the
 * StyleIds.groupFive attributes set the texts, colours, sizes and whether the row takes clicks and
 * focus. The public setters change those values later.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.StyleIds;

public class PreferenceView extends LinearLayout {

	private TextView titleView, subtitleView;

	public PreferenceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The child views must exist before the attributes below are applied through them.
		initViews();

		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleIds.groupFive);
		// Attribute order: 0 title, 1 subtitle, 2 and 3 colours (black by default), 4 and 5 sizes
		// (20 and 15 by default, in sp through setTextSize), 6 interactive (true by default).
		titleView.setText(a.getString(0));
		subtitleView.setText(a.getString(1));
		setTitleColor(a.getColor(2, context.getResources().getColor(android.R.color.black)));
		setSubtitleColor(a.getColor(3, context.getResources().getColor(android.R.color.black)));
		setTitleSize(a.getInteger(4, 20));
		setSubtitleSize(a.getInteger(5, 15));
		this.setInteractive(a.getBoolean(6, true));
		a.recycle();
		this.setBackgroundResource(android.R.drawable.btn_default);
	}

	private void initViews() {
		inflate(getContext(), R.layout.my_preference, this);
		titleView = (TextView) findViewById(R.id.mainTitle);
		subtitleView = (TextView) findViewById(R.id.slaveTitle);
	}
	
	private void setInteractive(boolean b){
		this.setClickable(b);
		this.setFocusable(b);
	}

	public void setTitleSize(float size) {
		titleView.setTextSize(size);
	}

	public void setTitleColor(int color) {
		titleView.setTextColor(color);
	}

	public void setClickListener(View.OnClickListener onClickListener) {
		// View.setOnClickListener also makes the view clickable, so this overrides a false
		// interactive attribute.
		this.setOnClickListener(onClickListener);
	}

	public void setTitle(String zcfz) {
		titleView.setText(zcfz);
	}

	public void setSubtitleSize(float size) {
		subtitleView.setTextSize(size);
	}

	public void setSubtitleColor(int color) {
		subtitleView.setTextColor(color);
	}

	public void setSubtitle(String msg) {
		subtitleView.setText(msg);
	}
}
