/*
 * Keeps the seat number text in step with the stock account spinner. Each selection looks up the
 * seat for owner.exchangeType and the chosen account and writes it to owner.seatNoView.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.DebugLog;

/**
 * 股东账号选择后更新席位号。
 * 
 */
class SeatSelectListener implements AdapterView.OnItemSelectedListener {
    final MarginBaseView owner;
    
    SeatSelectListener(MarginBaseView view) {
        this.owner = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        TextView textView = (TextView) view;

        // A missing view or blank item text means no usable account is selected, so the seat text
        // is left unchanged.
        if (textView == null
                || !CommonUtils.isNotBlank(textView.getText().toString())) {
            return;
        }

        DebugLog.debug("item set SeatNo:"
                + owner.accountInfo.getSeatNo(owner.exchangeType, owner.accountInfo
                        .getAccountArrays()[1][position].toString()));
        DebugLog.debug("item get exchangeType:" + owner.exchangeType + " account:"
                + owner.accountInfo.getAccountArrays()[1][position].toString());
        // position must be a valid index into row 1 of the account arrays, which is read again for
        // each lookup.
        owner.seatNoView.setText(owner.accountInfo.getSeatNo(owner.exchangeType,
                owner.accountInfo.getAccountArrays()[1][position].toString()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
