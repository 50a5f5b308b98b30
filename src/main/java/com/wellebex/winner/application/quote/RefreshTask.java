/*
 * Executor task that reposts the delayed subscription send or clear, holding busy true meanwhile
 * so packet dispatch is skipped.
 */
package com.wellebex.winner.application.quote;

import static com.wellebex.winner.application.quote.AutoPushManager.busy;
import static com.wellebex.winner.application.quote.AutoPushManager.scheduleUpdate;

final class RefreshTask implements Runnable {

    /**
     * 刷新任务
     * 1、如果运行的任务没有完成，则加入任务队列等待运行
     * 2、如果运行的任务成功完成，则调用scheduleUpdate创建新的更新任务
     */
    @Override
    public void run() {
        synchronized (busy) {
            busy = true;
            scheduleUpdate();
            busy = false;
        }
    }

}
