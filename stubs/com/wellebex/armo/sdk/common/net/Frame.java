// Stand-in for the vendor SDK's wire format: one length-prefixed frame per hello, request, reply or push.
package com.wellebex.armo.sdk.common.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Frame {
	public static final int HELLO = 1;
	public static final int REQUEST = 2;
	public static final int REPLY = 3;
	public static final int PUSH = 4;
	private static final int MAX_SIZE = 32 * 1024 * 1024;

	public int kind;
	public int eventId;
	public int subSystemNo;
	public int functionId;
	public int returnCode;
	public String errorNo = "0";
	public String errorInfo = "";
	public String token = "";
	public String subFunctionNo = "";
	public boolean tradeQueryTag;
	public String subscribeType = "";
	public String subscribeCodes = "";
	public byte[] body = new byte[0];
	/** Bytes this frame took on the wire, length prefix included. */
	public int size;

	public byte[] encode() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(64 + body.length);
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		out.writeByte(kind);
		out.writeInt(eventId);
		out.writeInt(subSystemNo);
		out.writeInt(functionId);
		out.writeInt(returnCode);
		out.writeUTF(text(errorNo));
		out.writeUTF(text(errorInfo));
		out.writeUTF(text(token));
		out.writeUTF(text(subFunctionNo));
		out.writeBoolean(tradeQueryTag);
		out.writeUTF(text(subscribeType));
		out.writeUTF(text(subscribeCodes));
		byte[] b = body == null ? new byte[0] : body;
		out.writeInt(b.length);
		out.write(b);
		out.flush();
		byte[] result = bytes.toByteArray();
		int length = result.length - 4;
		result[0] = (byte) (length >>> 24);
		result[1] = (byte) (length >>> 16);
		result[2] = (byte) (length >>> 8);
		result[3] = (byte) length;
		size = result.length;
		return result;
	}

	public static Frame read(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0 || length > MAX_SIZE) {
			throw new IOException("bad frame length " + length);
		}
		byte[] data = new byte[length];
		in.readFully(data);
		DataInputStream d = new DataInputStream(new java.io.ByteArrayInputStream(data));
		Frame f = new Frame();
		f.kind = d.readByte();
		f.eventId = d.readInt();
		f.subSystemNo = d.readInt();
		f.functionId = d.readInt();
		f.returnCode = d.readInt();
		f.errorNo = d.readUTF();
		f.errorInfo = d.readUTF();
		f.token = d.readUTF();
		f.subFunctionNo = d.readUTF();
		f.tradeQueryTag = d.readBoolean();
		f.subscribeType = d.readUTF();
		f.subscribeCodes = d.readUTF();
		int n = d.readInt();
		if (n < 0 || n > length) {
			throw new IOException("bad body length " + n);
		}
		f.body = new byte[n];
		d.readFully(f.body);
		f.size = length + 4;
		return f;
	}

	private static String text(String s) {
		if (s == null) {
			return "";
		}
		return s.length() > 20000 ? s.substring(0, 20000) : s;
	}
}
