/*
 * Wraps a TradeEntrustWidget as a TradeViewHelper and keeps a typed reference, so a price-confirm
 * reply can reset that widget's form after its serial number is shown.
 */
package com.wellebex.winner.application.widget.trade.callback;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.tools.CommonUtils;

public class TradeEntrustHolder extends TradeViewHelper {
	private TradeEntrustWidget tradeInfo;

	public TradeEntrustHolder(TradeEntrustWidget host) {
		super(host);
		tradeInfo = host;
	}

	public TradeEntrustWidget getTradeInfo() {
		return tradeInfo;
	}

	/** Shows the answer to the firm-product price confirm (29917) that dismiss sends, and clears the form. */
	protected void showConfirmAnswer(INetworkEvent event) {
		// Parses the event's message body to read serial_no, which the toast appends to its text.
		FinanceSecuPriceConfirm confirm = new FinanceSecuPriceConfirm(event.getMessageBody());
		CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号：" + confirm.getInfoByParam("serial_no"));
		// Reset runs after serial_no has been read from the reply.
		tradeInfo.reset();
	}
}
