/*
 * Builds the query packet for the transferable-amount table from the current account's
 * fund_account_comm and fund_account_opt. Network events are ignored.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.model.AccountInfo;

public class OptionTransferAmountHandler extends TradeViewHelper implements TradePacketListener {

	public OptionTransferAmountHandler(TradeWidget host) {
		super(host);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}

	@Override
	public TablePacket getPacket() {
    	AccountInfo info = WinnerApplication.getInstance().getServiceManager().getCurrentAccount();
    	String fundAccountComm = (String) info.getInfo().get("fund_account_comm");
    	String fundAccountOpt = (String) info.getInfo().get("fund_account_opt");
    	OptionTranferAmountPacket pack = new OptionTranferAmountPacket();
    	pack.setFundAccountComm(fundAccountComm);
    	pack.setFundAccountOpt(fundAccountOpt);
    	// The entrust_bs value is fixed at "2", the same code OptionCoveredPresenter sends for odd
    	// spinner positions, so this query never varies with a form selection.
    	pack.setEntrustBs("2");
		return pack;
	}
}
