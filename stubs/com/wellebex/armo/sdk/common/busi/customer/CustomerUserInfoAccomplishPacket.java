// Stands in for the vendor SDK's CustomerUserInfoAccomplishPacket (subsystem 108, function 51206).
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerUserInfoAccomplishPacket extends TablePacket {

	public CustomerUserInfoAccomplishPacket() {
		super(108, 51206);
	}

	public CustomerUserInfoAccomplishPacket(byte[] body) {
		super(body);
	}

	public void setMobileTel(String value) {
		setInfoByParam("mobile_tel", value);
	}

	public void setSalesMobile(String value) {
		setInfoByParam("sales_mobile", value);
	}

	public int getErrorNo() {
		return getIntByParam("error_no");
	}
}
