/*
 * Lists the kinds of trading-screen actions, from code and fund queries to field changes, resets
 * and page jumps.
 */
package com.wellebex.winner.model;

/**
 * 交易信息行为类型
 */
public enum ActionType {
	QUERY_CODE, QUERY_AVAILABLE_FUNDS, QUERY_AVAILABLE_SALE_AMOUNT, QUERY_AVAILABLE_BUY_AMOUNT, CONVENTION_TYPE_CHANGE, CONVENTION_DATE_CHANGE, CODE_LOST_FOCUS, ENTRUST_RESET, VIEW_INIT, SPINNER_SELECT, PAGE_JUMP, QUERY_CONTRACT;
}
