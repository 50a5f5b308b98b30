package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.net.TradeRequests;

class ContractConfirmListener  implements DialogInterface.OnClickListener {

	final FundSignWidget widget;
	
	ContractConfirmListener(FundSignWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reads the row selected by onButtonClicked. Type "m" sends the code/company request with
		// "0", while FundContractCancelWidget sends "1" for cancelling. Other types query the subscribe
		// notice.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			String fundCode = this.widget.tradeQuery.getInfoByParam("fund_code");
			String fundCompany = this.widget.tradeQuery.getInfoByParam("fund_company");
			if(this.widget.tradeQuery.getInfoByParam("ofund_type").equals("m")){
				TradeRequests.queryFundCodeCompany(fundCode,fundCompany,"0",this.widget.handler);
			}
			else{
				TradeRequests.queryFundSubscribeNotice(fundCode, fundCompany, this.widget.handler);
			}
		}
	}

}
