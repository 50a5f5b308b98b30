/*
 * Lists cash orders in a table and cancels the one the user taps. getPacket supplies the list
 * query, getBase supplies the row label and tap handling, and a tap reaches onIndexSelected. That
 * method sends a cash order packet with action "2" for the row's occur_balance. The reply, whose
 * function id matches getIndex, is turned into a success or failure toast.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCashOrder;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCashOrderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class CashOrderCancelHandler extends TradeViewHelper implements TradeTabProvider{
	
	public CashOrderCancelHandler(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		return new SZBjhgCashOrderQuery();
	}

	@Override
	public void onIndexSelected(int index) {
		// Assumes the host widget is a TradeTableWidget; a different host makes this cast throw
		// ClassCastException.
		TradeQuery query = ((TradeTableWidget) getHost()).queryAt(index);
		SZBjhgCashOrder order = new SZBjhgCashOrder();
		// Only the amount and action go into the packet; no order number or date from the row is
		// copied.
		order.setEntrustBalance(query.getInfoByParam("occur_balance"));
		order.setActionIn("2");
		TradeRequests.sendPacket(order, getHandler());
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 28513:
			SZBjhgCashOrder order = new SZBjhgCashOrder(event.getMessageBody());
			// A reply counts as failed only when it carries a non-blank error number other than
			// "0". Example: "0" or an empty value gives the success toast with the serial number,
			// while "-1" gives the failure toast with the error text.
			if(!CommonUtils.isBlank(order.getErrorNum()) && !"0".equals(order.getErrorNum())){
				CommonUtils.toastOnMainThread(getContext(), "撤单委托失败。" + order.getErrorInfo());
				return;
			}
			CommonUtils.toastOnMainThread(getContext(), "撤单委托成功，流水号：" + order.getSerialNo());
			break;
		default:
			break;
		}
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public TableItemCallback getBase() {
		return new CancelConfirmDialogHandler(this);
	}
	
	@Override
	public int getIndex() {
		return 28513;
	}

}
