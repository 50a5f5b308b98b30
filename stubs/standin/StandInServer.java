// Stand-in for the securities servers the app talks to (quote, trade, info, message, macs): one loopback server on 127.0.0.1:18880.
package standin;

import com.wellebex.armo.sdk.common.net.Frame;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * API for the services that plug in:
 * <ul>
 * <li>{@code StandInServer.ensureStarted()} starts the one server (installing every service) or
 * returns the running one; {@code stop()} closes it and drops all state (the next ensureStarted
 * starts afresh).</li>
 * <li>Services install themselves in a static {@code install(StandInServer)}: QuoteServices,
 * TradeServices and ClientServices (macs, info, messages, customer), called before the port opens.
 * There a service calls {@code register(functionId, handler)} (any subsystem) or
 * {@code register(subSystemNo, functionId, handler)} (that subsystem only, tried first).</li>
 * <li>A {@link RequestHandler} gets a {@link Request}: subsystem, function id, the packet's
 * {@code toByteArray()} bytes ({@code getBody()}, parse with {@code new TablePacket(bytes)} or the
 * quote packet classes), the token the client sent ({@code getToken()}, {@code getTokenOwner()}),
 * the sub function number, the trade query tag and the {@link Session} (one client connection:
 * {@code get/put} attributes, client unique id).</li>
 * <li>It returns {@code Reply.ok(bodyBytes)} or {@code Reply.error(errorNo, text)} (a refusal: the
 * client sees return code -1, the number as a String and the text); {@code withToken(t)} hands the
 * client a new session token (after a login), {@code withFunctionId(f)} answers under another
 * function id, {@code withBody(b)} adds a body to an error. A null reply or an unknown function is
 * refused with -990 (but an event that only subscribes, with no packet and no handler, gets an
 * empty answer); an exception in a handler with -991. Lookup: subsystem/function first, then
 * function alone; a later register of the same key replaces the earlier one.</li>
 * <li>Handlers run one at a time under the server's lock ({@code synchronized (server)}): state
 * may be plain fields; a timer thread of a service that touches that state or pushes takes the same
 * lock.</li>
 * <li>Tokens: {@code issueToken(owner)} makes a new token for any owner object (an account),
 * {@code getTokenOwner(token)} finds it (null when unknown or dropped: answer
 * {@code ErrorUtils.SESSION_TIME_OUT}), {@code dropToken(token)} ends it.</li>
 * <li>Push: a request whose event carries {@code setQuoteSubscribe(type, codes)} replaces that
 * session's subscription of that type with the codes (split at ',' or ';'; empty means all).
 * {@code push(type, code, subSystemNo, functionId, body)} sends a push event to every session
 * subscribed to that type and code (code null: to all subscribers of the type) and returns how
 * many got it; {@code getSubscribedCodes(type)} is the union of the codes wanted now.</li>
 * <li>Securities: the quote services fill the code directory with {@code putSecurity(Security)};
 * any service looks codes up with {@code getSecurity(code)} or {@code getSecurities()}.</li>
 * <li>SMS: {@code sendSms(phone, text)} stands in for the SMS gateway (printed and kept);
 * {@code getSms(phone)} gives what was sent to a phone, last one last (tests read codes there);
 * {@code receiveSms(fromPhone, toNumber, body)} hands the gateway an SMS a phone sent (the host's
 * part, like a network operator), which the macs service takes as that phone's registration
 * request ({@code takeReceivedSms(phone)}: the time it came, or 0).</li>
 * <li>Data files: {@code readData(name)} gives the lines of stubs/standin/data/NAME (or of the
 * folder in system property standin.data, or of classpath standin/data/NAME), without blank lines
 * and lines starting with '#'.</li>
 * <li>One server a JVM: under Robolectric each sandbox class loader has its own class, so a test
 * that needs the server object keeps to one sandbox or stops the server it started.</li>
 * </ul>
 */
public class StandInServer {
	public static final String HOST = "127.0.0.1";
	public static final int PORT = 18880;
	public static final int ERR_UNKNOWN_FUNCTION = -990;
	public static final int ERR_SERVER = -991;

