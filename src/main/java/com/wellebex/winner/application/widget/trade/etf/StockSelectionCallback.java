/*
 * Listens to the stock group of EtfSharePurchaseWidget. onClear empties balanceText and the
 * amount, drops both cached queries and posts a message. onMacsResult and onEtfResult store the
 * lookup, set exchangeType before selectStockAccount, pass a QuoteItem to accountSelector when
 * set, and run a SubmitAction query aimed at balanceText. Only the stock lookup path also calls
 * applyStockInfo.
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

class StockSelectionCallback implements LinkageQueryCallback {
	final EtfSharePurchaseWidget owner;

	StockSelectionCallback(EtfSharePurchaseWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClear() {
		owner.balanceText.setText("");
		owner.amountEdit.setText("");
		owner.selectedEtfCodeQuery = null;
		owner.macsStockQuery = null;
		MessageHolder holder = new MessageHolder('\u1007', new Message());
		owner.postMessage(holder);
	}

	@Override
	public void onMacsResult(MacsStockExQuery macs) {
		owner.macsStockQuery = macs;
		owner.exchangeType = owner.macsStockQuery.getExchangeType();
		owner.selectStockAccount();
		QuoteItem item = new QuoteItem();
		item.setCodeInfo(new CodeInfo(owner.macsStockQuery.getStockCode(),
				(int) owner.macsStockQuery.getStockType()));
		item.setName(owner.macsStockQuery.getStockName());
		if (this.owner.accountSelector != null) {
			this.owner.accountSelector.onQuote(item);
		}

		// A new SubmitAction is created for each selection, and its amount view is set before
		// query is called.
		SubmitAction submitAction = new SubmitAction(owner);
		submitAction.setAmountView(this.owner.balanceText);
		submitAction.query();
		StockInfo stockInfo = new StockInfo(this.owner.macsStockQuery
				.getStockCode(), (short) (int) this.owner.macsStockQuery.getStockType());
		stockInfo.setStockName(this.owner.macsStockQuery.getStockName());
		this.owner.exchangeType = this.owner.macsStockQuery.getExchangeType();
		// applyStockInfo is skipped only when both the name and the exchange type are blank after
		// trimming.
		if (!(this.owner.macsStockQuery.getStockName().trim().length() > 0)
				&& !(this.owner.exchangeType.trim().length() > 0)) {
			;
		} else {
			this.owner.applyStockInfo(stockInfo);
		}

	}

	/**
	 * ETF代码
	 */
	@Override
	public void onEtfResult(EtfCodeInfoQuery query) {
		owner.selectedEtfCodeQuery = query;
		owner.exchangeType = owner.selectedEtfCodeQuery.getExchangeType();
		owner.selectStockAccount();
		QuoteItem item = new QuoteItem();
		// This CodeInfo gets a code but no type, unlike the stock path, which passes the stock
		// type.
		CodeInfo codeInfo = new CodeInfo();
		codeInfo.setCode(owner.selectedEtfCodeQuery.getStockCode());
		item.setCodeInfo(codeInfo);
		item.setName(owner.selectedEtfCodeQuery.getStockName());
		if (owner.accountSelector != null) {
			owner.accountSelector.onQuote(item);
		}

		SubmitAction submitAction = new SubmitAction(owner);
		submitAction.setAmountView(owner.balanceText);
		submitAction.query();

	}
}
