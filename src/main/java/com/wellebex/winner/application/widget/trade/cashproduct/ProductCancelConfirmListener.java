/*
 * Positive-button handler of the cancel dialog. It sends a cancel packet for the selected
 * registration through the list view's handler.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductCancelPacket;
import com.wellebex.winner.net.TradeRequests;

class ProductCancelConfirmListener implements DialogInterface.OnClickListener
{
	final CashProductListView owner;

	ProductCancelConfirmListener(final CashProductListView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		CashProductCancelPacket c = new CashProductCancelPacket();
		// All four identity fields come from the row that onItemClick selected.
		c.setFundCompany(owner.tradeQuery.getInfoByParam("fund_company"));
		c.setFundCode(owner.tradeQuery.getInfoByParam("fund_code"));
		c.setStockAccount(owner.tradeQuery.getInfoByParam("stock_account"));
		c.setTransAccount(owner.tradeQuery.getInfoByParam("trans_account"));
		// CashProductListView.onDataReceived handles the 7476 reply: it toasts the result and
		// reloads the list.
		TradeRequests.sendPacket(c, owner.handler);
	}
}
