/*
 * Screen for buying into an ETF with cash. The code typed into an OfflineLinkageViewGroup is
 * looked up through EtfQueryCallback, and onRefresh sends the ETF code info query whose reply
 * fills the maximum and minimum views. onOkClick checks the code, amount and account, disables OK
 * and opens a confirm dialog whose listeners are handed this widget. sendCashPurchase builds the
 * purchase packet, and a successful reply writes resultMessage and posts
 * CashPurchaseResultRunnable. All views are bound in preShow, and the other methods rely on it
 * having run.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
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
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DataCallback;
import com.wellebex.winner.application.widget.trade.base.OfflineLinkageViewGroup;
import com.wellebex.winner.application.widget.trade.base.StockCodeInputView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

/**
 * ETF现金认购实现
 */
public class CashPurchaseWidget extends StockCodeInputView implements
		View.OnClickListener, Event4099Callback {
	private TextView buySellLabel;
	/**
	 * buySellView, amountEdit, maxView, minView and etfQuery are package-visible so the helper
	 * classes given this widget can reach them; queryBuySell hands buySellView to BalanceUpdater.
	 */
	TextView buySellView;
	private TableRow availableRow;
	private TextView amountLabel;
	EditText amountEdit;
	private TableRow amountRow;
	TextView maxView;
	TextView minView;
	private OfflineLinkageViewGroup linkedGroup;
	EtfCodeInfoQuery etfQuery;
	/**
	 * Both ids start at -1 and are replaced by onRefresh; only etfQueryRequestId is read, in
	 * onNetworkEvent, where it is compared with the event's function id to pick out the ETF code
	 * info reply.
	 */
	private int queryRequestId = -1;
	private int etfQueryRequestId = -1;
	public DataCallback dataCallback;

	/**
	 * Written just before CashPurchaseResultRunnable is posted, which reads it when shown.
	 */
	String resultMessage = "";

	public CashPurchaseWidget(Context context, Widget widget,
			ViewGroup parent) {
		super(context, widget, parent);
	}

	/**
	 * 发送现金认购操作
	 */
	final void sendCashPurchase() {
		// The packet takes the widget's exchangeType, the selected account, the code from
		// linkedGroup, the fixed ETF code type "3" and the raw amount text. The id returned by
		// sendPacket is not stored, so onNetworkEvent treats any reply not matched by an earlier
		// branch as the purchase reply.
		EtfCashPurchasePacket etfPacket = new EtfCashPurchasePacket();

		// 设置数据
		String exchangeType = this.exchangeType;
		etfPacket.setExchangeType(exchangeType);
		String stockAccount = getStockAccount();
		etfPacket.setStockAccount(stockAccount);
		String itemCode = getCodeText();
		etfPacket.setStockCode(itemCode);
		etfPacket.setEtfcodeType("3");
		etfPacket.setEntrustAmount(getAmount());

		TradeRequests.sendPacket(etfPacket, this.handler);

	}

	/**
	 * Builds four lines for the confirm dialog: code and name from linkedGroup, the selected
	 * account, and the amount text exactly as typed, so 1000 shows as 1000.
	 */
	private String buildConfirmMessage() {
		StringBuilder message = new StringBuilder();
		message.append("股票代码：").append(linkedGroup.getCode()).append("\n");
		message.append("股票名称:").append(linkedGroup.getNameText()).append("\n");
		message.append("股东账号:").append(getStockAccount()).append("\n");
		message.append("认购金额:").append(amountEdit.getText().toString());
		return message.toString();
	}

	@Override
	public String getStockAccount() {
		return super.getStockAccount();
	}

	/**
	 * Does nothing until preShow has bound buySellView; after that each call creates a new
	 * BalanceUpdater pointed at that view and asks it for the balance.
	 */
	public void queryBuySell() {
		if (this.buySellView != null) {
			BalanceUpdater balanceUpdater = new BalanceUpdater(this);
			balanceUpdater.setBalanceView(this.buySellView);
			balanceUpdater.requestBalance();
		}
	}

	/**
	 * Accepts only non-empty text that does not start with 0 and parses to a non-zero double,
	 * showing a toast with the reason otherwise. For example "0.5" fails the leading-zero test
	 * before it is parsed, "-0" parses to zero and gets amountiszero, "abc" lands in the
	 * NumberFormatException branch, and "500" passes.
	 */
	protected boolean validateAmount() {
		boolean isCorrect = false;

		String strAmount = this.amountEdit.getText().toString();
		if (TextUtils.isEmpty(strAmount)) {
			CommonUtils.showToastResId(this.context, R.string.amountisnull);
			return isCorrect;
		}

		try {
			if (strAmount.startsWith("0")) {
				CommonUtils.showToastResId(this.context, R.string.amountiserror);
			} else {
				Double dAmount = Double.valueOf(Double.parseDouble(strAmount));
				if (dAmount.doubleValue() == 0.0D) {
					CommonUtils.showToastResId(this.context,
							R.string.amountiszero);
				} else {
					isCorrect = true;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			CommonUtils.showToastResId(this.context, R.string.amountiserror);
		}

		return isCorrect;
	}

	/**
	 * Returns an empty string before preShow binds amountEdit; otherwise the raw, unvalidated text
	 * that sendCashPurchase puts in the packet.
	 */
	public String getAmount() {
		if (this.amountEdit == null) {
			return "";
		}
		String strAmount = this.amountEdit.getText().toString();

		return strAmount;
	}

	/**
	 * Returns true here; applyStockInfo checks it before registering the auto-fill message, so a
	 * subclass can turn the auto-fill off by overriding it.
	 */
	protected boolean shouldFillCode() {
		return true;
	}

	/**
	 * After the base handling, a non-null stock leads to message 2 being registered with a
	 * CodeInfo built from the stock's code and code type; a null stock skips that step. Unlike the
	 * redemption widget, no entrust query follows.
	 */
	@Override
	protected void applyStockInfo(final StockInfo stockInfo) {
		super.applyStockInfo(stockInfo);
		// 应该自动填入认购代码
		if (shouldFillCode() && stockInfo != null) {
			Message msg = new Message();
			CodeInfo info = new CodeInfo(stockInfo.getCode(),
					stockInfo.getCodeType());
			msg.obj = info;
			MessageHolder messageHolder = new MessageHolder(2, msg);
			registerEvent(messageHolder);
		}
	}

	/**
	 * Replies are routed by function id: 405 is a balance reply shown through BalanceTextRunnable,
	 * 217 is ignored, a match with etfQueryRequestId fills the max and min views, and anything
	 * else is parsed as a cash purchase reply.
	 */
	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionId = event.getFunctionId();
		byte[] data = event.getMessageBody();

		if (functionId == 405) {
			final TradeQuery tradeQuery = new TradeQuery(data);
			tradeQuery.setIndex(0);
			this.runOnUiThread2(new BalanceTextRunnable(this, tradeQuery));
		} else if (functionId != 217) {
			if (this.etfQueryRequestId == functionId) {
				EtfCodeInfoQuery etfCodeInfoQuery = new EtfCodeInfoQuery(
						data);
				// The cash maximum and minimum strings from the reply are shown as they arrive,
				// with no formatting.
				this.maxView.setText(etfCodeInfoQuery.getCashMax());
				this.minView.setText(etfCodeInfoQuery.getCashMin());
			} else {

				EtfCashPurchasePacket purchasePacket = new EtfCashPurchasePacket(
						event.getMessageBody());
				// A blank error number or "0" counts as success. When the reply carries an entrust
				// number it is appended to the success text, and when it carries none the text
				// stops after the success phrase. A failed reply shows nothing here.
				if (CommonUtils.isBlank(purchasePacket
						.getErrorNum())
						|| "0".equals(purchasePacket.getErrorNum())) {
					String entrustNo = purchasePacket
							.getEntrustNo();

					this.resultMessage = " "
							+ (CommonUtils.isBlank(entrustNo) ? "委托提交成功！"
									: ("委托提交成功！ 委托号：" + entrustNo)) + "\n";
					this.runOnUiThread2(new CashPurchaseResultRunnable(this));
				}
				// Runs on every reply that reaches this branch, whether it succeeded or failed, so
				// the OK button becomes usable again.
				setOkEnabled(true);
			}
		}
	}

	@Override
	public void onEvent(MessageHolder holder) {
		super.onEvent(holder);

		// Expects the holder's message object to be the code as a String.
		String str = (String) holder.message.obj;
		this.linkedGroup.setCode(str);
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
	}

	@Override
	protected void onOtherClick(View view) {
		super.onOtherClick(view);
	}

	@Override
	protected void dispatchEvent(INetworkEvent event) {
		super.dispatchEvent(event);
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_etf_xianjinrengou_widget);
	}

	@Override
	protected void onShow() {
		super.onShow();
	}

	/**
	 * Binds every view that onOkClick, onResetClick, onRefresh and getCodeText use, sets the
	 * purchase labels, attaches EtfQueryCallback to the code group and bolds the label texts.
	 */
	@Override
	protected void preShow() {
		super.preShow();
		super.okButton.setText("认购");

		this.linkedGroup = ((OfflineLinkageViewGroup) findView(R.id.LinkedGroup));
		this.linkedGroup.setCodeLabel("认购代码");
		this.linkedGroup.setNameLabel("认购名称");
		this.linkedGroup.setCallback(new EtfQueryCallback(this));

		this.buySellView = ((TextView) findView(R.id.sell_buy_tv));
		this.buySellLabel = ((TextView) findView(R.id.sell_buy_label_tv));

		this.availableRow = ((TableRow) findView(R.id.keyong_row));

		this.amountEdit = ((EditText) findView(R.id.amount_et));
		this.amountLabel = ((TextView) findView(R.id.amount_label_tv));

		this.amountRow = ((TableRow) findView(R.id.amount_row));

		CommonUtils.disableSoftInput(this.amountEdit);
		// Soft input is turned off for the amount field, so focus changes on it go through the
		// inherited secondFocusListener.
		this.amountEdit.setOnFocusChangeListener(this.secondFocusListener);

		this.maxView = ((TextView) findView(R.id.rengou_max_tv));
		this.minView = ((TextView) findView(R.id.rengou_min_tv));

		((TextView) findView(R.id.fundaccount_tv)).getPaint().setFakeBoldText(
				true);
		((TextView) findView(R.id.rengou_max_label_tv)).getPaint()
				.setFakeBoldText(true);
		((TextView) findView(R.id.rengou_min_label_tv)).getPaint()
				.setFakeBoldText(true);
		this.buySellLabel.getPaint().setFakeBoldText(true);
		this.amountLabel.getPaint().setFakeBoldText(true);
	}

	/**
	 * Checks run in this order: code, then amount, then account. Each failure shows a toast and
	 * returns. Only when all three pass is OK disabled, so a second tap cannot open another
	 * confirmation. The dialog's negative button and the cancel listener are handed this widget.
	 */
	@Override
	protected void onOkClick() {
		if (TextUtils.isEmpty(getCodeText())) {
			CommonUtils.showToastResId(this.context, R.string.codeisnull);
			return;
		} else if (!validateAmount()) {
			return;
		} else if (this.getStockAccount().length() <= 0) {
			Toast.makeText(this.context, "股东账号不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		this.okButton.setEnabled(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.context)
				.setTitle(R.string.tradeconfirm_dialog_title)
				.setPositiveButton("确定", new ConfirmOnceListener(this))
				.setNegativeButton("取消", new ReenableButtonListener(this))
				.setIcon(android.R.drawable.ic_menu_agenda);
		builder.setOnCancelListener(new EnableOkOnCancelListener(this));
		String confirmMessage = buildConfirmMessage();
		LinearLayout layout = new LinearLayout(this.context);
		// -1 is MATCH_PARENT for both width and height, with weight 1; orientation 1 is
		// LinearLayout.VERTICAL.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				-1, -1, 1.0F);
		layoutParams.setMargins(5, 5, 5, 5);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(1);
		TextView messageView = new TextView(this.context);
		int textColor = -460552;
		messageView.setText(confirmMessage);
		messageView.setPadding(20, 10,10, 0);
		messageView.setTextSize(
				TypedValue.COMPLEX_UNIT_SP, 18.0F);
		messageView.setTextColor(textColor);
		layout.addView(messageView);
		builder.setView(layout).show();
	}

	/**
	 * Beyond the base reset, clears the balance, amount, maximum and minimum views and the code
	 * group.
	 */
	@Override
	protected void onResetClick() {
		super.onResetClick();
		this.buySellView.setText("");
		this.amountEdit.setText("");
		this.maxView.setText("");
		this.minView.setText("");
		this.linkedGroup.clearFields(true);
	}

	/**
	 * Clears the name label and cached stockInfo, then sends the money type, ETF code info and
	 * exchange account queries using the current code and account. Replacing etfQueryRequestId
	 * means replies to earlier code info queries no longer match in onNetworkEvent.
	 */
	@Override
	protected void onRefresh() {
		super.onRefresh();
		this.codeNameLabel.setText("");
		super.stockInfo = null;
		TradeRequests.queryMoneyType(0, handler);
		this.etfQueryRequestId = TradeRequests.queryEtfCodeInfo((Handler) handler,
				(CharSequence) getCodeText());
		this.queryRequestId = TradeRequests.queryExchangeAccount(handler,
				getCodeText(), getStockAccount(), isAuthorized, exchangeType);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	protected int getSelectedIndex() {
		return super.getSelectedIndex();
	}

	@Override
	protected void fillStockAccountSpinner() {
		super.fillStockAccountSpinner();
	}

	/**
	 * Every request takes its code from linkedGroup, so this must not run before preShow binds it.
	 */
	@Override
	public String getCodeText() {
		return linkedGroup.getCode();
	}

	@Override
	public void selectStockAccount() {
		super.selectStockAccount();
	}
}
