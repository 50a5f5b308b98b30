/*
 * Backs a table tab of bank wealth-product holdings. Rows come from a lot query, and each row gets
 * an action column from RedeemCallback. Picking a row redeems that row's full enable_amount with
 * no amount entry. A 10414 reply shows a toast, and any other function id is ignored.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class RedeemPresenter extends TradeViewHelper implements TradeTabProvider {

	public RedeemPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return new FinanceBankLotQuery();
	}
	
	@Override
	public void onIndexSelected(int selection) {
		// The host must be a TradeTableWidget, or this cast throws ClassCastException.
		TradeTableWidget widget = (TradeTableWidget) getHost();
		TradeQuery queryPacket = widget.queryAt(selection);
		// The amount sent is the row's enable_amount, so a row showing 1000 available is redeemed
		// for all 1000.
		TradeRequests.redeemFinanceBank(queryPacket
				.getInfoByParam("prod_code"), queryPacket
				.getInfoByParam("prodta_no"), queryPacket
				.getInfoByParam("allot_no"), queryPacket
				.getInfoByParam("enable_amount"), getHandler());
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		int functionId = message.getFunctionId();

		if (10414 == functionId) {
			CommonUtils.toastOnMainThread(getContext(), "赎回委托成功！");
		}
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public int getIndex() {
		return 10414;
	}

	@Override
	public TableItemCallback getBase() {
		// Each call makes a new callback bound to this presenter.
		return new RedeemCallback(this);
	}

}
