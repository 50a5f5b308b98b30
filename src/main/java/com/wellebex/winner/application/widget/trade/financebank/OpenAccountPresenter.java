/*
 * Opens a bank wealth-product account on top of the shared OTC account-opening base. openQueryPage
 * requests the product list, and the 10300 reply is handed to the base as the product packet.
 * Choosing a product sends the open-account request, and the 10320 reply shows its serial number
 * through the base's success display.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.widget.trade.otc.OtcAccountOpenBase;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.net.TradeRequests;

/**
 * 银行理财-开户
 */
public class OpenAccountPresenter extends OtcAccountOpenBase {
	
	public OpenAccountPresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		// The base handler sees every event first, and this class then adds handling for its two
		// function ids.
		super.onNetworkEvent(message);
		
		int functionId = message.getFunctionId();
		
		if (functionId == 10300) {
			FinanceBankCodeQuery query = new FinanceBankCodeQuery(message.getMessageBody());
			// The whole code-query reply is passed on, so the base decides how its rows are
			// offered for selection.
			setProductPacket(query);
		} else if (functionId == 10320) {
			FinanceBankAccountOpen orderSuccessPacket = new FinanceBankAccountOpen(message.getMessageBody());
			showEntrustSuccess(orderSuccessPacket.getSerialNo());
		}
	}

	@Override
	public void onModelResult(ActionType msg) {
		
	}

	@Override
	protected void onProductSelected(String product) {
		// The selected product string goes to the request unchanged, and the reply comes back
		// through getHandler().
		TradeRequests.openFinanceBankAccount(product, getHandler());
	}

	@Override
	protected void openQueryPage() {
		// A null code is passed, where the form presenters pass a typed code of at least six
		// characters.
		TradeRequests.queryFinanceBankCode(null, getHandler(), false);
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return null;
	}


}
