/*
 * Runs a fund conversion form. The user enters a fund to convert out of, a fund to convert into
 * and an amount. validateInput checks them, showConfirmDialog asks for confirmation, and submit
 * either runs the risk check or sends the FundConvertPacket directly. All network replies arrive
 * on the handler built in preShow, and handleResponse routes them by function id. The shared
 * riskLevel, riskLevelName and fundName fields are filled there, and the confirm text and the
 * packet read them later. Event 4099 is registered only between onShow and onAfterHide; while
 * registered, it puts a fund code into the transfer-out field.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundConvertPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

public class FundExchangeWidget extends Widget implements Event4099Callback {

	Button submitButton;
	/**
	 * Built in preShow as a RiskLevelHandler and handed to every FundRiskController this widget
	 * creates.
	 */
	protected Handler callbackHandler;
	/**
	 * Created lazily in submit, or afresh on each FUNCTION_CHECK_PERMISSION reply when the account
	 * function is enabled.
	 */
	protected FundRiskController helper;
	/**
	 * Set from the FUNCTION_QUERY_RISK reply. riskLevel goes into the packet, while riskLevelName
	 * and fundName go only into the confirm text.
	 */
	private String riskLevel;
	private String riskLevelName;
	private String fundName;
	private String fundCompany = "";
	private View.OnClickListener buttonClickListener = new FundButtonListener(this);
	private Button clearButton;
	EditText outCodeEdit;
	EditText inCodeEdit;
	TextView availableAmountView;
	EditText amountEdit;

	public FundExchangeWidget(Context context, Widget parent, ViewGroup layout) {
		super(context, parent, layout);
	}

	public static void submitEntrustResult(String result, Context self) {
		AlertDialog.Builder builder = new AlertDialog.Builder(self)
				.setIcon(android.R.drawable.ic_dialog_info).setCancelable(true)
				.setTitle("交易结果").setMessage(result);
		builder.setPositiveButton(android.R.string.ok, null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showAlertDialog(String text, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true)
				.setTitle("提示").setMessage(text);
		builder.setPositiveButton(android.R.string.ok, null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void bindViews() {
		outCodeEdit = (EditText) findView(R.id.outcode_et);
		inCodeEdit = (EditText) findView(R.id.incode_et);
		availableAmountView = (TextView) findView(R.id.availableamount_et);
		amountEdit = (EditText) findView(R.id.amount_et);
		// The available amount is display-only and is filled from the FUNCTION_QUERY_AVAILABLE
		// reply, so it takes no focus or cursor.
		availableAmountView.setCursorVisible(false);
		availableAmountView.setFocusable(false);
		availableAmountView.setFocusableInTouchMode(false);
		outCodeEdit.setOnFocusChangeListener(new FirstFieldFocusListener(this));
		inCodeEdit.setOnFocusChangeListener(new SecondFieldFocusListener(this));
		inCodeEdit.addTextChangedListener(new StockCodeWatcher(this));
		amountEdit.setOnFocusChangeListener(new ThirdFieldFocusListener(this));
		amountEdit.addTextChangedListener(new DigitOnlyWatcher(this));
		submitButton = (Button) findView(R.id.submit_button);
		submitButton.setOnClickListener(buttonClickListener);
		clearButton = (Button) findView(R.id.clear_button);
		clearButton.setOnClickListener(buttonClickListener);
		outCodeEdit.addTextChangedListener(new FundCodeWatcher(this));
		findView(R.id.trade_refresh_btn).setOnClickListener(buttonClickListener);
	}

	final void validateInput() {
		String code = outCodeEdit.getText().toString();
		// Checks run in field order and stop at the first failure; each failure shows its own
		// alert and does not open the confirmation.
		if (CommonUtils.isEmptyString(code)) {
			showAlertDialog("转出代码不能为空！", context);
			return;
		}
		code = inCodeEdit.getText().toString();
		if (CommonUtils.isEmptyString(code)) {
			showAlertDialog("转入代码不能为空！", context);
			return;
		}
		try {
			String amount = this.amountEdit.getText().toString();
			if (CommonUtils.isEmptyString(amount)) {
				showAlertDialog("请输入转换数量!", context);
				return;
			}
			// A value that is not a number, such as "1,000", makes parseFloat throw and is caught
			// below with the same prompt as an empty amount; "0" or "-5" reach the
			// greater-than-zero alert instead.
			if (Float.parseFloat(amount) <= 0) {
				showAlertDialog("委托数量必须大于0", context);
				return;
			}
		} catch (Exception e) {
			showAlertDialog("请输入转换数量！", context);
			return;
		}
		showConfirmDialog();
	}

	private void showConfirmDialog() {
		StringBuilder sb = new StringBuilder();
		sb.append("转出基金代码：").append(outCodeEdit.getText()).append("\n");
		sb.append("转入基金代码：").append(inCodeEdit.getText()).append("\n");
		// fundName and riskLevelName hold whatever the last FUNCTION_QUERY_RISK reply set; before
		// any reply they are appended as "null".
		sb.append("转入基金名称：").append(fundName).append("\n");
		sb.append("转入基金风险等级：").append(riskLevelName).append("\n");
		sb.append("客户风险等级：").append(FundRiskController.getRiskLevelName())
				.append("\n");
		String infoContent = sb.toString();
		// Submit stays disabled while the confirmation is open. In this method only the cancel
		// button, or cancelling the dialog, enables it again.
		submitButton.setEnabled(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.tradeconfirm_dialog_title)
				.setPositiveButton("确定", new OneShotClickListener(this))
				.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						submitButton.setEnabled(true);
					}
				}).setIcon(android.R.drawable.ic_menu_agenda);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				submitButton.setEnabled(true);
			}
		});
		// The summary goes into a custom vertical layout rather than setMessage, so that its
		// padding and 18sp text size can be set.
		LinearLayout ll = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		layoutParams.setMargins(5, 5, 5, 5);
		ll.setLayoutParams(layoutParams);
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(context);
		tv.setText(infoContent);
		tv.setPadding(20, 10, 10, 0);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(-460552);
		ll.addView(tv);
		builder.setView(ll);
		builder.show();
	}

	/**
	 * helper is assigned when the FUNCTION_CHECK_PERMISSION response arrives with the
	 * permission enabled, or here if it is still unset. Without the permission the entrust is
	 * sent directly with an empty risk flag.
	 */
	final void submit() {
		if (isAccountEnabled()) {
			if (helper == null)
				helper = new FundRiskController(context, callbackHandler);
			// The risk check uses the transfer-in code, not the transfer-out code.
			helper.submitFundRisk(inCodeEdit.getText().toString(), fundCompany,"");
		} else
			submitEntrust("");
	}

	private void handleResponse(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		byte[] data = event.getMessageBody();
		switch (event.getFunctionId()) {
		// Any is_choice value other than the string "true", including no value, triggers the
		// start-up risk check; the helper is replaced either way.
		case FUNCTION_CHECK_PERMISSION:
			if (isAccountEnabled()) {
				String isChoice = (String) WinnerApplication.getInstance()
						.getServiceManager().getCurrentSession().getInfo().get("is_choice");
				this.helper = new FundRiskController(context, callbackHandler);
				
				if(isChoice == null || !isChoice.equals("true")){
					helper.checkRiskOnStart();
				}
			}
			break;
		case FUNCTION_QUERY_RISK:
			if (data == null) {
				CommonUtils.showToastResId(context, R.string.nullsuchfund);
				return;
			}

			// Only the first row of the reply is read.
			TradeQuery riskQuery = new TradeQuery(data);
			riskQuery.setIndex(0);
			riskLevel = riskQuery.getInfoByParam("fund_risklevel");
			riskLevelName = riskQuery.getInfoByParam("fund_risklevel_name");
			fundName = riskQuery.getInfoByParam("fund_name");
			break;
		case FUNCTION_QUERY_AVAILABLE:
			TradeQuery query = new TradeQuery(event.getMessageBody());
			// An empty reply shows "0"; a row with a blank enable_shares leaves the previous text
			// untouched.
			if (query == null || query.getRowCount() <= 0) {
				availableAmountView.setText("0");
				return;
			}

			query.setIndex(0);
			String amount = query.getInfoByParam("enable_shares");
			if (!CommonUtils.isEmptyString(amount))
				availableAmountView.setText(amount);
			return;
		case FUNCTION_ENTRUST_SUBMIT:
			FundConvertPacket packet = new FundConvertPacket(data);
			// The success dialog appears only when the reply decodes to answer data, but the
			// inputs are cleared in every case that reaches this branch.
			if (packet != null && packet.getAnsDataObj() != null) {
				String code = packet.getSerialNo();
				String info = "委托成功!";
				// Example: serial "123" gives "委托成功!流水号: 123"; a null or all-blank serial leaves
				// just "委托成功!".
				if (code != null && code.trim().length() > 0) {
					info += "流水号: " + code;
				}
				submitEntrustResult(info, context);
			}
			clearInputs();
			break;
		}
	}

	protected void clearInputs() {
		outCodeEdit.setText("");
		inCodeEdit.setText("");
		// Resets the field to "--", which differs from the "0" shown for an empty
		// FUNCTION_QUERY_AVAILABLE reply.
		availableAmountView.setText("--");
		amountEdit.setText("");
	}

	private void submitEntrust(String risk) {
		// Reads the fields at send time, so any edits made after confirming but before the risk
		// answer arrives are what get sent.
		FundConvertPacket packet = new FundConvertPacket();
		packet.setFundCode(outCodeEdit.getText().toString());
		packet.setTransCode(inCodeEdit.getText().toString());
		packet.setTransAmount(amountEdit.getText().toString());
		packet.setInfoByParam("risk_flag", risk);
		// Same function check as isAccountEnabled. Only then are the client and fund risk levels
		// attached, with riskLevel taken from the last FUNCTION_QUERY_RISK reply.
		if (WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled("1-21-5-13")) {
			packet.setInfoByParam("client_risklevel", FundRiskController
					.getRiskStatus());
			packet.setInfoByParam("fund_risklevel", riskLevel);
		}
		TradeRequests.sendPacket(packet, handler);
	}

	/**
	 * Function ids matched against each reply in handleResponse; dispatchNetworkError also singles
	 * out FUNCTION_ENTRUST_SUBMIT.
	 */
	private static final int FUNCTION_QUERY_RISK = 7413;
	private static final int FUNCTION_QUERY_AVAILABLE = 7411;
	private static final int FUNCTION_ENTRUST_SUBMIT = 7405;
	private static final int FUNCTION_CHECK_PERMISSION = 7414;

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		// 反注册
		unregisterEvent(this);
	}

	@Override
	public void onEvent(MessageHolder msgHolder) {
		// Type 4099 carries the fund code as a String in message.obj; the null check skips the
		// update if the views are not bound yet.
		if (msgHolder.getType() == 4099) {
			String fundCode = (String) msgHolder.message.obj;
			if (outCodeEdit != null) {
				outCodeEdit.setText(fundCode);
			}
		}

	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.fund_exchange_widget);
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Paired with unregisterEvent in onAfterHide, so only a shown widget receives 4099 events.
		registerEvent(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// The handler is replaced on every preShow and must exist before queryFundAccount sends
		// through it below.
		handler = new NetworkEventHandler() {
			@Override
			public void onSuccess(Message msg) {
				handleResponse(msg);
			}

			@Override
			public void dispatchNetworkError(INetworkEvent event) {
				// A failed entrust shows the server's error text in the result dialog; other
				// failures take the default handling.
				if (event.getFunctionId() == FUNCTION_ENTRUST_SUBMIT)
					submitEntrustResult(event.getErrorInfo(), context);
				else
					super.dispatchNetworkError(event);
			}

			@Override
			public void onFinished() {
			}
		};
		this.callbackHandler = new RiskLevelHandler(this);
		bindViews();
		// The account query is gated on the session's function map, not on the connection manager
		// check used elsewhere in this class.
		if (WinnerApplication.getInstance().getSessionManager().getFunctionMap().containsKey("1-21-5-15")) {
			queryFundAccount();
		}

		TextView tv = (TextView) findView(R.id.out_code);
		tv.getPaint().setFakeBoldText(true);
		tv = (TextView) findView(R.id.in_code);
		tv.getPaint().setFakeBoldText(true);
		tv = (TextView) findView(R.id.enable_amount);
		tv.getPaint().setFakeBoldText(true);
		tv = (TextView) findView(R.id.exchange_amount);
		tv.getPaint().setFakeBoldText(true);
	}

	/**
	 * The risk check's answer: a risk flag sends the conversion with it, as the buy forms do; a
	 * message without one (the retry refusal) keeps the submit button off.
	 */
	void setRiskLevelAndControlPermittance(String riskFlag) {
		// Example: riskFlag "1" re-enables the button and sends at once; null leaves the button
		// disabled.
		submitButton.setEnabled(riskFlag != null);
		if (riskFlag != null) {
			submitEntrust(riskFlag);
		}
	}

	protected boolean isAccountEnabled() {
		return WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled("1-21-5-13");
	}

	protected void queryFundAccount() {
		FundAccountInfoQuery accountQuery = new FundAccountInfoQuery();
		// The same fundCompany value is passed to the risk check in submit.
		accountQuery.setFundCompany(fundCompany);

		TradeRequests.sendPacket(accountQuery, handler);
	}

}
