/*
 * The fund subscription page built on FundBuyBaseWidget. onOkClick checks the input, disables OK
 * and shows a confirmation dialog, and the listeners and network replies carry the order on. A
 * 7414 reply either hands the risk step to choiceHelper or sends the subscription directly, and a
 * 7402 reply reports the result. preShow sets tradeMode 2 and installs FundSubscribeHandler as
 * choiceHandler. Only events with other function ids reach the base class.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

public class FundSubscribeEntrust extends FundBuyBaseWidget {

	public FundSubscribeEntrust(Context context, Widget parent, ViewGroup resource) {
		super(context, parent, resource);
	}

	@Override
	protected boolean supportsChoice() {
		// This picks the 7414 branch: true only when function "1-21-5-13" is enabled on the
		// connection manager.
		return WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled("1-21-5-13");
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		int id = event.getFunctionId();
		byte[] data = event.getMessageBody();

		// An event with a null body is dropped completely and never reaches the base class either.
		if (data != null) {
			if (id == 7402) {
				FundSubscribePacket fpac = new FundSubscribePacket(data);
				String errorCode = fpac.getErrorNum();
				String info = "";
				// An error number of "0" or an empty one means success. The trimmed server info is
				// shown, or, if that is empty, a submitted message with the serial number.
				if (errorCode.equals("0") || TextUtils.isEmpty(errorCode)) {
					info = fpac.getErrorInfo().trim();
					if (TextUtils.isEmpty(info)) {
						info = "基金申购已提交！合同号：" + fpac.getSerialNo();
					}
					// As on the purchase page, the form is reset, the code input gets focus, an
					// event with what 7 is registered and available funds are queried again.
					onResetClick();
					codeNameInput.requestFocus();
					Message m = new Message();
					registerEvent(new MessageHolder(7, m));
					TradeRequests.queryMoneyType(0, handler);

				} else {
					// On failure the packet's error info is shown untrimmed.
					info = fpac.getErrorInfo();
				}
				new AlertDialog.Builder(context).setTitle(R.string.ft_shengou)
						.setNegativeButton("确定", null)
						.setIcon(android.R.drawable.ic_menu_agenda).setMessage(info).show();
			} else if (id == 7414) {
				// With the function on, choiceHelper gets the code, the fund company and "20".
				// Otherwise the subscription goes out with pendingValue as it stands on the page.
				if (supportsChoice()) {
					choiceHelper.submitFundRisk(this.getCodeText(), fundCompany, "20");
				} else {
					// dividendMode stays null when dividends are disabled.
					String dividendMode = null;
					if (isDividendEnabled()) {
						dividendMode = getDividendMode();
					}

					TradeRequests.subscribeFund(getCodeText(), this.fundCompany, this.amountEdit.getText()
							.toString(), this.riskLevel, this.chargeType, this.pendingValue, dividendMode,
							this.handler);
				}
				// OK is enabled again after any 7414 reply, which also undoes the disabling done
				// in onOkClick.
				okButton.setEnabled(true);
			} else {
				// The base class handles every function id other than 7402 and 7414.
				super.onNetworkEvent(event);
			}
		}

	}

	@Override
	protected void preShow() {
		super.preShow();

		this.sellBuyLabelText.setText("可用资金");
		this.amountLabelText.setText("申购金额");
		if (!this.isDividendEnabled()) {
			this.dividendRow.setVisibility(View.GONE);
		}
		super.tradeMode = 2;
		choiceHandler = new FundSubscribeHandler(this);
		amountEdit.setHint("请输入申购金额");
	}

	@Override
	protected void onOkClick() {
		// The base checks run first. A missing code or a message from checkAmount ends here with a
		// toast, before OK is disabled.
		super.onOkClick();

		String fundCode = getCodeText();
		if (fundCode.length() == 0) {
			CommonUtils.showToastResId(context, R.string.codeisnull);
			return;
		}
		String msg = checkAmount("申购金额");
		if (msg != null) {
			CommonUtils.showToast(context, msg);
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("基金名称：");
		sb.append(this.codeNameLabel.getText());
		sb.append("\n");
		sb.append("基金代码：");
		sb.append(fundCode);
		sb.append("\n");
		sb.append("申购金额：");
		sb.append(amountEdit.getText());
		sb.append("\n");
		sb.append("基金净值：");
		sb.append(navText.getText());
		sb.append("\n");
		// The fund and client risk lines are added only when function "1-21-5-13" is enabled, the
		// same flag as supportsChoice.
		if (WinnerApplication.getInstance().getConnectionManager()
				.isFunctionEnabled("1-21-5-13")) {
			sb.append("基金风险等级：");
			sb.append(this.riskLevelName);
			sb.append("\n");
			sb.append("客户风险等级：");
			sb.append(FundRiskController.getRiskLevelName());
			sb.append("\n");
		}

		String confirmMessage = sb.toString();
		// OK stays disabled while the dialog is open. The cancel button enables it again through
		// SubscribeCancelListener, and so does a 7414 reply.
		this.okButton.setEnabled(false);
		AlertDialog.Builder build = new AlertDialog.Builder(context)
				.setTitle(R.string.tradeconfirm_dialog_title)
				.setPositiveButton("确定", new SubscribeConfirmListener(this))
				.setNegativeButton("取消", new SubscribeCancelListener(this))
				.setIcon(android.R.drawable.ic_menu_agenda);
		// If the dialog is dismissed without pressing a button, EnableOkOnCancelListener runs
		// instead of the button listeners.
		build.setOnCancelListener(new EnableOkOnCancelListener(this));
		// The text sits in its own TextView inside a vertical layout rather than in setMessage,
		// which gives 18sp text with padding.
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		layoutParams.setMargins(5, 5, 5, 5);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		TextView textView = new TextView(context);
		textView.setText(confirmMessage);
		textView.setPadding(20, 10, 10, 0);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		textView.setTextColor(0xfff8f8f8);
		linearLayout.addView(textView);
		build.setView(linearLayout);
		build.show();
	}

	@Override
	protected void onRefresh() {
		// Available funds are queried again after the base refresh.
		super.onRefresh();
		TradeRequests.queryMoneyType(0, this.handler);
	}
}
