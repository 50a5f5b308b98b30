/*
 * Code-and-amount entry form on StockCodeInputView: once a code resolves to stock info, a sellable
 * query runs and its function 300 reply fills the enable-amount label. Fraction buttons copy a
 * share of that amount into the amount field, and OK opens a confirm dialog whose listeners send
 * the order and re-enable the button. A 302 reply with rows shows success and resets the form;
 * with no rows it only shows failure. preShow must run before the other handlers, since it looks
 * up the views they use.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.StockCodeInputView;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

public class SellEntrustWidget extends StockCodeInputView {

	/**
	 * These stay null until preShow finds them in the inflated layout.
	 */
	private EditText codeEdit = null;
	private EditText amountEdit = null;

	private TextView enableAmountView = null;

	public SellEntrustWidget(Context context, Widget perent, ViewGroup form) {
		super(context, perent, form);
	}

	@Override
	protected void applyStockInfo(StockInfo stockInfo) {

		super.applyStockInfo(stockInfo);

		// Requests the sellable amount once stock info arrives, passing the same "P" value
		// ConfirmSellListener sends.
		TradeRequests.querySellable(getCodeText(), exchangeType,
				getStockAccount(), "P", handler);
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionID = event.getFunctionId();
		byte[] data = event.getMessageBody();
		// Events with no body are ignored after the base class has seen them.
		if (data != null) {
			switch (functionID) {
			case 300:
				SellablePacket ep = new SellablePacket(data);
				if (ep != null && ep.getAnsDataObj() != null) {
					// Shown as raw text; onOtherClick later parses this label as the maximum to
					// split.
					String strValEntrustNum = ep.getEnableAmount();
					enableAmountView.setText(strValEntrustNum);
				}
				break;
			case 302:
				EntrustConfirmPacket result = new EntrustConfirmPacket(data);
				if (result != null && result.getAnsDataObj() != null) {
					int entrustCount = result.getRowCount();
					// At least one row counts as success and clears the form; zero rows only shows
					// a failure toast and keeps the input.
					if (entrustCount > 0) {

						String strResult = "委托成功！";
						onResetClick();
						Toast.makeText(context, strResult, Toast.LENGTH_SHORT)
								.show();

					} else {

						String strResult = "委托失败！";
						Toast.makeText(context, strResult, Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onOtherClick(View view) {
		// Stays 0 when the label is blank, so every fraction button then does nothing; non-numeric
		// label text makes parseDouble throw.
		double maxSellValue = 0;
		if (enableAmountView.getText().toString().trim().length() > 0) {
			maxSellValue = Double.parseDouble(enableAmountView.getText()
					.toString());
		}
		switch (view.getId()) {
		case R.id.trade_half_btn:
			if (maxSellValue > 0) {
				// Results are truncated toward zero: with 1000 available, half gives 500, a third
				// 333 and a quarter 250.
				amountEdit.setText(Integer.toString((int) (maxSellValue / 2)));
			}
			break;
		case R.id.trade_one_third_btn:
			if (maxSellValue > 0) {
				amountEdit.setText(Integer.toString((int) (maxSellValue / 3)));
			}
			break;
		case R.id.trade_one_four_btn:
			if (maxSellValue > 0) {
				amountEdit.setText(Integer.toString((int) (maxSellValue / 4)));
			}
			break;
		case R.id.trade_total_btn:
			if (maxSellValue > 0) {
				amountEdit.setText(Integer.toString((int) (maxSellValue)));
			}
			break;
		}

	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.stock_quanzheng_widget);
	}

	@Override
	protected void preShow() {

		super.preShow();

		okButton.setText("确定");

		// These lookups must run before any handler that reads the fields, which would otherwise
		// be null.
		codeEdit = (EditText) findView(R.id.code_name_et);

		amountEdit = (EditText) findView(R.id.amount_et);
		// Soft input is turned off for the amount field, and its focus changes go to the shared
		// secondFocusListener.
		CommonUtils.disableSoftInput(amountEdit);
		amountEdit.setOnFocusChangeListener(this.secondFocusListener);

		enableAmountView = (TextView) findView(R.id.sell_buy_tv);

		Button refreshBtn = (Button) findView(R.id.trade_refresh_btn);
		Button btyHalf = (Button) findView(R.id.trade_half_btn);
		Button buyOneThird = (Button) findView(R.id.trade_one_third_btn);
		Button buyOneForth = (Button) findView(R.id.trade_one_four_btn);
		Button buyTotal = (Button) findView(R.id.trade_total_btn);
		// The fraction buttons' ids are the ones onOtherClick switches on.
		refreshBtn.setOnClickListener(this);
		btyHalf.setOnClickListener(this);
		buyOneThird.setOnClickListener(this);
		buyOneForth.setOnClickListener(this);
		buyTotal.setOnClickListener(this);

		((TextView) findView(R.id.stock_account)).getPaint()
				.setFakeBoldText(true);
		((TextView) findView(R.id.stock_code)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.stock_name)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.enable_money_tv)).getPaint().setFakeBoldText(
				true);
		((TextView) findView(R.id.sell_buy_label_tv)).getPaint()
				.setFakeBoldText(true);
		((TextView) findView(R.id.stock_amount)).getPaint().setFakeBoldText(
				true);

	}

	@Override
	protected void onOkClick() {
		super.onOkClick();
		// strPrice holds the amount field's text, which is shown in the dialog as the quantity and
		// sent as the order amount.
		String strPrice = amountEdit.getText().toString();
		String strCode = codeEdit.getText().toString();
		// An empty code or amount only shows a toast; no dialog opens and the button stays
		// enabled.
		if (TextUtils.isEmpty(strPrice) || TextUtils.isEmpty(strCode)) {
			String strResult = "请确认行权代码和数量";
			Toast.makeText(context, strResult, Toast.LENGTH_SHORT).show();
		} else {
			String strStockName = null;
			if (stockInfo != null) {
				strStockName = stockInfo.getName();
			}
			String strConfirm = "股东代码：" + getStockAccount();
			if (strStockName != null) {
				strConfirm += "\n权证名称：" + strStockName;
			}
			strConfirm += "\n行权代码：" + strCode;
			strConfirm += "\n行权数量：" + strPrice;
			// Disabled while the dialog is open, which blocks a second dialog for the same order.
			// Both dialog listeners and cancelling the dialog re-enable it.
			okButton.setEnabled(false);

			AlertDialog.Builder builder = new AlertDialog.Builder(context)
					.setTitle("确认行权").setMessage(strConfirm)
					.setIcon(android.R.drawable.ic_dialog_alert);
			// The listener captures the code and amount as they are now, so edits made while the
			// dialog is open are not sent.
			builder.setPositiveButton(android.R.string.ok,
					new ConfirmSellListener(this, strCode, strPrice));
			builder.setNegativeButton(android.R.string.cancel,
					new CancelSellListener(this));
			builder.setOnCancelListener(new EnableOkOnCancelListener(this));
			builder.show();
		}
	}

	@Override
	protected void onResetClick() {
		super.onResetClick();
		codeEdit.setText("");

		codeNameLabel.setText("");
		amountEdit.setText("");
		// With the label back at "0", the fraction buttons do nothing until a new sellable reply
		// arrives.
		enableAmountView.setText("0");
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		// Fields are cleared before the new stock query so stale values are not shown while it
		// runs.
		amountEdit.setText("");
		enableAmountView.setText("0");
		TradeRequests.queryStockEx(this.handler, 4, this.getCodeText());
	}

}
