// Stands in for the vendor SDK's MarginLoginPacket (subsystem 112, function 200).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginLoginPacket extends TradePacket {

	public MarginLoginPacket() {
		super(112, 200);
	}

	public MarginLoginPacket(byte[] body) {
		super(body);
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public String getBranchNo() {
		return getInfoByParam("branch_no");
	}

	public String getSessionNo() {
		return getInfoByParam("session_no");
	}

	public String getUserCode() {
		return getInfoByParam("user_code");
	}

	public String getClientId() {
		return getInfoByParam("client_id");
	}

	public String getInitDate() {
		return getInfoByParam("init_date");
	}

	public String getLoginDate() {
		return getInfoByParam("login_date");
	}

	public String getLoginTime() {
		return getInfoByParam("login_time");
	}

	public String getAssetType() {
		return getInfoByParam("asset_type");
	}

	public String getUserReserveMesg() {
		return getInfoByParam("user_reserve_mesg");
	}

	public String getLastOpIp() {
		return getInfoByParam("last_op_ip");
	}

	public String getLastMacAddr() {
		return getInfoByParam("last_mac_addr");
	}

	public String getLastLoginRegion() {
		return getInfoByParam("last_login_region");
	}

	public void setEntrustSafety(String value) {
		setInfoByParam("entrust_safety", value);
	}

	public void setOpEntrustWay(String value) {
		setInfoByParam("op_entrust_way", value);
	}

	public void setBranchNo(String value) {
		setInfoByParam("branch_no", value);
	}

	public void setInputContent(String value) {
		setInfoByParam("input_content", value);
	}

	public void setContentType(String value) {
		setInfoByParam("content_type", value);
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

	public void setCommpassword(String value) {
		setInfoByParam("comm_password", value);
	}

	public void setDynPwd(String value) {
		setInfoByParam("dyn_pwd", value);
	}
}
