/*
 * Builds the query packet that asks about agreement type 701 for one stock account and ignores
 * network events. The account is picked by an index kept as the "stockaccount_index" string extra
 * on the IndexActivity intent, which AgreementSignHandler writes when its account spinner changes.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

import java.util.List;

public class Agreement701QueryHandler extends TradeViewHelper implements TradePacketListener{

	public Agreement701QueryHandler(TradeWidget widget) {
		super(widget);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {

	}

	@Override
	public TablePacket getPacket() {
		SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery();
		query.setAgreementType("701");
		// If the extra is missing, the stock account is sent empty. If it is present but not
		// numeric, Integer.parseInt below throws NumberFormatException.
		String stockaccount_index = IndexActivity.getInstance().getIntent().getStringExtra("stockaccount_index");
		if (stockaccount_index != null) {
			int index = Integer.parseInt(stockaccount_index);
			// Accounts come from exchange key "2" of the current account's per-exchange map. This
			// is the same exchange value that the agreement sign and cancel packets carry.
			List<String> stockaccount = (List<String>)WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getAccountsByExchange().get("2");
			if (stockaccount != null) {
				String [] strs = new String[stockaccount.size()];
				for (int i = 0; i < stockaccount.size(); i ++) {
					strs[i] = stockaccount.get(i);
				}
				// Example: with two accounts, index 1 picks the second account, while index 2
				// falls back to an empty account.
				if (strs == null || index >= strs.length) {
					query.setStockAccount("");
				} else {
					query.setStockAccount(strs[index]);
				}
			} else {
				query.setStockAccount("");
			}
		} else {
			query.setStockAccount("");
		}
		return query;
	}

}
