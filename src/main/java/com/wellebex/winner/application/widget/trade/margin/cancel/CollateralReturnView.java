/*
 * Margin collateral return screen built on MarginBaseView. Once the account is ready, it queries
 * the stock code unless guaranteeMode is 4. OK submits a credit entrust, and a function 712 reply
 * decides the outcome. A reply with rows and a non-blank entrust number shows a success dialog and
 * resets the form, and ConfirmReturnListener resets again and dispatches a type 7 event when the
 * dialog is clicked. A reply with zero rows shows a failure dialog.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.base.MarginBaseView;
import com.wellebex.winner.net.TradeRequests;

/**
 * 融资融券 担保品返还
 * 
 */
public class CollateralReturnView extends MarginBaseView {

  public CollateralReturnView(Context context, Widget parentWidget, ViewGroup parent) {
    super(context, parentWidget, parent);
  }

  @Override
  protected void onAccountReady() {
    // With guaranteeMode 4, no query is sent when the account becomes ready.
    if (guaranteeMode != 4) {
      TradeRequests.queryStockCodeTrade(handler, getCodeText());
    }
  }

  @Override
  protected String getTradeSuffix() {
    return "担保品返还";
  }

  @Override
  protected String getGhType() {
    return "2";
  }

  @Override
  protected void onNetworkEvent(INetworkEvent event) {
    super.onNetworkEvent(event);
    int functionId = event.getFunctionId();
    byte[] vBytes = event.getMessageBody();
    if (functionId == 712) {// 担保品返还
      MarginSecuCreditSubmitPacket pkt = new MarginSecuCreditSubmitPacket(vBytes);
      if (pkt != null && pkt.getAnsDataObj() != null) {
        if (pkt.getRowCount() > 0) {
          String entrustNo = pkt.getEntrustNo();
          // If rows came back but the entrust number is null or blank, no dialog is shown and the
          // form is not reset.
          if (entrustNo != null && entrustNo.trim().length() > 0) {
            String message = "担保品返还成功!\n委托编号:" + entrustNo;
            ConfirmReturnListener confirmListener = new ConfirmReturnListener(this);
            showDialog(context, message, confirmListener);
            // The form is reset as soon as the dialog is shown, before the user clicks it.
            onResetClick();
          }
        } else {
          showDialog(context, "担保品返还失败!", null);
        }
      }
    }
  }

  @Override
  protected void dispatchEvent(INetworkEvent event) {
    super.dispatchEvent(event);
    if (event.getFunctionId() == 712) {// 担保品返还
      // Every 712 event that reaches dispatchEvent is reported as a failure, with the event's
      // error info appended.
      showDialog(context, "担保品返还失败!" + event.getErrorInfo(), null);
    }
  }

  @Override
  protected void preShow() {
    // The flag is set before super.preShow, so it is already true when the base preShow runs.
    showAmountRow = true;
    super.preShow();
  }

  @Override
  protected void onOkClick() {
    submitCreditEntrust();
  }
}
