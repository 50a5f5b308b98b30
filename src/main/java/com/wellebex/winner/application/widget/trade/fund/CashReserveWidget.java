/*
 * Screen for viewing and changing a reserved cash amount. preShow binds the views, creates a
 * CashReserveHandler and sends the reserve query, and the handler fills in the current amount and
 * modify time. The OK button checks the typed amount and sends it; on a success reply the handler
 * clears the input and queries again. The reset button only clears the input.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class CashReserveWidget extends Widget implements View.OnClickListener{

	public CashReserveWidget(Context context, Widget parent, ViewGroup container) {
		super(context, parent, container);
	}
	
    private Button resetButton;
    private Button okButton;
	private Spinner moneyTypeSpinner;
	 /**
	  * Package-private and disabled in preShow: these fields only show values that
	  * CashReserveHandler writes from a query reply.
	  */
	 EditText currentMoneyEdit;
	 EditText timeEdit;
	private EditText modifyEdit;
	private TextView tipText;

	/**
	 * Replies come back through handler, so this must not run before preShow has created it.
	 */
	final void queryReserveCash() {
        TradeRequests.queryCashProductWithdraw(new CashProductWithdrawQuery(), handler);
    }
	final void clearModifyInput() {
		modifyEdit.setText("");
	}

    private void submitReserve() {
		String amount = modifyEdit.getText().toString();
		// A blank amount only shows a toast, and nothing is sent.
		if(CommonUtils.isBlank(amount)){
			Toast.makeText(context, "请输入预留资金", Toast.LENGTH_SHORT).show();
		}else {
			// At most one dot is allowed and every dot-separated part must be numeric. "12.50"
			// passes, "1.2.3" does not.
			// String.split drops trailing empty parts, so "12." becomes ["12"] and passes. The
			// text is sent as typed.
			if (amount.indexOf('.') != amount.lastIndexOf('.')) {
				Toast.makeText(context, "资金错误", Toast.LENGTH_SHORT).show();
				return ;
			}
			String[] parts = amount.split("\\.");
			for (int i = 0; i < parts.length; i++) {
				if (!CommonUtils.isNumeric(parts[i])) {
					Toast.makeText(context, "资金错误", Toast.LENGTH_SHORT).show();
					return ;
				}
			}
			CashProductWithdrawPacket packet = new CashProductWithdrawPacket();
			packet.setOfcashBalance(amount);
			TradeRequests.sendCashProductWithdraw(packet, handler);
		}
    }

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.fund_etc_contract_reserve_cash_activity);
	}

	@Override
	protected void preShow() {
		super.preShow();
		 moneyTypeSpinner = (Spinner) findView(R.id.money_type_spinner);
        // The money type spinner has a single entry, and submitReserve does not read its
        // selection.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,new String[]{"人民币"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        moneyTypeSpinner.setAdapter(adapter);

        currentMoneyEdit = (EditText) findView(R.id.current_money_edit);
        currentMoneyEdit.setEnabled(false);
        timeEdit = (EditText) findView(R.id.time_edit);
        timeEdit.setEnabled(false);
        modifyEdit = (EditText) findView(R.id.modify_edit);

        resetButton = (Button) findView(R.id.reset_btn);
        okButton = (Button) findView(R.id.ok_btn);
        
        resetButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        tipText = (TextView)findView(R.id.tip_text);
        // The hint text comes from the app config key econtract_prefund_prompt.
        tipText.setText(WinnerApplication.getInstance().getDataManager().getConfigValue("econtract_prefund_prompt"));
        // The handler is created before the first query, so the reply has a target.
        handler = new CashReserveHandler(this);
        queryReserveCash();
	}

	@Override
	public void onClick(View v) {
		// Reset clears only the modify field; OK checks the amount and submits it.
		switch (v.getId()) {
		case R.id.reset_btn:
            clearModifyInput();
			break;
		case R.id.ok_btn:
            submitReserve();
			break;
		}
	}

}
