/*
 * Trust order-cancel tab. The host table loads a trust order query packet, and selecting a row
 * sends a cancel request built from that row's prod_code, prodta_no and allot_no columns. A
 * response with id 8112 shows a success toast.
 */
package com.wellebex.winner.application.widget.trade.otc.trust;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 金融信托撤单页面
 */
public class TrustCancelPage extends TradeViewHelper implements TradeTabProvider {

	public TrustCancelPage(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		// A new packet is created on every call.
		return new TrustEntrustQuery();
	}

	@Override
	public void onIndexSelected(int index) {
		// The host is cast to TradeTableWidget, and the index selects the matching row of its
		// loaded result.
		TradeQuery query = ((TradeTableWidget) getHost()).queryAt(index);
		TradeRequests.cancelTrustReserved(query.getInfoByParam("prod_code"), query.getInfoByParam("prodta_no"), query.getInfoByParam("allot_no"), getHandler());
	}


	@Override
	public void onNetworkEvent(INetworkEvent event) {
		if (8112 == event.getFunctionId()) {
			// Only a toast is shown; the table is not reloaded here.
			CommonUtils.toastOnMainThread(getContext(), "撤单委托成功！");
		}
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public int getIndex() {
		// The tab index is fixed at 0.
		return 0;
	}

	@Override
	public TableItemCallback getBase() {
		return null;
	}

}
