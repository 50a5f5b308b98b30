/*
 * Moves funds between two of the user's accounts. preShow installs MasterSlaveTransferHandler,
 * builds the spinners and sends the account query. The reply fills one account adapter shared by
 * both spinners, and the selection listeners keep outIndex, inIndex and the balance views in step.
 * SubmitClickListener validates the amount, confirmTransfer asks for confirmation and
 * ConfirmTransferListener sends the allotment. Its reply shows the serial number and starts a
 * fresh account query.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundAllotPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

public class MasterSlaveTransferWidget extends Widget {
	
	/**
	 * Holds at most one currency label, taken from the out account's money_type.
	 */
	ArrayAdapter<String> moneyTypeAdapter;

	private Spinner outAccountSpinner;
	
	private Spinner inAccountSpinner;
	
	private Spinner moneyTypeSpinner;
	
	private Button submitButton;
	
	private Button resetButton;
	
	private TextView outCurrentBalanceView;
	
	private TextView inCurrentBalanceView;
	
	private TextView outEnableBalanceView;
	
	private TextView inEnableBalanceView;
	
	private ArrayAdapter<String> outAccountAdapter;
	
	EditText balanceEdit;
	
	/**
	 * Shared cursor over the account rows; every caller sets the index before reading a field.
	 */
	TradeQuery queryResult;
	
	/**
	 * Row positions chosen in the out and in spinners; both start at the first row and survive
	 * reloads.
	 */
	int outIndex = 0;
	
	int inIndex = 0;
	
	String selectedMoneyType;
	
	/**
	 * Text for the next dialog; callers set it before showMessageDialog or the confirm dialog
	 * reads it.
	 */
	String dialogMessage;
	
	public MasterSlaveTransferWidget(Context context, Widget parentWidget,
			ViewGroup bindView) {
		super(context, parentWidget, bindView);
	}
	
	void handleResponse(Message msg) {
		INetworkEvent networkEvent = (INetworkEvent) msg.obj;
		int functionId = networkEvent.getFunctionId();
		byte[] buffer = networkEvent.getMessageBody();
		if(buffer==null){
			return;
		}
		if (functionId == 9602) {
			queryResult = new TradeQuery(buffer);
			// Cleared before the empty check, so an empty reply also empties both spinners.
			outAccountAdapter.clear();
			if(queryResult.getRowCount()==0){
				dialogMessage = "您没有账号信息！请确认";
				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭", new NoAccountDialogListener(this))
				.setTitle("主辅资金划转")
                .setMessage(dialogMessage).show();
				// Returning here skips the balance refresh, so the previous balance texts stay on
				// screen.
				return;
			}
			// Rewinds so nextRow starts at the first row; labels are added in row order, so
			// spinner position equals row index.
			queryResult.beforeFirst();
			while (queryResult.nextRow()) {
				String outAccountString = formatAccountLabel(queryResult);
				outAccountAdapter.add(outAccountString);
			}
			outAccountAdapter.notifyDataSetChanged();
			queryResult.setIndex(0);
			updateMoneyTypes(queryResult);
			// Uses the kept outIndex and inIndex, so after a transfer the same accounts show their
			// new balances.
			refreshBalances(queryResult);
		} else if (functionId == 9603) {
			MixAccoFundAllotPacket packet = new MixAccoFundAllotPacket(buffer);
			String serialNo = packet.getSerialNo();
			String resultMessage;
			// A null or blank serial number still reports success, only without the number; e.g. "
			// " gives the plain message.
			if(serialNo != null && serialNo.trim().length() != 0){
				resultMessage = "转账成功！流水号:" + serialNo;
			}else{
				resultMessage = "转账成功！";
			}
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_menu_agenda)
			.setNegativeButton("关闭",null)
			.setTitle("主辅资金划转").setMessage(resultMessage).show();
			
			balanceEdit.setText("");
			// Re-querying refreshes the account list and balances after the transfer.
			sendQuery();
		}
	}
	
	/**
	 * Builds a label such as fund_account[bank_name main_flag_name].
	 */
	private String formatAccountLabel(TradeQuery query){
		StringBuffer buf = new StringBuffer();
		buf.append(query.getInfoByParam("fund_account")).append("[").append(query.getInfoByParam("bank_name"))
		.append(" ").append(query.getInfoByParam("main_flag_name"))
		.append("]");
		return buf.toString();
	}

	/**
	 * Reads the row the caller has already selected; only the out side also rebuilds the currency
	 * list.
	 */
	void updateBalances(TradeQuery queryResult,boolean out){
		if(out){
			outCurrentBalanceView.setText(queryResult.getInfoByParam("current_balance"));
			outEnableBalanceView.setText(queryResult.getInfoByParam("collect_balance"));
			updateMoneyTypes(queryResult);
		}else{
			inCurrentBalanceView.setText(queryResult.getInfoByParam("current_balance"));
			inEnableBalanceView.setText(queryResult.getInfoByParam("collect_balance"));
		}
	}
	
	/**
	 * The amount is fixed here, while the accounts are read only when OK is clicked.
	 */
	void confirmTransfer(final String amount){
		dialogMessage = "确定要转金额数量为" + amount;
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
        .setPositiveButton("确定", new ConfirmTransferListener(this, amount))
        .setNegativeButton("取消", null)
        .setTitle("主辅资金划转").setMessage(dialogMessage).show();
	}

	private void refreshBalances(TradeQuery queryResult){
		queryResult.setIndex(outIndex);
		outCurrentBalanceView.setText(queryResult.getInfoByParam("current_balance"));
		outEnableBalanceView.setText(queryResult.getInfoByParam("collect_balance"));
		updateMoneyTypes(queryResult);
		queryResult.setIndex(inIndex);
		inCurrentBalanceView.setText(queryResult.getInfoByParam("current_balance"));
		inEnableBalanceView.setText(queryResult.getInfoByParam("collect_balance"));
	}
	
	private void updateMoneyTypes(TradeQuery queryResult){
		moneyTypeAdapter.clear();
		// Codes "0", "1" and "2" map to RMB, US dollar and Hong Kong dollar labels; any other
		// value leaves the list empty.
		if(queryResult.getInfoByParam("money_type").equals("0")){
			moneyTypeAdapter.add("人民币");
		}else if(queryResult.getInfoByParam("money_type").equals("1")){
			moneyTypeAdapter.add("美圆");
		}else if(queryResult.getInfoByParam("money_type").equals("2")){
			moneyTypeAdapter.add("港币");
		}
		moneyTypeAdapter.notifyDataSetChanged();
	}
	
	private void initViews(){
		outAccountAdapter = new ArrayAdapter(context, R.layout.spinner_item_mktbuy);
		outAccountAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		
		moneyTypeAdapter = new ArrayAdapter(context, R.layout.spinner_item_mktbuy);
		moneyTypeAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		
		outAccountSpinner = (Spinner) findView(R.id.outAccountSpinner);
		inAccountSpinner = (Spinner) findView(R.id.inAccountSpinner);
		moneyTypeSpinner = (Spinner) findView(R.id.moneytypespinner);
		
		outAccountSpinner.setAdapter(outAccountAdapter);
		// Both spinners share one adapter, so they list the same accounts and a position means the
		// same row in either.
		inAccountSpinner.setAdapter(outAccountAdapter);
		moneyTypeSpinner.setAdapter(moneyTypeAdapter);
		
		outCurrentBalanceView = (TextView) findView(R.id.out_current_balance);
		inCurrentBalanceView = (TextView) findView(R.id.in_current_balance);
		outEnableBalanceView = (TextView) findView(R.id.out_enable_balance);
		inEnableBalanceView = (TextView) findView(R.id.in_enable_balance);
		
		balanceEdit = (EditText) findView(R.id.balance);
		
		outAccountSpinner.setOnItemSelectedListener(new OutAccountSelectedListener(this));
		inAccountSpinner.setOnItemSelectedListener(new InAccountSelectedListener(this));
		moneyTypeSpinner.setOnItemSelectedListener(new MoneyTypeSelectedListener(this));
		
		resetButton = (Button) findView(R.id.bank_reset_button);
		resetButton.setOnClickListener(new ResetClickListener(this));
		
		submitButton = (Button) findView(R.id.submit_ok_button);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	private void sendQuery(){
		TradeRequests.queryTrade9602(handler);
	}
	
	final void clearAmountInput() {
		balanceEdit.setText("");
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_multi_bank_master_slave_transfer);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// The handler is set first and the query is sent last, so the reply reaches handleResponse
		// with the adapters already built.
		handler = new MasterSlaveTransferHandler(this);
		initViews();
		sendQuery();
	}
	
	/**
	 * Shows whatever dialogMessage holds, so callers set it first.
	 */
	public void showMessageDialog() {
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
		.setNegativeButton("关闭", new ShowMessageDialogListener(this))
		.setTitle("主辅资金划转").setMessage(dialogMessage).show();
	}
}
