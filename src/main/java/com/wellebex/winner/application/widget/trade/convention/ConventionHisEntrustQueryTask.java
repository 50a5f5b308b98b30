/*
 * Builds the historical refinance convention entrust query for a date-range table: queryPacket
 * returns a new packet carrying beginDate and endDate exactly as passed, with no checking or
 * formatting of the dates here.
 */
package com.wellebex.winner.application.widget.trade.convention;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionHisEntrustQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class ConventionHisEntrustQueryTask extends TradeViewHelper
  implements TradeQueryProvider
{
  public ConventionHisEntrustQueryTask(TradeWidget widget)
  {
    super(widget);
  }

  @Override
  public TablePacket queryPacket(String beginDate, String endDate)
  {
    // A new packet is made on every call, so each date range gets its own request.
    RefinanceConventionHisEntrustQuery query = new RefinanceConventionHisEntrustQuery();
    query.setBeginDate(beginDate);
    query.setEndDate(endDate);
    return query;
  }
}
