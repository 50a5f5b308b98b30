// Stands in for the vendor SDK's generic trade query: a table whose reply carries its column captions.
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TableDataset;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

public class TradeQuery extends TradePacket {

	public TradeQuery(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradeQuery(byte[] body) {
		super(body);
	}

	/** Columns (1-based) to show in a detail table: those the reply gave a caption, else all. */
	public int[] getDetailindexs() {
		return ((TableDataset) getDataset()).getShownColumns(false);
	}

	/** Columns (1-based) to show in a list line: those the reply marked, else the detail ones. */
	public int[] getListIndexs() {
		return ((TableDataset) getDataset()).getShownColumns(true);
	}

	public String getTitle(int column) {
		return ((TableDataset) getDataset()).getColumnTitle(column, false);
	}

	public String getShortTitle(int column) {
		return ((TableDataset) getDataset()).getColumnTitle(column, true);
	}

	public String getTradeContent(int column) {
		String v = getDataset().getString(column);
		return v == null ? "" : v;
	}

	/** Appends the other packet's rows, column by column name. */
	public void addPacket(TradeQuery other) {
		IDataset mine = getDataset();
		IDataset theirs = other.getDataset();
		int saved = theirs.getIndex();
		for (int r = 1; r <= theirs.getRowCount(); r++) {
			theirs.setIndex(r);
			mine.appendRow();
			for (int c = 1; c <= theirs.getColumnCount(); c++) {
				int col = mine.findColumn(theirs.getColumnName(c));
				if (col > 0) {
					mine.updateString(col, theirs.getString(c));
				}
			}
		}
		theirs.setIndex(saved);
	}

	public String getCode() {
		return getInfoByParam("stock_code");
	}
}
