/*
 * Handles horizontal drags for the container by moving its shared scroll offset by the drag
 * distance. Before moving, it stops any running Scroller animation, and it clamps the result at
 * maxScroll. It then syncs, lays out and redraws the container. Only onScroll acts; the other
 * callbacks return false or do nothing, so the detector reports those events as unconsumed.
 */
package com.wellebex.winner.items;

import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;

class ContainnerGestureListener implements OnGestureListener {

	final MyContainner containner;

	ContainnerGestureListener(MyContainner containner) {
		this.containner = containner;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean isIntercept = false;
		int currXOffset = containner.dataAdapter.getScrollOffset();
		// Only a mostly horizontal drag is handled, and vertical drags return false. Example:
		// distanceX 12 and distanceY 5 take this branch.
		if (Math.abs(distanceX) > Math.abs(distanceY)) {
			// 水平滚动
			if (currXOffset + ((int) distanceX) < 0) {
				// 如果表格的最前端，不滚动
				isIntercept = true;
			} else {
				isIntercept = true;
				// A fling still in progress is ended at its final x, so the drag continues from
				// where the animation would have stopped rather than from its current frame.
				if (!containner.scroller.isFinished()) {
					// 如果Scroller没有完成滚动动作，终止掉
					containner.scroller.abortAnimation();
					containner.dataAdapter.setScrollOffset(containner.scroller
							.getFinalX());
					containner.syncScroll();
					currXOffset = containner.dataAdapter.getScrollOffset();
				}
				currXOffset += (int) distanceX;
				// Example: offset 90, distanceX 20 and maxScroll 100 give 110, which is clamped to
				// 100. A drag left past zero is caught earlier and is only intercepted, not
				// applied.
				if (currXOffset > containner.maxScroll) {
					// 如果表格超出最后端，设置为最后端
					currXOffset = containner.maxScroll;
				}
				containner.dataAdapter.setScrollOffset(currXOffset);
				containner.clearPressed();
				containner.syncScroll();
				containner.requestLayout();
				containner.invalidate();
				containner.hasMoved = true;
			}
		}
		return isIntercept;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
