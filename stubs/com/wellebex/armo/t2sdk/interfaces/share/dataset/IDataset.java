// Stands in for the vendor SDK's dataset: rows of named string columns with a cursor (1-based).
package com.wellebex.armo.t2sdk.interfaces.share.dataset;

public interface IDataset {

	/** 1-based index of the column, 0 when absent. */
	int findColumn(String name);

	int getColumnCount();

	String getColumnName(int column);

	int getRowCount();

	/** 1-based row index of the cursor, 0 before the first row. */
	int getIndex();

	void setIndex(int index);

	void clear();

	/** Appends an empty row and moves the cursor to it. */
	void appendRow();

	void updateString(int column, String value);

	String getString(int column);

	String getString(String name);
}
