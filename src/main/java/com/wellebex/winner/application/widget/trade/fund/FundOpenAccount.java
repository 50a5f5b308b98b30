/*
 * Table of fund companies (7417) with an open-account button on rows where the user has no account
 * yet. It also keeps the company list from the 7414 reply, and the table is drawn only once both
 * lists are present. A button row is confirmed in a dialog, openAccount sends the request for the
 * current row's company, and a 7418 reply toasts success and reloads the 7414 list.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FundOpenAccount extends TradeTableBase {
	/**
	 * Row chosen in onButtonClicked; set to -1 once a 7418 reply arrives.
	 */
	private int pendingIndex;
	/**
	 * Companies from the 7414 reply; any company listed here gets no button.
	 */
	TradeQuery companyQuery;

	public FundOpenAccount(Context context, Widget parent, ViewGroup group) {
		super(context, parent, group);
	}

	private void showData(byte[] buff) {
		// Whichever of the two replies arrives last triggers setQuery.
		if (tradeQuery == null || companyQuery == null)
			return;
		setQuery(tradeQuery);
	}

	/**
	 * Reads fund_company from tradeQuery's current row, which showButton and onButtonClicked move
	 * with setIndex.
	 */
	final void openAccount() {
		FundOpenAccountPakcet packet = new FundOpenAccountPakcet();
		packet.setActionIn("1");
		packet.setFundCompany(tradeQuery.getInfoByParam("fund_company"));
		TradeRequests.sendFundOpenAccount(packet, handler);
	}

	@Override
	protected String getDefaultButtonText() {
		return "开户";
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}

	@Override
	protected boolean hasFixedColumn() {
		return false;
	}

	@Override
	protected void onDataReceived(int functionId, byte[] buff) {
		if (functionId == 7414) {
			companyQuery = new TradeQuery(buff);
			showData(buff);
		} else if (functionId == 7418) {
			pendingIndex = -1;
			CommonUtils.toastOnMainThread(getContext(), "开户成功！");
			// Reloading fetches 7414 again, so showButton is checked against the new company list.
			initData();
		} else if (functionId == 7417) {
			tradeQuery = new TradeQuery(buff);
			showData(buff);
		}
	}

	@Override
	protected boolean showButton(int rowIndex) {
		tradeQuery.setIndex(rowIndex);
		String fundCompany = tradeQuery.getInfoByParam("fund_company");
		for (int i = 0; i < companyQuery.getRowCount(); i++) {
			companyQuery.setIndex(i);
			String testFundCompany = companyQuery
					.getInfoByParam("fund_company");
			if (fundCompany.equals(testFundCompany)) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7417;
	}

	@Override
	protected void initData() {
		TradeRequests.queryTrade7414(handler);
		// The company table is fetched only while tradeQuery is null; later reloads refresh only
		// the 7414 list.
		if (tradeQuery == null)
			TradeRequests.queryFundCompanyBatch(true, handler);
	}

	@Override
	protected void onButtonClicked(int rowIndex) {
		super.onButtonClicked(rowIndex);
		pendingIndex = rowIndex;
		// Moves the cursor so the dialog message, and any later read of the current row, use the
		// clicked row.
		tradeQuery.setIndex(pendingIndex);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");

		String company = tradeQuery.getInfoByParam("company_name");
		if (company != null && company.trim().length() > 0) {
			builder.setMessage("确认开户? 基金公司：" + company);
		} else {
			builder.setMessage("确认开户?");
		}

		builder.setPositiveButton("确定", new RedemptionRetryListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

}
