// Stand-in server: one client connection, with what it announced, its subscriptions and free attributes.
package standin;

import com.wellebex.armo.sdk.common.net.Frame;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Session {
	private final int id;
	private final Socket socket;
	private final OutputStream out;
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final Map<String, Set<String>> subscriptions = new HashMap<String, Set<String>>();
	String clientUnique = "";
	String clientType = "";
	int networkType;

	Session(int id, Socket socket) throws IOException {
		this.id = id;
		this.socket = socket;
		this.out = socket.getOutputStream();
	}

	public int getId() {
		return id;
	}

	public String getClientUnique() {
		return clientUnique;
	}

	public String getClientType() {
		return clientType;
	}

	public int getNetworkType() {
		return networkType;
	}

	public synchronized Object get(String key) {
		return attributes.get(key);
	}

	public synchronized void put(String key, Object value) {
		if (value == null) {
			attributes.remove(key);
		} else {
			attributes.put(key, value);
		}
	}

	synchronized void subscribe(String type, String codes) {
		Set<String> set = new HashSet<String>();
		String[] parts = codes == null ? new String[0] : codes.split("[,;]");
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].trim().length() > 0) {
				set.add(parts[i].trim());
			}
		}
		if ("100".equals(type)) {
			subscriptions.clear();
		}
		subscriptions.put(type, set);
	}

	synchronized boolean isSubscribed(String type, String code) {
		Set<String> set = subscriptions.get(type);
		return set != null && (code == null || set.isEmpty() || set.contains(code));
	}

	synchronized void addSubscribedCodes(String type, Set<String> result) {
		Set<String> set = subscriptions.get(type);
		if (set != null) {
			result.addAll(set);
		}
	}

	synchronized void send(Frame f) throws IOException {
		out.write(f.encode());
		out.flush();
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
}
