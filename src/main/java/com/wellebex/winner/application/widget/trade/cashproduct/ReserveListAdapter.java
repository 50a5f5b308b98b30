/*
 * Shows each row of a CashReservedQuery reply as a list item with its date, reserved amount, and
 * change and cancel buttons. The query object also acts as the row cursor: getView moves it with
 * setIndex before reading, so row data is read only while drawing. Each draw attaches fresh change
 * and cancel listeners that carry that row's date.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.stockwinner.zxzqhd.R;

class ReserveListAdapter extends BaseAdapter {
	final ReserveWithdrawWidget owner;
	CashReservedQuery query;

	public ReserveListAdapter(ReserveWithdrawWidget owner, CashReservedQuery pk) {
		this.owner = owner;
		this.query = pk;
	}

	@Override
	public int getCount() {
		return query.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled views are reused. The lookups and listeners below run on every call, so a
		// recycled item is fully rebound to its new position.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(owner.getContext());
			convertView = inflater.inflate(R.layout.reserve_withdraw_item_view,
					null);
		}

		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_date);
		TextView tvAmount = (TextView) convertView
				.findViewById(R.id.tv_balance);

		Button btnChange = (Button) convertView.findViewById(R.id.btn_change);
		Button btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);

		// Moves the shared cursor to this position; every getter below reads the row it points at.
		query.setIndex(position);
		String rowAmount = query.getReserveBalance();

		String rowTime = query.getValidDate();
		// Strip the dashes so the date reads as yyyyMMdd
		String[] rowTimeStrs = rowTime.split("-");
		String rowTimeCombined = "";
		// A date with two dashes splits into three pieces, which are joined back together. A date
		// with no dashes stays one piece and passes through unchanged.
		for (int i = 0; i < rowTimeStrs.length; i++) {
			rowTimeCombined += rowTimeStrs[i];
		}
		tvTime.setText(rowTimeCombined);
		tvAmount.setText(rowAmount);

		// New listeners are set on each bind, so a recycled button never keeps a previous row's
		// date.
		btnChange.setOnClickListener(new ChangeClickListener(this.owner,
				rowTimeCombined));
		btnCancel.setOnClickListener(new CancelClickListener(this.owner,
				rowTimeCombined));

		return convertView;
	}
}
