/*
 * Holds one pie slice's colour and amount; percent is filled in by PieChartView.setSlices.
 */
package com.wellebex.winner.application.widget.quote.dde;

public class PieSegment {

    float percent;

    private double amount;

    private int color;

    public PieSegment(int color , double amount) {

        this.color = color;
        this.amount = amount;

    }

    public int getColor() {
        return this.color;
    }

    public double getAmount() {
        return this.amount;

    }



}
