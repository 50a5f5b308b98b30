/*
 * Turns network results for the trade login widget into a stored, current account. onSuccess first
 * sends three side function ids to the widget. For a login response, it parses the packet that
 * matches the configured level and builds an AccountInfo with a map of extra fields. It saves that
 * account through the service manager, then writes or clears the remembered login fields. Last, it
 * shows success feedback and the safety or alert dialogs, whose listeners call handleLoginResult.
 * It reads and writes many widget fields directly, above all submitting, which decides whether a
 * login response is processed at all. dispatchNetworkError schedules a reload of the safety types
 * for one error code.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.RiskLevelInfo;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Its only field is loginView, and every read or write in this class goes through that widget.
 */
class LoginHandler extends NetworkEventHandler {
	final TradeLoginWidget loginView;

	LoginHandler(TradeLoginWidget loginWidget) {
		this.loginView = loginWidget;
	}

	/**
	 * Sets submitting, so onSuccess drops login responses while the flag stays set. It also
	 * empties the password and verification inputs, redraws the verification image and puts focus
	 * back on the account field.
	 */
	@Override
	public void onFinished() {
		this.loginView.submitting = true;
		this.loginView.passwordEditText.setText("");
		this.loginView.validateEditText.setText("");
		this.loginView.validateImage.invalidate();
		this.loginView.accountEditText.requestFocus();
	}

