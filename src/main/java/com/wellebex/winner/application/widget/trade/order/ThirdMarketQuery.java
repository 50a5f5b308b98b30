/*
 * Table of third-market agreement quotes, loaded with function 393, where each row may carry a
 * button. Both the button label and the target page id follow the row's direction code. A click
 * moves tradeQuery's cursor to the row and registers a type-4112 message holding the row index,
 * the TradeQuery and the page id, with what set to messageWhat.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class ThirdMarketQuery extends TradeTableBase {

	private boolean checkEnabled = true;
	private int selectedIndex = -1;

	/**
	 * ThirdMarketEntrustBase.onEvent compares message.what with this value, so both sides depend
	 * on it.
	 */
	public static int messageWhat = 7777;

	public ThirdMarketQuery(Context context, Widget owner, ViewGroup layout) {
		super(context, owner, layout);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 393;
	}

	@Override
	protected String getCodeKey() {
		return "yxzqdm";
	}

	@Override
	protected boolean hasButtonColumn() {
		return checkEnabled;
	}

	public void setCheckEnabled(boolean checkEnabled) {
		this.checkEnabled = checkEnabled;
	}

	@Override
	protected String getRowButtonText(int row) {
		// Labelling moves the shared cursor, so it rests on the last labelled row until a click
		// sets it again.
		tradeQuery.setIndex(row);
		String direction = tradeQuery.getInfoByParam("yxmmlb");
		// Directions outside the four codes keep this default label.
		String label = "交易";
		if ("OB".equals(CommonUtils.getOrderTypeCode(direction))) {
			label = "定卖";
		} else if ("OS".equals(CommonUtils.getOrderTypeCode(direction))) {
			label = "定买";
		} else if ("HS".equals(CommonUtils.getOrderTypeCode(direction))) {
			label = "意买";
		} else if ("HB".equals(CommonUtils.getOrderTypeCode(direction))) {
			label = "意卖";
		}
		return label;
	}

	@Override
	protected void initData() {
		TradeRequests.queryThirdMarketNew(null, handler);
	}

	@Override
	protected void onButtonClicked(int row) {
		super.onButtonClicked(row);
		selectedIndex = row;
		tradeQuery.setIndex(selectedIndex);

		sendQueryMessage();
	}

	// asks for the entrust page that matches the selected quote's direction
	private void sendQueryMessage() {
		Message m = new Message();
		// Stays empty when the direction matches none of the four codes.
		String strActivityId = "";
		String direction = tradeQuery.getInfoByParam("yxmmlb");
		if ("OB".equals(CommonUtils.getOrderTypeCode(direction))) {
			strActivityId = "1-21-8-6";
		} else if ("OS".equals(CommonUtils
				.getOrderTypeCode(direction))) {
			strActivityId = "1-21-8-3";
		} else if ("HS".equals(CommonUtils.getOrderTypeCode(direction))) {
			strActivityId = "1-21-8-1";
		} else if ("HB".equals(CommonUtils.getOrderTypeCode(direction))) {
			strActivityId = "1-21-8-2";
		}
		MessageHolder holder = new MessageHolder(4112,
				m);
		m.what = messageWhat;
		// selectedIndex starts at -1, which the receiver reads as no row selected.
		m.arg1 = selectedIndex;
		Bundle b = m.getData();
		b.putString("activityId", strActivityId);
		m.setData(b);
		if (tradeQuery != null)
			m.obj = tradeQuery;
		this.registerEvent(holder);
	}
}
