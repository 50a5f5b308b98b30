/*
 * Screen listing reserved cash withdrawals with their dates and amounts. preShow loads the list
 * and the fund code. The button opens a new-reservation dialog, and each row offers change and
 * cancel dialogs, all built by listener classes that read and write this widget's package fields.
 * Every request goes through reserveHandler, and the handler re-queries the list after a submit
 * reply.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedDateQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

// 资金预约取款：查询、登记、变更与取消
public class ReserveWithdrawWidget extends Widget {

	ListView listView;
	/**
	 * Set by WithdrawClickListener when it builds its dialog; null before that.
	 */
	Spinner daySpinner;
	/**
	 * Set by ChangeClickListener to the date view of the most recently opened change dialog.
	 */
	TextView changeDayView;

	Handler reserveHandler = new ReserveWithdrawHandler(this);

	/**
	 * Id of the last request sent by this widget or its listeners; each send overwrites it.
	 */
	protected int requestId;

	String successMessage = "提交成功";
	/**
	 * Fund code from the 7470 reply. It is sent with register, change, cancel and date queries,
	 * and stays null until that reply arrives.
	 */
	public String stockCode;

	private void requestFundInfo() {
		CashProductRegQuery packet = new CashProductRegQuery();
		TradeRequests.sendPacketWithPaging(packet, reserveHandler, false);
	}

	final void queryReservedDates() {
		CashReservedDateQuery packet = new CashReservedDateQuery();
		packet.setStockCode(stockCode);
		// ReserveWithdrawHandler turns the date reply into daySpinner's items.
		requestId = TradeRequests.sendPacketWithPaging(packet, reserveHandler, false);
	}

	final void queryReservedList() {
		// Clears the list first, so old rows disappear until the new reply installs a fresh
		// adapter.
		listView.setAdapter(null);
		CashReservedQuery packet = new CashReservedQuery();
		requestId = TradeRequests.sendPacketWithPaging(packet, reserveHandler, false);
	}

	public ReserveWithdrawWidget(Context c, Widget parentWidget,
			ViewGroup viewgroup) {
		super(c, parentWidget, viewgroup);
	}

	@Override
	public ViewGroup createContentView() {
		ViewGroup content = inflateLayout(R.layout.trade_cash_reserve_withdraw);
		return content;
	}

	@Override
	protected void preShow() {

		super.preShow();

		Button btn = (Button) findView(R.id.btn_reservew_withdraw);
		listView = (ListView) findView(R.id.listView1);
		// listView must be looked up before queryReservedList, which clears its adapter. The list
		// query does not use stockCode, so it can go out before the fund lookup answers.
		queryReservedList();
		requestFundInfo();
		btn.setOnClickListener(new WithdrawClickListener(this));

	}

}
