// Stand-in for the vendor SDK's global settings: client identity, timeouts and the site address list.
package com.wellebex.armo.sdk.common.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DtkConfig {

	public interface NetworkNotifyListener {
		void afterAuthenticate();
	}

	private static final DtkConfig instance = new DtkConfig();

	private final List<NetworkAddr> networkAddrs = new ArrayList<NetworkAddr>();
	private Context applicationContext;
	private int soTimeOut;
	private String clientType = "";
	private String clientVersion = "";
	private String clientUnique = "";
	private boolean dispatchUI;
	private NetworkNotifyListener networkNotifyListener;

	public static DtkConfig getInstance() {
		return instance;
	}

	public synchronized List<NetworkAddr> getNetworkAddrs() {
		return networkAddrs;
	}

	public synchronized void addNetworkAddr(NetworkAddr addr) {
		networkAddrs.add(addr);
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(Context context) {
		applicationContext = context;
	}

	public int getSoTimeOut() {
		return soTimeOut;
	}

	public void setSoTimeOut(int soTimeOut) {
		this.soTimeOut = soTimeOut;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getClientUnique() {
		return clientUnique;
	}

	public void setClientUnique(String clientUnique) {
		this.clientUnique = clientUnique;
	}

	public boolean isDispatchUI() {
		return dispatchUI;
	}

	public void setDispatchUI(boolean dispatchUI) {
		this.dispatchUI = dispatchUI;
	}

	public NetworkNotifyListener getNetworkNotifyListener() {
		return networkNotifyListener;
	}

	public void setNetworkNotifyListener(NetworkNotifyListener listener) {
		networkNotifyListener = listener;
	}
}
