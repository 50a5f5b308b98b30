// Stands in for the vendor SDK's InfoGlobalStockIndexQuery (subsystem 107, function 20296).
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoGlobalStockIndexQuery extends TablePacket {

	public InfoGlobalStockIndexQuery() {
		super(107, 20296);
	}

	public InfoGlobalStockIndexQuery(byte[] body) {
		super(body);
	}

	public String getSimpleName() {
		return getInfoByParam("simple_name");
	}

	public String getCode() {
		return getInfoByParam("code");
	}

	public String getEnClose() {
		return getInfoByParam("en_close");
	}

	public String getEnMax() {
		return getInfoByParam("en_max");
	}

	public String getEnMin() {
		return getInfoByParam("en_min");
	}

	public String getEnPriceUp() {
		return getInfoByParam("en_price_up");
	}

	public String getEnIndexbase() {
		return getInfoByParam("en_indexbase");
	}

	public String getIndexbaseDate() {
		return getInfoByParam("indexbase_date");
	}

	public String getEnBalance() {
		return getInfoByParam("en_balance");
	}

	public String getEnOpen() {
		return getInfoByParam("en_open");
	}

	public String getEnMarketValue() {
		return getInfoByParam("en_market_value");
	}

	public String getEnWeightedAverage() {
		return getInfoByParam("en_weighted_average");
	}

	public String getEndDate() {
		return getInfoByParam("end_date");
	}

	public String getSimplePinyin() {
		return getInfoByParam("simple_pinyin");
	}

	public String getRegion() {
		return getInfoByParam("region");
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
	}

	public void setRequestNum(int value) {
		setInfoByParam("request_num", String.valueOf(value));
	}

	public String getEnPriceGrowth() {
		return getInfoByParam("en_price_growth");
	}
}
