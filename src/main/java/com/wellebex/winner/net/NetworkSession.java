/*
 * Holds the app's two static network managers and every send path onto them. netManager carries
 * general packets through postEvent; postEvent creates it on first use with network type 1, or
 * connect creates it. tradeNetManager carries trade queries through postTradeEvent; it is created
 * on first use with type 3 and the addresses in DtkConfig. Its replies pass through
 * ResponseHandler, which feeds the session token back here. connect blocks on connectLock until
 * ConnectionStatusListener reports the attempt, and both managers are built again on next use
 * after a disconnect nulls them.
 */
package com.wellebex.winner.net;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.common.timertask.ScheduledFactory;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.LogUtils;

public class NetworkSession {
	private static NetworkManager netManager = null;
	private static NetworkManager tradeNetManager = null;
	/**
	 * Set by ResponseHandler from replies and cleared when a session-expired reply arrives; only
	 * sendQuery attaches it to outgoing events.
	 */
	private static String token;
	/**
	 * connect always sets this to 0 before connecting.
	 */
	static int connectMode;
	static boolean connected = false;
	/**
	 * Shared with ConnectionStatusListener: connect sets connecting and waits on connectLock, and
	 * the listener stores the result and clears connecting. The zero-length array serves only as
	 * the monitor.
	 */
	static boolean connecting;
	static byte[] connectLock = new byte[0];
	/**
	 * 发送协议包
	 * 
	 * @param bizPacket
	 *            协议包
	 * @return 事件编号
	 */
	public static int sendBizPacket(IBizPacket bizPacket, Handler target) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(bizPacket);
		return postEvent(event, target);
	}

	public static int sendQuery(TablePacket bizPacket, Handler target, boolean flag) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(bizPacket);
		// With no stored token the event goes out without one.
		event.setCustomTradeQueryTag(flag);
		if(!CommonUtils.isBlank(token))
			event.setToken(token);
		// The configured value is multiplied by 1000, so a setting of 30 gives an event timeout of
		// 30000.
		int time = WinnerApplication.getInstance().getDataManager().getInt("network_ssl_timeout");
		event.setEventTimeOut(time * 1000);
		return postTradeEvent(event, target);
	}

	public static int sendQueryWithSubFunction(TablePacket bizPacket, Handler target, boolean flag, String subNo) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(bizPacket);
		// A null, empty or all-blank subNo leaves the sub-function unset; unlike sendQuery, this
		// path attaches no token.
		if (subNo != null && !subNo.trim().equals("")) {
			event.setCustonSubFunctionNo(subNo);
		}
		event.setCustomTradeQueryTag(flag);
		int time = WinnerApplication.getInstance().getDataManager().getInt("network_ssl_timeout");
		event.setEventTimeOut(time * 1000);
		return postTradeEvent(event, target);
	}

	public static int sendBizPacketWithListener(IBizPacket bizPacket,
			NetworkListener listener, String subNo, Handler target) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(bizPacket);
		if (listener != null) {
			// With a null listener the event is posted with no subscription.
			TradeRequests.subscribeQuote(event, subNo, listener);
		}
		return postEvent(event, target);
	}
	
	public static int postEvent(INetworkEvent event, Handler target) {
		// The first call creates the manager and starts connecting. A NetworkException is only
		// printed, and the event is still posted to that manager.
		if (netManager == null) {
			netManager = NetworkFactory.getStaticNetManager();
			netManager.setNetworkStatusListener(new ConnectionStatusListener());
			try {
				netManager.setNetworkType(1);
				netManager.establishConnection();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
		netManager.postEvent(event, target);
		return event.getEventId();
	}

	public static int sendRequest(NetworkListener listener, String subNo, Handler target) {
		INetworkEvent event = EventFactory.getEvent();
		// The event carries only subsystem 109 and function id 2561, with no business packet.
		event.setSubSystemNo(109);
		event.setFunctionId(2561);
		if (listener != null)
			TradeRequests.subscribeQuote(event, subNo, listener);
		return postEvent(event, target);
	}
	
	public static String getNetAddress() {
		return netManager != null ? netManager.getCurrenNetAddrString() : null;
	}

	public static void registerTimerTask(TimerTask task) {
        ScheduledFactory.regiest(task);
    }
	
	public static void setPushListener(NetworkListener listener) {
		// netManager must already exist, created by postEvent or connect, or this call throws
		// NullPointerException. Clearing first leaves exactly one push listener.
		netManager.clearPushNetworkListener();
		netManager.addPushNetworkListener(listener);
	}

	public static void setToken(String token) {
		NetworkSession.token = token;
	}
	
	public static boolean connect(String ips, int timeout) {
		// With null or empty ips nothing is attempted, and the current connected value is
		// returned.
		connecting = true;
		if (ips != null && ips.length() > 0) {
			LogUtils.info("Connction", ips);
			String[] ipList = ips.split(",");
			// Addresses are added only while the config has none, so later calls reuse the first
			// list even if ips differs. For example, "a,b" yields two addresses, each with a 5000
			// connect timeout, the trust store, the SSL password and the license bytes.
			if (DtkConfig.getInstance().getNetworkAddrs().size() == 0) {
				for (int i = 0; i < ipList.length; i++) {
					NetworkAddr addr = new NetworkAddr(ipList[i]);
					addr.setConnectTimeOut(5000);
					addr.setKeyBytes(CommonUtils.readTrustStore());
					addr.setSSLPWD("SSL_PASSWORD_PLACEHOLDER");
					addr.setLicenseBytes(CommonUtils.readLicenseBytes());
					DtkConfig.getInstance().addNetworkAddr(addr);
				}
			}
			connectMode = 0;
			// The environment is set only when the manager is created here; postEvent sets the
			// status listener too.
			if (netManager == null) {
				netManager = NetworkFactory.getStaticNetManager();
				Environment env = new Environment();
				env.setIdentityName(DtkConfig.getInstance()
						.getClientUnique());
				netManager.setEnvironment(env);
				netManager.setNetworkStatusListener(new ConnectionStatusListener());
			}
			try {
				netManager.establishConnection(timeout, connectMode);
			} catch (NetworkException e) {
				e.printStackTrace();
				// Clearing both flags here keeps the wait below from blocking when the attempt
				// throws before any callback arrives.
				synchronized(connectLock) {
					connected = false;
					connecting = false;
				}
			}
			// 等待连接状态回调
			synchronized(connectLock) {
				// The loop rechecks connecting, so a callback that arrives before this block is
				// reached simply skips the wait. An interrupt breaks out, and connected is
				// returned as it stands.
				while (connecting) {
					try {
						connectLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
			}
		}
		return connected;
	}
	
	/**
	 * 发送协议包
	 * 
	 * @param bizPacket
	 *            包
	 * @return 事件编号
	 */
	public static int sendBizPacketAsync(IBizPacket bizPacket, Handler target) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(bizPacket);
		return postEvent(event, target);
	}
	
	public static int postTradeEvent(INetworkEvent event, Handler target) {
		ensureTradeConnection();
		// target must be non-null because its looper is read. Replies are handled by
		// ResponseHandler on that looper and then forwarded to target.
		ResponseHandler handler = new ResponseHandler(target, target.getLooper());
		tradeNetManager.postEvent(event, handler);
		return event.getEventId();
	}
	
	public static void unregisterTimerTask(TimerTask task) {
        if (task != null) {
            ScheduledFactory.unRegiest(task);
        }
    }
	
	public static void disconnectAll() {
		if (netManager != null) {
			// Each manager is terminated and nulled, so the next send or connect builds a new one.
			netManager.terminate();
			netManager = null;
		}
		if(tradeNetManager != null)
		{
			tradeNetManager.terminate();
			tradeNetManager = null;
		}
	}
	
	public static void disconnectTrade() {
		if (tradeNetManager != null) {
			tradeNetManager.terminate();
			tradeNetManager = null;
		}
	}
	
	public static void ensureTradeConnection() {
		if(tradeNetManager == null)
		{
			// This manager takes its address list straight from DtkConfig, as filled by connect. A
			// NetworkException is only printed, and the manager is kept for later sends.
			tradeNetManager = NetworkFactory.getNetManager();
			Environment env = new Environment();
			env.setIdentityName(DtkConfig.getInstance().getClientUnique());
			tradeNetManager.setEnvironment(env);
			tradeNetManager.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
			try {
				tradeNetManager.setNetworkType(3);
				tradeNetManager.establishConnection();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static int getTotalFlux() {
		// Sums the flux of whichever managers exist; returns 0 when neither has been created.
		int total = 0;
		if (netManager != null) {
			total += netManager.getFlux();
		}
		if (tradeNetManager != null) {
			total += tradeNetManager.getFlux();
		}
		return total;
	}
	
	public static void resetFlux() {
		if (netManager != null) {
			netManager.resetFlux();
		}
		if (tradeNetManager != null) {
			tradeNetManager.resetFlux();
		}
	}
	
}
