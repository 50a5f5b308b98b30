// Stands in for the vendor SDK's InfoServiceNoQuery (subsystem 107, function 20018).
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoServiceNoQuery extends TablePacket {

	public InfoServiceNoQuery() {
		super(107, 20018);
	}

	public InfoServiceNoQuery(byte[] body) {
		super(body);
	}

	public void setServiceSite(String value) {
		setInfoByParam("vc_service_site", value);
	}
}
