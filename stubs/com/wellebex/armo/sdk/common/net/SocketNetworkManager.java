// Stand-in for the vendor SDK's connection manager: a socket to the first site that answers, events as frames, replies to the poster's Handler, pushes to the push listeners.
package com.wellebex.armo.sdk.common.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.event.NetworkEvent;
import com.wellebex.armo.sdk.common.timertask.DaemonThreadFactory;
import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketNetworkManager implements NetworkManager {
	private static final int IDLE = 0;
	private static final int CONNECTING = 1;
	private static final int CONNECTED = 2;
	private static final int FAILED = 3;
	private static final int DEFAULT_TIME_OUT = 30000;
	private static ScheduledThreadPoolExecutor timer;

	private List<NetworkAddr> addrList;
	private int networkType;
	private Environment environment;
	private NetworkStatusListener statusListener;
	private final List<NetworkListener> pushListeners = new CopyOnWriteArrayList<NetworkListener>();
	private final Map<Integer, PendingEvent> pending = new HashMap<Integer, PendingEvent>();
	private final List<PendingEvent> waiting = new ArrayList<PendingEvent>();
	private final AtomicInteger flux = new AtomicInteger();
	private int state = IDLE;
	private int generation;
	private Socket socket;
	private OutputStream out;
	private NetworkAddr currentAddr;

	public void setNetworkType(int type) {
		networkType = type;
	}

	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	public void setNetworkStatusListener(NetworkStatusListener listener) {
		statusListener = listener;
	}

	public synchronized void setNetworkAddrList(List<NetworkAddr> addrs) {
		addrList = addrs;
	}

	public void establishConnection() throws NetworkException {
		establishConnection(0, 0);
	}

	public void establishConnection(int timeOut, int mode) throws NetworkException {
		synchronized (this) {
			if (state != CONNECTED) {
				if (state != CONNECTING) {
					startConnect();
				}
				return;
			}
		}
		notifyConnect(true);
	}

	public void postEvent(INetworkEvent event, Handler handler) {
		PendingEvent p = new PendingEvent((NetworkEvent) event, handler);
		int timeOut = p.event.getEventTimeOut();
		if (timeOut <= 0) {
			timeOut = DtkConfig.getInstance().getSoTimeOut() > 0 ? DtkConfig.getInstance().getSoTimeOut() : DEFAULT_TIME_OUT;
		}
		boolean noAddress = false;
		synchronized (this) {
			p.timeOut = timer().schedule(new TimeoutTask(this, p), timeOut, TimeUnit.MILLISECONDS);
			if (state == CONNECTED) {
				send(p);
			} else {
				waiting.add(p);
				if (state != CONNECTING) {
					try {
						startConnect();
					} catch (NetworkException e) {
						waiting.remove(p);
						noAddress = true;
					}
				}
			}
		}
		if (noAddress) {
			answerError(p, ErrorUtils.NETWORK_DISABLE);
		}
	}

	public void terminate() {
		synchronized (this) {
			generation++;
			state = IDLE;
			close(socket);
			socket = null;
			out = null;
			currentAddr = null;
			pending.clear();
			waiting.clear();
		}
		if (statusListener != null) {
			statusListener.onClose(this);
		}
	}

	public int getFlux() {
		return flux.get();
	}

	public void resetFlux() {
		flux.set(0);
	}

	public synchronized String getCurrenNetAddrString() {
		if (currentAddr != null) {
			return currentAddr.getCompleteAddr();
		}
		StringBuilder sb = new StringBuilder();
		List<NetworkAddr> list = addresses();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(list.get(i).getCompleteAddr());
		}
		return sb.toString();
	}

	public void addPushNetworkListener(NetworkListener listener) {
		if (listener != null) {
			pushListeners.add(listener);
		}
	}

	public void clearPushNetworkListener() {
		pushListeners.clear();
	}

	private static synchronized ScheduledThreadPoolExecutor timer() {
		if (timer == null) {
			timer = new ScheduledThreadPoolExecutor(1, new DaemonThreadFactory("sdk-timeout"));
			timer.setRemoveOnCancelPolicy(true);
		}
		return timer;
	}

	private List<NetworkAddr> addresses() {
		List<NetworkAddr> list = addrList != null ? addrList : DtkConfig.getInstance().getNetworkAddrs();
		synchronized (DtkConfig.getInstance()) {
			return new ArrayList<NetworkAddr>(list);
		}
	}

	private void startConnect() throws NetworkException {
		List<NetworkAddr> list = addresses();
		if (list.isEmpty()) {
			throw new NetworkException("no server address");
		}
		state = CONNECTING;
		generation++;
		Thread t = new Thread(new ConnectTask(this, list, generation), "sdk-connect");
		t.setDaemon(true);
		t.start();
	}

	void connect(List<NetworkAddr> list, int gen) {
		for (int i = 0; i < list.size(); i++) {
			NetworkAddr addr = list.get(i);
			Socket s = open(addr);
			if (s != null) {
				if (connected(s, addr, gen)) {
					notifyConnect(true);
					if (statusListener != null) {
						statusListener.onAuthenticate(networkType);
					}
					DtkConfig.NetworkNotifyListener l = DtkConfig.getInstance().getNetworkNotifyListener();
					if (l != null) {
						new Handler(Looper.getMainLooper()).post(new AuthenticatedTask(l));
					}
				} else {
					close(s);
				}
				return;
			}
		}
		List<PendingEvent> failed;
		synchronized (this) {
			if (gen != generation) {
				return;
			}
			state = FAILED;
			failed = new ArrayList<PendingEvent>(waiting);
			waiting.clear();
		}
		notifyConnect(false);
		for (int i = 0; i < failed.size(); i++) {
			answerError(failed.get(i), ErrorUtils.CONNECT_FAILED);
		}
	}

	private void notifyConnect(boolean result) {
		if (statusListener != null) {
			statusListener.onConnect(this, result);
		}
	}

	private Socket open(NetworkAddr addr) {
		int timeOut = addr.getConnectTimeOut() > 0 ? addr.getConnectTimeOut() : 5000;
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(addr.getHost(), addr.getPort()), timeOut);
			s.setTcpNoDelay(true);
			s.setSoTimeout(timeOut);
			Frame hello = new Frame();
			hello.kind = Frame.HELLO;
			hello.token = environment != null && environment.getIdentityName() != null
					? environment.getIdentityName() : DtkConfig.getInstance().getClientUnique();
			hello.subFunctionNo = DtkConfig.getInstance().getClientType() + "/" + DtkConfig.getInstance().getClientVersion();
			hello.subSystemNo = networkType;
			byte[] b = hello.encode();
			s.getOutputStream().write(b);
			s.getOutputStream().flush();
			flux.addAndGet(b.length);
			Frame answer = Frame.read(new DataInputStream(s.getInputStream()));
			flux.addAndGet(answer.size);
			if (answer.kind != Frame.REPLY || answer.returnCode != 0) {
				close(s);
				return null;
			}
			s.setSoTimeout(0);
			return s;
		} catch (IOException e) {
			close(s);
			return null;
		}
	}

	private synchronized boolean connected(Socket s, NetworkAddr addr, int gen) {
		if (gen != generation) {
			return false;
		}
		try {
			out = s.getOutputStream();
		} catch (IOException e) {
			return false;
		}
		socket = s;
		currentAddr = addr;
		state = CONNECTED;
		Thread t = new Thread(new ReaderTask(this, s, gen), "sdk-reader");
		t.setDaemon(true);
		t.start();
		for (int i = 0; i < waiting.size(); i++) {
			send(waiting.get(i));
		}
		waiting.clear();
		return true;
	}

	private void send(PendingEvent p) {
		NetworkEvent ev = p.event;
		Frame f = new Frame();
		f.kind = Frame.REQUEST;
		f.eventId = ev.getEventId();
		f.subSystemNo = ev.getSubSystemNo();
		f.functionId = ev.getFunctionId();
		f.token = ev.getToken();
		f.subFunctionNo = ev.getCustonSubFunctionNo();
		f.tradeQueryTag = ev.isCustomTradeQueryTag();
		f.subscribeType = ev.getSubscribeType();
		f.subscribeCodes = ev.getSubscribeCodes();
		if (ev.getBizPacket() != null) {
			f.body = ev.getBizPacket().toByteArray();
		}
		pending.put(ev.getEventId(), p);
		try {
			byte[] b = f.encode();
			out.write(b);
			out.flush();
			flux.addAndGet(b.length);
		} catch (IOException e) {
			close(socket);
		}
	}

	void readLoop(Socket s, int gen) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				Frame f = Frame.read(in);
				flux.addAndGet(f.size);
				if (f.kind == Frame.REPLY) {
					PendingEvent p;
					synchronized (this) {
						p = pending.remove(f.eventId);
					}
					if (p != null) {
						answer(p, f);
					}
				} else if (f.kind == Frame.PUSH) {
					push(f);
				}
			}
		} catch (IOException e) {
			lost(s, gen);
		}
	}

	private void lost(Socket s, int gen) {
		List<PendingEvent> list;
		synchronized (this) {
			close(s);
			if (gen != generation) {
				return;
			}
			state = FAILED;
			socket = null;
			out = null;
			currentAddr = null;
			list = new ArrayList<PendingEvent>(pending.values());
			pending.clear();
		}
		for (int i = 0; i < list.size(); i++) {
			answerError(list.get(i), ErrorUtils.CONNECTION_LOST);
		}
		if (statusListener != null) {
			statusListener.onClose(this);
		}
	}

	void timeOut(PendingEvent p) {
		boolean found;
		synchronized (this) {
			found = pending.remove(p.event.getEventId()) != null;
			found = waiting.remove(p) || found;
		}
		if (found) {
			answerError(p, ErrorUtils.TIME_OUT);
		}
	}

	private void answer(PendingEvent p, Frame f) {
		if (!p.finish()) {
			return;
		}
		NetworkEvent ev = p.event;
		ev.setReturnCode(f.returnCode);
		ev.setErrorNo(f.errorNo);
		ev.setErrorInfo(f.errorInfo);
		ev.setFunctionId(f.functionId);
		ev.setMessageBody(f.body);
		if (f.token.length() > 0) {
			ev.setToken(f.token);
		}
		deliver(p);
	}

	private void answerError(PendingEvent p, int errorNo) {
		if (!p.finish()) {
			return;
		}
		NetworkEvent ev = p.event;
		ev.setFunctionId(ev.getFunctionId());
		ev.setReturnCode(-1);
		ev.setErrorNo(String.valueOf(errorNo));
		ev.setErrorInfo(ErrorUtils.getErrorInfoByNo(errorNo));
		ev.setMessageBody(new byte[0]);
		deliver(p);
	}

	private void deliver(PendingEvent p) {
		if (p.handler != null) {
			Message msg = Message.obtain(p.handler);
			msg.obj = p.event;
			p.handler.sendMessage(msg);
		}
	}

	private void push(Frame f) {
		NetworkEvent ev = (NetworkEvent) EventFactory.getEvent();
		ev.setSubSystemNo(f.subSystemNo);
		ev.setFunctionId(f.functionId);
		ev.setReturnCode(f.returnCode);
		ev.setErrorNo(f.errorNo);
		ev.setErrorInfo(f.errorInfo);
		ev.setQuoteSubscribe(f.subscribeType, f.subscribeCodes);
		ev.setMessageBody(f.body);
		for (NetworkListener l : pushListeners) {
			try {
				l.onNetResponse(ev);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	private static void close(Socket s) {
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}
}
