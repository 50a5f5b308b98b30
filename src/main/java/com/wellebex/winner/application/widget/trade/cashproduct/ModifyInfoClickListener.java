/*
 * Positive-button handler of the modify dialog. It builds an edit packet from the selected row's
 * identity fields plus the dialog's current amount and status, then sends it through the list
 * view's handler.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.winner.net.TradeRequests;

class ModifyInfoClickListener implements DialogInterface.OnClickListener
{
	final CashProductListView owner;
	final EditText et_money;
	final Spinner spin_pro;
	ModifyInfoClickListener(CashProductListView owner, EditText et_money, Spinner spin_pro)
	{
		this.owner = owner;
		this.et_money = et_money;
		this.spin_pro = spin_pro;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		CashProductInfoEditPacket editpacket = new CashProductInfoEditPacket();
		// Reads the row that onItemClick selected via setIndex.
		editpacket.setFundCode(owner.tradeQuery.getInfoByParam("fund_code"));
		editpacket.setFundCompany(owner.tradeQuery.getInfoByParam("fund_company"));
		editpacket.setStockAccount(owner.tradeQuery.getInfoByParam("stock_account"));
		editpacket.setTransAccount(owner.tradeQuery.getInfoByParam("trans_account"));
		// The amount is sent exactly as typed, with no parsing.
		editpacket.setOfcashBalance(et_money.getText().toString());
		int status = spin_pro.getSelectedItemPosition();
		// Position 0 or 1 becomes "0" or "1", matching the mapping in showModifyDialog.
		editpacket.setOfcashStatus(String.valueOf(status));
		// Sent without paging; CashProductListView.onDataReceived handles the 7471 reply.
		TradeRequests.sendPacket(editpacket, owner.handler);
	}
}
