// Stands in for the vendor SDK's SecuLoginPacket (subsystem 103, function 200).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SecuLoginPacket extends TradePacket {

	public SecuLoginPacket() {
		super(103, 200);
	}

	public SecuLoginPacket(byte[] body) {
		super(body);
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

	public void setContentType(String value) {
		setInfoByParam("content_type", value);
	}

	public void setCommPwd(String value) {
		setInfoByParam("comm_password", value);
	}

	public void setCommpassWord(String value) {
		setInfoByParam("comm_password", value);
	}

	public void setDynPwd(String value) {
		setInfoByParam("dyn_pwd", value);
	}

	public void setPassword(String value) {
		setInfoByParam("password", value);
	}

	public void setInputContent(String value) {
		setInfoByParam("input_content", value);
	}

	public void setAccountContent(String value) {
		setInfoByParam("account_content", value);
	}

	public void setOpStation(String value) {
		setInfoByParam("op_station", value);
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

	public void setOPStation(String value) {
		setInfoByParam("op_station", value);
	}

	public void setMobCkCode(String value) {
		setInfoByParam("mob_ck_code", value);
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

	public String getSessionNum() {
		return getInfoByParam("session_no");
	}

	public String getUserCode() {
		return getInfoByParam("user_code");
	}

	public String getClientId() {
		return getInfoByParam("client_id");
	}

	public String getLoginDate() {
		return getInfoByParam("login_date");
	}

	public String getLoginTime() {
		return getInfoByParam("login_time");
	}

	public String getAlertInfo() {
		return getInfoByParam("alert_info");
	}

	public String getAssetType() {
		return getInfoByParam("asset_type");
	}

	public String getCorpEndDate() {
		return getInfoByParam("corp_end_date");
	}

	public String getCorpRiskLevel() {
		return getInfoByParam("corp_risk_level");
	}

	public String getCorpRisklevelName() {
		return getInfoByParam("corp_risklevel_name");
	}

	public String getValidFlag() {
		return getInfoByParam("valid_flag");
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
}
