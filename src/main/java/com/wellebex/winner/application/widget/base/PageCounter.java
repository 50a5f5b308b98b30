/*
 * Tracks a 1-based start position that moves in steps of 20 within total items; total defaults to
 * one page until setTotal is called. With total 45, nextPage moves start from 1 to 21 to 41 and
 * then stays at 41, where getPageIndex gives 41 / 20 + 1 = 3.
 */
package com.wellebex.winner.application.widget.base;

public class PageCounter {
    private int start = 1;
    private int pageSize = 20;
    private int total = 0;

    public PageCounter() {
        this.total = pageSize;
    }

    public void nextPage() {
        int next = this.start + pageSize;
        if (next <= total) {
            start = next;
        }
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void previousPage() {
        int previousStart = start - pageSize;
        if (previousStart >= 1) {
            start = previousStart;
        }
    }

    public boolean hasNext() {
        if (start + pageSize <= total) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasPrevious() {
        if (start - pageSize >= 1) {
            return true;
        } else {
            return false;
        }
    }

    public int getPageIndex() {
        return start / pageSize + 1;
    }

    public int getPageSize() {
        return pageSize;
    }

}
