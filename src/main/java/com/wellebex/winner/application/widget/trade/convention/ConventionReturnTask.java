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
  public ConventionReturnTask(TradeEntrustWidget paramTradeEntrustWidget)
  {
    super(paramTradeEntrustWidget);
  }

  @Override
  public void onNetworkEvent(INetworkEvent paramINetworkEvent)
  {
    // Handles only function id 9016. A blank error number is treated as success, the same as "0".
    if (paramINetworkEvent.getFunctionId() == 9016)
    {
      RefinanceConventionReturn localRefinanceConventionReturn = new RefinanceConventionReturn(paramINetworkEvent.getMessageBody());
      if ((!CommonUtils.isBlank(localRefinanceConventionReturn.getErrorNum())) && (!"0".equals(localRefinanceConventionReturn.getErrorNum())))
        CommonUtils.toastOnMainThread(getContext(), "委托失败。" + localRefinanceConventionReturn.getErrorInfo());
      else
        CommonUtils.toastOnMainThread(getContext(), "委托成功，申请编号：" + localRefinanceConventionReturn.getRefpreapplyId());
    }
  }

  @Override
  public void onModelResult(MessageHolder paramMessageHolder)
  {
	  // A 4104 message fills both the contract code and the amount, so the full compact_balance is
	  // prefilled as the amount.
	  if (paramMessageHolder.getType() == 4104){
	      Bundle  locBundle=paramMessageHolder.message.getData();
	      String  loaninfo= locBundle.getString("compact_id");
	      getTradeInfo().setTextOnUi(QueryField.code,loaninfo);

	      String  compactbalance= locBundle.getString("compact_balance");
	      getTradeInfo().setTextOnUi(QueryField.amount,compactbalance);

	    }
  }

  @Override
  public void onModelResult(ActionType paramActionType)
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

  /**
   * Sends the code and amount fields as they stand when the confirm dialog closes.
   */
  @Override
  public void dismiss()
  {
    RefinanceConventionReturn localRefinanceConventionReturn = new RefinanceConventionReturn();
    localRefinanceConventionReturn.setCashcompactId(this.getTradeInfo().getFieldValue(QueryField.code));
    localRefinanceConventionReturn.setEntrustAmount(this.getTradeInfo().getFieldValue(QueryField.amount));
    TradeRequests.sendPacket(localRefinanceConventionReturn, this.getHandler());
  }
}
