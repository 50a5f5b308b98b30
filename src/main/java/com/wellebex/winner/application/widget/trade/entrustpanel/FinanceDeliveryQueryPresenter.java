/*
 * Builds the historical delivery query for a caller-given date range, one new packet per call.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuHistoryDeliveryQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class FinanceDeliveryQueryPresenter extends TradeViewHelper implements
		TradeQueryProvider {

	public FinanceDeliveryQueryPresenter(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket queryPacket(String startDate, String endDate) {
		FinanceSecuHistoryDeliveryQuery packet = new FinanceSecuHistoryDeliveryQuery();
		// Both dates are copied unchanged, with no format or order check, so queryPacket(b, e)
		// yields a packet whose begin is b and whose end is e even when e comes before b.
		packet.setBeginDate(startDate);
		packet.setEndDate(endDate);
		return packet;
	}

}
