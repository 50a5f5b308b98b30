/*
 * Label and value pair for list widgets. toString returns the label, so an ArrayAdapter showing
 * these items displays the label while getValue gives the stored value.
 */
package com.wellebex.winner.application.widget.trade;

public class TradeOption
{
    final TradeLoginWidget owner;
    private String label;
    private String value;

    public TradeOption(TradeLoginWidget tradeloginwidget, String s, String s1)
    {
        owner = tradeloginwidget;
        label = s;
        value = s1;
    }

    public String getLabel()
    {
        return label;
    }

    public String getValue()
    {
        return value;
    }

    public String toString()
    {
        return label;
    }
}
