/*
 * Loads a trade table for function 402: preShow sets the id on the base table, and initData builds
 * the matching TradeQuery and sends it through TradeRequests with an optional tag.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class DealListWidget extends TradeTableBase {

	public DealListWidget(Context context, Widget perent, ViewGroup fui) {
		super(context, perent, fui);
	}
	@Override
	protected void preShow() {
		super.preShow();
		functionId = 402;
	}

	@Override
	protected void initData() {	
		
		IndexActivity activity = IndexActivity.getInstance();
		// Extra read from the IndexActivity intent; it picks the query mode below.
		String payload = activity.getIntent().getStringExtra("tod_deal_id");

		TradeQuery query = null;
		int subSysNo = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getLevelInfo().getLevel();
		// Level 3 accounts query subsystem 112; every other level uses 103.
		if(subSysNo==3){
			query = new TradeQuery(112, 402);
		}else{
			
			//默认为普通委托的类型
			query = new TradeQuery(103, 402);
		}
		String tag = null;
		// Only the two listed payload ids set query_mode to "2" and tag the request "1"; for any
		// other payload, or none, the tag stays null.
		if(payload!=null && ("1-21-4-31".equals(payload) || "1-21-9-1-14".equals(payload))){
			query.setInfoByParam("query_mode", "2");
			tag ="1";
		}
		TradeRequests.queryWithTag(handler, query, tag);
	}

}
