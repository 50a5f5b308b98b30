/*
 * Displays the reserved message and recent login details of the current account. preShow finds the
 * text views in the inflated layout, and onShow fills them from the account info held by the
 * service manager. The views must be found before fillUserInfo runs, since it writes to each of
 * them.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.model.AccountInfo;

/**
 * 查询用户上次预留信息
 */
public class SafetyLastReserveView extends Widget {

	public SafetyLastReserveView(Context context,
			Widget parentWidget, ViewGroup widgetLayout) {
		super(context, parentWidget, widgetLayout);

	}

	private TextView messageTv, lastLoginTv, ipAddrTv, macAddrTv, diquTv;

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_safety_last_reserve);
	}

	@Override
	protected void onShow() {
		super.onShow();
		fillUserInfo();
	}

	/**
	 * The account info is read again on every show, so the text reflects changes made to it since
	 * the last display.
	 */
	private void fillUserInfo() {
		AccountInfo accountInfo = WinnerApplication.getInstance().getServiceManager().getAccountInfo();
		messageTv.setText(accountInfo.getUserReserveMesg());
		lastLoginTv.setText(accountInfo.getLoginDate());
		ipAddrTv.setText(accountInfo.getLastOpIp());
		macAddrTv.setText(accountInfo.getLastMacAddr());
	}

	@Override
	protected void preShow() {
		super.preShow();
		messageTv = (TextView) findView(R.id.message_tv);
		lastLoginTv = (TextView) findView(R.id.last_login_tv);
		ipAddrTv = (TextView) findView(R.id.ip_addr_tv);
		macAddrTv = (TextView) findView(R.id.mac_addr_tv);
		diquTv = (TextView) findView(R.id.diqu_tv);
	}

}
