/*
 * Callback for EtfCashPurchaseWidget's linked code group; it copies lookup results into the
 * widget's package-private fields. Both a stock lookup and an ETF lookup store the query, set
 * exchangeType, select a stock account and request the balance. Each also passes a QuoteItem to
 * accountSelector when one is set. Clearing empties the balance and amount fields, drops both
 * stored queries and sends message code 4103.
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

class EtfSelectionListener implements LinkageQueryCallback {
    final EtfCashPurchaseWidget owner;

    EtfSelectionListener(EtfCashPurchaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClear() {
        owner.sellBuyTv.setText("");
        owner.amountEt.setText("");
        owner.stockQuery = null;
        owner.etfQuery = null;
        Message msg = new Message();
        MessageHolder holder = new MessageHolder(4103, msg);
        owner.sendMessage(holder);
    }

    @Override
    public void onMacsResult(MacsStockExQuery stockQuery) {
        this.owner.stockQuery = stockQuery;
        this.owner.exchangeType = this.owner.stockQuery.getExchangeType();
        owner.selectStockAccount();
        owner.showAccountSelector();
        QuoteItem item = new QuoteItem();
        // The stock type is narrowed to int here and to short for StockInfo below.
        item.setCodeInfo(new CodeInfo(owner.stockQuery.getStockCode(), (int)owner.stockQuery.getStockType()));
        item.setName(owner.stockQuery.getStockName());
        if (this.owner.accountSelector != null)
            this.owner.accountSelector.onQuote(item);
        StockInfo stockInfo = new StockInfo(this.owner.stockQuery.getStockCode(), (short)(int)owner.stockQuery.getStockType());
        stockInfo.setStockName(this.owner.stockQuery.getStockName());
        this.owner.exchangeType = this.owner.stockQuery.getExchangeType();
        // applyStockInfo runs only when the name or the exchange type is non-blank. Because
        // isConfirmRequired is true, it then sends message code 2 with the code.
        if (this.owner.stockQuery.getStockName().trim().length() > 0 || this.owner.exchangeType.trim().length() > 0)
            this.owner.applyStockInfo(stockInfo);
    }

    @Override
    public void onEtfResult(EtfCodeInfoQuery etfQuery) {
        this.owner.etfQuery = etfQuery;
        this.owner.exchangeType = this.owner.etfQuery.getExchangeType();
        owner.selectStockAccount();
        owner.showAccountSelector();
        QuoteItem item = new QuoteItem();
        CodeInfo codeInfo = new CodeInfo();
        codeInfo.setCode(owner.etfQuery.getStockCode());
        item.setCodeInfo(codeInfo);
        item.setName(owner.etfQuery.getStockName());
        if (owner.accountSelector != null)
            owner.accountSelector.onQuote(item);
    }
}
