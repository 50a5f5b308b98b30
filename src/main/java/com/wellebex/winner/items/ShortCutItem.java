/*
 * A clickable, focusable row inflated from short_cut_item, pairing a check box with a title and
 * keeping an integer position supplied by its creator. The title and checked state are read back
 * from the child views, so they reflect what the user toggled.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class ShortCutItem extends LinearLayout {

	CheckBox checkBox;
	TextView titleView;
	/**
	 * Stays 0 when the one-argument constructor is used.
	 */
	int position;

	public ShortCutItem(Context context) {
		super(context);
		LayoutInflater.from(getContext())
				.inflate(R.layout.short_cut_item, this);
		// Must run after inflate, because findViewById searches the inflated children.
		initViews();

		setClickable(true);
		setFocusable(true);
	}

	public ShortCutItem(Context context, String title, int position) {
		this(context);

		setTitle(title);
		this.position = position;
	}

	private void initViews() {
		checkBox = (CheckBox) findViewById(R.id.check);
		titleView = (TextView) findViewById(R.id.title);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	public String getTitle() {
		return titleView.getText().toString();
	}

	public int getPosition() {
		return position;
	}
}
