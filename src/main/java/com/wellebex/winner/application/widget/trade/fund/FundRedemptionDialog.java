/*
 * Fund redemption screen built on the fund buy widget: it rewords the amount fields for shares,
 * refreshes the fund's data with query 7411, and on OK validates code and amount before showing a
 * confirmation dialog. Confirming through RedemptionConfirmListener sends the redemption. Its
 * reply, function 7403, comes back through onNetworkEvent, which resets the form on success and
 * shows either the contract number or the server error. OK is disabled while the confirmation is
 * open, and the confirm button, the cancel button or a cancel without a button turns it back on.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

public class FundRedemptionDialog extends FundBuyBaseWidget {

	public FundRedemptionDialog(Context context, Widget parent,
			ViewGroup layout) {
		super(context, parent, layout);
	}

	@Override
	protected void onNetworkEvent(INetworkEvent networkEvent) {
		super.onNetworkEvent(networkEvent);
		int functionId = networkEvent.getFunctionId();
		String dividendMode = null;
		byte[] message = networkEvent.getMessageBody();
		// Events without a body are ignored once the base class has seen them.
		if (message == null) {
			return;
		}
		if (functionId == 7403) {
			FundRedemptionPacket ttfrp = new FundRedemptionPacket(message);
			String errorNo = ttfrp.getErrorNum();
			String errorInfo = "";
			// A null, empty or "0" error number counts as success. For example, errorNo "0" shows
			// the submitted text with the contract number, while errorNo "-1" shows
			// getErrorInfo().
			if ((errorNo != null && errorNo.equals("0"))
					|| TextUtils.isEmpty(errorNo))
			{
				String contractNum = ttfrp.getSerialNo();
				// Falls back to the entrust_no field when the packet carries no serial number.
				if (TextUtils.isEmpty(contractNum)) {
					contractNum = ttfrp
							.getInfoByParam("entrust_no");
				}
				errorInfo = "基金赎回已提交！合同号：" + contractNum;
				// 更新完成！跳转到初始状态.
				onResetClick();
				this.codeNameInput.requestFocus();
				// After the reset, an empty message is registered under code 7 through
				// registerEvent.
				Message msg = new Message();
				MessageHolder holder = new MessageHolder(
						7, msg);
				registerEvent(holder);
			} else {
				errorInfo = ttfrp.getErrorInfo();
			}
			AlertDialog.Builder dlg = new AlertDialog.Builder(context);
			dlg.setTitle(R.string.ft_shuhui).setNegativeButton("确定", null)
					.setIcon(android.R.drawable.ic_menu_agenda).setMessage(
							errorInfo).show();
		} else if (functionId == 7414) {
			// Handles the 7414 reply. With choice support, the risk check for business flag "20"
			// goes through choiceHelper. Otherwise a purchase request goes out directly, with a
			// dividend mode only when dividends are enabled and null otherwise.
			if (supportsChoice()) {
				choiceHelper.submitFundRisk(getCodeText(), fundCompany, "20");
			} else {
				if (isDividendEnabled()) {
					dividendMode = getDividendMode();
				}
				TradeRequests.purchaseFund(getCodeText(), fundCompany,
						amountEdit.getText().toString(), riskLevel, chargeType,
						pendingValue, dividendMode, handler);
			}
			// Re-enabled on both branches once the request has been issued.
			okButton.setEnabled(true);
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		// Redemption has no dividend choice, so that row is hidden and the buy labels are reworded
		// for shares.
		dividendRow.setVisibility(View.GONE);
		sellBuyLabelText.setText("可赎份额");
		amountLabelText.setText("赎回份额");
		amountEdit.setHint("请输入赎回份额");
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		// After the base refresh, query 7411 is sent for the current code, with its reply going to
		// handler.
		TradeRequests.queryTrade7411(getCodeText(), handler);
	}

	@Override
	protected void onOkClick() {
		super.onOkClick();
		String checkinfo = "";
		String code = getCodeText();
		// An empty code stops here with a toast. checkAmount returns null when the amount passes,
		// or otherwise the message to show.
		if (code.length() == 0) {
			CommonUtils.showToastResId(context, R.string.codeisnull);
		} else {
			String amountinfo = checkAmount("赎回份额");
			if (amountinfo != null) {
				CommonUtils.showToast(context, amountinfo);
			} else {
				// The confirmation text lists name, code, shares and net value, one per line.
				checkinfo = "基金名称：" + codeNameLabel.getText() + "\n";
				checkinfo += "基金代码：" + code + "\n";
				checkinfo += "赎回份额：" + amountEdit.getText() + "\n";
				checkinfo += "基金净值：" + navText.getText() + "\n";

				// Disabled so that a second tap can't open another confirmation while this one is
				// pending.
				okButton.setEnabled(false);

				AlertDialog.Builder dlg = new AlertDialog.Builder(context)
						.setTitle(R.string.tradeconfirm_dialog_title)
						.setPositiveButton("确定", new RedemptionConfirmListener(this))
						.setNegativeButton("取消", new RedemptionCancelListener(this))
						.setIcon(android.R.drawable.ic_menu_agenda);
				// This covers a cancel that happens without any button click, which the negative
				// button's listener never sees.
				dlg.setOnCancelListener(new EnableOkOnCancelListener(this));

				LinearLayout mLayout = new LinearLayout(context);
				LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT, 1);
				mParams.setMargins(5, 5, 5, 5);
				mLayout.setLayoutParams(mParams);
				mLayout.setOrientation(LinearLayout.VERTICAL);

				TextView mTextView = new TextView(context);
				mTextView.setText(checkinfo);
				mTextView.setPadding(20, 10, 10, 0);
				mTextView.setTextSize(18);
				mTextView.setTextColor(0xfff8f8f8);
				mLayout.addView(mTextView);
				dlg.setView(mLayout);
				dlg.show();
			}
		}
	}
}
