// Stands in for the vendor SDK's FutsLoginPacket (subsystem 104, function 28017).
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsLoginPacket extends TradePacket {

	public FutsLoginPacket() {
		super(104, 28017);
	}

	public FutsLoginPacket(byte[] body) {
		super(body);
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public String getBranchNo() {
		return getInfoByParam("branch_no");
	}

	public String getInitDate() {
		return getInfoByParam("init_date");
	}

	public String getSessionNo() {
		return getInfoByParam("session_no");
	}

	public String getClientId() {
		return getInfoByParam("client_id");
	}

	public String getAlertInfo() {
		return getInfoByParam("alert_info");
	}

	public String getLoginDate() {
		return getInfoByParam("login_date");
	}

	public String getLoginTime() {
		return getInfoByParam("login_time");
	}

	public void setEtstSafety(String value) {
		setInfoByParam("entrust_safety", value);
	}

	public void setEntrustWay(String value) {
		setInfoByParam("entrust_way", value);
	}

	public void setBranchNum(String value) {
		setInfoByParam("branch_no", value);
	}

	public void setInputContent(String value) {
		setInfoByParam("input_content", value);
	}

	public void setAccountContent(String value) {
		setInfoByParam("account_content", value);
	}

	public void setPassword(String value) {
		setInfoByParam("password", value);
	}

	public void setOPStation(String value) {
		setInfoByParam("op_station", value);
	}

	public void setCommPwd(String value) {
		setInfoByParam("comm_password", value);
	}

	public void setDynPwd(String value) {
		setInfoByParam("dyn_pwd", value);
	}
}
