/*
 * Lays out one toggle button per InfoRecord in a table, using one row or, past six items, two
 * rows. setItems rebuilds the buttons and selects the first one. Each button's id is its index in
 * items, which the click listener uses to pick the record it sends to the handler, and
 * selectButton keeps only the latest selection checked.
 */
package com.wellebex.winner.application.widget.info.item;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.model.InfoRecord;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;

public class F10ServiceHorizontalScrollView extends TableLayout{

	ArrayList<InfoRecord> items;
	ToggleButton selectedButton;
	Handler handler;
	private Context context;
	
	public F10ServiceHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Clicking a ToggleButton flips its checked state before the listener runs, so re-selecting
	 * the current button sets it checked again instead of leaving it off.
	 */
	void selectButton(Button button) {
		if (button == null){
			return;
		}
		
		if (selectedButton != null && button.equals(selectedButton)){
			selectedButton = (ToggleButton)button;
			selectedButton.setChecked(true);
			return;
		}else {
			// Only the newly selected button gets the selected background; the previous one is
			// just unchecked.
			button.setBackgroundResource(R.drawable.info_first_servie_button_select);
			if (selectedButton != null){
				selectedButton.setChecked(false);
			}
			selectedButton = (ToggleButton)button;
			selectedButton.setChecked(true);
		}
	}

	protected View.OnClickListener clickListener = new F10ButtonClickListener(this);

	private void buildButtons() {
		// With null or empty items the existing buttons are left in place.
		if (items != null && items.size() > 0) {
			removeAllViews();
			int k = items.size();
			TableRow row1=new TableRow(context);
			addView(row1);
			TableRow row2=null;
			// A second row exists only for more than six items; for six or fewer the placement
			// test below always picks row1, so row2 is never used while null.
			if(k>6){
				row2=new TableRow(context);
				addView(row2);
			}
			TableRow.LayoutParams params = new TableRow.LayoutParams(CommonUtils.dipToPx(context, 120.0F),CommonUtils.dipToPx(context, 30.0F));
			for (int i = 0; i < k; ++i) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout layout =(LinearLayout) inflater.inflate(R.layout.f10_info_item_service_button, null);
				layout.setLayoutParams(params);
				ToggleButton button = (ToggleButton) layout
						.findViewById(R.id.f10_info_item_service_button);
				InfoRecord cl = items.get(i);
				// The id is the item index that F10ButtonClickListener reads back.
				button.setId(i);
				button.setTag(Long.valueOf(cl.getSerialNo()));
				button.setText(cl.getTitle());
				button.setTextOn(cl.getTitle());
				button.setTextOff(cl.getTitle());
				button.setChecked(false);
				button.setOnClickListener(clickListener);
				// Row 1 takes the first max(6, ceil(k/2)) buttons: for k = 9, (9+1)/2 = 5, so i <
				// 6 decides and row1 gets six buttons, row2 three; for k = 14, row1 and row2 get
				// seven each.
				if(i<(k+1)/2||i<6){
					row1.addView(layout);
				}else{
					row2.addView(layout);
				}
				// Selecting the first button also sets selectedButton, which the click listener
				// compares against.
				if (i == 0) {
					selectButton(button);
				}
			}
		}
	}
	
	public void clearButtons() {
		removeAllViews();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setItems(ArrayList<InfoRecord> items) {
		this.items = items;
		buildButtons();
	}
}
