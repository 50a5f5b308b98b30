// Stands in for the vendor SDK's MacsFundCompnayQuery (subsystem 106, function 650).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsFundCompnayQuery extends TablePacket {

	public MacsFundCompnayQuery() {
		super(106, 650);
	}

	public MacsFundCompnayQuery(byte[] body) {
		super(body);
	}

	public String getCompanyName() {
		return getInfoByParam("company_name");
	}

	public String getFundCount() {
		return getInfoByParam("fund_count");
	}

	public String getFundCompany() {
		return getInfoByParam("fund_company");
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
	}

	public void setRequestNum(String value) {
		setInfoByParam("request_num", value);
	}
}
