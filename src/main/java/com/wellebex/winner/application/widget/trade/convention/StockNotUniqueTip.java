/*
 * Runnable posted when the stock lookup returns two or more rows; it shows the code-not-unique
 * toast using ConventionRqPage's context.
 */
package com.wellebex.winner.application.widget.trade.convention;

import com.wellebex.winner.tools.CommonUtils;

class StockNotUniqueTip implements Runnable {

    final ConventionRqPage owner;

    StockNotUniqueTip(final ConventionRqPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showToast(owner.getContext(), "输入的股票代码不唯一！");
    }
}
