/*
 * Turns a click on a view whose tag parses to an int into an index selection: the option listener
 * is told first, then the table marks that row selected.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;

import com.wellebex.winner.tools.CommonUtils;

class TagClickListener implements View.OnClickListener {
    final HScrollTable owner;

    TagClickListener(HScrollTable hScrollTable) {
        this.owner = hScrollTable;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.owner.optionListener != null && v.getTag() != null) {
            int index = CommonUtils.parseIntOrDefault(v.getTag().toString(), -1);
            // Unparsable tags fall back to -1 and are ignored, as is a literal -1.
            if (index != -1) {
                this.owner.optionListener.onIndexSelected(index);
                this.owner.setSelectedRow(index);
            }
        }
    }
}
