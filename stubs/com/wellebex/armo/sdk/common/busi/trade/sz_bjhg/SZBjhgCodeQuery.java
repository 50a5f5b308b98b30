// Stands in for the vendor SDK's SZBjhgCodeQuery (subsystem 103, function 28516).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgCodeQuery extends TradePacket {

	public SZBjhgCodeQuery() {
		super(103, 28516);
	}

	public SZBjhgCodeQuery(byte[] body) {
		super(body);
	}

	public String getComponentName() {
		return getInfoByParam("component_name");
	}

	public String getBuyUnit() {
		return getInfoByParam("buy_unit");
	}

	public String getLowBalance() {
		return getInfoByParam("low_balance");
	}

	public String getBondTerm() {
		return getInfoByParam("bond_term");
	}

	public String getComponentCode() {
		return getInfoByParam("component_code");
	}

	public String getExpireYearRate() {
		return getInfoByParam("expire_year_rate");
	}

	public String getPreendYearRate() {
		return getInfoByParam("preend_year_rate");
	}
}
