/*
 * Lets FundSubscribeEntrust's choiceHandler send the subscription. It reads the page's code,
 * company, amount, risk level, charge type and dividend settings when the message arrives, not
 * when the handler is built.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.os.Handler;
import android.os.Message;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.net.TradeRequests;

/**
 * Takes the risk check result for FundSubscribeEntrust. what 101 disables and greys OK; any other
 * message sends the subscription.
 */
class FundSubscribeHandler extends Handler
{
  final FundSubscribeEntrust page;

  FundSubscribeHandler(FundSubscribeEntrust fundSubscribeEntrust)
  {
    this.page = fundSubscribeEntrust;
  }

  public void handleMessage(Message msg)
  {
    // For 101 nothing is sent. OK only gets the disabled state and colour, and only a later 7414
    // reply or a cancel enables it again.
    if (msg.what == 101) {
      this.page.okButton.setEnabled(false);
      this.page.okButton.setTextColor(page.context.getResources().getColor(R.color.enable_false_color_text));
    } else {
      // A missing "client_risklevel" entry makes pendingValue null. The value stays on the page,
      // and the direct 7414 branch of onNetworkEvent uses it too.
      this.page.pendingValue = ((String)msg.getData().get("client_risklevel"));

      // Dividend mode is passed only when dividends are enabled; otherwise it is null.
      String dividendMode = null;
      if (this.page.isDividendEnabled()) {
        dividendMode = this.page.getDividendMode();
      }
      TradeRequests.subscribeFund(this.page.getCodeText(), this.page.fundCompany, this.page.amountEdit.getText().toString(), this.page.riskLevel, this.page.chargeType, this.page.pendingValue, dividendMode, this.page.handler);
    }
  }
}
