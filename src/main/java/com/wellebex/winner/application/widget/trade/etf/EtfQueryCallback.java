/*
 * Reacts to ETF code lookups for a CashPurchaseWidget. onClear blanks the buy/sell, amount, max
 * and min views, drops etfQuery and posts message 4103. onEtfResult sets exchangeType, then calls
 * selectStockAccount and queryBuySell, and stores the query. It fills max and min from the cash
 * limits, passes a QuoteItem to dataCallback when one is set, and may hand a StockInfo to
 * applyStockInfo.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.widget.trade.base.OfflineQueryCallback;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.QuoteItem;

class EtfQueryCallback implements OfflineQueryCallback {
   final CashPurchaseWidget owner;

   EtfQueryCallback(CashPurchaseWidget owner) {
      this.owner = owner;
   }

   @Override
   public void onClear() {
      CashPurchaseWidget widget = this.owner;
      widget.buySellView.setText("");
      widget = this.owner;
      widget.amountEdit.setText("");
      widget = this.owner;
      widget.maxView.setText("");
      widget = this.owner;
      widget.minView.setText("");
      widget = this.owner;
      widget.etfQuery = null;
      MessageHolder holder = new MessageHolder(4103, new Message());
      widget = this.owner;
      widget.postMessage(holder);
   }

   @Override
   public void onEtfResult(EtfCodeInfoQuery query) {
      CashPurchaseWidget widget = this.owner;
      // exchangeType is assigned before selectStockAccount and queryBuySell run, and assigned
      // again further down from the same query.
      widget.exchangeType = query.getExchangeType();
      this.owner.selectStockAccount();
      this.owner.queryBuySell();
      widget = this.owner;
      widget.etfQuery = query;
      // The QuoteItem carries only the code and name; no code type is set on its CodeInfo.
      QuoteItem item = new QuoteItem();
      CodeInfo codeInfo = new CodeInfo();
      codeInfo.setCode(query.getStockCode());
      item.setCodeInfo(codeInfo);
      item.setName(query.getStockName());
      widget = this.owner;
      widget.maxView.setText(query.getCashMax());
      widget = this.owner;
      widget.minView.setText(query.getCashMin());
      if(this.owner.dataCallback != null) {
         widget = this.owner;
         widget.dataCallback.onQuote(item);
      }

      StockInfo stockInfo = new StockInfo(query.getStockCode(), Short.valueOf(query.getEtfcodeType()).shortValue());
      stockInfo.setStockName(query.getStockName());
      widget = this.owner;
      widget.exchangeType = query.getExchangeType();
      // applyStockInfo runs when either the stock name or the exchange type is non-blank after
      // trimming. It is skipped only when both are blank.
      if(query.getStockName().trim().length() > 0 || this.owner.exchangeType.trim().length() > 0) {
         this.owner.applyStockInfo(stockInfo);
      }

   }
}
