/*
 * Shows cash-management funds (type "m") whose ofcash_status is "0" in a table with a cancel
 * button on each row, and cancels the contract of the row that is tapped. The reply that matches
 * functionId 7439 is filtered by buildCancelList. A button tap selects the row and opens a confirm
 * dialog whose OK sends the code/company request with "1". A 7437 reply that has rows then removes
 * that row. selectedRow2 carries the tapped index from the tap to that reply.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FundContractCancelWidget extends TradeTableBase {
	public FundContractCancelWidget(Context context, Widget parent, ViewGroup layout) {
		super(context, parent, layout);
	}

	@Override
	protected void onDataReceived(int rspFunctionId, byte[] data) {
		if (rspFunctionId == functionId) {
			buildCancelList(data, rspFunctionId);
		} else if (rspFunctionId == 7437) {
			// Missing data or zero rows count as failure, and the selected row stays.
			if (data == null || new TradeQuery(data).getRowCount() == 0) {
				Toast.makeText(context, "解约失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(context, "解约成功！", Toast.LENGTH_SHORT).show();
			tradeQuery.deleteRow(selectedRow2);
			setQuery(tradeQuery);
			selectedRow2 = -1;
		}
	}

	private void buildCancelList(byte[] data, int funId) {
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(funId);
		// Walks backwards so that deleting row i never shifts rows not yet visited. Example: rows
		// [m/0, 0, m/1] lose index 2, then index 1, leaving only the m/0 row.
		for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
			tradeQuery.setIndex(i);
			String tempType = tradeQuery.getInfoByParam("ofund_type");
			if (tempType.equals("m")) {
				String tempStatus = tradeQuery.getInfoByParam("ofcash_status");
				if(!tempStatus.equals("0")){
					tradeQuery.deleteRow(i);
				}
			}else {
				tradeQuery.deleteRow(i);
			}
		}
		setQuery(tradeQuery);
	}

	@Override
	protected void preShow() {
		functionId = 7439;
		super.preShow();
	}

	@Override
	protected void initData() {
		TradeRequests.queryFundCompanyList(true, handler);
		if(tradeQuery == null){
			TradeRequests.queryTrade653(handler);
		}
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}

	@Override
	protected String getDefaultButtonText() {
		return "解约";
	}

	@Override
	protected void onButtonClicked(int index) {
		super.onButtonClicked(index);
		// Positions the cursor so the dialog's OK handler reads this row's fund_code and
		// fund_company.
		tradeQuery.setIndex(index);
		selectedRow2 = index;
		showCancelDialog();

	}

	private void showCancelDialog() {
		String content = WinnerApplication.getInstance().getDataManager().getConfig(
				"econtract_cancel_prompt");
		String title = "解约协议";
		// A blank config value falls back to a built-in title and question.
		if (CommonUtils.isBlank(content)) {
			title = "合同解约";
			content = "确认进行合同解约？";
		}
		new AlertDialog.Builder(context).setTitle(title).setMessage(content)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						TradeRequests.queryFundCodeCompany(tradeQuery
								.getInfoByParam("fund_code"), tradeQuery
								.getInfoByParam("fund_company"), "1", handler);
					}
				}).create().show();
	}

	private int selectedRow2;
}
