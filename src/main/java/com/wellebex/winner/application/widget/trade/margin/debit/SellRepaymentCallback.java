/*
 * Links the contract choice to the sell-repayment panel. Both events first reset the form; then a
 * selection queries contracts, and a clear requests the debit summary again via initViews.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import com.wellebex.winner.application.widget.trade.margin.base.ContractStateCallback;

/**
 * 卖券还款面板回调逻辑。
 * 
 */
class SellRepaymentCallback implements ContractStateCallback {
    final MarginSellRepaymentView owner;
    
    SellRepaymentCallback(MarginSellRepaymentView view) {
        this.owner = view;
    }

    @Override
    public void onContractSelected() {
        owner.onResetClick();
        owner.queryContracts();
    }

    @Override
    public void onContractCleared() {
        owner.onResetClick();
        owner.initViews();
    }
}