	private static StandInServer instance;

	private final Map<String, RequestHandler> handlers = new HashMap<String, RequestHandler>();
	private final Map<String, Object> tokens = new HashMap<String, Object>();
	private final List<Session> sessions = new ArrayList<Session>();
	private final Map<String, Security> securities = new LinkedHashMap<String, Security>();
	private final Map<String, List<String>> smsSent = new HashMap<String, List<String>>();
	private final Map<String, Long> smsReceived = new HashMap<String, Long>();
	private ServerSocket serverSocket;
	private int nextSessionId = 1;
	private volatile boolean running;

	public static synchronized StandInServer ensureStarted() {
		if (instance == null) {
			StandInServer server = new StandInServer();
			ClientServices.install(server);
			QuoteServices.install(server);
			TradeServices.install(server);
			server.open();
			instance = server;
		}
		return instance;
	}

	public static synchronized StandInServer getInstance() {
		return instance;
	}

	public void stop() {
		synchronized (StandInServer.class) {
			if (instance == this) {
				instance = null;
			}
		}
		running = false;
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		List<Session> list;
		synchronized (sessions) {
			list = new ArrayList<Session>(sessions);
			sessions.clear();
		}
		for (int i = 0; i < list.size(); i++) {
			list.get(i).close();
		}
	}

	public synchronized void register(int functionId, RequestHandler handler) {
		handlers.put(String.valueOf(functionId), handler);
	}

	public synchronized void register(int subSystemNo, int functionId, RequestHandler handler) {
		handlers.put(subSystemNo + "/" + functionId, handler);
	}

