/*
 * Table screen that sends a paged 112/28501 query with query_type set to an empty string. Its
 * begin_date and end_date are both the current day, which formatDate computes in the GMT+8 zone.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @功能:信用账户-当日查询(起止日期均为今天)
 */
public class MarginTodayQuery extends TradeTableBase {

	public MarginTodayQuery(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}
	
	// 格式化为东八区的 yyyyMMdd
	public static String formatDate(long millis){
		Date currenTimeZone = new Date((long) millis);         
		// The zone is fixed at GMT+8, so the result does not follow the device's own time zone.
		Calendar thatDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));       
		thatDate.setTime(currenTimeZone);      
		// Calendar.MONTH is zero-based, hence the +1; month index 2 becomes 3.
		int month = thatDate.get(Calendar.MONTH) + 1;
		int day = thatDate.get(Calendar.DATE);
		// An int year followed by a String makes this string concatenation. Values under 10 get a
		// leading zero, so month 3 and day 5 give 03 and 05.
		return thatDate.get(Calendar.YEAR) + (month > 9 ? Integer.toString(month) : "0" + month) + (day > 9 ? Integer.toString(day) : "0" + day);
	}

	@Override
	protected void preShow(){
		super.preShow();
		functionId = 28501;
	}

	@Override
	protected void initData(){
		TradeQuery query = new TradeQuery(112, 28501);
		query.setInfoByParam("query_type", "");
		query.setInfoByParam("begin_date", formatDate(System.currentTimeMillis()));
		query.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
		TradeRequests.sendQueryPaging(query, handler, true);

	}
	    
}
