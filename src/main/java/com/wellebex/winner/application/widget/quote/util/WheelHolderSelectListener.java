/*
 * Confirm handler for a WheelHolder's wheel that reads the wheel's current row. Only when it
 * differs from the last selection does it record it as queryMode, set the type from
 * getSelectedCode, update the title and request data.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

class WheelHolderSelectListener implements View.OnClickListener {
	final WheelHolder owner;

	WheelHolderSelectListener(final WheelHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int oldIndex = owner.selectedIndex;
		owner.selectedIndex = owner.wheel.wheelView.getCurrentItem();

		if (oldIndex != owner.selectedIndex) {
			// queryMode takes the position itself, not the code at that position.
			owner.queryMode = owner.selectedIndex;
			owner.setType(owner.getSelectedCode());
			owner.setTitleText(owner.getSelectedName());

			owner.requestData();
		}
	}
}