	public synchronized String issueToken(Object owner) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, owner);
		return token;
	}

	public synchronized Object getTokenOwner(String token) {
		return token == null ? null : tokens.get(token);
	}

	public synchronized void dropToken(String token) {
		tokens.remove(token);
	}

	public synchronized void putSecurity(Security security) {
		securities.put(security.code + "/" + security.codeType, security);
	}

	public synchronized Security getSecurity(String code) {
		for (Security s : securities.values()) {
			if (s.code.equals(code)) {
				return s;
			}
		}
		return null;
	}

	public synchronized List<Security> getSecurities() {
		return new ArrayList<Security>(securities.values());
	}

	public synchronized void sendSms(String phone, String text) {
		List<String> list = smsSent.get(phone);
		if (list == null) {
			list = new ArrayList<String>();
			smsSent.put(phone, list);
		}
		list.add(text);
		System.out.println("[stand-in SMS to " + phone + "] " + text);
	}

	public synchronized List<String> getSms(String phone) {
		List<String> list = smsSent.get(phone);
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}

	public synchronized void receiveSms(String fromPhone, String toNumber, String body) {
		System.out.println("[stand-in SMS from " + fromPhone + " to " + toNumber + "] " + body);
		if (fromPhone != null && body != null && body.trim().length() > 0) {
			smsReceived.put(fromPhone.trim(), Long.valueOf(System.currentTimeMillis()));
		}
	}

	synchronized long takeReceivedSms(String phone) {
		Long time = smsReceived.remove(phone);
		return time == null ? 0 : time.longValue();
	}

	public synchronized int push(String type, String code, int subSystemNo, int functionId, byte[] body) {
		Frame f = new Frame();
		f.kind = Frame.PUSH;
		f.subSystemNo = subSystemNo;
		f.functionId = functionId;
		f.subscribeType = type;
		f.subscribeCodes = code == null ? "" : code;
		f.body = body == null ? new byte[0] : body;
		int count = 0;
		List<Session> list;
		synchronized (sessions) {
			list = new ArrayList<Session>(sessions);
		}
		for (int i = 0; i < list.size(); i++) {
			Session s = list.get(i);
			if (s.isSubscribed(type, code)) {
				try {
					s.send(f);
					count++;
				} catch (IOException e) {
					s.close();
				}
			}
		}
		return count;
	}

	public Set<String> getSubscribedCodes(String type) {
		Set<String> result = new HashSet<String>();
		synchronized (sessions) {
			for (int i = 0; i < sessions.size(); i++) {
				sessions.get(i).addSubscribedCodes(type, result);
			}
		}
		return result;
	}

	public static List<String> readData(String name) {
		List<String> lines = new ArrayList<String>();
		InputStream in = null;
		try {
			String dir = System.getProperty("standin.data");
			File file = new File(dir != null ? dir : "stubs/standin/data", name);
			if (file.isFile()) {
				in = new FileInputStream(file);
			} else {
				in = StandInServer.class.getResourceAsStream("/standin/data/" + name);
			}
			if (in == null) {
				throw new IllegalStateException("stand-in data file not found: " + name);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0 && !line.startsWith("#")) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("stand-in data file unreadable: " + name, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return lines;
	}

	private void open() {
		for (int attempt = 1; serverSocket == null; attempt++) {
			try {
				ServerSocket socket = new ServerSocket();
				socket.setReuseAddress(true);
				socket.bind(new InetSocketAddress(InetAddress.getByName(HOST), PORT));
				serverSocket = socket;
			} catch (IOException e) {
				if (attempt >= 10) {
					throw new IllegalStateException("stand-in server cannot listen on " + HOST + ":" + PORT, e);
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException ie) {
					throw new IllegalStateException(ie);
				}
			}
		}
		running = true;
		Thread t = new Thread(new AcceptTask(this), "standin-accept");
		t.setDaemon(true);
		t.start();
	}

	void acceptLoop() {
		while (running) {
			try {
				Socket s = serverSocket.accept();
				Thread t = new Thread(new SessionTask(this, s), "standin-session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!running) {
					return;
				}
			}
		}
	}

	void serve(Socket socket) {
		Session session = null;
		try {
			socket.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			Frame hello = Frame.read(in);
			if (hello.kind != Frame.HELLO) {
				socket.close();
				return;
			}
			synchronized (sessions) {
				session = new Session(nextSessionId++, socket);
				session.clientUnique = hello.token;
				session.clientType = hello.subFunctionNo;
				session.networkType = hello.subSystemNo;
				if (!running) {
					socket.close();
					return;
				}
				sessions.add(session);
			}
			Frame welcome = new Frame();
			welcome.kind = Frame.REPLY;
			welcome.eventId = hello.eventId;
			session.send(welcome);
			while (running) {
				Frame f = Frame.read(in);
				if (f.kind == Frame.REQUEST) {
					session.send(answer(session, f));
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			if (session != null) {
				synchronized (sessions) {
					sessions.remove(session);
				}
				session.close();
			} else {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private synchronized Frame answer(Session session, Frame f) {
		if (f.subscribeType.length() > 0) {
			session.subscribe(f.subscribeType, f.subscribeCodes);
		}
		Reply reply;
		RequestHandler handler = handlers.get(f.subSystemNo + "/" + f.functionId);
		if (handler == null) {
			handler = handlers.get(String.valueOf(f.functionId));
		}
		if (handler == null) {
			if (f.subscribeType.length() > 0 && f.body.length == 0) {
				reply = Reply.ok(null);
			} else {
				reply = Reply.error(ERR_UNKNOWN_FUNCTION, "服务器不支持该功能(" + f.subSystemNo + "/" + f.functionId + ")");
			}
		} else {
			try {
				reply = handler.handle(new Request(this, session, f.subSystemNo, f.functionId, f.body,
						f.token, f.subFunctionNo, f.tradeQueryTag));
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = Reply.error(ERR_SERVER, "服务器处理出错: " + e);
			}
			if (reply == null) {
				reply = Reply.error(ERR_UNKNOWN_FUNCTION, "服务器未处理该请求(" + f.subSystemNo + "/" + f.functionId + ")");
			}
		}
		Frame r = new Frame();
		r.kind = Frame.REPLY;
		r.eventId = f.eventId;
		r.subSystemNo = f.subSystemNo;
		r.functionId = reply.functionId >= 0 ? reply.functionId : f.functionId;
		r.returnCode = reply.returnCode;
		r.errorNo = reply.errorNo;
		r.errorInfo = reply.errorInfo;
		r.token = reply.token;
		r.body = reply.body;
		return r;
	}
}
