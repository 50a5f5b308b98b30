/*
 * Receives code-lookup results from the purchase widget's linked code group and copies them into
 * the widget. Both result paths store the query, set exchangeType, pick the account, query the
 * balance and pass a QuoteItem to infoPanel when present. Only the stock path also applies a
 * StockInfo, which can broadcast event 2. onClear resets the balance and amount fields and both
 * lookup results, then registers event 4103.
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

class PurchaseLinkageListener
    implements LinkageQueryCallback
{

    PurchaseLinkageListener(EtfPurchaseWidget etfpurchasewidget)
    {
        widget = etfpurchasewidget;
    }

    @Override
    public void onClear()
    {
        widget.sellBuyText.setText("");
        widget.amountInput.setText("");
        widget.stockQuery = null;
        widget.etfCodeQuery = null;
        Message message = new Message();
        MessageHolder messageholder = new MessageHolder(4103, message);
        widget.registerEvent(messageholder);
    }

    @Override
    public void onMacsResult(MacsStockExQuery macsstockexquery)
    {
        widget.stockQuery = macsstockexquery;
        // exchangeType is assigned before selectStockAccount and queryBalance run, so any read of
        // it inside them sees the new value.
        widget.exchangeType = widget.stockQuery.getExchangeType();
        widget.selectStockAccount();
        widget.queryBalance();
        QuoteItem quoteitem = new QuoteItem();
        quoteitem.setCodeInfo(new CodeInfo(widget.stockQuery.getStockCode(), (int) widget.stockQuery.getStockType()));
        quoteitem.setName(widget.stockQuery.getStockName());
        if(widget.infoPanel != null)
            widget.infoPanel.onQuote(quoteitem);
        // The stock type is narrowed to short here, so a value outside the short range would wrap.
        StockInfo stockinfo = new StockInfo(widget.stockQuery.getStockCode(), (short) (int) widget.stockQuery.getStockType());
        stockinfo.setStockName(widget.stockQuery.getStockName());
        widget.exchangeType = widget.stockQuery.getExchangeType();
        // The StockInfo is applied only when the name or the exchange type is non-blank. For
        // example, an empty name with exchange type "1" still applies it.
        if(widget.stockQuery.getStockName().trim().length() > 0 || widget.exchangeType.trim().length() > 0)
            widget.applyStockInfo(stockinfo);
    }

    @Override
    public void onEtfResult(EtfCodeInfoQuery etfcodeinfoquery)
    {
        widget.etfCodeQuery = etfcodeinfoquery;
        widget.exchangeType = widget.etfCodeQuery.getExchangeType();
        widget.selectStockAccount();
        widget.queryBalance();
        QuoteItem quoteitem = new QuoteItem();
        // The ETF path gives the CodeInfo only a code, with no type.
        CodeInfo codeinfo = new CodeInfo();
        codeinfo.setCode(widget.etfCodeQuery.getStockCode());
        quoteitem.setCodeInfo(codeinfo);
        quoteitem.setName(widget.etfCodeQuery.getStockName());
        if(widget.infoPanel != null)
            widget.infoPanel.onQuote(quoteitem);
    }

    final EtfPurchaseWidget widget;
}
