/*
 * Bank-transfer page whose bank list comes from the current account's seats. refreshBankList
 * covers three cases: no seats loaded yet, an empty seat list, or seats to list.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.bank.BankTransferWidget;
import com.wellebex.winner.net.TradeRequests;

public class MultiBankAccountPage extends BankTransferWidget
		 {

	public MultiBankAccountPage(Context context, Widget aParent,
			ViewGroup parentLayout, boolean flag) {
		super(context, aParent, parentLayout, flag);
	}

	@Override
	protected void refreshBankList()
    {
        // A null seat array means no data yet, so a mixed-account bank query is sent with the page
        // handler. An empty array shows an alert whose close button uses DismissDialogListener.
        // Anything else fills the spinner.
        bankInfos = getWinnerApplication().getServiceManager().getCurrentAccount().getSeats();
        if(bankInfos == null)
        {
            MixAccoBankAccoQuery query = new MixAccoBankAccoQuery();
            TradeRequests.sendMixAccoBankAccount(query, handler);
        } else
        if(bankInfos.length == 0)
        {
        	new AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setNegativeButton("关闭", new DismissDialogListener(this))
            .setTitle("银证转账").setMessage("您没有银证转账相关银行！请确认")
            .show();
        } else
        {
            // Spinner labels come from getSeatNos, read again from the current account rather than
            // from bankInfos.
            ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.spinner_item_mktbuy, getWinnerApplication().getServiceManager().getCurrentAccount().getSeatNos());
            adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
            bankTypeSpinner.setAdapter(adapter);
        }
    }
}
