// Stands in for the vendor SDK's MacsFundQueryAction (subsystem 106, function 652).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsFundQueryAction extends TablePacket {

	public MacsFundQueryAction() {
		super(106, 652);
	}

	public MacsFundQueryAction(byte[] body) {
		super(body);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setFundStatus(String value) {
		setInfoByParam("fund_status", value);
	}
}
