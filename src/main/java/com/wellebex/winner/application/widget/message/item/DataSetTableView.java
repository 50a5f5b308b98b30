package com.wellebex.winner.application.widget.message.item;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Base row view that is bound to one row of a {@link TablePacket}.
 */

public class DataSetTableView extends LinearLayout {
	protected TablePacket packet;
	protected int index;

	public DataSetTableView(Context context) {
		super(context);
	}

	/**
	 * Keeps the shared packet and the list position, which counts header rows, so it is not the
	 * packet row index.
	 */
	public void bindData(TablePacket dataSet, int position) {
		packet = dataSet;
		index = position;
	}

}
