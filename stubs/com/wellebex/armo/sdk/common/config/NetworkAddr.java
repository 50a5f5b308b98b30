// Stand-in for the vendor SDK's server address ("ip:port") with its connect timeout and security material.
package com.wellebex.armo.sdk.common.config;

public class NetworkAddr {
	private final String host;
	private final int port;
	private int connectTimeOut = 5000;
	private byte[] keyBytes;
	private byte[] licenseBytes;
	private String sslPwd;

	public NetworkAddr(String addr) {
		String s = addr == null ? "" : addr.trim();
		int i = s.lastIndexOf(':');
		if (i <= 0 || i == s.length() - 1) {
			throw new IllegalArgumentException("bad address: " + addr);
		}
		host = s.substring(0, i).trim();
		port = Integer.parseInt(s.substring(i + 1).trim());
		if (port <= 0 || port > 65535) {
			throw new IllegalArgumentException("bad port: " + addr);
		}
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getCompleteAddr() {
		return host + ":" + port;
	}

	public String getName() {
		return getCompleteAddr();
	}

	public int getConnectTimeOut() {
		return connectTimeOut;
	}

	public void setConnectTimeOut(int connectTimeOut) {
		this.connectTimeOut = connectTimeOut;
	}

	public byte[] getKeyBytes() {
		return keyBytes;
	}

	public void setKeyBytes(byte[] keyBytes) {
		this.keyBytes = keyBytes;
	}

	public byte[] getLicenseBytes() {
		return licenseBytes;
	}

	public void setLicenseBytes(byte[] licenseBytes) {
		this.licenseBytes = licenseBytes;
	}

	public String getSSLPWD() {
		return sslPwd;
	}

	public void setSSLPWD(String pwd) {
		sslPwd = pwd;
	}

	@Override
	public String toString() {
		return getCompleteAddr();
	}
}
