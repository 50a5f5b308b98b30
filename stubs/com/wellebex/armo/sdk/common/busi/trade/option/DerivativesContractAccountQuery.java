// Stands in for the vendor SDK's DerivativesContractAccountQuery (subsystem 103, function 28511).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class DerivativesContractAccountQuery extends TradePacket {

	public DerivativesContractAccountQuery() {
		super(103, 28511);
	}

	public DerivativesContractAccountQuery(byte[] body) {
		super(body);
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getOptionAccount() {
		return getInfoByParam("option_account");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}
}
