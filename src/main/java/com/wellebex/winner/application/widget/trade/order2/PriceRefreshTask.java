/*
 * Runnable that fills the owner's price field from a real-time quote packet and then rechecks
 * input. It takes sell price 1 when buying and buy price 1 when selling. If that price is not
 * positive, it falls back to the latest price, then the open price, then the stock info's previous
 * close. If none of these is positive, the field is left unchanged.
 */
package com.wellebex.winner.application.widget.trade.order2;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;

  class PriceRefreshTask implements Runnable {
    final QuoteRealTimePacket pkt;
    final StockEntrustWidget owner;

    PriceRefreshTask(final StockEntrustWidget widget, final QuoteRealTimePacket packet) {
      this.owner = widget;
      this.pkt = packet;
    }

    @Override
    public void run() {
      float tprice;
      if (this.owner.isBuyMode()) {
        tprice = this.pkt.getSellPrice1();
      } else {
        tprice = this.pkt.getBuyPrice1();
      }
      // For example, in buy mode with sell price 1 at 0, latest price 0 and open price 10.5, the
      // field gets "10.5".
      if (tprice <= 0) {
        final float price_now = this.pkt.getNewPrice();
        final float price_open = this.pkt.getOpenPrice();
        float price_last = 0.0f;
        // Without stockInfo, the previous close stays 0, so that fallback can never be chosen.
        if (this.owner.stockInfo != null) {
          price_last = this.owner.stockInfo.getPreClosePrice();
        }
        if (price_now > 0) {
          this.owner.priceEdit.setText(Float.toString(price_now));
        } else if (price_open > 0) {
          this.owner.priceEdit.setText(Float.toString(price_open));
        } else if (price_last > 0) {
          this.owner.priceEdit.setText(Float.toString(price_last));
        }
      } else {
        this.owner.priceEdit.setText(Float.toString(tprice));
      }

      // The hints receive the sell and buy price 1 strings, and mode receives the per-hand amount,
      // before isInputReady runs on the new values.
      this.owner.stockCodeHint = this.pkt.getSellPrice1Str();
      this.owner.stockNameHint = this.pkt.getBuyPrice1Str();
      this.owner.mode = this.pkt.getPerHandAmount();
      this.owner.isInputReady();
    }
  }
