/*
 * Gives a table widget a refinance convention entrust query packet through getPacket, and takes no
 * action of its own on network events.
 */
package com.wellebex.winner.application.widget.trade.convention;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class ConventionEntrustQuery extends TradeViewHelper
  implements TradePacketListener
{
  public ConventionEntrustQuery(TradeWidget widget)
  {
    super(widget);
  }

  @Override
  public TablePacket getPacket()
  {
    // A new packet object is built on every call, so each query starts from a fresh request.
    return new RefinanceConventionEntrustQuery();
  }

  @Override
  public void onNetworkEvent(INetworkEvent event)
  {
  }
}
