/*
 * Drives the agreement signing form for agreement type 702. onModelResult reacts to form events:
 * on init it relabels the buttons and restores the chosen account, on spinner change it saves the
 * account index to the IndexActivity intent and posts message 7, and on reset it asks before
 * sending a cancel packet. dismiss sends the sign packet with action "1". A reply with function id
 * 28523 is taken as success: the balance field is cleared, refreshView runs, and message 7 is
 * posted again.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementSign;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class AgreementSignHandler extends TradeEntrustHolder implements
		TradeView {
	
	public AgreementSignHandler(TradeEntrustWidget widget) {
		super(widget);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		// Every other function id is ignored, and this reply body is not checked for an error
		// code.
		if (event.getFunctionId() == 28523) {
			CommonUtils.toastOnMainThread(getContext(), "设置成功");
			getTradeInfo().setTextOnUi(QueryField.balance, "");
			refreshView();

			Message message = new Message();
			MessageHolder holder = new MessageHolder(7,
					message);
			getTradeInfo().postMessage(holder);
		}
	}

	/**
	 * Empty hook called after a successful reply and on spinner change; a subclass can override it
	 * to reload its view.
	 */
	protected void refreshView(){
	}

	@Override
	public void onModelResult(ActionType type) {

		// OK in the dialog hands off to AgreementCancelDialogListener, which sends the cancel
		// packet. Cancel only closes the dialog.
		if ( type == ActionType.ENTRUST_RESET) {
			new AlertDialog.Builder(getContext())
					.setTitle("注销")
					.setMessage("确认注销？")
					.setPositiveButton(android.R.string.ok,
							new AgreementCancelDialogListener(this))
					.setNegativeButton(android.R.string.cancel, null).show();
		} else if (ActionType.VIEW_INIT == type) {
			getTradeInfo().adjustSubmitButton();
			getTradeInfo().setSubmitText("签署协议");
			getTradeInfo().setResetText("注销协议");
			// The reset button is relabelled and then hidden, so cancelling is not offered from
			// this form at first.
			getTradeInfo().hideResetButton();
			
			// This reads the "stock_account" key, not "stockaccount_index", and falls back to
			// index 0 when that key is absent. A non-numeric value makes parseInt throw.
			String stockaccount_index = IndexActivity.getInstance().getIntent().getStringExtra("stock_account");
			int index = 0;
			if (stockaccount_index == null) {
				index = 0;
			} else {
				index = Integer.parseInt(stockaccount_index);
			}
			getTradeInfo().setSelectionOnUi(QueryField.stockaccount, index);
		} else if (ActionType.SPINNER_SELECT == type) {
			refreshView();
			// The index is stored under both keys: "stockaccount_index" for the 701/702 query
			// handlers and "stock_account" for the init step above.
			IndexActivity.getInstance().getIntent().putExtra("stockaccount_index", getTradeInfo().getSelectedIndex(QueryField.stockaccount));
			IndexActivity.getInstance().getIntent().putExtra("stock_account", getTradeInfo().getSelectedIndex(QueryField.stockaccount));
			// A fresh Message goes into each MessageHolder, so a posted holder is never reused.
			Message message = new Message();
			MessageHolder holder = new MessageHolder(7,
					message);
			getTradeInfo().postMessage(holder);
		}
	}

	@Override
	public View getView() {
		// Returns null because the form is supplied through getMainView instead.
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		// Each call builds a new view instance, so callers should keep the one they get.
		return new AgreementSignEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		return "确认签署？";
	}

	/**
	 * Sends the sign packet for the account selected at this moment; the reply is handled by
	 * onNetworkEvent through getHandler.
	 */
	@Override
	public void dismiss() {
		SZBjhgNewAgreementSign packet = new SZBjhgNewAgreementSign();
		packet.setActionIn("1");
		packet.setAgreementType("702");
		packet.setStockAccount(getTradeInfo().getSelectedText(QueryField.stockaccount));
		packet.setExchangeType("2");
		TradeRequests.sendPacket(packet, getHandler());
	}

}
