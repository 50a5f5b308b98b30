/*
 * Builds a new ShEtfHisEntrustQuery for the requested date range on every queryPacket call and
 * returns it without sending it. The begin and end strings are passed through unchecked.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfHisEntrustQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class ShEtfHisEntrustProvider extends TradeViewHelper implements
		TradeQueryProvider {

	public ShEtfHisEntrustProvider(TradeWidget handler) {
		super(handler);
	}

	@Override
	public TablePacket queryPacket(String beginDate, String endDate) {
		ShEtfHisEntrustQuery packet = new ShEtfHisEntrustQuery();
		packet.setBeginDate(beginDate);
		packet.setEndDate(endDate);
		return packet;
	}
}
