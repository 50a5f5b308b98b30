/*
 * Pairs a stock or option account with its seat number; AccountInfo loaders create these and
 * getSeatNo searches them.
 */
package com.wellebex.winner.model;

public class SeatAccount {
    final AccountInfo owner;

    private String account;

    private String seatNo;

    public SeatAccount(AccountInfo owner, String account, String seatNo) {
        super();
        this.owner = owner;
        this.account = account;
        this.seatNo = seatNo;
    }

    public String getAccount() {
        return account;
    }

    public String getSeatNo() {
        return seatNo;
    }
}
