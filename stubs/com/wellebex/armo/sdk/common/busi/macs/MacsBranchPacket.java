// Stands in for the vendor SDK's MacsBranchPacket (subsystem 106, function 202).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsBranchPacket extends TablePacket {

	public MacsBranchPacket() {
		super(106, 202);
	}

	public MacsBranchPacket(byte[] body) {
		super(body);
	}

	public void setCompanyId(long value) {
		setInfoByParam("company_id", String.valueOf(value));
	}

	public String getName() {
		return getInfoByParam("name");
	}

	public String getBranchId() {
		return getInfoByParam("branch_id");
	}
}
