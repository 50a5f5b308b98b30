/*
 * Shows or hides the end date row as the continue box toggles. Checking reads end_date_flag from
 * codeQuery's current row: 1 shows the row, 0 hides it and other values leave it as is, while
 * unchecking hides it. The setChecked calls in applyContinueState also fire this listener.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.view.View;
import android.widget.CompoundButton;

class ContinueCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BuybackOpenWidget widget;

    ContinueCheckListener(BuybackOpenWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            String str = this.widget.codeQuery.getInfoByParam("end_date_flag");
            if ("0".equals(str)) {
                this.widget.endDateRow.setVisibility(View.GONE);
            } else if ("1".equals(str)) {
                this.widget.endDateRow.setVisibility(View.VISIBLE);
            }
        } else {
            this.widget.endDateRow.setVisibility(View.GONE);
        }
    }
}
