// Stands in for the vendor SDK's InfoForexQuery (subsystem 107, function 20298).
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoForexQuery extends TablePacket {

	public InfoForexQuery() {
		super(107, 20298);
	}

	public InfoForexQuery(byte[] body) {
		super(body);
	}

	public String getBaseCurrencyName() {
		return getInfoByParam("base_currency_name");
	}

	public String getLocalCurrencyName() {
		return getInfoByParam("local_currency_name");
	}

	public String getBaseCurrency() {
		return getInfoByParam("base_currency");
	}

	public String getNewPrice() {
		return getInfoByParam("new_price");
	}

	public String getLocalCurrency() {
		return getInfoByParam("local_currency");
	}

	public String getOccurDate() {
		return getInfoByParam("occur_date");
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
	}

	public void setBaseCurrency(String value) {
		setInfoByParam("base_currency", value);
	}

	public void setBaseCurrencyName(String value) {
		setInfoByParam("base_currency_name", value);
	}

	public void setLocalCurrency(String value) {
		setInfoByParam("local_currency", value);
	}

	public void setLocalCurrencyName(String value) {
		setInfoByParam("local_currency_name", value);
	}

	public void setRequestNum(int value) {
		setInfoByParam("request_num", String.valueOf(value));
	}
}
