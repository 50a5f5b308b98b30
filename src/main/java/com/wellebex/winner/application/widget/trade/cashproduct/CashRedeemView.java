/*
 * Redeem form for a cash product: code, amount, product name and redeemable amount. Replies to its
 * product-info, redeemable and redeem requests all go through handler25 (CashRedeemHandler), which
 * writes into this view's package-private fields. Views are bound in preShow. Push callbacks are
 * registered in onShow and removed in onAfterHide; while registered, a 4100 event fills the code
 * field. Both edits report focus changes as 4098 events.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRedeemPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4100Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

public class CashRedeemView extends Widget implements View.OnClickListener, Event4100Callback
{
	private EditText codeEdit;
	private EditText amountEdit;
	/**
	 * Package-private because CashRedeemHandler sets these from replies.
	 */
	TextView nameText;
	TextView enableAmountText;
	private Button resetButton;
	private Button okButton;

	/**
	 * Both start null and are set from the 7413 product-info reply. queryRedeemable uses both;
	 * submitRedeem uses only fundCompany, taking the code from the edit field.
	 */
	String fundCompany;
	String fundCode;
	NetworkEventHandler handler25 = new CashRedeemHandler(this);
	/**
	 * Shared by both edits; it posts a 4098 event on every focus change.
	 */
	protected View.OnFocusChangeListener focusListener = new CodeFocusChangeListener(this);

	public CashRedeemView(Context context, Widget widget, ViewGroup viewGroup)
	{
		super(context, widget, viewGroup);
	}

	/**
	 * With false, the typed code stays and only the name, amount and redeemable amount are
	 * cleared.
	 */
	void clearFields(boolean clearCode)
	{
		if (clearCode) {
			codeEdit.setText("");
		}
		nameText.setText("");
		amountEdit.setText("");
		enableAmountText.setText("");
	}

	/**
	 * Runs from preShow, so the fields are bound before clicks or handler replies use them.
	 */
	private void bindViews()
	{
		codeEdit = (EditText) findView(R.id.cash_register_code);
		amountEdit = (EditText) findView(R.id.cash_redeem_amount);
		nameText = (TextView) findView(R.id.cash_register_name);
		enableAmountText = (TextView) findView(R.id.cash_redeem_enable_amount);
		resetButton = (Button) findView(R.id.reset_btn);
		resetButton.setOnClickListener(this);
		okButton = (Button) findView(R.id.ok_btn);
		okButton.setOnClickListener(this);
		// The system keyboard is suppressed on both edits; input focus is reported through
		// focusListener's 4098 events instead.
		CommonUtils.disableSoftInput(amountEdit);
		CommonUtils.disableSoftInput(codeEdit);
		codeEdit.setOnFocusChangeListener(focusListener);
		amountEdit.setOnFocusChangeListener(focusListener);
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
	}

	final void queryRedeemable()
	{
		CashRedeemableQuery redeemableQuery = new CashRedeemableQuery();
		redeemableQuery.setFundCode(this.fundCode);
		redeemableQuery.setFundCompany(this.fundCompany);
		TradeRequests.sendPacket(redeemableQuery, handler25);
	}

	/**
	 * Checks the code, then the amount, showing a toast and stopping at the first problem.
	 */
	private void submitRedeem()
	{
		String code = codeEdit.getText().toString();
		if (CommonUtils.isBlank(code)) {
			CommonUtils.showToast(context, "产品代码不能为空");
		} else {
			String amount = amountEdit.getText().toString();
			if (CommonUtils.isBlank(amount)) {
				CommonUtils.showToast(context, "赎回数量不能为空");
			} else {
				try {
					// Checks the amount only by parsing. "12a" fails and returns; "1e3" parses and
					// is sent as the raw string "1e3".
					Double.parseDouble(amount);
				} catch (Exception ex) {
					CommonUtils.showToast(context, "赎回数量输入错误");
					return;
				}

				CashProductRedeemPacket redeemPacket = new CashProductRedeemPacket();
				redeemPacket.setFundCode(code);
				// If no product-info reply has arrived yet, fundCompany is still null here.
				redeemPacket.setFundCompany(fundCompany);
				redeemPacket.setEntrustAmount(amount);
				TradeRequests.sendPacket(redeemPacket, handler25);
			}
		}
	}

	@Override
	public void onEvent(MessageHolder holder)
	{
		if (holder.getType() == 4100) {
			// The 4100 message must carry a TradeQuery in obj, or the cast throws.
			TradeQuery stock = (TradeQuery) holder.message.obj;
			String code = stock.getInfoByParam("fund_code");
			// setText also fires the CodeTextWatcher added in bindViews.
			codeEdit.setText(code);
		}
	}

	@Override
	protected void onAfterHide()
	{
		super.onAfterHide();
		removePushCallback(this);
	}

	@Override
	public ViewGroup createContentView()
	{
		return inflateLayout(R.layout.cash_redeem_activity);
	}

	@Override
	protected void onShow()
	{
		// Registered before super.onShow and removed in onAfterHide.
		addPushCallback(this);
		super.onShow();
	}

	@Override
	protected void preShow()
	{
		super.preShow();
		bindViews();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.reset_btn:
			clearFields(true);
			break;
		case R.id.ok_btn:
			submitRedeem();
			break;
		}
	}
}
