/*
 * Lists entries that can be cancelled and sends a cancel request for the row the user picks.
 * getPacket supplies the query whose rows fill the host table. onIndexSelected turns the chosen
 * row into an early-back order marked with pre type "1". The request is sent with getHandler(),
 * and onNetworkEvent shows the reply as a toast.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEarlyBackOrder;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgOrderEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class EarlyBackCancelController extends TradeViewHelper implements TradeTabProvider {

	public EarlyBackCancelController(TradeWidget target) {
		super(target);
	}

	@Override
	public TablePacket getPacket() {
		// Both filters are "0"; the host runs this query and keeps the rows that queryAt later
		// returns by index.
		SZBjhgOrderEntrustQuery oeq = new SZBjhgOrderEntrustQuery();
		oeq.setQueryType("0");
		oeq.setDealStatus("0");
		return oeq;
	}

	@Override
	public int getIndex() {
		return 28521;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void onIndexSelected(int index) {
		// The host is cast to TradeTableWidget, so this helper needs that widget type as its host.
		// Each order field is copied from the selected row by its column key, and the row's
		// enable_balance becomes the entrust balance.
		TradeQuery tradeQuery = ((TradeTableWidget) getHost()).queryAt(index);
		SZBjhgEarlyBackOrder buy = new SZBjhgEarlyBackOrder();
		buy.setSerialNo(tradeQuery.getInfoByParam("entrust_no"));
		buy.setEntrustDate(tradeQuery.getInfoByParam("entrust_date"));
		buy.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		buy.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		buy.setQrpPreType("1");
		buy.setEntrustBalance(tradeQuery.getInfoByParam("enable_balance"));
		TradeRequests.sendPacket(buy, getHandler());
	}

	@Override
	public TableItemCallback getBase() {
		return null;
	}

	@Override
	public void onNetworkEvent(INetworkEvent networkEvent) {
		// Events with any other function id are ignored here.
		if (28521 == networkEvent.getFunctionId()) {
			SZBjhgEarlyBackOrder tp = new SZBjhgEarlyBackOrder(
					networkEvent.getMessageBody());
			// A blank error number counts as success, the same as "0"; any other value shows the
			// server's error info in the failure toast.
			if (CommonUtils.isBlank(tp.getErrorNum())
					|| "0".equals(tp.getErrorNum())) {
				CommonUtils.toastOnMainThread(getContext(),
						"撤单委托成功，流水号："
								+ tp.getSerialNo());
			} else {
				CommonUtils.toastOnMainThread(getContext(), "撤单委托失败。" + tp.getErrorInfo());
			}
		}
	}
}