	@Override
	public void onSuccess(Message message) {
		INetworkEvent event = (INetworkEvent) message.obj;
		// These three function ids are handed to the widget before the submitting check, so they
		// are handled even after a login response was taken.
		if (event.getFunctionId() == 28363) {
			this.loginView.showMobileCodeDialog(event);
			return;
		}
		if (event.getFunctionId() == 28009) {
			this.loginView.onSpecialVerify(event);
			return;
		}
		if (event.getFunctionId() == 65040) {
			this.loginView.onSmsSent(event);
			return;
		}
		// The parsing below also sets this flag, so once one login response gets past here, any
		// later one returns at this check.
		if (this.loginView.submitting) {
			return;
		}
		// The configured level and function id pick the packet class. Levels 1 and 4 with id 200
		// build a stock packet, level 2 with 28017 a futures packet, and level 3 with 200 a margin
		// packet. Any other pair returns without changing state.
		if ((1 == this.loginView.currentConfig.getLevel()
				|| 4 == this.loginView.currentConfig.getLevel())
				&& event.getFunctionId() == 200) {
			this.loginView.secuLogin = new SecuLoginPacket(event
					.getMessageBody());
			this.loginView.submitting = true;
		} else if (2 == this.loginView.currentConfig.getLevel()
				&& event.getFunctionId() == 28017) {
			this.loginView.futsLogin = new FutsLoginPacket(event
					.getMessageBody());
			this.loginView.submitting = true;
		} else {
			if (3 != this.loginView.currentConfig.getLevel()
					|| event.getFunctionId() != 200) {
				return;
			}
			this.loginView.marginLogin = new MarginLoginPacket(event
					.getMessageBody());
			this.loginView.submitting = true;
		}
		// Only an event id equal to requestId, or 0, is accepted, and only while the widget is
		// visible. For example, requestId 7 with event id 9 returns here, after the packet was
		// stored and submitting set, so that response is consumed.
		if (((event.getEventId() != this.loginView.requestId) && (event
				.getEventId() != 0))
				|| !this.loginView.isVisibleNow()) {
			return;
		}
		this.loginView.submitting = true;
		// Every field below starts as null, and each branch fills only what its packet provides.
		// For example, the futures branch never sets assetType.
		Map info = new HashMap();
		String fundAccount = null;
		String branchNo = null;
		String clientId = null;
		String assetType = null;
		String corpRiskLevel = null;
		String initDate = null;
		String alert = null;
		String validFlag = null;
		String corpRiskLevelName = null;
		String corpEndDate = null;
		String loginDateTime = null;
		if ((1 == this.loginView.currentConfig.getLevel() || 4 == this.loginView.currentConfig
				.getLevel()) && event.getFunctionId() == 200) {
			fundAccount = this.loginView.secuLogin.getFundAccount();
			// A blank fund account ends the login with a toast, and because submitting stays true,
			// a second response is ignored too.
			if ((fundAccount == null) || (fundAccount.trim().length() <= 0)) {
				Toast
						.makeText(this.loginView.context, "柜台没有返回资金账号！",
								0).show();
				return;
			}
			branchNo = this.loginView.secuLogin.getBranchNo();
			// If the counter returns a blank branch, row 1 of getExtraOptions is used, indexed by
			// the selected spinner position. With nothing selected (-1) the branch stays null.
			if ((branchNo == null) || (branchNo.trim().length() <= 0)) {
				int selection = this.loginView.branchSpinner
						.getSelectedItemPosition();
				if (selection != -1) {
					branchNo = this.loginView.currentConfig
							.getExtraOptions()[1][selection];
				} else {
					branchNo = null;
				}
			}

			// A blank session number is stored as an explicit null, so SessionNo is always a key
			// for stock and margin logins.
			String token = this.loginView.secuLogin.getSessionNo();
			if ((token == null) || (token.trim().length() <= 0)) {
				token = null;
			}
			info.put("SessionNo", token);

			// The same variable is reused for the user code, which is added only when it is not
			// blank.
			token = this.loginView.secuLogin.getUserCode();
			if ((token != null) && (token.trim().length() > 0)) {
				info.put("UserCode", token);
			}

			clientId = this.loginView.secuLogin.getClientId();
			if ((clientId == null) || (clientId.trim().length() <= 0)) {
				clientId = null;
			}

			alert = this.loginView.secuLogin.getAlertInfo();

			loginDateTime = CommonUtils
					.joinNonEmpty(this.loginView.secuLogin.getLoginDate(),
							this.loginView.secuLogin.getLoginTime());

			// The user parameters are copied whenever they are non-null, so an empty string is
			// copied too, unlike the blank checks above.
			String value = this.loginView.secuLogin.getInfoByParam("UserParam1");
			if (value != null) {
				info.put("UserParam1", value);
			}

			value = this.loginView.secuLogin.getInfoByParam("UserParam2");
			if (value != null) {
				info.put("UserParam2", value);
			}

			value = this.loginView.secuLogin.getInfoByParam("UserParam3");
			if (value != null) {
				info.put("UserParam3", value);
			}

			// Only this stock branch reads the corp end date, risk level and name, and the valid
			// flag. Other levels leave those info entries null.
			assetType = this.loginView.secuLogin.getAssetType();

			corpEndDate = this.loginView.secuLogin.getCorpEndDate();

			corpRiskLevel = this.loginView.secuLogin.getCorpRiskLevel();

			corpRiskLevelName = this.loginView.secuLogin.getCorpRisklevelName();

			validFlag = this.loginView.secuLogin.getValidFlag();
		} else if ((2 == this.loginView.currentConfig.getLevel())
				&& (event.getFunctionId() == 28017)) {
			fundAccount = this.loginView.futsLogin.getFundAccount();
			if ((fundAccount == null) || (fundAccount.trim().length() <= 0)) {
				Toast
						.makeText(this.loginView.context, "柜台没有返回资金账号！",
								0).show();
				return;
			}
			branchNo = this.loginView.futsLogin.getBranchNo();
			if ((branchNo == null) || (branchNo.trim().length() <= 0)) {
				int selection = this.loginView.branchSpinner
						.getSelectedItemPosition();
				if (selection != -1) {
					branchNo = this.loginView.currentConfig
							.getExtraOptions()[1][selection];
				} else {
					branchNo = null;
				}
			}

			// Futures supplies initDate but no assetType, so the level switch below leaves
			// levelInfo as copied.
			initDate = this.loginView.futsLogin.getInitDate();

			// Unlike the stock and margin branches, SessionNo is added only when it is not blank,
			// so the key can be absent for futures.
			String value = this.loginView.futsLogin.getSessionNo();
			if ((value != null) && (value.trim().length() > 0)) {
				info.put("SessionNo", value);
			}

			// The futures client id goes only into the map as client_id. The clientId local stays
			// null, so the account's client id is null for futures.
			value = this.loginView.futsLogin.getClientId();
			if ((value != null) && (value.trim().length() > 0)) {
				info.put("client_id", value);
			}

			alert = this.loginView.futsLogin.getAlertInfo();
			loginDateTime = CommonUtils.joinNonEmpty(this.loginView.futsLogin.getLoginDate(),
					this.loginView.futsLogin.getLoginTime());

			value = this.loginView.futsLogin.getInfoByParam("UserParam1");
			if (value != null) {
				info.put("UserParam1", value);
			}

			value = this.loginView.futsLogin.getInfoByParam("UserParam2");
			if (value != null) {
				info.put("UserParam2", value);
			}

			value = this.loginView.futsLogin.getInfoByParam("UserParam3");
			if (value != null) {
				info.put("UserParam3", value);
			}
		} else if ((3 == this.loginView.currentConfig.getLevel())
				&& (event.getFunctionId() == 200)) {
			fundAccount = this.loginView.marginLogin.getFundAccount();
			if ((fundAccount == null) || (fundAccount.trim().length() <= 0)) {
				Toast
						.makeText(this.loginView.context, "柜台没有返回资金账号！",
								0).show();
				return;
			}
			branchNo = this.loginView.marginLogin.getBranchNo();
			if ((branchNo == null) || (branchNo.trim().length() <= 0)) {
				int selection = this.loginView.branchSpinner
						.getSelectedItemPosition();
				if (selection != -1) {
					branchNo = this.loginView.currentConfig
							.getExtraOptions()[1][selection];
				} else {
					branchNo = null;
				}
			}

			String value = this.loginView.marginLogin.getSessionNo();
			if ((value == null) || (value.trim().length() <= 0)) {
				value = null;
			}
			info.put("SessionNo", value);

			value = this.loginView.marginLogin.getUserCode();
			if ((value != null) && (value.trim().length() > 0)) {
				info.put("UserCode", value);
			}

			value = this.loginView.marginLogin.getClientId();
			if ((value != null) && (value.trim().length() > 0)) {
				clientId = value;
			}

			initDate = this.loginView.marginLogin.getInitDate();

			// Margin alert text comes from the alert_info parameter, not from getAlertInfo.
			alert = this.loginView.marginLogin
					.getInfoByParam("alert_info");
			loginDateTime = CommonUtils.joinNonEmpty(this.loginView.marginLogin.getLoginDate(),
					this.loginView.marginLogin.getLoginTime());

			value = this.loginView.marginLogin.getInfoByParam("UserParam1");
			if (value != null) {
				info.put("UserParam1", value);
			}

			value = this.loginView.marginLogin.getInfoByParam("UserParam2");
			if (value != null) {
				info.put("UserParam2", value);
			}

			value = this.loginView.marginLogin.getInfoByParam("UserParam3");
			if (value != null) {
				info.put("UserParam3", value);
			}
			assetType = this.loginView.marginLogin.getAssetType();
		}

		// The selected account-type position indexes rows 1 and 2 of getOptions, so it must
		// be valid for both.
		int selection = this.loginView.accountTypeSpinner.getSelectedItemPosition();
		info.put("input_content", this.loginView.currentConfig
				.getOptions()[1][selection]);
		info.put("content_type", this.loginView.currentConfig
				.getOptions()[2][selection]);
		// These keys are written even when the branch left the value null.
		info.put("init_date", initDate);
		info.put("corp_end_date", corpEndDate);
		info.put("corp_risk_level", corpRiskLevel);
		info.put("corp_risklevel_name", corpRiskLevelName);
		info.put("corp_valid_flag", validFlag);
		// The safety spinner position indexes safetyTypes and must be in range. With an empty
		// list, entrust_safety is not added.
		if (this.loginView.safetyTypes.size() > 0) {
			selection = this.loginView.safetyTypeSpinner
					.getSelectedItemPosition();
			info.put("entrust_safety",
					((TradeOption) this.loginView.safetyTypes.get(selection))
							.getValue());
		}
		// The account and password are taken from the raw input text, not from the packet.
		AccountInfo accountInfo = new AccountInfo();
		accountInfo.setInfo(info);
		accountInfo.setFundAccount(fundAccount);
		accountInfo.setBranchNo(branchNo);
		accountInfo.setOpBranchNo(branchNo);
		accountInfo.setLoginDate(loginDateTime);
		accountInfo.setClientId(clientId);
		accountInfo.setAccountContent(this.loginView.accountEditText
				.getText().toString());
		accountInfo.setPassword(this.loginView.passwordEditText.getText()
				.toString());

		// The risk level changes only for assetType "0" or "1". "0" with isSpecialType gives level
		// 4, plain "0" gives level 1, and "1" gives level 3 and turns isLoginMAccount on. A blank or
		// other value leaves levelInfo and isLoginMAccount as they were.
		RiskLevelInfo levelInfo = this.loginView.currentConfig
				.copy();
		if (!CommonUtils.isBlank(assetType))
			if (("0".equals(assetType)) && (this.loginView.isSpecialType)) {
				this.loginView.isLoginMAccount = false;
				levelInfo.setTitle("个股期权");
				levelInfo.setLevel(4);
			} else if ("0".equals(assetType)) {
				this.loginView.isLoginMAccount = false;
				levelInfo.setTitle("普通交易");
				levelInfo.setLevel(1);
			} else if ("1".equals(assetType)) {
				this.loginView.isLoginMAccount = true;
				levelInfo.setTitle("融资融券");
				levelInfo.setLevel(3);
			}
		accountInfo.setLevelInfo(levelInfo);
		// The account is saved and made current before refreshCurrentAccount runs.
		WinnerApplication.getInstance().getServiceManager()
				.saveAccountInfo(accountInfo);
		WinnerApplication.getInstance().getServiceManager()
				.setCurrentAccount(accountInfo);
		// A blank AccountInfo is added to the cache for any margin_guarantee_submit value except 0
		// and 4. For example, 1 adds one and 4 adds none.
		int guaranteeSubmit = WinnerApplication.getInstance().getParamConfig()
				.getInt("margin_guarantee_submit");
		if (guaranteeSubmit != 0 && guaranteeSubmit != 4) {
			WinnerApplication
					.getInstance()
					.getServiceManager()
					.getAccountCache().add(new AccountInfo());
		}
		WinnerApplication.getInstance().getServiceManager()
				.refreshCurrentAccount();

		// Remembered fields are keyed by tradeTypeIndex, so each trade type keeps its own set. For
		// example, index 2 writes remember2, account2, acctype2 and branchno2.
		AccountStore db = AccountStore.from(this.loginView.context);
		if (this.loginView.rememberCheckBox.isChecked()) {
			// The writes run in one database transaction while holding the store's lock.
			synchronized (db) {
				db.getDatabase().beginTransaction();
				db
						.putValue("remember"
								+ this.loginView.tradeTypeIndex, "true", null);
				db.putValue(
						"account" + this.loginView.tradeTypeIndex,
						this.loginView.accountEditText.getText().toString(), null);
				// Spinner positions are stored, not option values, so restoring them relies on the
				// option lists keeping their order.
				db.putValue(
						"acctype" + this.loginView.tradeTypeIndex, String
								.valueOf(this.loginView.accountTypeSpinner
										.getSelectedItemPosition()), null);
				db.putValue("branchno" + this.loginView.tradeTypeIndex,
						String.valueOf(this.loginView.branchSpinner
								.getSelectedItemPosition()), null);
				// tradetype has no index suffix. Each remembered login overwrites it, and the
				// unchecked path does not remove it.
				db.putValue("tradetype", String
						.valueOf(this.loginView.tradeTypeIndex), null);

				db.getDatabase().setTransactionSuccessful();
				db.getDatabase().endTransaction();

				SharedPreferences pref = this.loginView.context
						.getSharedPreferences("trade_account", 0);
				// success_account holds accounts joined by "|". For example, "1001|1002" plus
				// "1003" becomes "1001|1002|1003". The check compares whole entries, so an
				// account already stored is not appended again.
				String accounts = pref.getString("success_account", null);
				SharedPreferences.Editor editor = pref.edit();
				if (accounts != null && accounts.trim().length() > 0) {
					if (!("|" + accounts + "|").contains("|" + this.loginView.accountEditText
							.getText().toString() + "|")) {
						accounts = accounts
								+ "|"
								+ this.loginView.accountEditText.getText()
										.toString();
					}
				} else {
					accounts = this.loginView.accountEditText.getText()
							.toString();
				}
				editor.putString("success_account", accounts);
				editor.commit();
			}
		} else {
			// Unchecking removes only this trade type's four keyed values; success_account and
			// tradetype are kept.
			synchronized (db) {
				db.getDatabase().beginTransaction();
				db.removeValue("remember" + this.loginView.tradeTypeIndex);
				db.removeValue("account" + this.loginView.tradeTypeIndex);
				db.removeValue("acctype" + this.loginView.tradeTypeIndex);
				db.removeValue("branchno" + this.loginView.tradeTypeIndex);

				db.getDatabase().setTransactionSuccessful();
				db.getDatabase().endTransaction();
			}
		}
		// updateSavedAccount gets the checkbox state on both paths.
		this.loginView.updateSavedAccount(this.loginView.rememberCheckBox
				.isChecked());

		Intent i = new Intent();
		if ((event.getFunctionId() == 200)
				|| (event.getFunctionId() != 28017))
			;
		// Feedback runs only while the widget is visible. Otherwise the account is saved, but
		// handleLoginResult is not called from here.
		if (this.loginView.isVisibleNow()) {
			Toast.makeText(this.loginView.context, "登录成功！", Toast.LENGTH_SHORT).show();
			// With this feature enabled, a safety dialog shows the last login details. Without it,
			// a nonblank alert shows one dialog, and with neither, handleLoginResult runs at once.
			if (this.loginView.getWinnerApplication().getConnectionManager()
					.isFeatureEnabled("1-21-20")) {
				new AlertDialog.Builder(this.loginView.context);
				LayoutInflater inflater = (LayoutInflater) this.loginView.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.safety_info, null);

				TextView reservedInfoTv = (TextView) layout
						.findViewById(R.id.reserved_info);
				TextView lastLoginTimeTv = (TextView) layout
						.findViewById(R.id.last_login_time);
				TextView networkAddrTv = (TextView) layout
						.findViewById(R.id.network_addr);
				TextView macAddrTv = (TextView) layout
						.findViewById(R.id.mac_addr);
				TextView addrTv = (TextView) layout.findViewById(R.id.addr);
				String reservedInfo = null;
				String networkAddr = null;
				String macAddr = null;
				String addr = null;
				// The source packet follows the configured level: 1 and 4 read secuLogin and 3
				// reads marginLogin. Any other level, such as futures level 2, shows every field
				// empty, and the login time is cleared as well.
				if ((1 != this.loginView.currentConfig.getLevel())
						&& (4 != this.loginView.currentConfig.getLevel())) {
					if (3 == this.loginView.currentConfig.getLevel()) {
						reservedInfo = this.loginView.marginLogin
								.getUserReserveMesg();
						// When the packet has no last IP, the widget's mobileNo is shown in its
						// place.
						if (this.loginView.marginLogin.getLastOpIp() != null) {
							networkAddr = this.loginView.marginLogin
									.getLastOpIp();
						} else {
							networkAddr = this.loginView.mobileNo;
						}
						macAddr = this.loginView.marginLogin.getLastMacAddr();
						addr = this.loginView.marginLogin
								.getLastLoginRegion();
						String terminalWay = this.loginView.marginLogin
								.getInfoByParam("terminal_way");
					} else {
						loginDateTime = null;
					}
				} else {
					reservedInfo = this.loginView.secuLogin
							.getUserReserveMesg();
					if (this.loginView.secuLogin.getLastOpIp() != null) {
						networkAddr = this.loginView.secuLogin.getLastOpIp();
					} else {
						networkAddr = this.loginView.mobileNo;
					}
					macAddr = this.loginView.secuLogin.getLastMacAddr();
					addr = this.loginView.secuLogin.getLastLoginRegion();
					String terminalWay = this.loginView.secuLogin
							.getInfoByParam("terminal_way");
				}

				// These values are set on the same accountInfo that was already saved and made
				// current above.
				accountInfo.setUserReserveMesg(reservedInfo);
				accountInfo.setLastOpIp(networkAddr);
				accountInfo.setLastMacAddr(macAddr);
				accountInfo.setLastLoginRegion(addr);

				reservedInfoTv.setText(reservedInfo);
				lastLoginTimeTv.setText(loginDateTime);
				macAddrTv.setText(macAddr);
				networkAddrTv.setText(networkAddr);
				addrTv.setText(addr);

				// Both dialogs are kept on the widget, and each confirm listener checks whether
				// the other is still showing. That way handleLoginResult runs once, after the last
				// one is confirmed.
				this.loginView.loginDialog = new AlertDialog.Builder(this.loginView.getContext())
						.setCancelable(false).setTitle("安全信息").setView(layout)
						.setPositiveButton("确定",
								new AlertConfirmListener(this)).show();
				if ((alert != null) && (alert.trim().length() > 0)) {
					this.loginView.tipDialog = new AlertDialog.Builder(this.loginView.context)
							.setCancelable(false).setNegativeButton("确定",
									new SafetyInfoConfirmListener(this)).setTitle(
									"提示").setMessage(alert).show();
				}
			} else if ((alert != null) && (alert.trim().length() > 0)) {
				new AlertDialog.Builder(this.loginView.context).setCancelable(false)
						.setNegativeButton("确定", new RetryLoginListener(this)).setTitle(
								"提示").setMessage(alert).show();
			} else {
				this.loginView.handleLoginResult();
			}
		}
	}

	@Override
	public void dispatchNetworkError(INetworkEvent event) {
		super.dispatchNetworkError(event);
		if ((event.getFunctionId() == 200)
				&& (event.getErrorNo().equals("716044"))) {
			String authProductType = new TradePacket(event
					.getMessageBody()).getInfoByParam("auth_product_type");
			if (!CommonUtils.isBlank(authProductType))
				post(new AuthProductTask(this, authProductType));
		}
	}
}
