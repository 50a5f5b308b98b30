/*
 * Reacts to a contract spinner pick by showing the option name and requesting an amount for the
 * option code. It then posts the matching row of the owner's shared tradeQuery cursor to the trade
 * info in a MessageHolder.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;

import java.util.Map;

class ContractSelectListener implements AdapterView.OnItemSelectedListener {
	final OptionExerciseController owner;

	ContractSelectListener(OptionExerciseController owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Only the contract spinner is handled; picks from any other view are ignored.
		if (parent == owner.getTradeInfo().getSpinner(QueryField.contract)) {
			Map<String, String> map = (Map<String, String>) owner.getTradeInfo().getSpinner(QueryField.contract).getItemAtPosition(position);
			owner.getTradeInfo().setTextOnUi(QueryField.name, map.get("option_name"));
			TradeRequests.entrustOptionAmount(map.get("option_code"), "", "0", "OTE", "", "", owner.getHandler());
			String optionCode = map.get("option_code");
			// The shared cursor is rewound and scanned for the first row with the same
			// option_code, then left on that row for whoever receives the message.
			owner.tradeQuery.beforeFirst();
			while (owner.tradeQuery.nextRow()) {
				if (owner.tradeQuery.getInfoByParam("option_code").equals(optionCode)) {
					Message message = new Message();
					// what carries the spinner position and obj the cursor sitting on the matched
					// row.
					message.what = position;
					message.obj = owner.tradeQuery;
					MessageHolder holder = new MessageHolder(4100, message);
					owner.getTradeInfo().postMessage(holder);
					break;
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
