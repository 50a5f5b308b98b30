/*
 * Keeps selection in the adapter in step with a row checkbox, using the row index stored in the
 * checkbox tag. It then recomputes the select-all box over the list's child views, skipping the
 * main row. The select-all listener is detached meanwhile so these setChecked calls do not run
 * checkAll or uncheckAll.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.widget.CompoundButton;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

	final FastTransferWidget page;

	ItemCheckListener(FastTransferWidget page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			page.accountAdapter.selectItem(
					(Integer) buttonView.getTag(), null);
		} else {
			page.accountAdapter.deselectItem(
					(Integer) buttonView.getTag(), null);
		}

		boolean allSelected = true;
		int count = page.accountListView.getChildCount();
		page.selectAllCheckBox.setOnCheckedChangeListener(null);
		for (int i = 0; i < count; i++) {
			if (i != page.accountAdapter.getMainIndex()) {
				if (!page.accountAdapter.isSelected(i)) {
					allSelected = false;
					page.selectAllCheckBox.setChecked(false);
					break;
				}
				if (i == count - 1) {
					page.selectAllCheckBox.setChecked(allSelected);
				}
			}
		}
		// Also true when no non-main child exists, which ticks the select-all box.
		if (allSelected) {
			page.selectAllCheckBox.setChecked(true);
		}

		page.selectAllCheckBox.setOnCheckedChangeListener(page.selectAllListener);
	}

}
