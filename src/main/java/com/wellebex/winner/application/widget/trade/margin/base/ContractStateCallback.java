package com.wellebex.winner.application.widget.trade.margin.base;

/**
 * RepaymentTypeSelectListener calls onContractCleared for the first repayment item and
 * onContractSelected for any other.
 */
public interface ContractStateCallback {

	public void onContractSelected();

	public void onContractCleared();
}
