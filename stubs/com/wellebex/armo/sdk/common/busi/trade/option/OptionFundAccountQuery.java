// Stands in for the vendor SDK's OptionFundAccountQuery (subsystem 103, function 602).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionFundAccountQuery extends TradePacket {

	public OptionFundAccountQuery() {
		super(103, 602);
	}

	public OptionFundAccountQuery(byte[] body) {
		super(body);
	}

	public String getMainFlag() {
		return getInfoByParam("main_flag");
	}

	public String getAssetProp() {
		return getInfoByParam("asset_prop");
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}
}
