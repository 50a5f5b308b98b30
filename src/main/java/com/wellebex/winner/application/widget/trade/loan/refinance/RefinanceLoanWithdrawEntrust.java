/*
 * Shows refinance loan entrusts in a table and withdraws the row the user selects. getPacket
 * builds an entrust query with action flag "1". onIndexSelected sends a RefinanceLoanWithdraw with
 * the chosen row's entrust_no and allot_no, and a 9052 event shows a success toast.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanWithdraw;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class RefinanceLoanWithdrawEntrust extends TradeViewHelper implements
		TradeTabProvider {
	public RefinanceLoanWithdrawEntrust(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		RefinanceLoanEntrustQuery packet = new RefinanceLoanEntrustQuery();
		packet.setActionIn("1");
		return packet;
	}

	@Override
	public void onIndexSelected(int index) {
		// The host must be a TradeTableWidget for this cast, and index picks the row whose fields
		// fill the withdraw request.
		TradeQuery trade = ((TradeTableWidget) getHost()).queryAt(index);
		RefinanceLoanWithdraw packet = new RefinanceLoanWithdraw();
		packet.setEntrustNo(trade.getInfoByParam("entrust_no"));
		packet.setAllotNo(trade.getInfoByParam("allot_no"));
		TradeRequests.sendPacket(packet, getHandler());
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		// Only 9052 is handled, and the toast shows without the reply body being read.
		switch (event.getFunctionId()) {
			case 9052:
				CommonUtils.toastOnMainThread(getContext(), "撤单委托成功！");
				break;
			}
	}

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getIndex() {
        // Matches the withdraw reply id handled in onNetworkEvent.
        return 9052;
    }

    @Override
    public TableItemCallback getBase() {
        return null;
    }
}
