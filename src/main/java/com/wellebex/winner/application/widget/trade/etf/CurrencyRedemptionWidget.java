/*
 * Sends a currency redemption and shows its result. sendRedemption fills a
 * CurrencyRedemptionPacket from the inherited exchangeType, stock account, code and amount and
 * sends it on handler. onNetworkEvent handles reply 28527: it writes resultMessage and posts an
 * EtfRedemptionResultDialog to the UI thread, which reads that field when it runs. Every other
 * function id goes to the superclass.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.etf.CurrencyRedemptionPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class CurrencyRedemptionWidget extends EtfRedemptionWidget {
    public CurrencyRedemptionWidget(Context context, Widget parentWidget, ViewGroup parentView) {
        super(context, parentWidget, parentView);
    }

    @Override
    protected void sendRedemption() {
        CurrencyRedemptionPacket redemptionPacket = new CurrencyRedemptionPacket();
        redemptionPacket.setExchangeType(exchangeType);
        redemptionPacket.setStockAccount(getStockAccount());
        redemptionPacket.setStockCode(getCodeText());
        redemptionPacket.setEntrustAmount(getAmount());
        TradeRequests.sendPacket(redemptionPacket, handler);
    }

    /** 处理交易返回 */
    @Override
    protected void onNetworkEvent(INetworkEvent event) {
        if (28527 == event.getFunctionId()) {
            ShEtfRedemptionPacket packet = new ShEtfRedemptionPacket(event.getMessageBody());
            String errorNo = packet.getErrorNum();
            // A blank or "0" error number counts as success. The message includes the entrust
            // number when one is present, e.g. " 委托提交成功！ 委托号：123" plus a newline, with a leading
            // space.
            if (CommonUtils.isBlank(errorNo) || "0".equals(errorNo)) {
                String entrustSerial = packet.getEntrustNo();
                String tradeResultMessage = "";
                if (!CommonUtils.isBlank(entrustSerial))
                    tradeResultMessage += ("委托提交成功！ 委托号：" + entrustSerial);
                else
                    tradeResultMessage += "委托提交成功！";
                tradeResultMessage += "\n";
                resultMessage = ' ' + tradeResultMessage;
                runOnUiThread2(new EtfRedemptionResultDialog(this));
            } else {
                String errorInfo = packet.getErrorInfo();
                // When the error has no text, no dialog opens at all.
                if (!CommonUtils.isBlank(errorInfo)) {
                    resultMessage = ' ' + errorInfo + "\n";
                    runOnUiThread2(new EtfRedemptionResultDialog(this));
                }
            }
            // Runs on both outcomes, so the OK button can be pressed again after any 28527 reply.
            setOkEnabled(true);
        } else {
            super.onNetworkEvent(event);
        }
    }
}
