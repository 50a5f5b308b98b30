// Stands in for the vendor SDK's FinanceSecuPriceConfirm (subsystem 103, function 29917).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuPriceConfirm extends TradePacket {

	public FinanceSecuPriceConfirm() {
		super(103, 29917);
	}

	public FinanceSecuPriceConfirm(byte[] body) {
		super(body);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public void setProdProp(String value) {
		setInfoByParam("prod_prop", value);
	}

	public void setProdtaNo(String value) {
		setInfoByParam("prodta_no", value);
	}

	public void setRelationName(String value) {
		setInfoByParam("relation_name", value);
	}

	public void setRelationTel(String value) {
		setInfoByParam("relation_tel", value);
	}

	public void setSecumAccount(String value) {
		setInfoByParam("secum_account", value);
	}
}
