/*
 * Table screen listing ETF code information. preShow sets functionId 6304, and initData sends an
 * empty EtfCodeInfoQuery with paging through the base class handler.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class EtfCodeQueryWidget extends TradeTableBase {
   public EtfCodeQueryWidget(Context context, Widget parent, ViewGroup contentView) {
      super(context, parent, contentView);
   }

   @Override
   protected void preShow() {
      super.preShow();
      // Assigned after super.preShow, so it replaces whatever value the base set there.
      this.functionId = 6304;
   }

   @Override
   protected void initData() {
      // firstData is reset before each fresh request.
      this.firstData = true;
      EtfCodeInfoQuery query = new EtfCodeInfoQuery();
      TradeRequests.sendPacketWithPaging(query, this.handler, true);
   }
}
