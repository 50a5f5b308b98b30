/*
 * Runnable that shows the 无此证券代码 toast with the owning ConventionRqPage's context; it is posted
 * when a lookup row has a blank name or a blank exchange type.
 */
package com.wellebex.winner.application.widget.trade.convention;

import com.wellebex.winner.tools.CommonUtils;

class NoStockCodeTip implements Runnable {

    final ConventionRqPage owner;

    NoStockCodeTip(final ConventionRqPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showToast(owner.getContext(), "无此证券代码");
    }
}
