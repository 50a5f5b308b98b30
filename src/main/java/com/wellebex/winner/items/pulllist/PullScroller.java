/*
 * Animates a vertical offset on the target from fromY to toY over about 190 ms, one frame at a
 * time on a Handler. The first run only records the start time; each later run turns elapsed time
 * into a 0 to 1000 fraction, eases it with an accelerate-decelerate curve and passes the result to
 * scrollToOffset. It reposts itself every 16 ms while running and until currentY equals toY; stop
 * clears the flag and removes pending posts.
 */
package com.wellebex.winner.items.pulllist;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 滚动类
 *
 *
 */
final class PullScroller implements Runnable {
    /**
     * 包含的 view
     */
    final PullToRefreshBase target;
    /**
     * handler
     */
    private final Handler      handler;
    /**
     * y轴开始恢复滑动的阀值
     */
    private final int          fromY;
    /**
     * y轴阀值
     */
    private final int          toY;
    /**
     * 是否运行
     */
    private boolean            running;
    /**
     * 开始时间
     */
    private long               startTime;
    /**
     * y轴当前的坐标
     */
    private int                currentY;
    /**
     * 滚动持续时间（毫秒）
     */
    private final static int   DEFAULT_DURATION = 190;
    /**
     * 插补器
     */
    private final Interpolator interpolator;

    /**
     * 构造函数
     */
    public PullScroller(PullToRefreshBase target, Handler handler,
            int fromY, int toY) {
        this.target = target;
        this.running = true;
        // A startTime of -1 makes the first run only record the clock, so movement begins one
        // frame later.
        this.startTime = -1;
        this.currentY = -1;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * 停止滚动
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    /**
     * 开始滚动
     */
    public void run() {
        long now;
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // E.g. after 95 ms, now = 1000 * 95 / 190 = 500; the curve maps 0.5 to 0.5, so with
            // fromY 200 and toY 0, currentY = 200 - 100 = 100.
            now = 1000 * (System.currentTimeMillis() - startTime)
                    / DEFAULT_DURATION;
            // Clamping keeps the fraction at 1 after 190 ms, so currentY lands exactly on toY and
            // the reposting stops.
            now = Math.max(Math.min(now, 1000), 0);
            final int normalizedCurrentY = Math.round((fromY - toY)
                    * interpolator.getInterpolation(now / 1000f));
            currentY = fromY - normalizedCurrentY;
            this.target.scrollToOffset(currentY);
        }
        // Post self as a runnable, return if we're not running or currentY has
        // reached it's endPoint
        if (running && toY != currentY) {
            handler.postDelayed(this, 16);
        }
    }
}
