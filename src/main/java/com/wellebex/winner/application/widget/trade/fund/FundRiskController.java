/*
 * Checks the current account's fund risk assessment and asks the user to act on it through alert
 * dialogs. Risk data lives on the shared AccountInfo under keys such as fund_rules_status,
 * op_status, valid_flag and client_risklevel. checkRiskOnStart either fetches that data with
 * request 7424 or checks what is already stored. Replies reach RiskEventHandler, which calls
 * handleRiskTable to turn the row into a status and then dispatchRiskCheck to pick dialogs under
 * the old or new rule. The dialog buttons are the small listener classes, which call back here,
 * and results for the hosting screen go out as messages on uiHandler.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FundRiskController {
	Context context;

	/**
	 * Holds the fund_new_rule config, read once at construction. The value 1 makes status come
	 * from op_status and rows go through applyRiskLevelRow. dispatchRiskCheck rereads the config
	 * and does nothing for values other than 0 and 1.
	 */
	int riskRuleNew = 0;

	public FundRiskController(Context context, Handler uiHandler) {
		this.uiHandler = uiHandler;
		this.context = context;
		riskRuleNew = WinnerApplication.getInstance().getDataManager()
				.getConfigInt("fund_new_rule");
	}

	// 是否超过了有效期
	private boolean showOutOfTimeDialog() {
		// The status key depends on the rule: fund_rules_status normally, op_status under the new
		// rule. Status "3" shows a non-cancelable out-of-date dialog, and the method returns true
		// whenever that dialog was shown.
		String checkDate = (String) getAccountInfo().getInfo().get(
		"fund_rules_status");
		if (riskRuleNew == 1) {
			checkDate = (String) getAccountInfo().getInfo().get(
			"op_status");
		}
		if (isOutTimeCheckEnabled() && checkDate != null && checkDate.equals("3")) {
			AlertDialog.Builder dlg = new AlertDialog.Builder(context);
			dlg.setTitle(R.string.fund_risk_alert_title);
			dlg.setPositiveButton(R.string.dialog_ok_btn_text,
					new OutTimeConfirmListener(this));
			dlg.setNegativeButton(R.string.dialog_cancel_btn_text,
					new OutTimeCancelListener(this));
			dlg.setCancelable(false);
			dlg.setMessage(R.string.fund_risk_level_error_outtime);
			dlg.show();
			return true;
		}
		return false;
	}
	//显示超风显示框
	void showSuperDangerDialog(String riskLevel) {
		// The agreement text comes from the fund_super_danger_prompt config. Agreeing forwards
		// riskLevel to the UI handler, and refusing only closes the dialog.
		String contractInfo = WinnerApplication.getInstance().getDataManager()
		.getConfig("fund_super_danger_prompt");
		AlertDialog.Builder dlg = new AlertDialog.Builder(context).setTitle("超风险协议")
		.setMessage(contractInfo).setPositiveButton("同意",
				new SuperDangerAgreeListener(this,riskLevel)).setNegativeButton("不同意",
						new CancelDismissListener(this));
		dlg.create().show();
	}

	private void checkNewRuleRisk() {
		boolean isForceRiskCheck = isRiskCheckEnabled();
		// Checks run in order and stop at the first dialog shown: status 0, then status 3, then
		// status 2, then valid_flag "0" for the default error. Nothing runs when function
		// 1-21-5-13 isn't supported.
		if (isForceRiskCheck) {
			boolean checkRet = showStatusZeroDialog();
			// 检查是否过期
			if (!checkRet) {
				checkRet = showOutOfTimeDialog();
				if (!checkRet) {
					checkRet = showStatusTwoDialog();
					if (!checkRet) {
						String validFlag = (String) getAccountInfo().getInfo()
						.get("valid_flag");
						if ("0".equals(validFlag)) {
							showDefaultErrorDialog();
						}
					}
				}

			}
		}
	}

	private void checkRiskOldRule() {
		boolean isForceRiskCheck = isRiskCheckEnabled();
		// This is the same chain as the new rule but without the status "2" step.
		if (isForceRiskCheck) {
			boolean checkRet = showStatusZeroDialog();
			// 检查是否过期
			if (!checkRet) {
				checkRet = showOutOfTimeDialog();
				if (!checkRet) {
					String validFlag = (String) getAccountInfo().getInfo().get(
					"valid_flag");
					if ("0".equals(validFlag)) {
						showDefaultErrorDialog();
					}
				}
			}
		}
	}

	private boolean isRiskCheckEnabled() {
		return WinnerApplication.getInstance().getConnectionManager().isFunctionSupported("1-21-5-13");
	}
	private boolean isOutTimeCheckEnabled() {
		// Always on, so only the stored status decides whether the out-of-date dialog appears.
		return true;
	}
	// 显示了0的错误提示框
	private boolean showStatusZeroDialog() {
		String checkDate = (String) getAccountInfo().getInfo().get(
		"fund_rules_status");
		if (riskRuleNew == 1) {
			checkDate = (String) getAccountInfo().getInfo().get(
			"op_status");
		}
		if (checkDate != null && checkDate.equals("0")) {
			AlertDialog.Builder dlg = new AlertDialog.Builder(context);
			dlg.setTitle(R.string.fund_risk_alert_title);
			int msId = R.string.fund_risk_level_error;
			// The never-done message is chosen only when 1-21-4-27 is unsupported or 1-21-4-27-1
			// is disabled, and fund_risk_never_done is also "0". Otherwise the generic level error
			// is shown.
			if (!WinnerApplication.getInstance().getConnectionManager().isFunctionSupported("1-21-4-27")
					|| !WinnerApplication.getInstance().getSessionManager().isFunctionEnabled("1-21-4-27-1")){
				if(isNeverDone())
					msId = R.string.fund_risk_level_error_never;
			}
			dlg.setPositiveButton(R.string.dialog_ok_btn_text,
					new RiskLevelConfirmListener(this));
			dlg.setNegativeButton(R.string.dialog_cancel_btn_text,
					new LevelErrorNoOpListener(this));
			dlg.setCancelable(false);
			dlg.setMessage(msId);
			dlg.show();
			return true;
		}

		return false;
	}

	// 显示了2的错误提示框
	private boolean showStatusTwoDialog() {
		String checkDate = (String) getAccountInfo().getInfo().get(
		"fund_rules_status");
		if (riskRuleNew == 1) {
			checkDate = (String) getAccountInfo().getInfo().get(
			"op_status");
		}
		// Status "2" offers a choice: OK sets is_choice, and cancel sends UI message 101.
		if (checkDate != null && checkDate.equals("2")) {
			AlertDialog.Builder dlg = new AlertDialog.Builder(context);
			dlg.setTitle(R.string.fund_risk_alert_title);
			int msId = R.string.fund_risk_level_error_default;
			dlg.setPositiveButton(R.string.dialog_ok_btn_text,
					new ChoiceConfirmListener(this));
			dlg.setNegativeButton(R.string.dialog_cancel_btn_text,
					new RiskRetryListener(this));
			dlg.setCancelable(false);
			dlg.setMessage(msId);
			dlg.show();
			return true;
		}

		return false;
	}

	private void showDefaultErrorDialog() {
		AlertDialog.Builder dlg = new AlertDialog.Builder(context);
		dlg.setTitle(R.string.fund_risk_alert_title);
		int msId = R.string.fund_risk_level_error;
		dlg
		.setPositiveButton(R.string.dialog_ok_btn_text,
				new ErrorAckListener(this));
		dlg.setCancelable(false);
		dlg.setMessage(msId);
		dlg.show();
	}

	final boolean isNeverDone() {
		// True only when the fund_risk_never_done config is exactly "0".
		return WinnerApplication.getInstance().getDataManager().getConfig(
				"fund_risk_never_done").equals("0");
	}

	private void dispatchRiskCheck() {
		int rule_new = WinnerApplication.getInstance().getDataManager().getConfigInt(
				"fund_new_rule");
		if (rule_new == 0) {
			checkRiskOldRule();
		} else if (1 == rule_new) {
			checkNewRuleRisk();
		}
	}

	private Handler uiHandler;

	private Handler eventHandler = new RiskEventHandler(this);

	void sendUiMessage(int what) {
		// Sends a bare message carrying only what; the handler's owner gives the code its meaning,
		// such as 101 from RiskRetryListener.
		Message message = new Message();
		message.what = what;
		uiHandler.sendMessage(message);
	}

	void notifyRiskLevel(String riskLevel) {
		// With no handler nothing is sent. Otherwise the level travels in the bundle under
		// client_risklevel, with what left at its default of 0.
		if (uiHandler == null) {
			return;
		}
		Message answer = new Message();
		Bundle data = new Bundle();
		data.putString("client_risklevel", riskLevel);
		answer.setData(data);
		uiHandler.sendMessage(answer);
	}

	public static AccountInfo getAccountInfo() {
		return WinnerApplication.getInstance().getServiceManager().getCurrentAccount();
	}

	public static String getRiskLevelName() {
		return (String)getAccountInfo().getInfo().get("client_risklevel_name");
	}
	
	public static String getRiskStatus() {
		return getAccountInfo().getClientRiskLevel();
	}

	final void clearRiskState() {
		// Nulls the status, valid flag and level, while the level name and op_status keep their
		// values.
		getAccountInfo().putInfo("fund_rules_status", null);
		getAccountInfo().putInfo("valid_flag", null);
		getAccountInfo().putInfo("client_risklevel", null);
	}

	void handleRiskTable(TablePacket table) {
		// Stores the row under the active rule, then runs the checks on the new values.
		if (riskRuleNew == 1) {
			applyRiskLevelRow(table);
		} else {
			applyRiskTable(table);
		}
		dispatchRiskCheck();
	}

	private void applyRiskTable(TablePacket table) {
		// An empty table stores nothing, but handleRiskTable still runs the checks on the values
		// already held.
		if (table.getRowCount() < 1)
			return;

		String clientRiskLevel = table.getInfoByParam("client_risklevel");
		String clientRiskLevelName = table.getInfoByParam("client_risklevel_name");
		String validFlag = table.getInfoByParam("valid_flag");
		// A missing valid flag paired with a real level (neither empty nor "0") counts as valid
		// "1".
		if (TextUtils.isEmpty(validFlag)
				&& !TextUtils.isEmpty(clientRiskLevel)
				&& !clientRiskLevel.equals("0")) {
			validFlag = "1";
		}

		String status = "0";
		// A flag of "0" gives status "3" if a level exists, else "0". Any other non-empty flag
		// with a level becomes the status, and everything else gives "0". For example, flag ""
		// with level "4" becomes flag "1" and status "1", while flag "0" with level "4" gives "3".
		if ("0".equals(validFlag)) {
			status = (TextUtils.isEmpty(clientRiskLevel) || clientRiskLevel
					.equals("0")) ? "0" : "3";
		} else if (!TextUtils.isEmpty(validFlag)
				&& !TextUtils.isEmpty(clientRiskLevel)) {
			status = validFlag;
		} else {
			status = "0";
		}
		// op_status is stored as null under the old rule.
		saveRiskState(status, validFlag, clientRiskLevel, clientRiskLevelName,null);
	}

	private void applyRiskLevelRow(TablePacket table) {
		// Only a single-row reply is used; any other count leaves the stored state unchanged.
		if (table.getRowCount() != 1) {
			return;
		}

		String statusCode = table.getInfoByParam("op_status");
		String clientRiskLevel = table.getInfoByParam("client_risklevel");
		String validFlag = table.getInfoByParam("valid_flag");
		String clientRiskLevelName = table.getInfoByParam("client_risklevel_name");
		String status = "0";
		// Uses the same mapping without the empty-flag default and accepts "0" as a level, so flag
		// "0" with level "0" gives "3".
		if ("0".equals(validFlag)) {

			if (!TextUtils.isEmpty(clientRiskLevel))
				status = "3";
			else
				status = "0";
		} else if (TextUtils.isEmpty(validFlag)
				|| TextUtils.isEmpty(clientRiskLevel)) {
			status = "0";
		} else {
			status = validFlag;
		}
		// The derived status also overwrites valid_flag. op_status is kept exactly as the server
		// sent it, and the new-rule checks read that op_status rather than the derived status.
		saveRiskState(status, status, clientRiskLevel, clientRiskLevelName,
				statusCode);

	}

	private void saveRiskState(String status, String validFlag,
			String clientRiskLevel, String clientRiskLevelName,String opStatus) {
		// Writes all five keys, nulls included, replacing whatever the account held.
		getAccountInfo().putInfo("fund_rules_status", status);
		getAccountInfo().putInfo("valid_flag", validFlag);
		getAccountInfo().putInfo("client_risklevel", clientRiskLevel);
		getAccountInfo().putInfo("client_risklevel_name", clientRiskLevelName);
		getAccountInfo().putInfo("op_status", opStatus);
	}

	public void checkRiskOnStart() {
		// Without a stored level, the 7424 query goes out and the checks run when its reply
		// arrives. Otherwise the checks run at once.
		String riskLevel = getAccountInfo().getClientRiskLevel();
		if (TextUtils.isEmpty(riskLevel)) {
			TablePacket packet = new TablePacket(103,
					7424);
			TradeRequests.sendPacket(packet, eventHandler);
		} else {
			dispatchRiskCheck();
		}
	}


	public void submitFundRisk(String code, String fundCompany,
			String bizFlag) {
		// Sends a trade risk request for the fund and business flag, with replies going to
		// eventHandler.
		FundTradeRiskPacket trp = new FundTradeRiskPacket();
		trp.setFundCode(code);
		trp.setFundCompany(fundCompany);
		trp.setBusinessFlag(bizFlag);
		TradeRequests.sendPacket(trp, eventHandler);
	}

	/**
	 * The level is stored locally before the server answers, with valid flag "1". The name comes
	 * from the type matching riskLevel.
	 */
	protected void submitRiskLevel(String riskLevel) {
		FundRiskLevelPacket packet = new FundRiskLevelPacket();
		packet.setInfoByParam("client_risklevel", riskLevel);
		TradeRequests.sendPacket(packet, eventHandler);

		// 模拟填写风险等级
		String riskLevelName = CommonUtils.getRiskTypeName(riskLevel);
		// fund_rules_status is set to the level itself and op_status is cleared to null.
		saveRiskState(riskLevel, "1", riskLevel, riskLevelName, null);
	}

	void handleTradeRisk(FundTradeRiskPacket ftrp) {
		// Enable flag "1" passes the risk flag straight to the screen. "0" shows an overload
		// warning whose OK may lead on to the super-risk agreement. Any other non-empty value does
		// nothing, and an empty flag shows the error dialog.
		String isChangeable = ftrp.getRiskFlag();
		String enabled = ftrp.getEnableFlag();
		if (!TextUtils.isEmpty(enabled)) {
			if (enabled.equals("1")) {
				notifyRiskLevel(isChangeable);
			} else if (enabled.equals("0")) {
				AlertDialog.Builder dlg = new AlertDialog.Builder(context);
				dlg.setTitle(R.string.fund_risk_alert_title);
				int msId = R.string.fund_risk_is_overload;
				// The server's error text takes precedence over the built-in message.
				if (!TextUtils.isEmpty(ftrp.getErrorInfo())) {
					dlg.setMessage(ftrp.getErrorInfo());
				} else {
					dlg.setMessage(msId);
				}
				dlg.setPositiveButton(R.string.fund_risk_alert_ok_btn,
						new SuperDangerConfirmListener(this,isChangeable));
				dlg.setNegativeButton(R.string.fund_risk_alert_cancel_btn,
						new RiskCancelDismissListener(this));
				dlg.show();
			}
		} else {
			showRiskErrorDialog(ftrp);
		}
	}

	private void showRiskErrorDialog(FundTradeRiskPacket ftrp) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(context);
		dlg.setTitle(R.string.fund_risk_alert_title);
		// This error dialog offers only a cancel button.
		int msId = R.string.fund_risk_is_overload;
		if (!TextUtils.isEmpty(ftrp.getErrorInfo())) {
			dlg.setMessage(ftrp.getErrorInfo());
		} else {
			dlg.setMessage(msId);
		}
		dlg.setNegativeButton(R.string.fund_risk_alert_cancel_btn,
				new RiskDismissListener(this));
		dlg.show();
	}
}
