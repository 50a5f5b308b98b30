/*
 * Collateral transfer list that picks its query from the margin_guarantee_submit config each time
 * initData runs. Modes 0 and 4 build a function 403 TradeQuery by hand from the current account
 * and the device settings. Modes 1 and 3 query stock account trades under 28036, and mode 2
 * queries positions under 403. While shown, the view is registered as a push callback, and a type
 * 7 message reruns initData. Hiding or onHidden unregisters it.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;

/**
 * 融资融券 担保品划转页面
 * 
 */
public class CollateralSubmitView extends TradeTableBase implements Event7Callback {
  /**
   * The value is read in initData and selects the query. A value outside 0 to 4 sends nothing and
   * leaves functionId as it was.
   */
  int submitMode;

  /**
   * The account is refreshed on each initData. buildFundQuery reads every credential from it, so
   * it must run after this field is set.
   */
  AccountInfo account;

  public CollateralSubmitView(Context context, Widget parentWidget, ViewGroup parent) {
    super(context, parentWidget, parent);
  }

  private void buildFundQuery() {
    // The 403 here matches the functionId that initData sets before calling this method.
    final TradeQuery vQueryPacket = new TradeQuery(103, 403);
    vQueryPacket.setInfoByParam("request_num", "1000");
    // fund_account is taken from the account only when the packet does not already carry a
    // non-empty value.
    final String fundAccount = vQueryPacket.getInfoByParam("fund_account");
    if (fundAccount == null || fundAccount.length() == 0) {
      vQueryPacket.setInfoByParam("fund_account", this.account.getFundAccount());
    }
    vQueryPacket.setInfoByParam("password", this.account.getPassword());
    // These values are read from the account's info and cast to String, so a value of another type
    // throws ClassCastException.
    vQueryPacket.setInfoByParam("UserCode", (String) this.account.getInfo().get("UserCode"));
    vQueryPacket.setInfoByParam("SessionNo", (String) this.account.getInfo().get("SessionNo"));
    vQueryPacket.setInfoByParam("branch_no", this.account.getBranchNo());
    vQueryPacket.setInfoByParam("op_branch_no", this.account.getOpBranchNo());
    vQueryPacket.setInfoByParam("client_id", this.account.getClientId());

    vQueryPacket.setInfoByParam("UserParam1", (String) this.account.getInfo().get("UserParam1"));
    vQueryPacket.setInfoByParam("UserParam2", (String) this.account.getInfo().get("UserParam2"));
    vQueryPacket.setInfoByParam("UserParam3", (String) this.account.getInfo().get("UserParam3"));
    // At most one entrust way and safety pair is added, chosen by the first level flag that is
    // true while trade is logged in. Level two writes entrust_way instead of op_entrust_way.
    // Without a trade login, neither field is added.
    if (WinnerApplication.getInstance().getServiceManager().isTradeLogin() && this.account.isLevelOne()) {
      vQueryPacket.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getDataManager()
          .getConfig("entrust_way_secu"));
      vQueryPacket.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getDataManager()
          .getConfig("trade_secu_safety"));
    } else if (WinnerApplication.getInstance().getServiceManager().isTradeLogin() && this.account.isLevelTwo()) {
      vQueryPacket.setInfoByParam("entrust_way", WinnerApplication.getInstance().getDataManager()
          .getConfig("entrust_way_futs"));
      vQueryPacket.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getDataManager()
          .getConfig("trade_futs_safety"));
    } else if (WinnerApplication.getInstance().getServiceManager().isTradeLogin() && this.account.isLevelThree()) {
      vQueryPacket.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getDataManager()
          .getConfig("entrust_way_margin"));
      vQueryPacket.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getDataManager()
          .getConfig("trade_margin_safety"));
    }
    vQueryPacket.setInfoByParam("client_ver", "5.4.2.7");
    vQueryPacket.setInfoByParam("internal_ip", "000000000000");
    // cpuid and safety_info are always sent as empty strings.
    vQueryPacket.setInfoByParam("cpuid", "");
    vQueryPacket.setInfoByParam("safety_info", "");
    vQueryPacket.setInfoByParam("op_station", WinnerApplication.getInstance().getSettings().getOpStation());
    // op_station is written first and then overwritten with a fixed fallback when the settings
    // return null.
    if (WinnerApplication.getInstance().getSettings().getOpStation() == null) {
      vQueryPacket.setInfoByParam("op_station", "11111111111");
    }

    vQueryPacket.setInfoByParam("mac_addr", WinnerApplication.getInstance().getSettings().getMacAddress());
    // The same MAC address value is sent both as mac_addr and as disk_serial_id.
    vQueryPacket.setInfoByParam("disk_serial_id", WinnerApplication.getInstance().getSettings().getMacAddress());
    // The reply comes back on the same handler that the TradeRequests-based modes use.
    NetworkSession.sendQuery(vQueryPacket, handler, true);
  }

  @Override
  public void onEvent(MessageHolder msg) {
    // Only type 7 messages trigger a reload, which rereads both the account and the mode.
    if (msg.getType() == 7) {
      initData();
    }
  }

  @Override
  protected void onAfterHide() {
    super.onAfterHide();
    // The view is unregistered here and again in onHidden; this pairs with the registration in
    // onShow.
    removePushCallback(this);
  }

  @Override
  protected void updateBsColor(TradeQuery packet) {
    super.updateBsColor(packet);
    // The base sets bsColor first, and this line replaces it with getTradeColor(packet, 1).
    this.bsColor = getTradeColor(packet, 1);
  }

  @Override
  protected void onShow() {
    super.onShow();
    // The view registers for pushes after the base onShow has run, so onEvent can fire only while
    // the view is shown.
    addPushCallback(this);
  }

  @Override
  protected void preShow() {
    super.preShow();
  }

  @Override
  protected void initData() {
    // The account and mode are fetched again on every call, so a config or account change takes
    // effect on the next reload.
    this.account = WinnerApplication.getInstance().getServiceManager().getCurrentAccount();
    this.submitMode = WinnerApplication.getInstance().getDataManager()
        .getConfigInt("margin_guarantee_submit");
    if (submitMode == 0 || submitMode == 4) {
      functionId = 403;
      buildFundQuery();
    } else if (submitMode == 1 || submitMode == 3) {
      functionId = 28036;
      // Modes 1 and 3 use the same query with every filter left null and the final flag set to
      // true.
      TradeRequests.queryStockAccountTrade(handler, null, null, null, true);
    } else if (submitMode == 2) {
      functionId = 403;
      // Mode 2 also uses 403, but through the position-by-code query with a null code.
      TradeRequests.queryPositionByCode(handler, null, true);
    }
  }

  @Override
  protected void onHidden() {
    super.onHidden();
    removePushCallback(this);// 取消继续监听推送
  }
}
