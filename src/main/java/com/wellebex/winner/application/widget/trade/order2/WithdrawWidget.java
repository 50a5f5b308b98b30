/*
 * Table of cancellable orders with a cancel button on each row. initData requests function 401,
 * and its reply becomes queryResult and fills the table. A row button selects that row in
 * queryResult and asks for confirmation; confirming sends a withdraw packet chosen by the account
 * level read in preShow, and a 304 reply removes the row and redraws from the first page.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class WithdrawWidget extends TradeTableBase {

	/**
	 * Row index from the last button click; the 304 reply deletes this row, so it must still match
	 * queryResult when that reply arrives.
	 */
	private int selectedIndex;
	TradeQuery queryResult;
	
	/**
	 * Account level copied in preShow; 1 selects the plain stock withdraw packet and 3 the margin
	 * one.
	 */
	private int mode = 0;

	public WithdrawWidget(Context context, Widget perent, ViewGroup fui) {
		super(context, perent, fui);
	}

	/**
	 * Fields come from the current row of queryResult, the one setIndex chose in onButtonClicked.
	 */
	void sendWithdraw(TablePacket packet) {

		String entrustNo = queryResult.getInfoByParam("entrust_no");
		// A blank or missing entrust_no sends nothing and shows an error toast.
		if (null != entrustNo && entrustNo.trim().length() > 0) {
			if(mode == 1){
				EntrustWithDrawPacket withPacket = new EntrustWithDrawPacket();
				String extType = queryResult.getInfoByParam("exchange_type");
				String stockAccount = queryResult.getInfoByParam("stock_account");
				withPacket.setExgType(extType);
				withPacket.setEtstNum(entrustNo);
				withPacket.setStockAccount(stockAccount);
				TradeRequests.sendPacket(withPacket, handler);
			}else if(mode == 3){
				MarginCancelEntrustPacket withPacket = new MarginCancelEntrustPacket();
				String extType = queryResult.getInfoByParam("exchange_type");
				String stockAccount = queryResult.getInfoByParam("stock_account");
				withPacket.setStockAccount(stockAccount);
				withPacket.setExchangeType(extType);
				withPacket.setEntrustNo(entrustNo);
				TradeRequests.sendPacket(withPacket, handler);
			}
		} else {
			// 数据错误
			CommonUtils.showToast(this.context, "数据错误！缺少委托号");
		}
	}

	@Override
	protected String getDefaultButtonText() {
		return "撤单";
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}
	
	@Override
	protected void onDataReceived(int functionID, byte[] data) {
		super.onDataReceived(functionID, data);
		switch (functionID) {
		case 304:
			// Level 1 treats any 304 reply as success; level 3 parses the reply and succeeds only
			// when answer data is present.
			if(mode == 1){
			String str = "撤单委托提交成功！";
			CommonUtils.showToast(this.context, str);
			this.queryResult.deleteRow(selectedIndex);
			this.resetToFirstPage();
			this.setQuery(queryResult);
			}else if(mode == 3){
				MarginCancelEntrustPacket result = new MarginCancelEntrustPacket(data);
				if (result != null && result.getAnsDataObj() != null) {
					String strValReturnCode = result.getEntrustNo();
					String str = "撤单委托提交成功！";
					CommonUtils.showToast(this.context, str);
					this.queryResult.deleteRow(selectedIndex);
					this.resetToFirstPage();
					this.setQuery(queryResult);
				} else {
					CommonUtils.showToast(this.context, "撤单委托提交失败！");
				}
			}
			break;
		case 401://查询
			// Replaces the whole result set, so a row index chosen before this refresh no longer
			// refers to the same order.
			queryResult = new TradeQuery(data);
			this.setQuery(queryResult);
			break;
			
		default:
			break;
		}
		
	}

	@Override
	protected void preShow() {
		super.preShow();
		// Read once per show; a level other than 1 or 3 sends no withdraw and ignores 304 replies.
		mode = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getLevelInfo().getLevel();
		functionId = 401;
	}

	@Override
	protected void initData() {
		TradeRequests.queryCancelEntrust401((Handler) this.handler);
	}

	@Override
	protected void onButtonClicked(int index) {
		super.onButtonClicked(index);
		selectedIndex = index;
		// Moves queryResult's current row so getInfoByParam here and in sendWithdraw reads this
		// row.
		queryResult.setIndex(selectedIndex);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("提示");

		String str = "是否撤单?";
		String entrustNo = queryResult.getInfoByParam("entrust_no");
		if (null != entrustNo && entrustNo.trim().length() > 0) {
			str = str + " 委托号：" + entrustNo;
		}
		builder.setMessage(str);

		builder.setPositiveButton("确定", new WithdrawConfirmListener(this));

		// Cancel only closes the dialog; nothing is sent.
		builder.setNegativeButton("取消", null);
		builder.show();
		
	}
}
