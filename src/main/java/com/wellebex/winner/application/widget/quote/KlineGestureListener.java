/*
 * Turns touch gestures on a KlineView into changes to that view's shared fields, then asks it to
 * redraw. Taps and drags pick the focused bar from the x position, where each bar takes barWidth +
 * 1 pixels. Drags past the chart edges scroll startIndex and can ask for more data. Flings move
 * the focus up or down. Double taps and taps in the volume area are passed on as messages to the
 * view's messageHandler.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

class KlineGestureListener implements GestureDetector.OnGestureListener{
	
	/**
	 * Told whether the focus is active after a first tap in the chart activates it. The default
	 * callback does nothing.
	 */
	private BooleanCallback gestureCallback;

	final KlineView view;
	
	KlineGestureListener(KlineView view){
		this.view = view;
		this.gestureCallback = new NoOpBooleanCallback(this);
	}
	
	/**
	 * Returns a 1-based bar offset inside the visible window. For example, with leftX 10, barWidth
	 * 4 and x 32: 22 / 5 = 4.4, plus 1 gives 5.4, which truncates to 5. The result is then capped
	 * at visibleCount and at the number of bars left after startIndex.
	 */
	private int getIndexAt(float x){
		int index = (int) ((x - view.leftX) / (view.barWidth + 1) + 1);
		if (index > view.visibleCount)
			index = view.visibleCount;
		
		// Example: with dataSize 100 and startIndex 95, an index of 8 becomes 5. The cap applies
		// only while startIndex is still inside the data.
		if (view.startIndex + index > view.klinePacket.getDataSize()
				&& view.klinePacket.getDataSize() > view.startIndex)
			index = view.klinePacket.getDataSize() - view.startIndex;
		
		return index;
	}
	
	private boolean isInKlineArea(float x, float y){
		return x > view.leftX && x < view.leftX + view.chartWidth
				&& y > view.topY
				&& y < view.topY + view.mainChartHeight;
	}
	
	private boolean isInVolumeArea(float x , float y){
		return x > view.chartTopOffset && x < view.chartTopOffset + view.viewWidth
				&& y > view.indicatorBottom && y < view.indicatorBottom + view.indicatorHeight;
	}
	
	/**
	 * The area matches if the point is inside the focus box's x span, or inside its y span, or
	 * within 50 px of the focus line. Any one of these is enough.
	 */
	protected boolean isInMarkArea(float x , float y){
		return (x > view.focusX 
				&& x < view.focusX + view.focusWidth) 
				||
			(y > view.focusY 
				&& y < view.focusY + view.focusHeight)
				||
			(x >= view.focusLineX - 50
				&& x <= view.focusLineX + 50);
	}
	
	
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only flings that are mostly vertical are used, and they move the focus with D-pad codes.
		// Flings that are mostly horizontal return false.
		if (Math.abs(velocityY) > Math.abs(velocityX)) {
			// 上下滑动
			if (velocityY > 0)
				view.moveFocus(KeyEvent.KEYCODE_DPAD_DOWN);
			else
				view.moveFocus(KeyEvent.KEYCODE_DPAD_UP);
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		// Before the first kline data the edge strips start at 0, and moving the focus reads the
		// packet.
		if (view.klinePacket == null) {
			return;
		}
		float x = event.getX();
		// Stores the touch x in pendingOffset for the posted delayedTask to read.
		view.pendingOffset = x;
		view.postHandler.post(view.delayedTask);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (view.klinePacket == null) {
			return false;
		}

		float x1 = e2.getX();
	
		if (x1 >= view.leftX && x1 <= view.leftX + view.chartWidth) {
			// This proportional value is kept only in the last 2 px of the chart. Elsewhere inside
			// the chart the next branch overwrites it with the bar-width formula.
			view.focusIndex = (int) ((x1 - view.leftX) * view.dataCount / view.chartWidth);
		}
		if (x1 >= view.leftX && (x1 < view.leftX + view.chartWidth - 2)) {
			view.focusIndex = (int) ((x1 - view.leftX) / (view.barWidth + 1) + 1);
		} else if (x1 < view.leftX) {
			if (view.startIndex > 0) {
				view.startIndex--;
			} else {
				view.startIndex = 0;
				if (view.preloadCount == view.klinePacket.getDataSize()) {
					view.preloadCount += view.preloadCountB;
					view.requestMoreData();
				}
			}

		} else {
			// Dragging right of the chart steps forward until the last bar is in the window.
			if (view.startIndex + view.visibleCount < view.klinePacket.getDataSize())
				view.startIndex++;
		}

		// Caps the focus the same way getIndexAt does, so it never points past the last loaded
		// bar.
		if (view.focusIndex > view.klinePacket.getDataSize())
			view.focusIndex = view.klinePacket.getDataSize();
		if (view.focusIndex + view.startIndex > view.klinePacket.getDataSize()
				&& view.klinePacket.getDataSize() > view.startIndex)
			view.focusIndex = view.klinePacket.getDataSize() - view.startIndex;

		view.postRedraw();
		return true;
	}

	@Override
	public void onShowPress(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// presses in the volume area are ignored here
		if (!(x > this.view.chartTopOffset && x < this.view.chartTopOffset + this.view.viewWidth
				&& y > this.view.indicatorBottom && y < this.view.indicatorBottom + this.view.indicatorHeight)) {
			if (x > this.view.leftX && x < this.view.leftX + this.view.chartWidth){
				view.focusIndex = (int) ((x - view.leftX) / (view.barWidth + 1) + 1);
				if (view.focusIndex > view.klinePacket.getDataSize())
					view.focusIndex = view.klinePacket.getDataSize();
				if (view.focusIndex + view.startIndex > view.klinePacket.getDataSize()
						&& view.klinePacket.getDataSize() > view.startIndex)
					view.focusIndex = view.klinePacket.getDataSize() - view.startIndex;
			}
			view.postRedraw();
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// In the main chart, the first tap turns the focus on. While the focus is active, a tap in
		// the mark area resets it, and any other tap moves it.
		if(isInKlineArea(x, y)){
			
			if(!view.isFocusActive()){// 激活十字线	
				view.focusIndex = getIndexAt(x);
				gestureCallback.onResult(view.isFocusActive());
				view.postRedraw();
			} else {
				if(isInMarkArea(x,y)){
					view.resetFocus();
					view.postRedraw();
				} else {
					int index = getIndexAt(x);
					view.focusIndex = index;
					view.postRedraw();
				}
			}
			
			// A double tap means the same raw bar offset as the last tap, less than 500 ms after
			// it. The raw offset is not capped, unlike getIndexAt.
			long clickTime = System.currentTimeMillis();
			int index = (int) ((x - view.leftX) / (view.barWidth + 1) + 1);
			if(view.selectedOffset == index 
					&& view.lastDate > 0 
					&& (clickTime - view.lastDate) < 500){
				//双击
				Message msg = new Message();
				msg.what = 9997;
				if(view.messageHandler != null){
					view.messageHandler.sendMessage(msg);
				}
				
			}
			view.lastDate = clickTime;
			view.selectedOffset = index;
			
			return false;
		} 
		
		if(isInVolumeArea(x, y)){
			// 成交量区 切换不同的指标
			if(view.messageHandler != null){
				Message msg = new Message();
				msg.what = 9995;
				// The increment runs before the modulo, so the field keeps growing while arg1
				// cycles through 0 to 13. For example, 13 becomes 14 and sends 0. Nothing changes
				// when there is no handler.
				msg.arg1 = ++ view.indicatorType % 14;
				view.messageHandler.sendMessage(msg);
			}

			return true;
		}
		
		return false;
	}

	
}
