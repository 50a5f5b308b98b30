/*
 * Reacts to a compound button becoming checked by storing that button's tag text as the owning
 * report's selected key, then refreshing the report's content.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HScrollTableTReport owner;

    CheckedChangeListener(HScrollTableTReport hScrollTableTReport) {
        this.owner = hScrollTableTReport;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so only a button turning on changes the key.
        if (isChecked) {
            this.owner.selectedKey = buttonView.getTag().toString();
            this.owner.refreshContent();
        }
    }
}
