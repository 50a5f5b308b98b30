/*
 * Lists buy-back entrusts in a table and cancels a tapped one through an early buy-back packet.
 * getPacket asks for entrusts with action "1", and a tap reaches onIndexSelected, which copies the
 * row's exchange type, entrust number, date and balance into the packet. The reply, whose function
 * id matches getIndex, is shown as a toast.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEarlyBack;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class EntrustCancelHandler extends TradeViewHelper implements
		TradeTabProvider {

	public EntrustCancelHandler(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		SZBjhgEntrustQuery entrustQuery = new SZBjhgEntrustQuery();
		entrustQuery.setActionIn("1");
		return entrustQuery;
	}

	@Override
	public void onIndexSelected(int index) {
		// The cast assumes the host is a TradeTableWidget, as it is in CashOrderCancelHandler.
		TradeQuery tradeQuery = ((TradeTableWidget) getHost()).queryAt(index);
		SZBjhgEarlyBack back = new SZBjhgEarlyBack();
		back.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		back.setSerialNo(tradeQuery.getInfoByParam("entrust_no"));
	    back.setEntrustDate(tradeQuery.getInfoByParam("entrust_date"));
		back.setEntrustBalance(tradeQuery.getInfoByParam("entrust_balance"));
		TradeRequests.sendPacket(back, getHandler());
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 28518:
			SZBjhgEarlyBack back = new SZBjhgEarlyBack(event.getMessageBody());
			// Success when the error number is blank or "0"; any other value shows the server's
			// error text.
			if (CommonUtils.isBlank(back.getErrorNum()) || "0".equals(back.getErrorNum())) {
				CommonUtils.toastOnMainThread(getContext(), "撤单委托成功！");
			} else {
				CommonUtils.toastOnMainThread(getContext(), "撤单委托失败。" + back.getErrorInfo());
			}
			break;
		}
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public int getIndex() {
		return 28518;
	}

	@Override
	public TableItemCallback getBase() {
		// Returns null, so this table gets no per-row label or confirmation callback.
		return null;
	}

}
