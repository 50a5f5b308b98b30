/*
 * Fills an early-back entry form from a chosen record and submits it as one of two request types.
 * A model message of type 4104 puts the record's name, code and balance on screen and keeps its
 * date, exchange type, account and serial number in fields. The view-init action hooks a date
 * picker onto the date field. dismiss builds the request from those kept fields plus the form, and
 * onNetworkEvent reports the reply and resets the form. The kept fields stay null until a 4104
 * message has arrived.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEarlyBack;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEarlyBackOrder;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class EarlyBackEntrustController extends TradeEntrustHolder implements TradeResultView {
	
	public EarlyBackEntrustController(TradeEntrustWidget target) {
		super(target);
	}
	
	/**
	 * These four values are set only by the 4104 branch of onModelResult and are reused by every
	 * later dismiss until another record replaces them.
	 */
	protected String stockAccount;
	protected String serialNo;
	protected String exchangeType;
	protected String entrustDate;

	@Override
	public void onNetworkEvent(INetworkEvent networkEvent) {
		// The 28521 reply is parsed as the packet type dismiss sends when the flag box is checked,
		// and the 28518 reply as the type it sends otherwise.
		if (28521 == networkEvent.getFunctionId()) {
			SZBjhgEarlyBackOrder tp = new SZBjhgEarlyBackOrder(
					networkEvent.getMessageBody());
			if (CommonUtils.isBlank(tp.getErrorNum())
					|| "0".equals(tp.getErrorNum())) {
				CommonUtils.toastOnMainThread(getContext(),
						"委托成功，流水号："
								+ tp.getSerialNo());
				// On success a type-7 holder with an empty message is posted to the trade info;
				// only this branch also asks for bank capital with "0".
				Message message = new Message();
				MessageHolder holder = new MessageHolder(7, message);
				this.getTradeInfo().postMessage(holder);
				TradeRequests.queryBankCapital(String.valueOf(0), getHandler());
			} else {
				CommonUtils.toastOnMainThread(getContext(), "委托失败。" + tp.getErrorInfo());
			}
			// The form is reset after success and failure alike, so after a failure the user has
			// to enter the details again.
			this.getTradeInfo().reset();
		} else if (28518 == networkEvent.getFunctionId()) {
			SZBjhgEarlyBack tp = new SZBjhgEarlyBack(networkEvent
					.getMessageBody());
			if (CommonUtils.isBlank(tp.getErrorNum())
					|| "0".equals(tp.getErrorNum())) {
				CommonUtils.toastOnMainThread(getContext(), "委托成功，委托编号："
						+ tp.getEntrustNo());
				Message message = new Message();
				MessageHolder holder = new MessageHolder(7, message);
				this.getTradeInfo().postMessage(holder);
			} else {
				CommonUtils.toastOnMainThread(getContext(), "委托失败。" + tp.getErrorInfo());
			}
			this.getTradeInfo().reset();
		}
	}
	
	@Override
	public void onModelResult(MessageHolder msg) {
		if (msg.getType() == 4104) {
			// The amount field starts with the same entrust_balance shown as the enabled balance,
			// so an untouched form submits the whole balance.
			this.getTradeInfo().setTextOnUi(QueryField.name, msg.message.getData().getString("component_name"));
			this.getTradeInfo().setTextOnUi(QueryField.enable_balance, msg.message.getData().getString("entrust_balance"));
			this.getTradeInfo().setTextOnUi(QueryField.amount, msg.message.getData().getString("entrust_balance"));
			this.getTradeInfo().setTextOnUi(QueryField.code, msg.message.getData().getString("component_code"));
			this.entrustDate = msg.message.getData().getString("entrust_date");
			this.exchangeType = msg.message.getData().getString("exchange_type");
			this.stockAccount = msg.message.getData().getString("stock_account");
			this.serialNo = msg.message.getData().getString("serial_no");
		}
	}
	
	@Override
	public void onModelResult(ActionType type) {
		if (ActionType.VIEW_INIT == type) {
			// Each VIEW_INIT attaches a new listener to the date field, replacing any earlier one.
			this.getTradeInfo().getTextView(QueryField.date).setOnClickListener(new EarlyBackClickListener(this));
		}
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		// A new view is built on each call.
		return new EarlyBackEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		return "确定委托？";
	}

	@Override
	public void dismiss() {
		// With the flag checked, the order packet goes out with pre type "0", the picked date as
		// pre date, and the stock account. Otherwise the plain packet goes out, carrying neither
		// date nor account. Both take the amount as typed in the form.
		if (this.getTradeInfo().getCheckBox(QueryField.flag).isChecked()) {
			SZBjhgEarlyBackOrder sz = new SZBjhgEarlyBackOrder();
			sz.setQrpPreType("0");
			sz.setPreDate(this.getTradeInfo().getFieldValue(QueryField.date));
			sz.setEntrustDate(this.entrustDate);
			sz.setSerialNo(this.serialNo);
			sz.setExchangeType(this.exchangeType);
			sz.setStockAccount(this.stockAccount);
			sz.setEntrustBalance(this.getTradeInfo().getFieldValue(QueryField.amount));
			TradeRequests.sendPacket(sz, getHandler());
		} else {
			SZBjhgEarlyBack eb = new SZBjhgEarlyBack();
			eb.setEntrustBalance(this.getTradeInfo().getFieldValue(QueryField.amount));
			eb.setEntrustDate(this.entrustDate);
			eb.setSerialNo(this.serialNo);
			eb.setExchangeType(this.exchangeType);
			TradeRequests.sendPacket(eb, getHandler());
		}
	}

}
