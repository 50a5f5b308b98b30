/*
 * Handles clicks on the popup's four adjustment buttons, telling them apart by view id. Forward,
 * back and cancel send setting types 0, 1 and 3 with date 0 and close the popup. Mark opens a date
 * picker, and its result goes through dateSetListener as type 2.
 */
package com.wellebex.winner.application.widget.quote;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

import java.util.Calendar;

class KlineSettingClickListener implements View.OnClickListener{

	final KlineSettingPopup owner;
	
	KlineSettingClickListener(KlineSettingPopup owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		
		case R.id.kline_set_xr_forward:
			owner.sendSettingMessage(0, 0);
			owner.hide();
			break;
			
		case R.id.kline_set_xr_back:
			owner.sendSettingMessage(1, 0);
			owner.hide();
			break;
			
		case R.id.kline_set_xr_mark:
			Calendar calendar = Calendar.getInstance();
			// The picker starts on today. Calendar.MONTH is zero-based, which matches the +1 in
			// DatePickerListener. The popup is not hidden here. It stays open unless a date is
			// set.
			DatePickerDialog datePicker = new DatePickerDialog(owner.context, 
					owner.dateSetListener, 
					calendar.get(Calendar.YEAR), 
					calendar.get(Calendar.MONTH), 
					calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.show();
			break;
			
		case R.id.kline_set_xr_cancel:
			owner.sendSettingMessage(3, 0);
			owner.hide();
			break;

		default:
			break;
		}
		
	}

}
