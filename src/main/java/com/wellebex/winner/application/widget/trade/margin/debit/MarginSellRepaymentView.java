/*
 * Sell-securities-to-repay entry panel built on MarginEntrustWidget. preShow sets credit type rz
 * and labels the available row 需还. When pay-back way 1 is on it offers the two contract choices
 * with a SellRepaymentCallback; otherwise it asks for the debit summary at once. onNetworkEvent
 * fills 需还 from function 705 replies and the sellable amount from function 700 replies, and
 * isInputReady triggers the latter once the input is complete.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinEntrustCodePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.base.MarginEntrustWidget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 先卖券后还款
 * 
 */
public class MarginSellRepaymentView extends MarginEntrustWidget {

    /**
     * 构造函数
     */
    public MarginSellRepaymentView(Context context, Widget root,
            ViewGroup viewContainer) {
        super(context, root, viewContainer);
    }

    @Override
    public String getBuySellDirection() {
        return "卖券还款";
    }

    /**
     * Also called by SellRepaymentCallback after a contract choice is cleared; the reply arrives
     * as function 705.
     */
    final void initViews() {
        MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
        query.setMoneyType("0");
        TradeRequests.sendMarginDebitSummary(query, handler);
    }

    @Override
    protected boolean isInputReady() {
        // Returns false without sending anything unless the base checks pass and the entrust prop
        // spinner shows a selected view with text.
        boolean ready = super.isInputReady();
        if (!ready) {
            return false;
        }

        if (entrustPropSpinner == null
                || entrustPropSpinner.getSelectedView() == null
                || ((TextView) entrustPropSpinner.getSelectedView()).getText() == null) {
            return false;
        }

        // The market code letter derived from the selected text becomes the entrust prop of the
        // amount query.
        String selected = CommonUtils
                .getMarketCodeLetter(((TextView) entrustPropSpinner
                        .getSelectedView()).getText());
        MarginFinEntrustCodePacket packet = new MarginFinEntrustCodePacket();
        packet.setStockCode(getCodeText());
        packet.setStockAccount(getStockAccount());
        packet.setExchangeType(exchangeType);
        packet.setEntrustProp(selected);

        // Returns true as soon as the request is sent; the amount it asks for is shown later, when
        // the reply reaches onNetworkEvent.
        TradeRequests.sendMarginFinEntrustCode(packet, handler);
        return true;
    }

    @Override
    public void fillPacket(MarginEntrustPacket packet) {
        // Fixed entrust bs 2 and entrust type 6 are written into every order packet this panel
        // builds.
        packet.setEntrustBs("2");
        packet.setEntrustType("6");
    }

    @Override
    protected void applyStockInfo(StockInfo stock) {
        super.applyStockInfo(stock);
    }

    @Override
    protected void getPriceTick() {
        // When distributeSellAmount returns true, the contracts are queried. Otherwise the debit
        // summary is requested again to refresh 需还.
        boolean result = distributeSellAmount();
        if (result) {
            queryContracts();
        } else {
            initViews();
        }
    }

    @Override
    protected void onNetworkEvent(INetworkEvent event) {
        // The base class sees every event first; the two branches below only add the fields this
        // panel owns.
        super.onNetworkEvent(event);
        int functionId = event.getFunctionId();
        byte[] data = event.getMessageBody();
        if (705 == functionId) {
            MarginDebitSummaryQuery query = new MarginDebitSummaryQuery(data);
            if (query == null || query.getAnsDataObj() == null) {
                return;
            }
            String amount = query.getNeedReturnBalance();
            // A blank balance is shown as --, so a reply never leaves the field empty.
            if (amount.trim().length() > 0) {
                availableValue.setText(amount);
            } else {
                availableValue.setText("--");
            }
            return;
        } else if (700 == functionId) {
            MarginFinEntrustCodePacket packet = new MarginFinEntrustCodePacket(
                    data);
            if (packet == null || packet.getAnsDataObj() == null) {
                return;
            }
            String amount = packet.getEnableAmount();
            if (amount.trim().length() > 0) {
                sellBuyValue.setText(amount);
            } else {
                sellBuyValue.setText("--");
            }
            return;
        }
    }

    @Override
    protected boolean isBuyMode() {
        return false;
    }

    @Override
    protected void preShow() {
        super.preShow();
        setCreditType("rz");
        // When enabled, the contract choice drives the queries through the callback; otherwise the
        // summary is requested here and the contract rows stay hidden.
        boolean marginEnabled = CommonUtils.isMarginPayBackWay(1);
        if (marginEnabled) {
            setContractVisible(true);
            addContract("系统自动顺序还款");
            addContract("指定合约还款");
            setCallback(new SellRepaymentCallback(this));
        } else {
            initViews();
            setContractVisible(false);
        }

        availableRow.setVisibility(View.VISIBLE);
        availableLabel.setText("需还");
    }

}
