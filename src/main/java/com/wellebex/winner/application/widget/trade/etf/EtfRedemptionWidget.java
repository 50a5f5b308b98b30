/*
 * Screen for redeeming an ETF. A code typed into the LinkageViewGroup is looked up through
 * TradeQueryCallback; the lookup sets exchangeType and stockQuery and, through applyStockInfo,
 * calls sendStockEntrust, whose reply fills the available amount. onOkClick validates the input,
 * disables OK and shows a confirm dialog; the dialog's ConfirmClickListener calls sendRedemption.
 * The redemption reply is matched by redemptionRequestId, writes resultMessage and posts
 * RedemptionResultRunnable, whose dismissal resets the form. Views and listeners are bound in
 * preShow, which the rest relies on.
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
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfRedemptionPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DataCallback;
import com.wellebex.winner.application.widget.trade.base.LinkageViewGroup;
import com.wellebex.winner.application.widget.trade.base.StockCodeInputView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

/**
 * ETF赎回
 */
public class EtfRedemptionWidget extends StockCodeInputView implements
		View.OnClickListener, Event4099Callback {

	/**
	 * Package-visible so TradeQueryCallback.onClear can empty it; its text is sent as the entrust
	 * amount without change.
	 */
	EditText amountEdit;
	/**
	 * Written by EnableAmountRunnable, and cleared by TradeQueryCallback.onClear and onResetClick.
	 */
	TextView enableAmountView;// 可用数量
	/**
	 * Optional; TradeQueryCallback forwards quote items to it only when it is non-null.
	 */
	public DataCallback dataCallback;
	private Spinner accountSpinner;
	private TextView amountLabel;
	private TableRow amountRow;

	/**
	 * Ids start at -1. onRefresh replaces etfQueryRequestId, and sendRedemption replaces
	 * redemptionRequestId. onNetworkEvent compares the first with the function id and the second
	 * with the event id.
	 */
	private int etfQueryRequestId = -1;
	private int entrustRequestId = -1;
	private int redemptionRequestId = -1;
	/**
	 * Last lookup results, set by TradeQueryCallback and nulled by its onClear; sendStockEntrust
	 * sends nothing while stockQuery is null.
	 */
	EtfCodeInfoQuery etfQuery;
	MacsStockExQuery stockQuery;

	/**
	 * Source of the code for every request through getCodeText; bound in preShow.
	 */
	private LinkageViewGroup linkedGroup;

	/**
	 * Written just before RedemptionResultRunnable is posted. The dialog reads it when it runs, not
	 * when it is posted.
	 */
	protected String resultMessage = "";

	public EtfRedemptionWidget(Context context, Widget widget,
			ViewGroup parent) {
		super(context, widget, parent);
	}

	/**
	 * 发送委托查询包，用于获取可用数量
	 */
	final void sendStockEntrust() {
		String itemCode = getCodeText();
		if (itemCode == null || itemCode.length() <= 0)
			return;
		// The exchange type and code come from stockQuery rather than from exchangeType or the
		// typed code, so the query always follows the last lookup result. Sub-system 103, entrust
		// prop "N" and bs "1" are fixed for every query.
		if (stockQuery != null) {
			EntrustStockPacket entrustStockPacket = new EntrustStockPacket();
			entrustStockPacket.setSubSystemNo(103);
			entrustStockPacket.setStockAccount(getStockAccount());
			entrustStockPacket.setExchangeType(stockQuery.getExchangeType());
			entrustStockPacket.setStockCode(stockQuery.getStockCode());
			entrustStockPacket.setEntrustProp("N");
			entrustStockPacket.setEntrustBs("1");
			// The reply is recognised in onNetworkEvent by function id 300, not by a stored
			// request id.
			TradeRequests.sendPacket(entrustStockPacket, handler);
		}
	}

	/**
	 * Builds four lines for the confirm dialog: code and name from linkedGroup, the selected
	 * account, and the redemption amount exactly as typed.
	 */
	private String buildConfirmMessage() {
		StringBuilder message = new StringBuilder();
		message.append("股票代码：").append(linkedGroup.getCode()).append("\n");
		message.append("股票名称:").append(linkedGroup.getNameText()).append("\n");
		message.append("股东账号:").append(getStockAccount()).append("\n");
		message.append("赎回数量:").append(amountEdit.getText().toString());
		return message.toString();
	}

	@Override
	public String getStockAccount() {
		return super.getStockAccount();
	}

	/**
	 * 赎回操作
	 */
	protected void sendRedemption() {
		ShEtfRedemptionPacket etfPacket = new ShEtfRedemptionPacket();

		// Unlike sendStockEntrust, this uses the widget's exchangeType, which TradeQueryCallback
		// sets from the last lookup, and the code currently in linkedGroup.
		String exchangeType = this.exchangeType;
		etfPacket.setExchangeType(exchangeType);
		String stockAccount = getStockAccount();
		etfPacket.setStockAccount(stockAccount);

		String itemCode = getCodeText();
		etfPacket.setStockCode(itemCode);
		etfPacket.setEntrustAmount(getAmount());

		// The stored id lets onNetworkEvent match the reply by event id; each send replaces it, so
		// only the most recent redemption's reply is recognised.
		redemptionRequestId = TradeRequests.sendPacket(etfPacket, handler);

	}

	/**
	 * Same rules as the purchase screen: the text must be non-empty, must not start with 0, and
	 * must parse to a non-zero double. For example "05" and "0.5" are rejected before parsing,
	 * "-0" parses to zero, "abc" throws and is caught, and "200" passes.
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
	 * Returns an empty string before preShow binds amountEdit; otherwise the raw text, which is
	 * not validated here.
	 */
	public String getAmount() {
		if (this.amountEdit == null) {
			return "";
		}
		return this.amountEdit.getText().toString();
	}

	protected boolean shouldFillCode() {
		return true;
	}

	/**
	 * A non-null stock registers message 2 with a CodeInfo of its code and type. sendStockEntrust
	 * is then called even for a null stock, because its own checks on the code and stockQuery
	 * decide whether a query goes out.
	 */
	@Override
	protected void applyStockInfo(final StockInfo stockInfo) {
		super.applyStockInfo(stockInfo);
		// 应该自动填入赎回代码
		if (shouldFillCode() && stockInfo != null) {
			Message msg = new Message();
			CodeInfo info = new CodeInfo(stockInfo.getCode(),
					stockInfo.getCodeType());
			msg.obj = info;
			MessageHolder messageHolder = new MessageHolder(2, msg);
			registerEvent(messageHolder);
		}
		sendStockEntrust();
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionId = event.getFunctionId();
		byte[] data = event.getMessageBody();

		// Replies are routed in this order: the one matching the stored ETF request id, then
		// function 300 as the entrust reply, then the reply to the last redemption sent.
		if (this.etfQueryRequestId == functionId) {
			new EtfCodeInfoQuery(data);
		} else if (functionId == 300) {
			// 委托查询应答，显示可用数量
			final EntrustStockPacket stockPacket = new EntrustStockPacket(
					data);
			this
					.runOnUiThread2(new EnableAmountRunnable(this, stockPacket));
		} else if (event.getEventId() == this.redemptionRequestId) {
			ShEtfRedemptionPacket shEtfPacket = new ShEtfRedemptionPacket(
					event.getMessageBody());
			// A blank error number or "0" counts as success. The text has the entrust number
			// appended when one is returned, and ends after the success phrase when none is.
			if (CommonUtils.isBlank(shEtfPacket.getErrorNum())
					|| "0".equals(shEtfPacket.getErrorNum())) {

				String entrustNo = shEtfPacket.getEntrustNo();

				this.resultMessage = " "
						+ (CommonUtils.isBlank(entrustNo) ? "委托提交成功！"
								: ("委托提交成功！ 委托号：" + entrustNo)) + "\n";

				this.runOnUiThread2(new RedemptionResultRunnable(this));
			} else if (!CommonUtils.isBlank(shEtfPacket.getErrorInfo())) {
				CommonUtils.toastOnMainThread(this.context, shEtfPacket.getErrorInfo());
			}
			// Runs for success and for failure alike; ConfirmClickListener has also re-enabled OK
			// right after sending.
			setOkEnabled(true);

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
		return inflateLayout(R.layout.trade_etf_shuhui_widget);
	}

	@Override
	protected void onShow() {
		super.onShow();
	}

	/**
	 * Binds every view the other methods use, and attaches TradeQueryCallback to the code group
	 * and AccountSpinnerListener to the account spinner; these two listeners drive the lookups and
	 * entrust queries.
	 */
	@Override
	protected void preShow() {
		super.preShow();
		super.okButton.setText("赎回");

		this.linkedGroup = (LinkageViewGroup) findView(R.id.LinkedGroup);
		this.linkedGroup.setCodeLabel("赎回代码");
		this.linkedGroup.setNameLabel("股票名称");
		this.linkedGroup.setChangeListener(new TradeQueryCallback(this));

		this.amountEdit = ((EditText) findView(R.id.amount_et));
		this.amountLabel = ((TextView) findView(R.id.amount_label_tv));

		this.amountRow = ((TableRow) findView(R.id.amount_row));

		CommonUtils.disableSoftInput(this.amountEdit);
		this.amountEdit.setOnFocusChangeListener(this.secondFocusListener);

		((TextView) findView(R.id.fundaccount_tv)).getPaint().setFakeBoldText(
				true);
		this.amountLabel.getPaint().setFakeBoldText(true);

		this.accountSpinner = (Spinner) this.findView(R.id.BUY_stockAccount_SP);
		accountSpinner
				.setOnItemSelectedListener(new AccountSpinnerListener(this));
		this.enableAmountView = (TextView) this.findView(R.id.enable_amount_tv);
		((TextView) findView(R.id.enable_amount_tv)).getPaint()
				.setFakeBoldText(true);
	}

	/**
	 * Checks run in this order: code, then amount, then account, and the first failure stops with
	 * a toast. After all three pass, OK is disabled so a second tap cannot open another dialog.
	 * The confirm and cancel buttons both re-enable OK, and an EnableOkOnCancelListener is set for
	 * when the dialog is cancelled.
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
				.setPositiveButton("确定", new ConfirmClickListener(this))
				.setNegativeButton("取消", new CancelClickListener(this))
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
		messageView.setPadding(20, 10, 10, 0);
		messageView.setTextSize(
				TypedValue.COMPLEX_UNIT_SP, 18.0F);
		messageView.setTextColor(textColor);
		layout.addView(messageView);
		builder.setView(layout);
		builder.show();
	}

	/**
	 * Beyond the base reset, clears the amount, the code group and the available amount;
	 * ResultDialogClickListener calls this after a successful redemption.
	 */
	@Override
	protected void onResetClick() {
		super.onResetClick();
		this.amountEdit.setText("");
		this.linkedGroup.clearFields(true);
		this.enableAmountView.setText("");
	}

	@Override
	protected void onRefresh() {
		// Clears the name label and cached stockInfo, then sends the money type, ETF code info and
		// exchange account queries using the current code and account; the returned ids replace
		// the stored ones.
		super.onRefresh();
		this.codeNameLabel.setText("");
		super.stockInfo = null;
		TradeRequests.queryMoneyType(0, handler);

		this.etfQueryRequestId = TradeRequests.queryEtfCodeInfo(
				(Handler) this.handler, (CharSequence) this.getCodeText());
		entrustRequestId = TradeRequests.queryExchangeAccount(handler,
				this.getCodeText(), this.getStockAccount(), isAuthorized,
				exchangeType);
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

	@Override
	public String getCodeText() {
		return this.linkedGroup.getCode();
	}

	@Override
	public void selectStockAccount() {
		super.selectStockAccount();
	}
}
