// Stand-in server: the answer to one request (body, or an error number and text; optional new token).
package standin;

public class Reply {
	int returnCode;
	String errorNo = "0";
	String errorInfo = "";
	byte[] body = new byte[0];
	String token = "";
	int functionId = -1;

	public static Reply ok(byte[] body) {
		Reply r = new Reply();
		if (body != null) {
			r.body = body;
		}
		return r;
	}

	public static Reply error(int errorNo, String errorInfo) {
		Reply r = new Reply();
		r.returnCode = -1;
		r.errorNo = String.valueOf(errorNo);
		r.errorInfo = errorInfo == null ? "" : errorInfo;
		return r;
	}

	public Reply withBody(byte[] body) {
		this.body = body == null ? new byte[0] : body;
		return this;
	}

	public Reply withToken(String token) {
		this.token = token == null ? "" : token;
		return this;
	}

	public Reply withFunctionId(int functionId) {
		this.functionId = functionId;
		return this;
	}

	public boolean isError() {
		return returnCode != 0;
	}

	public byte[] getBody() {
		return body;
	}
}
