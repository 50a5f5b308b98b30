/*
 * Fills the inherited bank spinner from the current session's seats instead of the base widget's
 * own loading. If the session has no seat array yet, it sends a mixed-account bank account query
 * to the widget's handler. If the array is empty, it shows a closable alert. Otherwise the spinner
 * lists the session's seat numbers.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.bank.BankBalanceWidget;
import com.wellebex.winner.net.TradeRequests;

public class BankAccountSelector extends BankBalanceWidget {
	
	public BankAccountSelector(Context context, Widget parentWidget, ViewGroup bindView) {
		super(context, parentWidget, bindView);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// Set only after the base preShow has finished; dataLoaded is inherited from
		// BankBalanceWidget.
		dataLoaded = true;		
	}
	
	@Override
	protected void loadBankAccounts() {
		bankInfos = getWinnerApplication().getServiceManager().getCurrentSession().getSeats();
		// A null array means the session holds no seats yet, so the accounts are requested from
		// the server instead.
		if (bankInfos == null) {
			MixAccoBankAccoQuery mixAccoBankAccoQuery = new MixAccoBankAccoQuery();
			TradeRequests.sendMixAccoBankAccount(mixAccoBankAccoQuery, handler);
			
		} else if(bankInfos.length == 0){
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
			.setNegativeButton("关闭",new BankSelectorDialogListener(this))
			.setTitle("银证转账").setMessage("您没有银证转账相关银行！请确认").show();
		}else{
			ArrayAdapter adapter = new ArrayAdapter(context, R.layout.spinner_item_mktbuy,
					getWinnerApplication().getServiceManager().getCurrentSession().getSeatNos());
			adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			bankTypeSpinner.setAdapter(adapter);
		}
	}
}
