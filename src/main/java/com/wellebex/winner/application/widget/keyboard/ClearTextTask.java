/*
 * Runnable that empties the owning keyboard's input box; StockSelectListener posts it 400 ms after
 * adding a stock.
 */
package com.wellebex.winner.application.widget.keyboard;

/**
 * 文件名称: ClearTextTask.java
 * 文件描述: 清空输入内容任务
 * 
 * 
 *
 */
class ClearTextTask implements Runnable {
    final StockSelectListener parent;

    ClearTextTask(StockSelectListener stockSelectListener) {
        this.parent = stockSelectListener;
    }

    public void run() {
        this.parent.outer.owner.inputEdit.setText("");
    }
}
