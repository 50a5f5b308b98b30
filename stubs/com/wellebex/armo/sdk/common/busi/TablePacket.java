// Stands in for the vendor SDK's table packet: a key/value request, and a reply of rows with a cursor.
package com.wellebex.armo.sdk.common.busi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

/**
 * Server side (stand-in server, network layer): {@code new TablePacket(body)} then
 * {@link #getParams()} / {@link #getInfoByParam} read a request; a reply is
 * {@code new TablePacket(sys, fid)} with {@link #addRow(Map)} per row (columns follow the map's key
 * order), optional {@link #setColumnTitle} captions and {@link #setListColumns}, and
 * {@link #setInfoByParam} on a packet with no rows for packet-level values; then
 * {@link #toByteArray()}. Wire (UTF-8, big-endian): magic, sys, fid, params, columns (name, title,
 * short title, list flag), rows.
 */
public class TablePacket extends CommonBizPacket {

	private static final int MAGIC = 0x54504b31;

	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	private final TableDataset dataset = new TableDataset();
	private boolean answered;

	public TablePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TablePacket(byte[] body) {
		if (body == null) {
			return;
		}
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
			if (in.readInt() != MAGIC) {
				return;
			}
			setSubSystemNo(in.readInt());
			setFunctionId(in.readInt());
			int n = in.readInt();
			for (int i = 0; i < n; i++) {
				String key = readString(in);
				params.put(key, readString(in));
			}
			int cols = in.readInt();
			for (int i = 0; i < cols; i++) {
				String name = readString(in);
				dataset.addColumn(name);
				String title = readString(in);
				if (title != null) {
					dataset.titles.put(name, title);
				}
				String shortTitle = readString(in);
				if (shortTitle != null) {
					dataset.shortTitles.put(name, shortTitle);
				}
				if (in.readBoolean()) {
					dataset.listColumns.add(name);
				}
			}
			int rows = in.readInt();
			for (int r = 0; r < rows; r++) {
				String[] cells = new String[cols];
				for (int c = 0; c < cols; c++) {
					cells[c] = readString(in);
				}
				dataset.rows.add(cells);
			}
			answered = true;
		} catch (IOException e) {
			dataset.rows.clear();
		}
	}

	public byte[] toByteArray() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(MAGIC);
			out.writeInt(getSubSystemNo());
			out.writeInt(getFunctionId());
			out.writeInt(params.size());
			for (Map.Entry<String, String> e : params.entrySet()) {
				writeString(out, e.getKey());
				writeString(out, e.getValue());
			}
			int cols = dataset.names.size();
			out.writeInt(cols);
			for (String name : dataset.names) {
				writeString(out, name);
				writeString(out, dataset.titles.get(name));
				writeString(out, dataset.shortTitles.get(name));
				out.writeBoolean(dataset.listColumns.contains(name));
			}
			out.writeInt(dataset.rows.size());
			for (String[] cells : dataset.rows) {
				for (int c = 0; c < cols; c++) {
					writeString(out, c < cells.length ? cells[c] : null);
				}
			}
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			return new byte[0];
		}
	}

	private static String readString(DataInputStream in) throws IOException {
		int len = in.readInt();
		if (len < 0) {
			return null;
		}
		byte[] b = new byte[len];
		in.readFully(b);
		return new String(b, "UTF-8");
	}

	private static void writeString(DataOutputStream out, String s) throws IOException {
		if (s == null) {
			out.writeInt(-1);
			return;
		}
		byte[] b = s.getBytes("UTF-8");
		out.writeInt(b.length);
		out.write(b);
	}

	/** The current row's value, else the packet-level value, else "". */
	public String getInfoByParam(String key) {
		int col = dataset.findColumn(key);
		if (col > 0 && dataset.getRowCount() > 0) {
			String v = dataset.getString(col);
			return v == null ? "" : v;
		}
		String v = params.get(key);
		return v == null ? "" : v;
	}

	/** Sets the current row's value when the packet has rows with that column, else a packet-level value. */
	public void setInfoByParam(String key, String value) {
		int col = dataset.findColumn(key);
		if (col > 0 && dataset.getRowCount() > 0) {
			dataset.updateString(col, value);
		} else {
			params.put(key, value);
		}
	}

	protected int getIntByParam(String key) {
		return (int) getDoubleByParam(key);
	}

	protected long getLongByParam(String key) {
		return (long) getDoubleByParam(key);
	}

	protected double getDoubleByParam(String key) {
		try {
			return Double.parseDouble(getInfoByParam(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void addRow(Map<String, String> row) {
		for (String key : row.keySet()) {
			dataset.addColumn(key);
		}
		dataset.appendRow();
		for (Map.Entry<String, String> e : row.entrySet()) {
			dataset.updateString(dataset.findColumn(e.getKey()), e.getValue());
		}
		dataset.setIndex(0);
	}

	public void setColumnTitle(String name, String title, String shortTitle) {
		dataset.addColumn(name);
		dataset.titles.put(name, title);
		if (shortTitle != null) {
			dataset.shortTitles.put(name, shortTitle);
		}
	}

	public void setListColumns(String... names) {
		dataset.listColumns.clear();
		for (String name : names) {
			dataset.addColumn(name);
			dataset.listColumns.add(name);
		}
	}

	public IDataset getDataset() {
		return dataset;
	}

	/** Non-null once a reply body was parsed. */
	public Object getAnsDataObj() {
		return answered ? dataset : null;
	}

	public int getRowCount() {
		return dataset.getRowCount();
	}

	public int getColumnCount() {
		return dataset.getColumnCount();
	}

	public void setIndex(int row) {
		dataset.setIndex(row + 1);
	}

	public void beforeFirst() {
		dataset.setIndex(0);
	}

	public boolean nextRow() {
		if (dataset.getIndex() < dataset.getRowCount()) {
			dataset.setIndex(dataset.getIndex() + 1);
			return true;
		}
		return false;
	}

	public boolean previousRow() {
		if (dataset.getIndex() > 1) {
			dataset.setIndex(dataset.getIndex() - 1);
			return true;
		}
		return false;
	}

	public void deleteRow(int row) {
		dataset.deleteRow(row);
	}
}
