/*
 * Toggle-button handler for WheelHolder that takes the button id as the new selection and, on a
 * change, updates the type, gives the button the focus colour and re-requests data.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.TradeColors;

/**
 * ToggleListener for WheelHolder.
 * 
 *
 */
class WheelHolderToggleListener implements View.OnClickListener {

	final WheelHolder owner;

    WheelHolderToggleListener(WheelHolder owner){
          this.owner = owner;
	}

	@Override
	public void onClick(View button) {
		int tmp = owner.selectedIndex;
		owner.selectedIndex = button.getId();
		if(tmp != owner.selectedIndex) {
			// The index also becomes queryMode, so the button with id 0 requests the fixed code
			// list and any other button requests the paged window.
			owner.queryMode = owner.selectedIndex;
			//更新页面数据
			owner.setType(owner.getSelectedCode());
			TextView oldCheck = (TextView)button;
			oldCheck.setTextColor(TradeColors.getColorById(R.color.MENU_FOCUS_COLOR));
			//刷新报表
			owner.requestData();
		}

	}

}
