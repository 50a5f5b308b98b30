/*
 * Handles network replies for the cash reserve screen and writes the results into its
 * CashReserveWidget. Function 28504 replies carry the current reserve and fill the read-only
 * fields. Function 28503 replies answer a reserve change; on success a toast is followed by
 * clearing the input and querying again, so the shown amount is refreshed.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class CashReserveHandler extends NetworkEventHandler {

    CashReserveHandler(CashReserveWidget widget) {
        super();
        this.owner = widget;
    }

    final CashReserveWidget owner;

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        int function = event.getFunctionId();
        byte[] data = event.getMessageBody();
        if (function == 28504) {
            CashProductWithdrawQuery query = new CashProductWithdrawQuery(data);
            if (query != null && query.getAnsDataObj() != null) {
                // Takes the first row whose money type is "0"; if no row matches, both fields keep
                // what they showed before.
                for (int i = 0; i < query.getRowCount(); i++) {
                    query.setIndex(i);
                    if (query.getMoneyType().equals(String.valueOf(0))) {
                        owner.currentMoneyEdit.setText(query.getOfcashBalance());
                        owner.timeEdit.setText(query.getModifyTime());
                        break;
                    }
                }
            }
        } else if (function == 28503) {
            CashProductWithdrawPacket withdrawPacket = new CashProductWithdrawPacket(data);
            if (withdrawPacket != null && withdrawPacket.getAnsDataObj() != null) {
                Toast.makeText(owner.context, "预留资金设置成功！", Toast.LENGTH_SHORT).show();
                owner.clearModifyInput();
                owner.queryReserveCash();
            } else {
                Toast.makeText(owner.context, "预留资金设置失败！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Nothing is done when a request ends; results are handled only in onSuccess.
     */
    @Override
    public void onFinished() {
    }

}
