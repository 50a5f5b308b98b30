/*
 * History query page for function 9605. The data-manager flag "multibank_transfer_ishistory"
 * decides both whether the date search row stays visible and whether queryData sends a date range.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class MultiBankHistoryPage extends DateRangeQueryWidget {

	public MultiBankHistoryPage(Context context, Widget parentWidget,
			ViewGroup parentLayout) {
		super(context, parentWidget, parentLayout);
		
		functionId = 9605;
	}
	
	/**
	 * Reads the flag anew on each call, so preShow and queryData each use its value at their own
	 * time.
	 */
	private boolean updateDateText() {
		return WinnerApplication.getInstance().getDataManager().getBoolean("multibank_transfer_ishistory");
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		
		// With the flag false the search row is hidden, and queryData sends no dates either.
		if (!updateDateText())
		{
			hideSearchRow();
		}
	}

	@Override
	protected void queryData() {
		TradeQuery query = new TradeQuery(
				CommonUtils.getAccountTypeCode(), 9605);
		// Begin and end dates are the date fields' text, sent as they stand.
		if (updateDateText()) 
		{
			String beginDate = startDateEdit.getText().toString();
			String endDate = endDateEdit.getText().toString();
			query.setInfoByParam("begin_date", beginDate);
			query.setInfoByParam("end_date", endDate);
		}
		TradeRequests.sendQuery(query, handler);
	}
	
	
}
