package com.wellebex.winner.application.widget.trade.order;

/**
 * OrderType indicates the property of a third-market entrust.
 */
public enum OrderType {
    /**
     * Constants without a comment get an empty string from getOrderTypeLabel.
     */
    HB, // 意向买入
    HS, // 意向卖出
    HC,
    OB, // 定价买入
    OS, // 定价卖出
    OC,
    IB, // 协议定价成交买入
    IS, // 协议定价成交卖出
    EB, // 协议互报成交买入
    ES, // 协议互报成交卖出
    LB, // 限价买入
    LS, // 限价卖出
    IC
}
