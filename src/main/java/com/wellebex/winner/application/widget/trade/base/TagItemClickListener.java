/*
 * Passes clicks on views tagged with an int index to the table's button text provider, along with
 * the view; clicks with no tag, no provider or an unparsable tag are dropped.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;

import com.wellebex.winner.tools.CommonUtils;

class TagItemClickListener implements View.OnClickListener {
    final HScrollTable owner;

    TagItemClickListener(HScrollTable hScrollTable) {
        this.owner = hScrollTable;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getTag() != null && this.owner.buttonTextProvider != null) {
            int index = CommonUtils.parseIntOrDefault(v.getTag().toString(), -1);
            if (index != -1) {
                this.owner.buttonTextProvider.onItemClick(v, index);
            }
        }
    }
}
