/*
 * Drives the form that locks and unlocks covered securities. A code lookup fills in the name and
 * exchange type, and that lookup's reply then triggers a query for the transferable amount;
 * dismiss submits the transfer itself. Replies arrive through onNetworkEvent and are told apart by
 * function id: 217 for the code lookup, 9130 for the amount and 9131 for the finished transfer.
 * The amount query and the transfer both read the spinner position and the current account's
 * fund_account_comm and fund_account_opt. Both compute the action code with the same expression,
 * so for a given spinner position they send the same code.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.OptionCoveredView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class OptionCoveredPresenter extends TradeEntrustHolder implements TradeView, TradeResultView {

	public OptionCoveredPresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		// The amount query is sent only from here. The available amount therefore reflects the
		// spinner position at the moment this reply arrives, and changing the spinner afterwards
		// does not query it again.
		if (event.getFunctionId() == 217) {
			MacsStockExQuery q = new MacsStockExQuery(event.getMessageBody());
			getTradeInfo().setTextOnUi(QueryField.name, q.getStockName());
			getTradeInfo().setTextOnUi(QueryField.type, q.getExchangeType());
			AccountInfo info = WinnerApplication.getInstance()
					.getServiceManager().getCurrentAccount();
			String fundAccountComm = (String) info.getInfo().get(
					"fund_account_comm");
			String fundAccountOpt = (String) info.getInfo().get(
					"fund_account_opt");
			// Even spinner positions lock covered securities, odd ones unlock
			String action = (getTradeInfo().getSpinner(QueryField.covered).getSelectedItemPosition() % 2 == 0) ? "1"
					: "2";
			// The shareholder account is looked up by the exchange type taken from this reply.
			String accountNo = info.getAccount(q.getExchangeType(), 0);
			TradeRequests.transferOptionAmount(fundAccountComm, fundAccountOpt, q.getStockCode(), action, q.getExchangeType(), accountNo, getHandler());
		} else
		if (9130 == event.getFunctionId()) {
			OptionTranferAmountPacket q = new OptionTranferAmountPacket(event.getMessageBody());
			getTradeInfo().setTextOnUi(QueryField.available_buy_amount, q.getEnableAmount());
		} else
		if (9131 == event.getFunctionId()) {
			OptionTranferPacket q = new OptionTranferPacket(event.getMessageBody());
			String entrustNo = q.getEntrustNo();
			// The entrust number is appended only when the reply carries a non-empty one. reset
			// then clears the form for the next transfer.
			String msg = "划转成功."+ ( TextUtils.isEmpty(entrustNo) ? "" : " 委托编号:"+entrustNo );
			CommonUtils.toastOnMainThread(getContext(), msg);
			getTradeInfo().reset();
		}
	}
	
	/**
	 * Fills the code field from the stock_code bundle entry, which is the key the option table
	 * handlers set on row selection.
	 */
	@Override
	public void onModelResult(MessageHolder message) {
		getTradeInfo().setTextOnUi(QueryField.code, message.message.getData().getString("stock_code"));
	}

	@Override
	public void onModelResult(ActionType action) {
		if (action == ActionType.VIEW_INIT) {
			// The order of the two entries matters, because both the amount query and dismiss
			// derive the action code from the parity of the selected position.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
					android.R.layout.simple_spinner_item, new String[] { "备兑证券锁定", "备兑证券解锁"});
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			getTradeInfo().setAdapter(QueryField.covered, adapter);
		} else
		if (action == ActionType.QUERY_CODE) {
			String code = getTradeInfo().getFieldValue(QueryField.code);
			TradeRequests.queryStockEx(getHandler(), 4, code);
		}
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return new OptionCoveredView(getContext());
	}

	@Override
	public String getTitle() {
		return getTradeInfo().buildSummary(
				new QueryField[] {
						QueryField.covered, QueryField.code,
						QueryField.name, QueryField.amount});
	}

	/**
	 * The exchange type is read back from the type field, and only the 217 reply fills that field.
	 * A transfer submitted before any code lookup sends whatever the field holds. The reply comes
	 * back as function 9131.
	 */
	@Override
	public void dismiss() {
		AccountInfo info = WinnerApplication.getInstance().getServiceManager().getCurrentAccount();
		String fundAccountComm = (String) info.getInfo().get("fund_account_comm");
		String fundAccountOpt = (String) info.getInfo().get("fund_account_opt");
		String exchangeType = getTradeInfo().getFieldValue(QueryField.type);
		String accountNo = info.getAccount(exchangeType, 0);
		String optionCode = getTradeInfo().getFieldValue(QueryField.code);
		String action = (getTradeInfo().getSpinner(QueryField.covered).getSelectedItemPosition() % 2 == 0) ? "1"
				: "2";
		String amount = getTradeInfo().getFieldValue(QueryField.amount);
		TradeRequests.transferOption(fundAccountComm, fundAccountOpt, accountNo, optionCode, exchangeType, action, amount, getHandler());
	}
	
}
