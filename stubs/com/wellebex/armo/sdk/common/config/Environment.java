// Stand-in for the vendor SDK's connection environment (the identity a manager announces to the server).
package com.wellebex.armo.sdk.common.config;

public class Environment {
	private String identityName;

	public String getIdentityName() {
		return identityName;
	}

	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}
}
