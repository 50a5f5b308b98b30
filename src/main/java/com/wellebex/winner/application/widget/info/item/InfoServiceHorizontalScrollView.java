/*
 * Builds a strip of toggle buttons, one per InfoGroup, each showing the group's code and tagged
 * with its name. setItems rebuilds the strip and checks the button at selectedIndex, so
 * setSelectedIndex must be called before setItems to take effect. Clicks go through
 * InfoButtonClickListener, which sends the chosen group to the handler.
 */
package com.wellebex.winner.application.widget.info.item;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.model.InfoGroup;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;

public class InfoServiceHorizontalScrollView extends LinearLayout {

	private int selectedIndex = 0;
	ArrayList<InfoGroup> items;
	ToggleButton selectedButton;
	Handler handler;
	private Context context;

	public InfoServiceHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * A ToggleButton click flips the current button off before the listener runs, so re-selecting
	 * it sets it checked again.
	 */
	void selectButton(Button button) {
		if (button == null) {
			return;
		}

		if (selectedButton != null && button.equals(selectedButton)) {
			selectedButton = (ToggleButton) button;
			selectedButton.setChecked(true);
			return;
		} else {
			button.setBackgroundResource(R.drawable.info_first_servie_button_select);
			if (selectedButton != null) {
				selectedButton.setChecked(false);
			}
			selectedButton = (ToggleButton) button;
			selectedButton.setChecked(true);
		}
	}

	private View.OnClickListener clickListener = new InfoButtonClickListener(
			this);

	private void buildButtons() {
		// Null or empty items leave the old buttons in place.
		if (items != null && items.size() > 0) {
			removeAllViews();
			int k = items.size();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommonUtils.dipToPx(context, 100.0F),
					CommonUtils.dipToPx(context, 38.0F));
			for (int i = 0; i < k; ++i) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout layout = (LinearLayout) inflater.inflate(
						R.layout.info_item_service_button, null);
				layout.setLayoutParams(params);
				ToggleButton button = (ToggleButton) layout
						.findViewById(R.id.info_item_service_button);
				InfoGroup cl = items.get(i);
				// The index becomes the view id so the click listener can look the group up again.
				button.setId(i);
				button.setTag(cl.getName());
				button.setText(cl.getCode());
				button.setTextOn(cl.getCode());
				button.setTextOff(cl.getCode());
				button.setChecked(false);
				button.setOnClickListener(clickListener);
				// If selectedIndex is outside 0..k-1, no button is selected and selectedButton
				// keeps whatever it held before the rebuild.
				if (i == selectedIndex) {
					selectButton(button);
				}
				addView(layout);
			}
		}
	}

	/**
	 * Read only by buildButtons, so the new index takes effect at the next setItems.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setItems(ArrayList<InfoGroup> items) {
		this.items = items;
		buildButtons();
	}
}
