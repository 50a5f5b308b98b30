/*
 * Supplies a refinance convention contract query packet to a table-based trade widget. When the
 * user picks a row, it sends that row's compact_id and compact_balance to the host as a message
 * holder of type 4104. The entrust tasks in this package read those two keys from type 4104
 * holders to fill their code and amount fields.
 */
package com.wellebex.winner.application.widget.trade.convention;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeIndexListener;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class ConventionContractQueryTask extends TradeViewHelper
  implements TradePacketListener, TradeIndexListener
{
  public ConventionContractQueryTask(TradeWidget widget)
  {
    super(widget);
  }

  @Override
  public TablePacket getPacket()
  {
    return new RefinanceConventionContractQuery();
  }

  @Override
  public void onIndexSelected(int index)
  {
    Message message = new Message();
    // The host is cast to TradeTableWidget, so hosting this helper in any other TradeWidget throws
    // ClassCastException here; queryAt(index) is looked up once for each key.
    message.getData().putString("compact_id", ((TradeTableWidget)getHost()).queryAt(index).getInfoByParam("compact_id"));
    message.getData().putString("compact_balance", ((TradeTableWidget)getHost()).queryAt(index).getInfoByParam("compact_balance"));
    MessageHolder holder = new MessageHolder(4104, message);
    getHost().registerEvent(holder);
  }

  @Override
  public void onNetworkEvent(INetworkEvent event)
  {
  }
}
