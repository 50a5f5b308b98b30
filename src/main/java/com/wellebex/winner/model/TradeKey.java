/*
 * Builds a colon-joined key from type, account, exchange and seat number; toString applies the
 * same format to the instance fields.
 */
package com.wellebex.winner.model;

public class TradeKey {
    private int type;
    private String account;
    private String exchange;
    private String seatNo;
    
    /**
     * Example: (1, "A123", "2", "S01") gives "1:A123:2:S01"; a null string appears as "null" in
     * the key.
     */
    public static String buildKey(int type, String account, String exchange, String seatNo) {
        return new StringBuilder().append(type).append(":").append(account)
                .append(":").append(exchange).append(":").append(seatNo)
                .toString();
    }
    
    @Override
    public String toString() {
        return buildKey(type, account, exchange, seatNo);
    }
}
