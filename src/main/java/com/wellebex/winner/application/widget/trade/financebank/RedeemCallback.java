/*
 * Supplies the fixed text "赎回" for any column index asked for in a row-action table, and keeps the
 * RedeemPresenter that created it.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import android.view.View;

import com.wellebex.winner.application.widget.trade.base.TableItemCallback;

class RedeemCallback implements TableItemCallback {

	final RedeemPresenter owner;

	RedeemCallback(RedeemPresenter owner) {
		this.owner = owner;
	}

	@Override
	public String getColumnText(int column) {
		return "赎回";
	}

	@Override
	public void onItemClick(View view, int position) {

	}

}
