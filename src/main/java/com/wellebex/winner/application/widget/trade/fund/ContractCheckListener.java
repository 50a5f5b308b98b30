/*
 * Keeps the positive button of a FundSignWidget's dialog enabled only while every box in
 * widget.checkBoxes is ticked, and checks the whole list again on each toggle.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class ContractCheckListener implements CheckBox.OnCheckedChangeListener{

	final FundSignWidget widget;
	
	ContractCheckListener(FundSignWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// A null or empty list leaves the button as it was.
		if (widget.checkBoxes == null || widget.checkBoxes.size() == 0)
			return;
	
		boolean flag = true;
		for (CheckBox cb : widget.checkBoxes) {
			if (!cb.isChecked()) {
				flag = false;
				break;
			}
		}
		widget.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(flag);
	}
	
}
