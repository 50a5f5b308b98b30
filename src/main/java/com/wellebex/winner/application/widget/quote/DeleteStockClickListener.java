/*
 * Handles the delete button of one row in the my-stock edit list. It removes the stock code at the
 * row's position from the app settings and sends the owning widget a message carrying that code.
 * It then drops the row from the widget's row list and its selection map and refreshes the
 * adapter.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

class DeleteStockClickListener implements android.view.View.OnClickListener {

	final StockListAdapter adapter;
	final int position;
	final ViewHolder holder;
	DeleteStockClickListener(StockListAdapter arg1,int arg2, ViewHolder arg3) {
		super();
		adapter = arg1;
		position = arg2;
		holder = arg3;
	}

	@Override
	public void onClick(View arg0) {
		// The code is read by position from the settings array fetched before removal, so position
		// must index the same stock in both the settings list and rowValues.
		String stockCodeList[] = ((WinnerApplication) adapter.owner.context
				.getApplicationContext()).getSettings().getStockCodes();
		((WinnerApplication) adapter.owner.context.getApplicationContext())
				.getSettings().removeStockCode(stockCodeList[position]);
		Message targetMessage = new Message();
		CommonUtils.parseCodeInfo(stockCodeList[position]);
		targetMessage.obj = stockCodeList[position];
		targetMessage.arg2 = 999;
		adapter.owner.dispatchMessage(new MessageHolder(3,
				targetMessage));
		adapter.owner.rowValues.remove(position);

		// selectedMap is keyed by the row's label text, so this row's open-delete flag is removed
		// together with the row.
		if (holder.label.getText().toString() != null) {
			adapter.owner.selectedMap.remove(holder.label.getText().toString());
		}

		adapter.notifyDataSetChanged();
	}

}
