// Stands in for the vendor SDK's TrustCodeInfoQuery (subsystem 103, function 8100).
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TrustCodeInfoQuery extends TradePacket {

	public TrustCodeInfoQuery() {
		super(103, 8100);
	}

	public TrustCodeInfoQuery(byte[] body) {
		super(body);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public String getProdName() {
		return getInfoByParam("prod_name");
	}

	public String getProdEndDate() {
		return getInfoByParam("prod_end_date");
	}

	public String getProdpreRatio() {
		return getInfoByParam("prodpre_ratio");
	}

	public String getProdtaNo() {
		return getInfoByParam("prodta_no");
	}
}
