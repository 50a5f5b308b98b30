// Stand-in server: one request as the client sent it (function, packet bytes, token, session).
package standin;

public class Request {
	private final StandInServer server;
	private final Session session;
	private final int subSystemNo;
	private final int functionId;
	private final byte[] body;
	private final String token;
	private final String subFunctionNo;
	private final boolean tradeQueryTag;

	Request(StandInServer server, Session session, int subSystemNo, int functionId, byte[] body,
			String token, String subFunctionNo, boolean tradeQueryTag) {
		this.server = server;
		this.session = session;
		this.subSystemNo = subSystemNo;
		this.functionId = functionId;
		this.body = body;
		this.token = token;
		this.subFunctionNo = subFunctionNo;
		this.tradeQueryTag = tradeQueryTag;
	}

	public StandInServer getServer() {
		return server;
	}

	public Session getSession() {
		return session;
	}

	public int getSubSystemNo() {
		return subSystemNo;
	}

	public int getFunctionId() {
		return functionId;
	}

	public byte[] getBody() {
		return body;
	}

	public String getToken() {
		return token;
	}

	public Object getTokenOwner() {
		return server.getTokenOwner(token);
	}

	public String getSubFunctionNo() {
		return subFunctionNo;
	}

	public boolean isTradeQueryTag() {
		return tradeQueryTag;
	}
}
