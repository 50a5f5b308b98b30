/*
 * Holds toggle buttons for info groups and keeps a single one checked. ButtonClickListener reads
 * items and handler from this view to report a click, then calls selectButton. A button's id is
 * its index into items.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.model.InfoGroup;

import java.util.ArrayList;

/**
 * 首页信息服务的水平滚动导航
 * 
 * 
 */
public class IndexInfoServiceHorizontalScrollView extends TableLayout {
	private ToggleButton selectedButton;
	
	private View.OnClickListener clickListener = new ButtonClickListener(this);

	private Context context;

	/**
	 * Groups indexed by button id; while this is null, clicks send no message.
	 */
	ArrayList<InfoGroup> items;
	Handler handler;
	
	
	public IndexInfoServiceHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 选择指定按钮
	 */
	final void selectButton(Button button) {
		// Reselecting the current button does nothing. Otherwise the new button gets the selected
		// background and is checked, and the previous one is unchecked. Every button passed here
		// must be a ToggleButton because of the cast.
		if (button != null && (selectedButton == null || !button.equals(selectedButton))) {
			button.setBackgroundResource(R.drawable.info_first_servie_button_select);
			if (selectedButton != null) {
				selectedButton.setChecked(false);
			}
			selectedButton = (ToggleButton) button;
			selectedButton.setChecked(true);
		}
	}

}
