/*
 * Margin collateral submit screen on MarginBaseView. When the account is ready, guaranteeMode 3
 * queries stock account trades, modes 0 and 4 query stock entrusts, and any other mode sends
 * nothing. A function 712 reply with rows and a non-blank entrust number shows success, and
 * ConfirmSubmitListener then resets the form and dispatches a type 7 event. Any other 712 reply
 * goes to showSubmitError, which uses the packet's error info. A 712 event reaching dispatchEvent
 * shows a plain failure dialog.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.base.MarginBaseView;
import com.wellebex.winner.net.TradeRequests;

/**
 * 融资融券 担保品提交
 * 
 */
public class CollateralSubmitDialogView extends MarginBaseView {

  public CollateralSubmitDialogView(Context context, Widget parentWidget, ViewGroup parent) {
    super(context, parentWidget, parent);
  }

  /**
   * Offers an unfreeze button when isDirectMode() is true; otherwise shows a plain message and
   * clears serialNo.
   */
  private void showSubmitError(MarginSecuCreditSubmitPacket pkt) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (isDirectMode()) {
      String message = "担保品提交失败!\n可能原因:" + pkt.getErrorInfo();
      builder.setTitle("温馨提示");
      builder.setIcon(android.R.drawable.ic_dialog_info);
      builder.setMessage(message);
      // Pressing the negative button calls back into this view's unfreeze through the listener.
      UnlockCollateralListener listener = new UnlockCollateralListener(this);
      builder.setNegativeButton("解冻担保物", listener);
      builder.show();
    } else {
      String message = "担保品提交失败!\n可能原因:" + pkt.getErrorInfo();
      showDialog(context, message, null);
      serialNo = "";
    }
  }

  @Override
  protected void onAccountReady() {
    // Only modes 3, 0 and 4 send a query; every other mode leaves the screen without one.
    if (guaranteeMode == 3) {
      TradeRequests.queryStockAccountTrade(handler, exchangeType, getStockAccount(), getCodeText(), false);
    } else if (guaranteeMode == 0 || guaranteeMode == 4) {
      TradeRequests.queryStockEntrust(handler, getCodeText(), getStockAccount(), false, exchangeType);
    }
  }

  @Override
  protected String getTradeSuffix() {
    return "担保品提交";
  }

  @Override
  protected String getGhType() {
    return "1";
  }

  @Override
  protected void onNetworkEvent(INetworkEvent event) {
    super.onNetworkEvent(event);
    int functionId = event.getFunctionId();
    byte[] vBytes = event.getMessageBody();
    if (functionId == 712) {// 担保品提交
      MarginSecuCreditSubmitPacket pkt = new MarginSecuCreditSubmitPacket(vBytes);
      if (pkt != null && pkt.getAnsDataObj() != null) {
        if (pkt.getRowCount() > 0) {
          String entrustNo = pkt.getEntrustNo();
          // A null or blank entrust number counts as a failure even though rows came back.
          if (entrustNo != null && entrustNo.trim().length() > 0) {
            String message = "担保品提交成功!\n委托编号:" + entrustNo;
            ConfirmSubmitListener listener = new ConfirmSubmitListener(this);
            showDialog(context, message, listener);
          } else {
            showSubmitError(pkt);
          }
        } else {
          // With no rows, the same error path runs, using the packet's error info.
          showSubmitError(pkt);
        }
      }
    }
  }

  @Override
  protected void dispatchEvent(INetworkEvent event) {
    super.dispatchEvent(event);
    if (event.getFunctionId() == 712) {// 担保品提交
      // The event's error text is appended straight after the fixed failure message, with no
      // separator.
      showDialog(context, "担保品提交失败!" + event.getErrorInfo(), null);
    }
  }

  @Override
  protected void preShow() {
    // The flag is set before super.preShow so the base runs with it off. amountLabel is relabelled
    // only after the base has run, so this text is applied on top of whatever the base set.
    showAmountRow = false;
    super.preShow();
    amountLabel.setText(R.string.rr_dan_bao_wu_ke_ti_jiao_shu_liang);
  }
}
