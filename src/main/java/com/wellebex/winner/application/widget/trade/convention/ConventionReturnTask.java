/*
 * Handles the return entrust form. A type 4104 holder fills the code field from compact_id and the
 * amount field from compact_balance. dismiss sends a RefinanceConventionReturn packet built from
 * those two fields through this helper's handler. A reply with function id 9016 is parsed and
 * shown as a failure or success toast. View actions are ignored.
 */
package com.wellebex.winner.application.widget.trade.convention;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionReturn;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.items.ConventionReturnEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class ConventionReturnTask extends TradeEntrustHolder
  implements TradeResultView
{
  public ConventionReturnTask(TradeEntrustWidget widget)
  {
    super(widget);
  }

  @Override
  public void onNetworkEvent(INetworkEvent event)
  {
    // This task checks function id 9016, while the exchange and refer tasks check 9015.
    if (event.getFunctionId() == 9016)
    {
      RefinanceConventionReturn reply = new RefinanceConventionReturn(event.getMessageBody());
      // Failure needs a non-blank error number other than "0"; a blank or null error number is
      // reported as success with the apply id.
      if ((!CommonUtils.isBlank(reply.getErrorNum())) && (!"0".equals(reply.getErrorNum())))
        CommonUtils.toastOnMainThread(getContext(), "委托失败。" + reply.getErrorInfo());
      else
        CommonUtils.toastOnMainThread(getContext(), "委托成功，申请编号：" + reply.getRefpreapplyId());
    }
  }

  @Override
  public void onModelResult(MessageHolder holder)
  {
	  if (holder.getType() == 4104){
	      // Bundle.getString yields null for a missing key, and that null is passed to setTextOnUi
	      // as is.
	      Bundle  data=holder.message.getData();
	      String  compactId= data.getString("compact_id");
	      getTradeInfo().setTextOnUi(QueryField.code,compactId);

	      String  compactbalance= data.getString("compact_balance");
	      getTradeInfo().setTextOnUi(QueryField.amount,compactbalance);

	    }
  }

  @Override
  public void onModelResult(ActionType action)
  {
  }

  @Override
  public View getView()
  {
    return null;
  }

  @Override
  public TradeEntrustMainView getMainView()
  {
    return new ConventionReturnEntrustView(getContext());
  }

  @Override
  public String getTitle()
  {
    return "确认进行委托？";
  }

  @Override
  public void dismiss()
  {
    // A new packet is built on each dismiss, so only values currently in the form are sent.
    RefinanceConventionReturn packet = new RefinanceConventionReturn();
    packet.setCashcompactId(this.getTradeInfo().getFieldValue(QueryField.code));
    // The amount text, which may still be the prefilled compact_balance, is sent as a string with
    // no numeric check here.
    packet.setEntrustAmount(this.getTradeInfo().getFieldValue(QueryField.amount));
    TradeRequests.sendPacket(packet, this.getHandler());
  }
}
