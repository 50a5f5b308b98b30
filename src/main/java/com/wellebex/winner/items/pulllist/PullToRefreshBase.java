/*
 * Vertical LinearLayout that wraps a content view between a header and a footer loading view, and
 * lets the user pull past the content's top or bottom to ask for a refresh. Both loading views are
 * hidden behind negative padding, and a pull scrolls the whole layout by half the finger's travel
 * to reveal one. onInterceptTouchEvent takes over a touch once a vertical drag passes the touch
 * slop while the subclass reports the content at that edge. onTouchEvent then moves the content,
 * and a release past the loading height shows the refreshing state and calls the
 * OnRefreshListener; resetState scrolls back.
 */
package com.wellebex.winner.items.pulllist;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private final Handler handler = new Handler();
	private OnRefreshListener onRefreshListener;
	private boolean isBeingDragged = false;
	private float lastY;
	private int touchSlop;
	private float downY;
	private float downX;

	private PullToRefreshLoadingLayout headerLayout;
	private PullToRefreshLoadingLayout footerLayout;
	/**
	 * Height of the last loading view measured; it sets the hidden padding and is the pull
	 * distance that arms a refresh.
	 */
	private int loadingViewHeight;

	/**
	 * RESET becomes PREPARE while the pull is past the threshold, goes back if the pull shrinks,
	 * and becomes REFRESHING on release while PREPARE.
	 */
	private int state = STATE_RESET;
	private int mode = MODE_BOTH;
	/**
	 * Side of the current drag; in MODE_BOTH it stays 0 until a drag picks a side.
	 */
	private int currentMode;

	private PullScroller scrollRunnable;
	private TextView headerIndexText;
	private TextView footerIndexText;
	/**
	 * headerEnabled gates the header and pullEnabledTop the footer; when false, that side never
	 * arms.
	 */
	protected boolean headerEnabled;
	protected boolean pullEnabledTop;
	T contentView;
	private boolean scrollEnabled = true;

	private boolean pullEnabled = true;
	
	private static final int STATE_RESET = 0;
	private static final int STATE_PREPARE = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_FINISH = 3;
	public static final int MODE_PULL_UP = 2;
	public static final int MODE_PULL_DOWN = 1;
	public static final int MODE_BOTH = 3;

	/**
	 * Stores which pulls may refresh and gives both loading views the page number; both views must
	 * exist, as they do in MODE_BOTH.
	 */
	public void setCurrentPage(int currentPage, boolean curEnabled,
			boolean nextEnabled ) {
		headerEnabled = curEnabled;
		pullEnabledTop = nextEnabled;
		headerLayout
				.setPageInfo(currentPage, curEnabled);
		footerLayout.setPageInfo(currentPage, nextEnabled);
	}

	public PullToRefreshBase(Context context) {
		super(context);
		initView(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	
	/**
	 * Measures a view before layout so its height is known; a positive layout height is exact,
	 * otherwise the height is unconstrained.
	 */
	private void measureChild(final View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		final int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
				p.width);
		int childHeightSpec;
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void initView(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.getTouchSlop();
		// createContentView runs inside this constructor, before subclass field initializers, so
		// an override must not rely on them.
		contentView = createContentView(context, attrs);
		addContentView(context, contentView);

		if (mode == MODE_PULL_DOWN || mode == MODE_BOTH) {
			headerLayout = new PullToRefreshLoadingLayout(context,
					MODE_PULL_DOWN);
			headerIndexText = (TextView) headerLayout
					.findViewById(R.id.current_page_index);
			addView(headerLayout, 0, new LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			measureChild(headerLayout);
			loadingViewHeight = headerLayout.getMeasuredHeight();
		}

		if (mode == MODE_PULL_UP || mode == MODE_BOTH) {
			footerLayout = new PullToRefreshLoadingLayout(context,
					MODE_PULL_UP);
			footerIndexText = (TextView) footerLayout
					.findViewById(R.id.current_page_index);
			addView(footerLayout, new LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			measureChild(footerLayout);
			loadingViewHeight = footerLayout.getMeasuredHeight();
		}

		// Hide the loading views behind negative padding
		switch (mode) {
		case MODE_BOTH:
			// Both sides use one height, which in MODE_BOTH is the footer's, the one measured
			// last.
			setPadding(0, -loadingViewHeight, 0, -loadingViewHeight);
			break;
		case MODE_PULL_UP:
			setPadding(0, 0, 0, -loadingViewHeight);
			break;
		case MODE_PULL_DOWN:
		default:
			setPadding(0, -loadingViewHeight, 0, 0);
			break;
		}

		if (mode != MODE_BOTH) {
			currentMode = mode;
		}
	}

	private boolean moveContent() {
		boolean movTen = false;
		final int currentY = getScrollY();
		int movY;
		switch (currentMode) {
		case MODE_PULL_UP:
			// Half the finger travel, clamped to the pull's side: pulling down with downY 100 and
			// lastY 300 gives round(-200 / 2) = -100, and a negative scroll reveals the header.
			movY = Math.round(Math.max(downY - lastY, 0) / 2);
			break;
		case MODE_PULL_DOWN:
		default:
			movY = Math.round(Math.min(downY - lastY, 0) / 2);
			break;
		}

		scrollToOffset(movY);
		if (movY != 0) {
			// Passing the loading height arms a release, e.g. height 80 and movY -100; falling
			// back to 80 or less disarms it.
			if (state == STATE_RESET && loadingViewHeight < Math.abs(movY)) {
				switch (currentMode) {
				case MODE_PULL_UP:
					if (pullEnabledTop) {
						footerLayout.showReleaseState();
						state = STATE_PREPARE;
					}
					break;
				case MODE_PULL_DOWN:
					if (headerEnabled) {
						headerLayout.showReleaseState();
						state = STATE_PREPARE;
					}
					break;
				}
				return true;
			} else if (state == STATE_PREPARE
					&& loadingViewHeight >= Math.abs(movY)) {
				state = STATE_RESET;
				switch (currentMode) {
				case MODE_PULL_UP:
					if (pullEnabledTop) {
						footerLayout.showPullState();
					}
					break;
				case MODE_PULL_DOWN:
					if (headerEnabled) {
						headerLayout.showPullState();
					}
					break;
				}
				return true;
			}
		}

		// Reports whether this move changed the scroll offset.
		movTen = (currentY != movY);
		return movTen;
	}

	private boolean canPull() {
		boolean canPull = false;
		switch (mode) {
		case MODE_PULL_DOWN:
			canPull = isReadyForPullDown();
			break;
		case MODE_PULL_UP:
			canPull = isReadyForPullUp();
			break;
		case MODE_BOTH:
			// In MODE_BOTH either edge is enough; onInterceptTouchEvent picks the side from the
			// drag direction.
			if (isReadyForPullUp() || isReadyForPullDown()) {
				canPull = true;
			}
			break;
		default:
			break;
		}
		return canPull;
	}

	protected abstract T createContentView(Context context, AttributeSet attrs);

	protected final void scrollToOffset(int y) {
		scrollTo(0, y);
	}

	protected void addContentView(Context context, T refreshableView) {

		addView(refreshableView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 0, 1.0f));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public final void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	protected final void smoothScrollTo(int scrollValue) {
		if (scrollRunnable != null) {
			scrollRunnable.stop();
		}

		// Any running scroller was stopped above; no new one starts when the layout is already at
		// the target.
		if (getScrollY() != scrollValue) {
			scrollRunnable = new PullScroller(this, handler, getScrollY(),
					scrollValue);
			handler.post(scrollRunnable);
		}
	}

	protected void setRefreshing(boolean doScroll) {

		state = STATE_REFRESHING;

		if (headerLayout != null)
			headerLayout.showRefreshing();
		if (footerLayout != null) {
			footerLayout.showRefreshing();
		}

		if (doScroll) {
			// Keeps the layout scrolled by one loading height so the refreshing view stays shown:
			// negative for the header, positive for the footer.
			smoothScrollTo(currentMode == MODE_PULL_DOWN ? -loadingViewHeight
					: loadingViewHeight);
		}
	}

	public final T getContentView() {
		return contentView;
	}
	public final boolean isRefreshing() {
		return state == STATE_REFRESHING || state == STATE_FINISH;
	}

	public void resetState() {
		// Acts only outside the reset state: the labels return to their page text and the layout
		// scrolls back to 0.
		if (state != STATE_RESET) {
			state = STATE_RESET;
			isBeingDragged = false;

			if (headerLayout != null) {
				headerLayout.updateLabel();
			}
			if (footerLayout != null) {
				footerLayout.updateLabel();
			}
			smoothScrollTo(0);
		}
	}
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullEnabled) {
			return false;
		}

		// While refreshing with scrolling enabled, every touch is consumed, so the content cannot
		// be touched.
		if (isRefreshing() && scrollEnabled) {
			return true;
		}

		final int action = event.getAction();

		if (action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}

		// Once a drag is recognized, the rest of the gesture is intercepted: the child gets a
		// cancel and this view gets the moves.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			if (canPull()) {
				lastY = event.getY();
				downY = lastY;
				downX = event.getX();
				isBeingDragged = false;
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			if (canPull()) {
				final float currentY = event.getY();
				final float diff = currentY - lastY;
				final float absDiff = Math.abs(diff);
				final float absDiffX = Math.abs(event.getX() - downX);

				// Only a drag longer than the touch slop and more vertical than horizontal counts;
				// moving down starts a pull down at the top, moving up a pull up at the bottom.
				if (absDiff > touchSlop && absDiff > absDiffX) {
					if ((mode == MODE_PULL_DOWN || mode == MODE_BOTH)
							&& diff >= 0.0001f && isReadyForPullDown()) {
						lastY = currentY;
						isBeingDragged = true;
						if (mode == MODE_BOTH) {
							currentMode = MODE_PULL_DOWN;
						}
					} else if ((mode == MODE_PULL_UP || mode == MODE_BOTH)
							&& diff <= 0.0001f && isReadyForPullUp()) {
						lastY = currentY;
						isBeingDragged = true;
						if (mode == MODE_BOTH) {
							currentMode = MODE_PULL_UP;
						}
					}
				}
			}
			break;
		}
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!pullEnabled) {
			return false;
		}

		if (isRefreshing() && scrollEnabled) {
			return true;
		}

		// A down event on a screen edge is ignored.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& event.getEdgeFlags() != 0) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (canPull()) {
				lastY = event.getY();
				downY = lastY;
				return true;
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			if (isBeingDragged) {
				lastY = event.getY();
				moveContent();
				return true;
			}
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			if (isBeingDragged) {
				isBeingDragged = false;

				// A release while armed starts the refresh and tells the listener the side;
				// otherwise the layout scrolls back.
				if (state == STATE_PREPARE && onRefreshListener != null) {
					setRefreshing(true);
					if (currentMode == MODE_PULL_DOWN) {
						onRefreshListener.onPullDown();
					} else {
						onRefreshListener.onPullUp();
					}
				} else {
					smoothScrollTo(0);
				}
				return true;
			}
			break;
		}
		}
		return false;
	}

	@Override
	public void setLongClickable(boolean longClickable) {
		// Long clicks apply to the content view, not to this layout.
		getContentView().setLongClickable(longClickable);
	}
}
