/*
 * Screen for choosing how a fund pays dividends, either reinvestment or cash. On show it hides the
 * amount rows, fills the mode spinner and requests the account list (7414). OK validates the code
 * and opens a confirm dialog whose listeners call submitDividend, which picks the stock account
 * whose fund company matches and sends the setting. The 7406 reply is reported in a dialog, and on
 * success the screen refreshes and a type-7 message is registered.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

public class FundDividend extends FundBuyBaseWidget {

	/**
	 * Order matters: spinner position 0 sends div flag "0" and position 1 sends "1", and onOkClick
	 * shows the label at the selected position.
	 */
	private String[] dividendModes = new String[] { "红利转投资", "现金分红" };
	/**
	 * Account rows from the 7414 reply; null until that reply arrives, and replaced by each new
	 * one.
	 */
	private TradeQuery queryResult;

	public FundDividend(Context context, Widget parent, ViewGroup group) {
		super(context, parent, group);
	}

	final void submitDividend() {
		FundDividendSetPacket packet = new FundDividendSetPacket();
		packet.setFundCode(getCodeText());
		packet.setFundCompany(fundCompany);
		packet.setChargeType(chargeType);
		// With no 7414 result yet, or one with no rows, the scan is skipped and the packet goes
		// out without a stock account.
		if (queryResult != null && queryResult.getRowCount() > 0) {
			String stockAccount = null;
			// Rewinds the cursor so every call scans from the first row.
			queryResult.beforeFirst();
			while (queryResult.nextRow()) {
				final String company = queryResult
						.getInfoByParam("fund_company");
				String account = queryResult.getInfoByParam("stock_account");
				// The first row whose fund_company equals the current fund company wins;
				// trans_account is added only when that row has a non-blank one.
				if (company != null && account != null
						&& company.equals(fundCompany)) {
					String transAccount = queryResult
							.getInfoByParam("trans_account");
					if (!CommonUtils.isBlank(transAccount))
						packet.setInfoByParam("trans_account", transAccount);
					packet.setStockAccount(account);
					stockAccount = account;
					break;
				}
			}
			// no account row matches the fund company
			if (stockAccount == null) {
				Toast.makeText(context, "您没有该基金代码所对应的基金账号",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Both divflag and the dividendmethod parameter carry the same value taken from the
		// spinner position.
		if (dividendSpinner.getSelectedItemPosition() == 0) {
			packet.setDivFlag("0");
			packet.setInfoByParam("dividendmethod", "0");
		} else {
			packet.setDivFlag("1");
			packet.setInfoByParam("dividendmethod", "1");
		}
		TradeRequests.sendFundDividendSet(packet, handler);
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionId = event.getFunctionId();
		byte[] buff = event.getMessageBody();
		if (buff != null) {
			if (functionId == 7414) {
				queryResult = new TradeQuery(buff);
			} else if (functionId == 7406) {
				String msg = "基金分红设置成功！";
				FundDividendSetPacket packet = new FundDividendSetPacket(buff);
				// An error number of "0", or an empty one, counts as success.
				if (packet.getErrorNum().equals("0")
						|| CommonUtils.isEmptyString(packet.getErrorNum())) {
					String serialNo = packet.getSerialNo();
					// The contract number is appended only when the trimmed serial number is
					// non-empty.
					if (!CommonUtils.isEmptyString(serialNo.trim()))
						msg += "合同号：" + serialNo.trim();
					onRefresh();
					navText.setText("");
					Message message = new Message();
					// A type-7 MessageHolder is the message type FundPushWidget reloads its list
					// on.
					registerEvent(new MessageHolder(7, message));
				} else {
					msg = packet.getErrorInfo();
					// Falls back to a generic failure text when the server sends no error info.
					if (CommonUtils.isEmptyString(msg)) {
						msg = "基金分红设置失败！";
					}
				}
				new AlertDialog.Builder(context)
						.setTitle(R.string.trade_dialog_title)
						.setNegativeButton("确定", null)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(msg).show();
			}
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		// A dividend setting takes no amount, so the amount and enable rows are hidden and the
		// dividend row is shown instead.
		amountRow.setVisibility(View.GONE);
		enableRow.setVisibility(View.GONE);
		findView(R.id.fenhong_row).setVisibility(View.VISIBLE);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.trade_mktbuy_item, dividendModes);
		adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		dividendSpinner.setAdapter(adapter);
		// Requested here so queryResult can be filled before submitDividend runs.
		TradeRequests.queryTrade7414(handler);
	}

	@Override
	protected void onOkClick() {
		super.onOkClick();
		String code = getCodeText();
		// An empty code stops here with a toast, leaving the OK button enabled.
		if (code.length() == 0) {
			CommonUtils.showToastResId(context, R.string.codeisnull);
			return;
		}
		String dividendMethod = dividendModes[dividendSpinner
				.getSelectedItemPosition()];
		String text = "基金名称：" + codeNameLabel.getText() + "\n" + "基金代码："
				+ code + "\n" + "基金净值：" + navText.getText() + "\n" + "分红方式："
				+ dividendMethod + "\n";

		// OK stays disabled while the dialog is open; the confirm and cancel buttons each turn it
		// back on.
		okButton.setEnabled(false);
		AlertDialog.Builder alert = new AlertDialog.Builder(context)
				.setTitle(R.string.tradeconfirm_dialog_title)
				.setPositiveButton("确定", new DividendConfirmListener(this))
				.setNegativeButton("取消", new DividendCancelListener(this))
				.setIcon(android.R.drawable.ic_menu_agenda);
		alert.setOnCancelListener(new EnableOkOnCancelListener(this));

		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		lp.setMargins(5, 5, 5, 5);
		layout.setLayoutParams(lp);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView view = new TextView(context);
		view.setText(text);
		view.setPadding(20, 10, 10, 0);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		view.setTextColor(0xfff8f8f8);
		layout.addView(view);
		alert.setView(layout);
		alert.show();

	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
	}
}
