/*
 * Confirm handler for the type wheel that takes the wheel's current row as the selection. Only
 * when the row changed does it set the type from the new code, update the title, request data and
 * highlight the matching menu button.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.winner.application.widget.quote.QuoteListWidget;

class TypeWheelListener implements View.OnClickListener {
	final TypeSelector owner;

	TypeWheelListener(TypeSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int oldIndex = owner.selectedIndex;
		owner.selectedIndex = owner.wheel.wheelView.getCurrentItem();

		if (oldIndex != owner.selectedIndex) {
			owner.setType(owner.getSelectedId());
			owner.setTitleText(owner.getSelectedName());

			owner.requestData();

			QuoteListWidget workWidget = (QuoteListWidget) owner.widget;
			workWidget.selectMenuButton(owner.selectedIndex);
		}
	}
}
