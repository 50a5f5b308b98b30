/*
 * Builds and sends a stock sell order with direction "2" and entrust property "4". After the base
 * checks pass, isInputReady sends a sellable-amount query. onEntrustReady sends the confirm packet
 * after the confirmation text from buildConfirmMessage. This class's dispatchEvent drops network
 * events with function id 300, and preShow relabels the available field as "可融".
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 卖出挂单面板
 * 
 */
public class SellPanel extends StockEntrustWidget {

    public SellPanel(Context context, Widget widget, ViewGroup parentGroup) {
        super(context, widget, parentGroup);
    }

    /**
     * 发送挂单确认
     */
    @Override
    protected void onEntrustReady() {
        EntrustConfirmPacket loPacket = new EntrustConfirmPacket();
        loPacket.setExchangeType(exchangeType);
        loPacket.setStockCode(getCodeText());// 证卷代码
        loPacket.setEntrustAmount(getAmountText());// 委托数量
        loPacket.setEntrustPrice(getPriceText());// 委托价格
        // Direction "2" and property "4" must match the values sent in the sellable query below.
        loPacket.setEntrustBs("2");// 2:卖出
        loPacket.setEntrustProp("4");// 委托类别
        loPacket.setStockAccount(getStockAccount());// 委托股东
        TradeRequests.sendPacket(loPacket, handler);
    }

    /**
     * 生成信息
     */
    @Override
    protected String buildConfirmMessage() {
        // 生成提示信息
        String loMessage = "股东代码：" + getStockAccount();
        if (stockInfo != null) {
            String lsStockName = stockInfo.getName();
            if (null != lsStockName) {
                loMessage += "\n证券名称：" + lsStockName;
            }
        }
        loMessage += "\n证券代码：" + getCodeText();
        loMessage += "\n委托价格：" + getPriceText();
        loMessage += "\n委托数量：" + getAmountText();
        loMessage += "\n买卖方向：卖出";
        return loMessage;
    }

    /**
     * 卖出可融的情况下限制条件重写
     * 
     */
    @Override
    protected boolean isInputReady() {

        // Unlike the buy panel, no price check happens here. Once the base checks pass, the
        // sellable query is sent and true is returned.
        if (!super.isInputReady()) {
            return false;
        }
        String lsAccount = getStockAccount();
        SellablePacket loPacket = new SellablePacket();
        loPacket.setStockAccount(lsAccount);
        loPacket.setExchangeType(exchangeType);
        loPacket.setStockCode(getCodeText());// 证券代码
        loPacket.setEtstBs("2");// 2：卖出
        loPacket.setEtstProp("4");// 委托类别
        // The query goes through sendSellable rather than sendPacket. Its reply arrives through
        // handler.
        TradeRequests.sendSellable(handler, loPacket);
        return true;
    }

    /**
     * 卖出可融信用账号的情况下不需要跟价功能
     */
    @Override
    protected void dispatchEvent(INetworkEvent loEvent) {
        // Events with function id 300 stop here. Every other event is passed to the superclass
        // unchanged.
        if (loEvent.getFunctionId() != 300) {
            super.dispatchEvent(loEvent);
        }
    }

    /**
     * 卖出可融的情况下只把可用改为可融
     */
    @Override
    protected void preShow() {
        super.preShow();

        sellBuyLabel.setText("可融");

        // 隐藏委托类别部分
        entrustPropRow.setVisibility(View.GONE);
    }
}
