// Stands in for the vendor SDK's base of every business packet.
package com.wellebex.armo.sdk.common.busi;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;

public abstract class CommonBizPacket implements IBizPacket {

	private int subSystemNo;
	private int functionId;

	public CommonBizPacket() {
	}

	public CommonBizPacket(int subSystemNo, int functionId) {
		this.subSystemNo = subSystemNo;
		this.functionId = functionId;
	}

	public int getSubSystemNo() {
		return subSystemNo;
	}

	public void setSubSystemNo(int subSystemNo) {
		this.subSystemNo = subSystemNo;
	}

	public int getFunctionId() {
		return functionId;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public abstract byte[] toByteArray();
}
