// Stands in for the vendor SDK's quote wire format: a function id, head fields, rows of fields and nested packets.
package com.wellebex.armo.sdk.common.busi.quote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuoteWire {

	public int functionId;
	public Map<String, String> head = new LinkedHashMap<String, String>();
	public List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	public List<byte[]> packets = new ArrayList<byte[]>();

	public QuoteWire(int functionId) {
		this.functionId = functionId;
	}

	public Map<String, String> addRow() {
		Map<String, String> row = new LinkedHashMap<String, String>();
		rows.add(row);
		return row;
	}

	public byte[] toBytes() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(functionId);
			writeMap(out, head);
			out.writeInt(rows.size());
			for (Map<String, String> row : rows) {
				writeMap(out, row);
			}
			out.writeInt(packets.size());
			for (byte[] p : packets) {
				out.writeInt(p.length);
				out.write(p);
			}
			out.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/** An empty body reads as an empty answer; a body that is not a quote packet throws. */
	public static QuoteWire parse(byte[] body) {
		if (body == null || body.length == 0) {
			return new QuoteWire(0);
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
		try {
			QuoteWire wire = new QuoteWire(in.readInt());
			readMap(in, wire.head);
			int n = in.readInt();
			for (int i = 0; i < n; i++) {
				readMap(in, wire.addRow());
			}
			n = in.readInt();
			for (int i = 0; i < n; i++) {
				byte[] p = new byte[in.readInt()];
				in.readFully(p);
				wire.packets.add(p);
			}
			return wire;
		} catch (IOException e) {
			throw new IllegalArgumentException("bad quote packet", e);
		}
	}

	public static int peekFunctionId(byte[] body) {
		return ((body[0] & 0xff) << 24) | ((body[1] & 0xff) << 16) | ((body[2] & 0xff) << 8) | (body[3] & 0xff);
	}

	private static void writeMap(DataOutputStream out, Map<String, String> map) throws IOException {
		out.writeShort(map.size());
		for (Map.Entry<String, String> e : map.entrySet()) {
			out.writeUTF(e.getKey());
			out.writeUTF(e.getValue() == null ? "" : e.getValue());
		}
	}

	private static void readMap(DataInputStream in, Map<String, String> map) throws IOException {
		int n = in.readUnsignedShort();
		for (int i = 0; i < n; i++) {
			map.put(in.readUTF(), in.readUTF());
		}
	}
}
