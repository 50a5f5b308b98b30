/*
 * Handles the OK button of the cancel confirmation shown by BjhgSignAgreementPresenter. A click
 * sends an SZBjhgNewAgreementSign for agreement 701 on the presenter's handler, with exchange type
 * "2" and the selected stock account. It then enqueues an empty 4113 event on the application.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementSign;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;

class SignConfirmListener implements DialogInterface.OnClickListener {
    final BjhgSignAgreementPresenter presenter;

    SignConfirmListener(BjhgSignAgreementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SZBjhgNewAgreementSign bjhgNewAgreementSign = new SZBjhgNewAgreementSign();
        // Action "2" pairs with the "1" that signAgreement sends for the same agreement type.
        bjhgNewAgreementSign.setActionIn("2");
        bjhgNewAgreementSign.setAgreementType("701");
        bjhgNewAgreementSign.setExchangeType("2");
        bjhgNewAgreementSign.setStockAccount(this.presenter.getTradeInfo().getSelectedText(QueryField.stockaccount));
        TradeRequests.sendPacket(bjhgNewAgreementSign, this.presenter.getHandler());
        Message message = new Message();
        // The event is enqueued right after sending, without waiting for the sign answer.
        WinnerApplication.enqueueEvent(new MessageHolder(4113, message));
    }
}
