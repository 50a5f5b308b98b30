/*
 * Reacts to code spinner selection. Position 0 is the prompt and clears the form; any other
 * position p moves codeQuery to row p - 1, fills the details, then sends event 4100 with that row
 * and codeQuery, and event 4104 with p itself. E.g. position 3 gives row 2, event 4100 with what 2
 * and event 4104 with what 3.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.message.MessageHolder;

class CodeSelectListener implements AdapterView.OnItemSelectedListener {
    final BuybackOpenWidget widget;

    CodeSelectListener(BuybackOpenWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            // The index must be set before showCodeDetail, which reads the current row.
            this.widget.codeQuery.setIndex(position - 1);
            this.widget.showCodeDetail();

            Message message = new Message();
            message.what = (position - 1);
            message.obj = this.widget.codeQuery;

            MessageHolder codeHolder = new MessageHolder(4100, message);
            this.widget.registerEvent(codeHolder);

            Message positionMessage = new Message();
            positionMessage.what = position;

            MessageHolder positionHolder = new MessageHolder(4104, positionMessage);
            this.widget.registerEvent(positionHolder);
        } else {
            this.widget.clearInputs();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
