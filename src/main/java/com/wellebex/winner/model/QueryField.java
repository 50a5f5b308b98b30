/*
 * Fixed set of lowercase field identifiers. name() returns each exactly as declared, such as
 * start_date, and ordinals follow declaration order.
 */
package com.wellebex.winner.model;

public enum QueryField {
	code, 
	name, 
	date, 
	yield, 
	amount, 
	prodta_no,

	allot_no, 
	available_sale_amount, 
	available_buy_amount, 
	available_funds, 
	available_shares, 
	price, 
	seat, 
	protocol, 

	stockaccount, type, moneytype, rate, enableamount, 
	entrustno, 
	reason, 
	oppno, 
	flag, 
	start_date, 
	end_date, 

	enable_balance,	enable_row,	rate_row, 
	fundaccount, balance, limitunit, entrustunit, contract,	
	bs,	oc,	covered, 
	bank, account, prop, 
	
	state, 
	
	viewtab, 

	tranfer, bankno, bankpas, begindate, enddate, exchange_type;

	private QueryField() {
	}
}
