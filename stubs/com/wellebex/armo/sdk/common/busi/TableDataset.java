// Stands in for the vendor SDK's dataset behind a TablePacket: named columns with captions, string rows, a cursor.
package com.wellebex.armo.sdk.common.busi;

import java.util.ArrayList;
import java.util.HashMap;

import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

public class TableDataset implements IDataset {

	final ArrayList<String> names = new ArrayList<String>();
	final HashMap<String, String> titles = new HashMap<String, String>();
	final HashMap<String, String> shortTitles = new HashMap<String, String>();
	final ArrayList<String> listColumns = new ArrayList<String>();
	final ArrayList<String[]> rows = new ArrayList<String[]>();
	private int index;

	public int findColumn(String name) {
		return names.indexOf(name) + 1;
	}

	/** 1-based index of the column, added when absent. */
	public int addColumn(String name) {
		int col = findColumn(name);
		if (col == 0) {
			names.add(name);
			col = names.size();
		}
		return col;
	}

	public int getColumnCount() {
		return names.size();
	}

	public String getColumnName(int column) {
		return column >= 1 && column <= names.size() ? names.get(column - 1) : null;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void clear() {
		rows.clear();
		index = 0;
	}

	public void appendRow() {
		rows.add(new String[names.size()]);
		index = rows.size();
	}

	public void deleteRow(int row) {
		if (row >= 0 && row < rows.size()) {
			rows.remove(row);
			if (index > rows.size()) {
				index = rows.size();
			}
		}
	}

	// Before the first row, reads and writes go to the first row.
	private int current() {
		int row = index <= 0 ? 0 : index - 1;
		return row < rows.size() ? row : -1;
	}

	public void updateString(int column, String value) {
		int row = current();
		if (row < 0 || column < 1 || column > names.size()) {
			return;
		}
		String[] cells = rows.get(row);
		if (cells.length < column) {
			String[] grown = new String[names.size()];
			System.arraycopy(cells, 0, grown, 0, cells.length);
			cells = grown;
			rows.set(row, cells);
		}
		cells[column - 1] = value;
	}

	public String getString(int column) {
		int row = current();
		if (row < 0 || column < 1) {
			return null;
		}
		String[] cells = rows.get(row);
		return column <= cells.length ? cells[column - 1] : null;
	}

	/** Caption of the column (short one if asked and given), else its name. */
	public String getColumnTitle(int column, boolean isShort) {
		String name = getColumnName(column);
		if (name == null) {
			return "";
		}
		String title = isShort ? shortTitles.get(name) : null;
		if (title == null) {
			title = titles.get(name);
		}
		return title == null ? name : title;
	}

	/** 1-based indexes of the list columns if any, else of the captioned columns if any, else all. */
	public int[] getShownColumns(boolean list) {
		ArrayList<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < names.size(); i++) {
			if (list && listColumns.contains(names.get(i))) {
				shown.add(i + 1);
			}
		}
		if (shown.isEmpty()) {
			for (int i = 0; i < names.size(); i++) {
				if (titles.containsKey(names.get(i))) {
					shown.add(i + 1);
				}
			}
		}
		if (shown.isEmpty()) {
			for (int i = 0; i < names.size(); i++) {
				shown.add(i + 1);
			}
		}
		int[] result = new int[shown.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = shown.get(i);
		}
		return result;
	}

	public String getString(String name) {
		return getString(findColumn(name));
	}
}
