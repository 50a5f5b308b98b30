/*
 * Shows a paged table of paired A and H quotes. Each row has a name cell, a computed ratio cell
 * and two strips of code, price, change and previous close. reset and scrollPage set pageOffset
 * and call updateOffset, which requests one row more than a page. updateData takes the returned
 * packet, calls clampScroll to commit the offset and decide whether a next page exists, then
 * rebuilds the rows. Touches over the content are intercepted here. A horizontal fling scrolls one
 * table with its title row, and a vertical fling scrolls all rows. A fling past either end queues
 * a callback that computeScroll fires when the fling stops.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;
import com.wellebex.winner.tools.TradeColors;

import java.text.DecimalFormat;

public class AHList extends LinearLayout {
	LinearLayout contentLayout, aTitleLayout, hTitleLayout, fixedContent1,
			fixedContent2, aContent, hContent;
	private TextView changeButton;
	LinearLayout.LayoutParams cellLayoutParams;
	private float titleTextSize;
	NetworkEventHandler dataProvider = new AHListMessageHandler(this);
	private GestureDetector gestureDetector;
	Scroller scroller;

	private VelocityTracker velocityTracker;

	/**
	 * Set on each fling. It tells computeScroll and ACTION_DOWN whether scroller drives
	 * scrollTarget (aContent or hContent, plus its title row) sideways or contentLayout
	 * vertically.
	 */
	boolean horizontalScroll;
	ViewGroup scrollTarget;

	/**
	 * Width of the title row, measured once in initViews; the horizontal fling limit is this minus
	 * the title's on-screen width.
	 */
	int maxScrollX;
	/**
	 * Hold the row being built, because formatRatio reads priceA and priceH from these fields.
	 */
	float priceA, preClosePriceA, priceH, preClosePriceH;
	private View.OnClickListener changeClickListener;

	private final int ACTION_NONE = 0;
	private final int ACTION_PREV = 1;
	private final int ACTION_NEXT = 2;
	protected int rowOffset;
	/**
	 * pageOffset is the offset requested. currentOffset takes its value only when clampScroll
	 * handles a response, so the shown page changes only when data arrives.
	 */
	protected short currentOffset;
	/**
	 * pageStep's magnitude is one more than pageSize (21), so each request fetches an extra row
	 * that reveals whether another page exists; scrollPage sets its sign.
	 */
	protected short pageSize = 20;
	protected short pageStep = (short) (pageSize + 1);
	protected short pageOffset;
	private boolean lastPage;
	private int pendingAction = ACTION_NONE;

	String[] rowTitle = {"代码", "现价", "涨幅", "昨收" };

	private WheelSelectionCallback callback;

	public AHList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Commits the requested offset and sets lastPage when the response filled the whole request,
	 * which scrollPage takes as leave to go forward. Example: 21 reported gives lastPage true and
	 * 20 shown; 7 reported gives false and 7 shown.
	 */
	private int clampScroll(int reportedSize) {
		currentOffset = pageOffset;

		if (reportedSize < Math.abs(pageStep)) {
			lastPage = false;
		} else {
			lastPage = true;
		}

		return Math.min(pageSize, reportedSize);
	}

	private LinearLayout createColumn(String[] cells) {
		LinearLayout layout = new LinearLayout(getContext());

		// The grey shows through the 1-pixel right and bottom margins of cellLayoutParams and
		// draws the grid lines.
		layout.setBackgroundColor(0xff999999);
		new LayoutParams(CommonUtils.dipToPx(getContext(), getContext()
				.getResources().getDimension(R.dimen.ah_width)), CommonUtils
				.dipToPx(getContext(),
						getContext().getResources().getDimension(
								R.dimen.ah_height))).setMargins(0, 0, 1, 1);

		// Every cell shares the one cellLayoutParams instance. With no orientation set, the strip
		// is horizontal.
		for (String cellText : cells) {
			TextView cell = new TextView(getContext());
			cell.setLayoutParams(cellLayoutParams);
			cell.setTextSize(16);
			cell.setText(cellText);
			cell.setTextColor(Color.BLACK);
			cell.setBackgroundColor(0xfff2f2f2);
			cell.setGravity(Gravity.CENTER);
			layout.addView(cell);
		}
		layout.setLayoutParams(new LayoutParams(measureGroupWidth(layout),
				LayoutParams.WRAP_CONTENT));
		return layout;

	}

	/**
	 * The int goes to setBackgroundResource, so it must be a resource id, like the title drawable
	 * in initViews.
	 */
	private LinearLayout createColumnWithBackground(String[] cells,
			int backgroundColor) {
		LinearLayout layout = createColumn(cells);
		for (int i = 0; i < layout.getChildCount(); i++) {
			TextView cell = (TextView) layout.getChildAt(i);
			cell.setBackgroundResource(backgroundColor);
		}
		return layout;
	}

	private LinearLayout createColumnWithColors(String[] cells, int textColor,
			int backgroundColor) {
		LinearLayout layout = createColumn(cells);
		for (int i = 0; i < layout.getChildCount(); i++) {
			TextView cell = (TextView) layout.getChildAt(i);
			cell.setTextColor(textColor);
			cell.setBackgroundColor(backgroundColor);
		}
		return layout;
	}

	/**
	 * Both arrays are indexed per cell and need at least as many entries as there are cells.
	 */
	private LinearLayout createColumnWithColorArrays(String[] cells,
			int[] textColors, int[] backgroundColors) {
		LinearLayout layout = createColumn(cells);
		for (int i = 0; i < layout.getChildCount(); i++) {
			TextView cell = (TextView) layout.getChildAt(i);
			cell.setTextColor(textColors[i]);
			cell.setBackgroundColor(backgroundColors[i]);
		}
		return layout;
	}

	/**
	 * Price 10.5 over a close of 10.0 gives 0.5 × 100 / 10 = 5, then the shared format adds "%". A
	 * close of 0 yields an infinite or NaN float, not an exception.
	 */
	private String formatPercent(float price, float preClosePrice) {
		return CommonUtils.getDecimalFormat().format(
				(price - preClosePrice) * 100 / preClosePrice)
				+ "%";
	}

	private void initViews(Context context) {
		scroller = new Scroller(context);
		inflate(context, R.layout.ah, this);
		contentLayout = (LinearLayout) findViewById(R.id.content);
		aTitleLayout = (LinearLayout) findViewById(R.id.a_title);
		hTitleLayout = (LinearLayout) findViewById(R.id.h_title);
		fixedContent1 = (LinearLayout) findViewById(R.id.fixed_content1);
		fixedContent2 = (LinearLayout) findViewById(R.id.fixed_content2);
		aContent = (LinearLayout) findViewById(R.id.a_content);
		hContent = (LinearLayout) findViewById(R.id.h_content);
		changeButton = (TextView) findViewById(R.id.change);
		titleTextSize = CommonUtils.pxToDip(getContext(),getResources().getDimension(R.dimen.title_min_text_size));
		if (changeClickListener != null)
			changeButton.setOnClickListener(changeClickListener);
		// Must be set before any createColumn call. The margins are changed in place on the
		// test_size view's own params.
		cellLayoutParams = (LayoutParams) findViewById(R.id.test_size)
				.getLayoutParams();
		cellLayoutParams.setMargins(0, 0, 1, 1);
		aTitleLayout.addView(createColumnWithBackground(rowTitle,
				R.drawable.zixun_tabletitle_bgd));
		hTitleLayout.addView(createColumnWithBackground(rowTitle,
				R.drawable.zixun_tabletitle_bgd));
		maxScrollX = measureGroupWidth(aTitleLayout);

		gestureDetector = new GestureDetector(new ListGestureListener(this));
		this.setCallback(new AHListListener(this));
	}

	/**
	 * Recursively sums leaf widths; an unmeasured leaf counts its param width plus padding, so
	 * four 80-pixel cells give 320. A zero sum falls back to the group's measured width.
	 */
	private int measureGroupWidth(ViewGroup g) {
		int h = 0;
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof ViewGroup)
				h += measureGroupWidth((ViewGroup) v);
			else {
				int w = v.getMeasuredWidth();
				if (w == 0) {
					int padding = v.getPaddingLeft() + v.getPaddingRight();
					w += v.getLayoutParams().width + padding;
				} else {
					w = v.getPaddingLeft() + v.getPaddingRight() + w;
				}
				h += w;
			}
		}
		return h == 0 ? g.getMeasuredWidth() : h;
	}

	/**
	 * Checks the raw screen point against aContent, then hContent, and returns null over neither,
	 * for example over the fixed columns.
	 */
	ViewGroup findTouchedLayout(MotionEvent event) {
		ViewGroup check = null;
		Rect globalRect = new Rect();
		aContent.getGlobalVisibleRect(globalRect);
		if (globalRect.contains((int) event.getRawX(), (int) event.getRawY())) {
			check = aContent;
		} else {
			hContent.getGlobalVisibleRect(globalRect);
			if (globalRect.contains((int) event.getRawX(),
					(int) event.getRawY())) {
				check = hContent;
			}
		}
		return check;
	}

	/**
	 * true pages back, false forward. With pageSize 20, from currentOffset 40 back requests 20 and
	 * forward requests 60. Back from 0, or forward after a short response, only shows a toast.
	 */
	void scrollPage(boolean direction) {
		if (direction) {
			if (currentOffset == 0) {
				CommonUtils.showToast(this.getContext(), "已经是第一页了");
				return;
			}
			pageStep = (short) -(pageSize + 1);
			pageOffset = (short) (currentOffset - pageSize);
		} else {
			if (lastPage) {
				pageStep = (short) (pageSize + 1);
				pageOffset = (short) (currentOffset + pageSize);
			} else {
				CommonUtils.showToast(this.getContext(), "已经是最后一页了");
				return;
			}
		}
		updateOffset();
	}

	/**
	 * Like measureGroupWidth, but nested groups add their vertical padding; it gives the full rows
	 * height for the fling limit.
	 */
	final int measureGroupHeight(ViewGroup g) {
		int h = 0;
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof ViewGroup)
				h += measureGroupHeight((ViewGroup) v) + v.getPaddingTop()
						+ v.getPaddingBottom();
			else {
				int vh = v.getMeasuredHeight();
				if (vh == 0) {
					int padding = v.getPaddingTop() + v.getPaddingBottom();
					vh += v.getLayoutParams().height + padding;
				} else {
					vh = v.getPaddingTop() + v.getPaddingBottom() + vh;
				}
				h += vh;
			}
		}
		return h == 0 ? g.getMeasuredHeight() + g.getPaddingBottom()
				+ g.getPaddingTop() : h;
	}

	private String formatRatio() {
		DecimalFormat decimalFormat=new DecimalFormat("0.000");
		// priceH 10 and priceA 8 give 8.569 / 8, shown as 1.071.
		return decimalFormat.format((priceH*0.8569)/priceA);
	}
	
	/**
	 * Offsets and scroll positions return to zero, and the content stays invisible until
	 * updateData fills it.
	 */
	public void reset() {
		pageOffset = 0;
		currentOffset = 0;
		contentLayout.setVisibility(View.INVISIBLE);
		aTitleLayout.scrollTo(0, 0);
		hTitleLayout.scrollTo(0, 0);
		contentLayout.scrollTo(0, 0);
		aContent.scrollTo(0, 0);
		hContent.scrollTo(0, 0);
		updateOffset();
		setVisibility(View.VISIBLE);
	}

	public void setChangeClickListener(
			View.OnClickListener changeClickListener) {
		this.changeClickListener = changeClickListener;
		changeButton.setOnClickListener(this.changeClickListener);
	}

	public void updateData(QuoteSimpleAHPacket packet) {
		int count = clampScroll(packet.getDataSize());
		if (contentLayout.getVisibility() == View.INVISIBLE)
			contentLayout.setVisibility(View.VISIBLE);
		fixedContent1.removeAllViews();
		fixedContent2.removeAllViews();
		aContent.removeAllViews();
		hContent.removeAllViews();
		for (int i = 0; i < count; i++) {
			// Moves the packet to row i before its getters are read.
			packet.setIndex(i);
			priceA = packet.getNewPriceA();
			preClosePriceA = packet.getPreClosePriceA();
			priceH = packet.getNewPriceH();
			preClosePriceH = packet.getPreClosePriceH();
			fixedContent1.addView(createColumnWithColors(
					new String[] { packet.getCodeNameA() }, 0xff373737,
					0xffccc9c9));
			fixedContent2.addView(createColumnWithColors(new String[] {formatRatio()}, 0xff373737,
					0xffccc9c9));
			int color = TradeColors.getPriceColor(priceA, preClosePriceA);
			// White text is swapped for the dark grey, since these cell backgrounds are light.
			if (color == getResources().getColor(R.color.COLOR_WHITE))
				color = 0xff373737;
			aContent.addView(createColumnWithColorArrays(
					new String[] {
							packet.getCodeInfoA().getCode(),
							String.valueOf(priceA),
							formatPercent(priceA, preClosePriceA),
							String.valueOf(preClosePriceA) },
					new int[] { 0xff373737, color,
							color, 0xff373737 },
					new int[] { 0xffcad9e1, 0xffd9e0e3, 0xffcad9e1, 0xffd9e0e3 }));
			int color0 = TradeColors.getPriceColor(priceH, preClosePriceH);
			if (color0 == getResources().getColor(R.color.COLOR_WHITE))
				color0 = 0xff373737;
			hContent.addView(createColumnWithColorArrays(
					new String[] {
							packet.getCodeInfoH().getCode(),
							String.valueOf(priceH),
							formatPercent(priceH, preClosePriceH),
							String.valueOf(preClosePriceH) },
					new int[] { 0xff373737, color0,
							color0, 0xff373737 },
					new int[] { 0xffcad9e1, 0xffd9e0e3, 0xffcad9e1, 0xffd9e0e3 }));
		}
		// One cell plus its 1-pixel margin per row: 20 rows of 40 pixels give 820.
		int h = (cellLayoutParams.height + 1) * fixedContent1.getChildCount();
		fixedContent1.getLayoutParams().height = h;
		fixedContent2.getLayoutParams().height = h;
		aContent.getLayoutParams().height = h;
		hContent.getLayoutParams().height = h;
		contentLayout.scrollTo(0, 0);
	}

	public void setCallback(WheelSelectionCallback cb) {
		callback = cb;
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void updateOffset() {
		rowOffset = TradeRequests.querySimpleAh(dataProvider, pageOffset,
				(short) Math.abs(pageStep));
	}

	/**
	 * A negative x is skipped so a table never scrolls left of its start. When the fling ends, a
	 * queued action fires once: onConfirm after a pull past the top, onCancel after a push past
	 * the bottom.
	 */
	@Override
	public void computeScroll() {
		if (scroller != null && scroller.computeScrollOffset()) {
			if (horizontalScroll) {
				int x = scroller.getCurrX();
				if (x < 0) {
					return;
				}
				if (scrollTarget == aContent) {
					aTitleLayout.scrollTo(x, aTitleLayout.getScrollY());
					aContent.scrollTo(x, aContent.getScrollY());
				} else {

					hTitleLayout.scrollTo(x, hTitleLayout.getScrollY());
					hContent.scrollTo(x, hContent.getScrollY());
				}
			} else {
				contentLayout.scrollTo(contentLayout.getScrollX(),
						scroller.getCurrY());
			}
			postInvalidate();
		} else {
			if (callback != null && pendingAction != ACTION_NONE) {
				if (pendingAction == ACTION_PREV) {
					callback.onConfirm();
				} else if (pendingAction == ACTION_NEXT) {
					callback.onCancel();
				}
				pendingAction = ACTION_NONE;
			}
		}
	}
	
	public View getChangeButton(){
		changeButton.setText("AH对照");
		changeButton.setTextSize(titleTextSize);
		return changeButton;
	}

	/**
	 * Taking touches from the cells lets onTouchEvent see the whole gesture.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Rect cRect = new Rect();
		contentLayout.getGlobalVisibleRect(cRect);
		if (cRect.contains((int)ev.getRawX(), (int)ev.getRawY()))
			return true;
		else
			return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch during a fling jumps to its end point, with the title row kept aligned, and
			// returns false.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				if (horizontalScroll) {
					scrollTarget.scrollTo(scroller.getFinalX(),
							scrollTarget.getScrollY());
					if (scrollTarget == aContent) {
						aTitleLayout.scrollTo(scroller.getFinalX(),
								scrollTarget.getScrollY());
					} else {
						hTitleLayout.scrollTo(scroller.getFinalX(),
								scrollTarget.getScrollY());
					}
				} else {
					contentLayout.scrollTo(contentLayout.getScrollX(),
							scroller.getFinalY());
				}
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Pixels per second; a fling needs more than 50 along its dominant axis.
			velocityTracker.computeCurrentVelocity(1000);
			float xv = velocityTracker.getXVelocity(), yv = velocityTracker
					.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(xv) > 50 && Math.abs(yv) < Math.abs(xv)) {
				horizontalScroll = true;
				scrollTarget = findTouchedLayout(event);
				if (scrollTarget != null) {
					// The offset moves against the finger. The range is 0 to maxScrollX minus the
					// title width, for example 0..240 for 640 and 400.
					scroller.fling(scrollTarget.getScrollX(), 0, (int) -xv * 2,
							0, 0, (maxScrollX - aTitleLayout.getWidth()), 0, 0);
					postInvalidate();
					return true;
				}
			} else if (Math.abs(yv) > 50 && Math.abs(yv) > Math.abs(xv)) {
				horizontalScroll = false;
				// Rows height minus visible height plus half a cell; negative when all rows fit.
				int maxY = measureGroupHeight(fixedContent1)
						- contentLayout.getHeight() + cellLayoutParams.height / 2;
				// A down fling at the top, or an up fling at the limit or when all rows fit,
				// queues the page change.
				if (yv > 0 && contentLayout.getScrollY() == 0) {
					pendingAction = ACTION_PREV;
				}
				if (yv < 0) {
					int y = contentLayout.getScrollY();
					maxY = measureGroupHeight(fixedContent1)
							- contentLayout.getHeight() + cellLayoutParams.height / 2;
					if (y == maxY || maxY < 0) {
						pendingAction = ACTION_NEXT;
					}
				}
				scroller.fling(0, contentLayout.getScrollY(), 0, (int) -yv * 2,
						0, 0, 0, maxY);
				postInvalidate();
				return true;
			}
			break;
		}
		return true;
	}
}
