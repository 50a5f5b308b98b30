/*
 * Spinner listener for the bank choice in BankBalanceWidget. On each selection it rebuilds the
 * widget's bankNames list and a parallel list of currency display names from the chosen bank's
 * unit. It then either fills the currency spinner and shows its row and divider, or hides them.
 * Last, it asks the widget to refresh the bank password visibility. SubmitClickListener reads
 * bankNames by the currency spinner's position, so both lists must stay in the same order.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class BankSelectedListener implements AdapterView.OnItemSelectedListener {
    final BankBalanceWidget outer;

    BankSelectedListener(BankBalanceWidget outer){
        this.outer=outer;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> aView, View view, int position, long id) {
        // Until bankInfos is loaded, a selection changes nothing, not even the password
        // visibility.
        if (this.outer.bankInfos != null) {
            String selected = aView.getItemAtPosition(position).toString();
            List<String> bankMoneyNames = new ArrayList<String>();
            // bankNames is replaced on every selection, so at most one currency, the chosen bank's
            // unit, is offered.
            this.outer.bankNames = new ArrayList<String>();
            // position indexes bankInfos directly, so the spinner items must follow the order of
            // bankInfos; a label mismatch or a blank unit leaves both lists empty.
            if (selected.equals(this.outer.bankInfos[position].getLabel()) && this.outer.bankInfos[position].getUnit() != null && this.outer.bankInfos[position].getUnit().trim().length() > 0) {
                String temp = CommonUtils.getCurrencyName(this.outer.bankInfos[position].getUnit());
                // A unit with no currency name is skipped, which leaves bankNames empty and hides
                // the currency row.
                if (temp != null && temp.trim().length() > 0) {
                    bankMoneyNames.add(temp);
                    this.outer.bankNames.add(this.outer.bankInfos[position].getUnit());
                }
            }
            if (this.outer.bankNames.size() > 0) {
                String[] names = new String[bankMoneyNames.size()];
                bankMoneyNames.toArray(names);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.outer.context, R.layout.spinner_item_mktbuy, names);
                adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
                this.outer.moneyTypeSpinner.setAdapter(adapter);
                this.outer.moneyTypeRow.setVisibility(View.VISIBLE);
                this.outer.moneyTypeLine.setVisibility(View.VISIBLE);
            } else {
                this.outer.moneyTypeRow.setVisibility(View.GONE);
                this.outer.moneyTypeLine.setVisibility(View.GONE);
            }
            this.outer.updateBankPasswordVisibility();
        }
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> aView) {

    }
}
