/*
 * Handles network replies for FundRiskQuestionActivity by function id. A 28308 reply fills the
 * question table and posts a redraw. A 28307 reply stores the client risk level and its name on
 * the current account and posts a result dialog. A 7425 reply stores the same two values from a
 * risk level packet and posts a toast. All UI work is queued with post as Runnable tasks, and any
 * other id is ignored.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.tools.NetworkEventHandler;

class RiskQuestionHandler extends NetworkEventHandler
{
  final FundRiskQuestionActivity page;

  RiskQuestionHandler(FundRiskQuestionActivity bg)
  {
    this.page = bg;
  }

  /**
   * Nothing is done when a request finishes.
   */
  public void onFinished()
  {
  }

  public void onSuccess(Message msg) {
    INetworkEvent event = (INetworkEvent)msg.obj;
    if (event.getFunctionId() == 28308) {
      FundRiskQuery fundRiskQuery = new FundRiskQuery(event.getMessageBody());
      // The table is filled before the redraw is posted, so showQuestions reads the new data.
      FundRiskQuestionActivity.loadQuestions(this.page, fundRiskQuery);
      post(new RiskRefreshTask(this));
    } else if (event.getFunctionId() == 28307) {
      FundSetRiskPacket fundSetRiskPacket = new FundSetRiskPacket(event.getMessageBody());
      String clientRisklevelName = fundSetRiskPacket.getClientRisklevelName();
      String clientRisklevel = fundSetRiskPacket.getClientRisklevel();
      // The dialog text is built from the level name, while the account stores both the level code
      // and the name.
      String info = "您的风险等级为" + clientRisklevelName;
      AccountInfo accountInfo = WinnerApplication.getInstance().getServiceManager().getCurrentAccount();
      // Writing both keys to the current account makes later reads of "client_risklevel" and
      // "client_risklevel_name" see the new result.
      accountInfo.putInfo("client_risklevel", clientRisklevel);
      accountInfo.putInfo("client_risklevel_name", clientRisklevelName);
      post(new RiskResultDialogTask(this, info));
    } else if (event.getFunctionId() == 7425) {
      FundRiskLevelPacket riskLevelPacket = new FundRiskLevelPacket(event.getMessageBody());
      AccountInfo accountInfo = WinnerApplication.getInstance().getServiceManager().getCurrentAccount();
      // Both values are read from the packet by parameter name and stored under the same account
      // keys as in the 28307 branch.
      accountInfo.putInfo("client_risklevel", riskLevelPacket.getInfoByParam("client_risklevel"));
      accountInfo.putInfo("client_risklevel_name", riskLevelPacket.getInfoByParam("client_risklevel_name"));
      post(new RiskLevelToastTask(this));
    }
  }

  protected void handleErrorInfo(INetworkEvent event)
  {
    // Errors get the base handling unchanged.
    super.handleErrorInfo(event);
  }
}
