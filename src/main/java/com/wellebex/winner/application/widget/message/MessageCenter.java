/*
 * Manages binding the current account to the push message service. Both start and stop do nothing
 * unless the connection supports function "1-22" and the configured message_center_mode is "1".
 * Start binds only when the service is not disabled and the saved bound number differs from the
 * current account. Stop always unbinds, clears the saved number, and shuts the push service down
 * if it is disabled.
 */
package com.wellebex.winner.application.widget.message;

import android.content.Context;
import android.os.Handler;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.AccountHelper;
import com.wellebex.winner.tools.CommonUtils;

/** 消息中心相关逻辑 */
public class MessageCenter {
	/** 保存已绑定的手机号 */
	public static void bindMobileNumber() {
		// Stores the current account name as the bound number, which is what isMobileBound later
		// compares against.
		WinnerApplication.getInstance().getSettings().putString("messagecenter_bind_mobile", CommonUtils.getAccountName());
	}

	/** 未禁用消息服务且还没有绑定过时发绑定请求 */
	public static void startMessageService(Context context, Handler handler) {
		if (!WinnerApplication.getInstance().getConnectionManager().isSupported("1-22")) {
			return;
		}
		String messageMode = WinnerApplication.getInstance().getDataManager().getConfig("message_center_mode");
		if (!messageMode.equals("1")) {
			return;
		}
		boolean disableMessageService = WinnerApplication.getInstance().getSettings().getBoolean("disable_message_service");
		String accountName = CommonUtils.getAccountName();
		// A bind request is skipped when the account already matches the saved number, so repeated
		// starts for the same account send nothing.
		if (!disableMessageService && !isMobileBound(accountName)) {
			String deviceId = AccountHelper.getInstance(context).getDeviceId();
			TradeRequests.bindMessage(accountName, deviceId, handler);
		}
	}

	/** 是否已绑定 */
	private static boolean isMobileBound(String mobileNumber) {
		String boundMobile = WinnerApplication.getInstance().getSettings().getString("messagecenter_bind_mobile");
		// A missing saved value counts as not bound.
		return boundMobile != null && boundMobile.equals(mobileNumber);
	}

	/** 发解除绑定请求，消息服务被禁用时关闭推送服务 */
	public static void stopMessageService(Context context, Handler handler) {
		if (!WinnerApplication.getInstance().getConnectionManager().isSupported("1-22")) {
			return;
		}
		String messageMode = WinnerApplication.getInstance().getDataManager().getConfig("message_center_mode");
		if (!messageMode.equals("1")) {
			return;
		}
		String accountName = CommonUtils.getAccountName();
		String deviceId = AccountHelper.getInstance(context).getDeviceId();
		TradeRequests.cancelBinding(accountName, deviceId, handler);
		// Clearing the saved number makes the next startMessageService send a bind request again.
		WinnerApplication.getInstance().getSettings().putString("messagecenter_bind_mobile", "");
		boolean disableMessageService = WinnerApplication.getInstance().getSettings().getBoolean("disable_message_service");
		if (disableMessageService) {
			CommonUtils.stopMessageService(context);
		}
	}
}
