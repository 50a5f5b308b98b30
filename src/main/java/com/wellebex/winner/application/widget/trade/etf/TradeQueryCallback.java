/*
 * Connects the redemption widget to its linked code group. Clearing the code empties the amount,
 * both cached lookups and the available amount, then registers message 4103. A MacsStockExQuery or
 * EtfCodeInfoQuery result is stored on the widget, sets its exchangeType, reselects the stock
 * account and, when dataCallback is set, forwards a QuoteItem built from the result.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.widget.trade.base.LinkageQueryCallback;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.QuoteItem;

class TradeQueryCallback implements LinkageQueryCallback {
	final EtfRedemptionWidget widget;

	TradeQueryCallback(final EtfRedemptionWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClear() {
		this.widget.amountEdit.setText("");
		this.widget.stockQuery = null;
		this.widget.etfQuery = null;
		this.widget.enableAmountView.setText("");
		Message msg = new Message();
		MessageHolder messageHolder = new MessageHolder(4103, msg);
		widget.registerEvent(messageHolder);
	}

	@Override
	public void onMacsResult(MacsStockExQuery query) {
		widget.stockQuery = query;
		widget.exchangeType = widget.stockQuery.getExchangeType();
		widget.selectStockAccount();
		QuoteItem quoteItem = new QuoteItem();
		quoteItem.setCodeInfo(new CodeInfo(widget.stockQuery.getStockCode(),
				(int) widget.stockQuery.getStockType()));
		quoteItem.setName(widget.stockQuery.getStockName());
		if (widget.dataCallback != null) {
			widget.dataCallback.onQuote(quoteItem);
		}
		StockInfo stockInfo = new StockInfo(widget.stockQuery.getStockCode(),
				(short) widget.stockQuery.getStockType());
		stockInfo.setStockName(widget.stockQuery.getStockName());
		widget.exchangeType = widget.stockQuery.getExchangeType();

		// applyStockInfo, which also sends the entrust query for the available amount, runs only
		// if the reply has a non-blank stock name or exchange type. For example, a name of "  "
		// together with an exchange type of " " skips it.
		if (widget.stockQuery.getStockName().trim().length() > 0
				|| widget.exchangeType.trim().length() > 0) {
			widget.applyStockInfo(stockInfo);
		}

	}

	@Override
	public void onEtfResult(EtfCodeInfoQuery query) {
		widget.etfQuery = query;
		widget.exchangeType = widget.etfQuery.getExchangeType();
		widget.selectStockAccount();
		QuoteItem quoteItem = new QuoteItem();
		CodeInfo codeInfo = new CodeInfo();
		codeInfo.setCode(widget.etfQuery.getStockCode());
		quoteItem.setCodeInfo(codeInfo);
		quoteItem.setName(widget.etfQuery.getStockName());
		if (widget.dataCallback != null) {
			widget.dataCallback.onQuote(quoteItem);
		}
	}

}
