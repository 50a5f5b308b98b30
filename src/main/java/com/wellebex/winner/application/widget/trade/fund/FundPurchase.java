/*
 * A fund purchase page built on FundBuyBaseWidget. onOkClick checks the code and amount and shows
 * a confirmation dialog, and the dialog's listeners carry the order on. Network replies then
 * arrive in onNetworkEvent. A reply with function id 7414 either hands the risk step to
 * choiceHelper or sends the purchase straight away with the page's current fields, and a 7401
 * reply reports the result. preShow has to run before these paths, because it sets the labels,
 * tradeMode 1 and FundPurchaseHandler as choiceHandler.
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

import com.wellebex.armo.sdk.common.busi.trade.fund.FundPurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FundPurchase extends FundBuyBaseWidget {

	public FundPurchase(Context context, Widget parent, ViewGroup resource) {
		super(context, parent, resource);
	}

	@Override
	protected boolean supportsChoice() {
		// This decides which branch a 7414 reply takes. It is true only when the connection
		// manager reports function "1-21-5-13" enabled.
		return WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled("1-21-5-13");
	}

	/*
	 * 处理网络请求到的数据 */
	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		// The base class sees every event, including 7401 and 7414, before this method checks its
		// own codes.
		super.onNetworkEvent(event);
		int id = event.getFunctionId();
		byte[] data = event.getMessageBody();

		// An event without a body is ignored, so it shows no result dialog and does not enable OK
		// again.
		if (data != null) {
			if (id == 7401) {
				FundPurchasePacket fp = new FundPurchasePacket(data);
				String errorCode = fp.getErrorNum();
				String info = "";
				// An error number of "0" or an empty one counts as success.
				if (errorCode.equals("0") || TextUtils.isEmpty(errorCode)) {
					info = "基金认购已提交！合同号：" + fp.getSerialNo();
					// On success the form is cleared, focus goes back to the code input, an event
					// with what 7 is registered through MessageHolder, and available funds are
					// queried again.
					onResetClick();
					codeNameInput.requestFocus();
					Message m = new Message();
					registerEvent(new MessageHolder(7, m));
					TradeRequests.queryMoneyType(0, handler);

				} else {
					// On failure the dialog shows the packet's error info instead of the serial
					// number.
					info = fp.getErrorInfo();
				}
				AlertDialog.Builder adb = new AlertDialog.Builder(context)
						.setTitle(R.string.ft_rengou).setNegativeButton("确定", null).setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(info);
				adb.show();
			} else if (id == 7414) {
				// This is the same switch as supportsChoice. With the function on, choiceHelper
				// gets the code text, the fund company and "20". Otherwise the purchase request
				// goes out at once.
				if (supportsChoice()) {
					choiceHelper.submitFundRisk(this.getCodeText(), fundCompany, "20");
				} else {
					// dividendMode is passed as null unless dividends are enabled.
					String dividendMode = null;
					if (isDividendEnabled()) {
						dividendMode = getDividendMode();
					}

					TradeRequests.purchaseFund(getCodeText(), this.fundCompany, this.amountEdit.getText().toString(),
							this.riskLevel, this.chargeType, this.pendingValue, dividendMode, this.handler);
				}
				// OK is enabled again after a 7414 reply, whichever branch ran.
				okButton.setEnabled(true);
			}
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		this.sellBuyLabelText.setText("可用资金");
		this.amountLabelText.setText("认购金额");
		if (!this.isDividendEnabled()) {
			this.dividendRow.setVisibility(View.GONE);
		}
		super.tradeMode = 1;
		choiceHandler = new FundPurchaseHandler(this);
		this.amountEdit.setHint("请输入认购金额");
	}

	@Override
	protected void onOkClick() {
		// The base checks run first. An empty code, or a non-null message from checkAmount, stops
		// here with a toast, and no dialog opens.
		super.onOkClick();

		String fundCode = this.getCodeText();
		if (fundCode.length() == 0) {
			CommonUtils.showToastResId(context, R.string.codeisnull);
			return;
		}
		String msg = this.checkAmount("认购金额");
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
		sb.append("认购金额：");
		sb.append(this.amountEdit.getText());
		sb.append("\n");
		sb.append("基金净值：");
		sb.append(this.navText.getText());
		sb.append("\n");
		// This uses the same function flag as supportsChoice, so the fund and client risk lines
		// appear only when the risk step is active.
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

		// Confirm goes to PurchaseConfirmListener. Cancel goes to PurchaseCancelListener, which
		// enables OK again.
		AlertDialog.Builder build = new AlertDialog.Builder(context)
				.setTitle(R.string.tradeconfirm_dialog_title)
				.setPositiveButton("确定", new PurchaseConfirmListener(this))
				.setNegativeButton("取消", new PurchaseCancelListener(this))
				.setIcon(android.R.drawable.ic_menu_agenda);
		// The text is put in its own TextView inside a vertical layout instead of setMessage,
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
		// After the base refresh, available funds are queried again so the funds field is
		// reloaded.
		super.onRefresh();
		TradeRequests.queryMoneyType(0, this.handler);
	}
}
