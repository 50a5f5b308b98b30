/*
 * Trust history-order query page: queryPacket builds a history query bounded by the start and end
 * dates it receives, passing both through unchanged.
 */
package com.wellebex.winner.application.widget.trade.otc.trust;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustHistoryEnturstQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 金融信托历史委托查询页面
 */
public class TrustHistoryEntrustPage extends TradeViewHelper implements TradeQueryProvider {

	public TrustHistoryEntrustPage(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket queryPacket(String startDate, String endDate) {
		// A new query is made for each call, so every date range gets its own packet and earlier
		// bounds are not reused.
		TrustHistoryEnturstQuery query = new TrustHistoryEnturstQuery();
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		return query;
	}

}
