/*
 * Drives the exchange entrust form. On VIEW_INIT it fills the date spinner with term labels, and
 * on a type 4104 holder it copies the picked contract id into the code field. dismiss builds a
 * RefinanceConventionExchange packet from the code, amount, date and type fields and sends it with
 * this helper's handler. A reply with function id 9015 is parsed and shown as a failure or success
 * toast.
 */
package com.wellebex.winner.application.widget.trade.convention;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionExchange;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.items.ConventionExchangeEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class ConventionExchangeTask extends TradeEntrustHolder
  implements TradeResultView
{
  /**
   * dayLabels and dayValues are parallel arrays: the spinner shows dayLabels, and dismiss sends
   * the dayValues entry at the same position, so selected index 2 sends "14"; both must keep the
   * same length and order.
   */
  private static String[] dayLabels = { "3天", "7天", "14天", "28天", "182天" };
  private static String[] dayValues = { "3", "7", "14", "28", "182" };

  public ConventionExchangeTask(TradeEntrustWidget widget)
  {
    super(widget);
  }

  @Override
  public void onNetworkEvent(INetworkEvent event)
  {
    if (event.getFunctionId() == 9015)
    {
      RefinanceConventionExchange reply = new RefinanceConventionExchange(event.getMessageBody());
      // A reply counts as failed only when its error number is non-blank and not "0"; a blank or
      // null error number is treated as success and the apply id is shown.
      if ((!CommonUtils.isBlank(reply.getErrorNum())) && (!"0".equals(reply.getErrorNum())))
        CommonUtils.toastOnMainThread(getContext(), "委托失败。" + reply.getErrorInfo());
      else
        CommonUtils.toastOnMainThread(getContext(), "委托成功，申请编号：" + reply.getRefpreapplyId());
    }
  }

  @Override
  public void onModelResult(MessageHolder holder)
  {
    // Only compact_id is read here; the compact_balance carried in the same message is not used,
    // so the amount field is not prefilled by this task.
    if (holder.getType() == 4104){
      Bundle  data=holder.message.getData();
      String  compactId= data.getString("compact_id");
      getTradeInfo().setTextOnUi(QueryField.code,compactId);
    }
  }

  @Override
  public void onModelResult(ActionType action)
  {
    if (ActionType.VIEW_INIT == action)
    {
      ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_mktbuy, dayLabels);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      getTradeInfo().setAdapter(QueryField.date, adapter);
    }
  }

  @Override
  public View getView()
  {
    return null;
  }

  @Override
  public TradeEntrustMainView getMainView()
  {
    return new ConventionExchangeEntrustView(getContext());
  }

  @Override
  public String getTitle()
  {
    return "确认进行委托？";
  }

  @Override
  public void dismiss()
  {
    RefinanceConventionExchange factParam = new RefinanceConventionExchange();
    factParam.setCashcompactId(this.getTradeInfo().getFieldValue(QueryField.code));
    factParam.setTransAmount(this.getTradeInfo().getFieldValue(QueryField.amount));
    // The selected date index arrives as a string and is parsed to int: a non-numeric value throws
    // NumberFormatException, and an index outside 0..4 throws ArrayIndexOutOfBoundsException.
    factParam.setRefTerm(dayValues[Integer.parseInt(this.getTradeInfo().getSelectedIndex(QueryField.date))]);
    // The trans flag is the type field's selected index passed through as is, with no lookup table
    // like the one used for the term.
    factParam.setTransFlag(this.getTradeInfo().getSelectedIndex(QueryField.type));
    TradeRequests.sendPacket(factParam, this.getHandler());
  }
}
