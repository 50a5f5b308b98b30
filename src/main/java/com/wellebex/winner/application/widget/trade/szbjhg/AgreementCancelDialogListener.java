/*
 * Handles the OK button of the cancel confirmation dialog that AgreementSignHandler shows. It
 * sends an agreement packet for type 702 with action "2", which is the action that dismiss does
 * not use, for the stock account currently selected on the owner's form.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementSign;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;

class AgreementCancelDialogListener implements DialogInterface.OnClickListener{
	final AgreementSignHandler owner;

	AgreementCancelDialogListener(AgreementSignHandler handler) {
		owner = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SZBjhgNewAgreementSign packet = new SZBjhgNewAgreementSign();
		packet.setActionIn("2");
		packet.setAgreementType("702");
		packet.setExchangeType("2");
		// The account is read when OK is pressed, not when the dialog opens, so it reflects the
		// spinner at that moment.
		packet.setStockAccount(owner.getTradeInfo().getSelectedText(QueryField.stockaccount));
		TradeRequests.sendPacket(packet, owner.getHandler());
	}
	
}
