/*
 * Form for subscribing ETF shares. The user picks a stock in stockLinkedGroup and a subscription
 * code in subscribeLinkedGroup, then enters an amount. onOkClick validates the input and shows a
 * confirm dialog, whose listeners either call submitPurchase or re-enable okButton. Replies arrive
 * in onNetworkEvent: 405 and 403 refresh balanceText through runnables, 217 is dropped, and any
 * other id is read as a purchase reply that opens the result dialog or a toast.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.LinkageViewGroup;
import com.wellebex.winner.application.widget.trade.base.OfflineLinkageViewGroup;
import com.wellebex.winner.application.widget.trade.base.DataCallback;
import com.wellebex.winner.application.widget.trade.base.StockCodeInputView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

public class EtfSharePurchaseWidget extends StockCodeInputView implements
		View.OnClickListener, Event4099Callback {
	/**
	 * Given a QuoteItem by StockSelectionCallback whenever a stock or ETF code is picked. It may
	 * be null.
	 */
	public DataCallback accountSelector;
	private TextView sellBuyLabel;
	/**
	 * Package-visible so the refresh runnables and StockSelectionCallback can write it. It is null
	 * until preShow.
	 */
	TextView balanceText;
	private TableRow availableRow;
	private TextView amountLabel;
	/**
	 * Read by validateAmount, getEntrustAmount and buildConfirmText. It is null until preShow.
	 */
	EditText amountEdit;
	private TableRow amountRow;
	private LinkageViewGroup stockLinkedGroup;
	private OfflineLinkageViewGroup subscribeLinkedGroup;
	/**
	 * Last stock lookup from StockSelectionCallback. It is cleared together with
	 * selectedEtfCodeQuery when the stock field is cleared.
	 */
	MacsStockExQuery macsStockQuery;
	/**
	 * Set by EtfCodeSelectionCallback when a subscription code is chosen.
	 */
	EtfCodeInfoQuery selectedEtfQuery;
	/**
	 * Set when the stock group returns an ETF code result, and nulled in onClear.
	 */
	EtfCodeInfoQuery selectedEtfCodeQuery;
	/**
	 * Written just before EntrustResultRunnable is posted, which then displays it.
	 */
	String resultMessage = "";

	private int lastIndex = -1;

	public EtfSharePurchaseWidget(Context context, Widget parent,
			ViewGroup contentView) {
		super(context, parent, contentView);
	}

	/**
	 * Builds the purchase packet from the current form and sends it with the widget's handler; the
	 * reply comes back through onNetworkEvent. The stock and component fields both take the stock
	 * group's code, exchangeType and account, and the ETF code type is always "3".
	 */
	final void submitPurchase() {
		EtfSharePurchasePacket packet = new EtfSharePurchasePacket();
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(getStockAccount());
		packet.setStockCode(getCodeText());
		packet.setEntrustAmount(getEntrustAmount());
		packet.setComponentCode(getCodeText());
		packet.setComponentExchangeType(exchangeType);
		packet.setComponentStockAccount(getStockAccount());
		packet.setEtfcodeType("3");
		TradeRequests.sendPacket(packet, handler);
	}

	/**
	 * Produces four newline-separated label/value lines: stock code, stock name, stock account and
	 * the raw amount text.
	 */
	private String buildConfirmText() {
		String result = "股票代码：" + this.stockLinkedGroup.getCode();
		result += "\n股票名称:" + this.stockLinkedGroup.getNameText();
		result += "\n股东账号:" + getStockAccount();
		result += "\n换购数量:" + amountEdit.getText().toString();
		return result;
	}

	@Override
	public String getStockAccount() {
		return super.getStockAccount();
	}

	/**
	 * Returns true only for non-empty text that does not start with "0", parses as a double and is
	 * not zero. Each failure shows its own toast: "" gives amountisnull, "05" or "0.5" gives
	 * amountiserror, "abc" fails to parse and also gives amountiserror, and "12" passes.
	 */
	protected boolean validateAmount() {
		boolean result = false;

		String amountText = this.amountEdit.getText().toString();

		if (TextUtils.isEmpty(amountText)) {
			CommonUtils.showToastResId(this.context, R.string.amountisnull);
		} else {
			try {
				// Runs before any parsing, so "0.5" is rejected just like "0".
				if (amountText.startsWith("0")) {
					CommonUtils
							.showToastResId(this.context, R.string.amountiserror);
				} else {
					double num = Double.valueOf(Double
							.parseDouble(amountText));
					// Reached by text that parses to zero without a leading 0, such as ".0" or
					// "-0".
					if (num == 0) {
						CommonUtils.showToastResId(this.context,
								R.string.amountiszero);
					} else {
						result = true;
					}

				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				CommonUtils
						.showToastResId(this.context, R.string.amountiserror);
			}
		}

		return result;
	}

	/**
	 * Returns "" while the edit text has not been created.
	 */
	public String getEntrustAmount() {
		return this.amountEdit == null ? "" : this.amountEdit.getText()
				.toString();
	}

	/**
	 * 选定股票后是否发送代码消息
	 */
	protected boolean isConfirmRequired() {
		// A subclass returning false stops applyStockInfo from posting the code message.
		return true;
	}

	@Override
	protected void applyStockInfo(StockInfo code) {
		super.applyStockInfo(code);
		// For a non-null stock, posts message id 2 carrying a CodeInfo built from the stock's code
		// and code type.
		if (this.isConfirmRequired() && code != null) {
			Message message = new Message();
			message.obj = new CodeInfo(code.getCode(), code.getCodeType());
			postMessage(new MessageHolder(2, message));
		}
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionId = event.getFunctionId();
		byte[] content = event.getMessageBody();
		// 405 fills balanceText with enable_balance and 403 with enable_amount, defaulting to "0";
		// 217 is dropped and every other id is parsed as a purchase reply.
		if (functionId == 405) {
			TradeQuery query = new TradeQuery(content);
			query.setIndex(0);
			this.runOnUiThread2(new BalanceRefreshRunnable(this, query));
		} else if (functionId != 217) {
			if (functionId == 403) {
				TradeQuery query = new TradeQuery(content);
				query.setIndex(0);
				this.runOnUiThread2(new AmountRefreshRunnable(this, query));
			} else {
				EtfSharePurchasePacket packet = new EtfSharePurchasePacket(
						event.getMessageBody());
				// A blank or "0" error number counts as success, and the entrust number is
				// appended when the reply carries one. A failure with blank error info shows
				// nothing.
				if (CommonUtils.isBlank(packet.getErrorNum())
						|| "0".equals(packet.getErrorNum())) {
					String entrustNo = packet.getEntrustNo();
					this.resultMessage = " "
							+ (!CommonUtils.isBlank(entrustNo) ? "委托提交成功！ 委托号："
									+ entrustNo
									: "委托提交成功！") + "\n";
					this.runOnUiThread2(new EntrustResultRunnable(this));
				} else if (!CommonUtils
						.isBlank(packet.getErrorInfo())) {
					CommonUtils.toastOnMainThread(this.context, packet.getErrorInfo());
				}

				// okButton is re-enabled after every purchase reply, whether it succeeded or
				// failed.
				this.setOkEnabled(true);
			}
		}

	}

	@Override
	public void onEvent(MessageHolder msg) {
		super.onEvent(msg);
		// The message object must be a String code, which becomes the stock group's code; any
		// other type throws ClassCastException.
		String code = (String) msg.message.obj;
		this.stockLinkedGroup.setCode(code);
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
	}

	@Override
	protected void onOtherClick(View v) {
		super.onOtherClick(v);
	}

	@Override
	protected void dispatchEvent(INetworkEvent event) {
		super.dispatchEvent(event);
	}

	@Override
	public ViewGroup createContentView() {
		return this.inflateLayout(R.layout.trade_etf_gufenhuangou_widget);
	}

	@Override
	protected void onShow() {
		super.onShow();
	}

	@Override
	protected void preShow() {
		// Every view field and both linkage groups are looked up here and the selection callbacks
		// installed, so preShow must run before any handler that touches them.
		super.preShow();
		this.okButton.setText("认购");
		this.subscribeLinkedGroup = (OfflineLinkageViewGroup) this
				.findView(R.id.rengouLinkedGroup);
		this.subscribeLinkedGroup.setCodeLabel("认购代码");
		this.subscribeLinkedGroup.setNameLabel("认购名称");
		this.stockLinkedGroup = (LinkageViewGroup) this
				.findView(R.id.stockLinkedGroup);
		this.stockLinkedGroup.setCodeLabel("股票代码");
		this.stockLinkedGroup.setNameLabel("股票名称");
		this.stockLinkedGroup
				.setChangeListener(new StockSelectionCallback(this));
		this.subscribeLinkedGroup
				.setCallback(new EtfCodeSelectionCallback(this));
		this.balanceText = (TextView) this.findView(R.id.sell_buy_tv);
		this.sellBuyLabel = (TextView) this.findView(R.id.sell_buy_label_tv);
		this.availableRow = (TableRow) this.findView(R.id.keyong_row);
		this.amountEdit = (EditText) this.findView(R.id.amount_et);
		this.amountLabel = (TextView) this.findView(R.id.amount_label_tv);
		this.amountRow = (TableRow) this.findView(R.id.amount_row);
		CommonUtils.disableSoftInput(this.amountEdit);
		this.amountEdit.setOnFocusChangeListener(this.secondFocusListener);
		TextView label = (TextView) this.findView(R.id.fundaccount_tv);
		label.getPaint().setFakeBoldText(true);
		label = (TextView) this.findView(R.id.code_label);
		label.getPaint().setFakeBoldText(true);
		this.sellBuyLabel.getPaint().setFakeBoldText(true);
		this.amountLabel.getPaint().setFakeBoldText(true);
	}

	@Override
	protected void onOkClick() {
		// Checks run in order: code, then amount, then account, and the first failure shows a
		// message and stops. okButton stays disabled while the dialog is open; confirm, cancel and
		// dialog cancel each re-enable it.
		if (TextUtils.isEmpty(getCodeText()))
			CommonUtils.showToastResId(this.context, R.string.codeisnull);
		else if (this.validateAmount())
			if (this.getStockAccount().length() <= 0)
				Toast.makeText(this.context, "股东账号不存在", Toast.LENGTH_SHORT)
						.show();
			else {
				this.okButton.setEnabled(false);
				AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
						.setTitle(R.string.tradeconfirm_dialog_title)
						.setPositiveButton("确定", new ConfirmPurchaseListener(this))
						.setNegativeButton("取消", new CancelPurchaseListener(this))
						.setIcon(android.R.drawable.ic_menu_agenda);
				builder.setOnCancelListener(new EnableOkOnCancelListener(this));
				String txt = this.buildConfirmText();
				LinearLayout layoutParent = new LinearLayout(this.context);
				LinearLayout.LayoutParams localParam = new LinearLayout.LayoutParams(
						-1, -1, 1.0F);
				localParam.setMargins(5, 5, 5, 5);
				layoutParent.setLayoutParams(localParam);
				// 1 is LinearLayout.VERTICAL.
				layoutParent.setOrientation(1);
				TextView tv = new TextView(this.context);
				tv.setText(txt);
				tv.setPadding(20, 10, 10, 0);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
				tv.setTextColor(-460552);
				layoutParent.addView(tv);
				builder.setView(layoutParent);
				builder.show();
			}
	}

	@Override
	protected void onResetClick() {
		// Runs the base reset first, then clears the amount and both linkage groups.
		// EntrustResultOkListener calls it after a successful entrust.
		super.onResetClick();
		this.amountEdit.setText("");
		this.subscribeLinkedGroup.clearFields(true);
		this.stockLinkedGroup.clearFields(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected int getSelectedIndex() {
		return super.getSelectedIndex();
	}

	@Override
	public String getCodeText() {
		// The code comes from stockLinkedGroup, so onOkClick, submitPurchase and the confirm text
		// all use the stock code.
		return this.stockLinkedGroup.getCode();
	}

	@Override
	public void selectStockAccount() {
		super.selectStockAccount();
	}

}
