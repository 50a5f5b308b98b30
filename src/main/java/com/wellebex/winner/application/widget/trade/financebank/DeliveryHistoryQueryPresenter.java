/*
 * Builds the bank wealth-product delivery history query for a date range: the caller passes both
 * dates and gets back a new packet ready to send.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankHistoryDeliveryQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class DeliveryHistoryQueryPresenter extends TradeViewHelper implements TradeQueryProvider {

	public DeliveryHistoryQueryPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket queryPacket(String beginDate, String endDate) {
		FinanceBankHistoryDeliveryQuery query = new FinanceBankHistoryDeliveryQuery();
		// Both dates are stored exactly as given, with no check of their format or that beginDate
		// is not after endDate.
		query.setBeginDate(beginDate);
		query.setEndDate(endDate);
		return query;
	}

}
