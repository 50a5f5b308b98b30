/*
 * One list row: it inflates a layout with a checkbox and six text columns. bind sets the
 * checkbox's visibility, checked state and tag index without firing the row listener, then fills
 * the columns from the query row. toggleCheck and setChecked change the box later, and any
 * attached listener then fires.
 */
package com.wellebex.winner.application.widget.trade.multibank.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.items.BaseListItemView;

public class MultiListItemView extends BaseListItemView {

	private CheckBox checkBox;
	/**
	 * Six columns; fillColumns writes at most this many.
	 */
	protected TextView[] columnViews = new TextView[6];
	
	public MultiListItemView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * 填充控件
	 */
	public static void fillColumns(TradeQuery query, TextView[] columnViews)
	{
		// For example, with four list indices only tv0 to tv3 are written; a null value leaves
		// that column's text as it was.
		int[] columns = query.getListIndexs();
		for (int i = 0; i < 6 && i < columns.length; i++) {
			String value = query.getTradeContent(columns[i]);
			if (value != null) {
				String value2 = value.trim();
				columnViews[i].setText(value2);
			}
		}
	}

	public void toggleCheck() {
		checkBox.setChecked(!checkBox.isChecked());
	}

	protected void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_multi_bank_list_check, this, true);
		
		columnViews[0] = (TextView)this.findViewById(R.id.tv0);
		columnViews[1] = (TextView)this.findViewById(R.id.tv1);
		columnViews[2] = (TextView)this.findViewById(R.id.tv2);
		columnViews[3] = (TextView)this.findViewById(R.id.tv3);
		columnViews[4] = (TextView)this.findViewById(R.id.tv4);
		columnViews[5] = (TextView)this.findViewById(R.id.tv5);
		
		checkBox = (CheckBox)this.findViewById(R.id.selectBtn);
	}

	public void bind(TablePacket packet, int index, boolean checked, CompoundButton.OnCheckedChangeListener listener, boolean enabled) {
		
		if (!enabled)
		{
			// INVISIBLE rather than GONE keeps the checkbox's space, so columns stay aligned with
			// other rows.
			checkBox.setVisibility(View.INVISIBLE);
		}
		else
		{
			checkBox.setVisibility(View.VISIBLE);
		}
		// The listener is removed while the state is set so binding does not count as a user
		// change; the tag carries the row index that ItemCheckListener reads.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checked);
		checkBox.setTag(index);
		
		checkBox.setOnCheckedChangeListener(listener);
		TradeQuery query = (TradeQuery) packet;
		// Points the shared query cursor at this row so fillColumns reads its values.
		query.setIndex(index);
		
		fillColumns(query, columnViews);
	}
	
	/**
	 * Fires whatever checked-change listener bind attached.
	 */
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}
}
