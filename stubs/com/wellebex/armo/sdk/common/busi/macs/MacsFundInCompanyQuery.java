// Stands in for the vendor SDK's MacsFundInCompanyQuery (subsystem 106, function 651).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsFundInCompanyQuery extends TablePacket {

	public MacsFundInCompanyQuery() {
		super(106, 651);
	}

	public MacsFundInCompanyQuery(byte[] body) {
		super(body);
	}

	public String getFundName() {
		return getInfoByParam("fund_name");
	}

	public String getFundCode() {
		return getInfoByParam("fund_code");
	}

	public String getNav() {
		return getInfoByParam("nav");
	}

	public String getFundStatus() {
		return getInfoByParam("fund_status");
	}

	public String getTotalNav() {
		return getInfoByParam("total_nav");
	}

	public String getFundRisklevel() {
		return getInfoByParam("fund_risklevel");
	}

	public String getFundRisklevelName() {
		return getInfoByParam("fund_risklevel_name");
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}
}
