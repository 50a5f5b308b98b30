/*
 * Builds a pull-to-refresh table from an externally supplied TradeQuery. setData stores the query
 * and an optional button-text provider, then refreshContent rebuilds three side-by-side
 * TableLayouts: a fixed first column, the remaining columns and an optional button column. Each
 * table starts with a header row, so data row n is child n+1. Touch interception tracks vertical
 * drags at the top or bottom of the scroll area and exposes header and footer loading layouts by
 * changing the main layout's padding. On release it asks the PagedListHandler to refresh or load
 * the next page.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.items.pulllist.PullToRefreshLoadingLayout;
import com.wellebex.winner.model.PagedListHandler;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

/**
 * 横向滚动&下拉刷新的表格，不带序号
 * 此控件没有数据源，由外部设置查询结果（TradeQuery）。
 * 
 */
public class HScrollTable extends LinearLayout {
	/**
	 * 表格行高
	 */
	protected static int rowHeight;
	/**
	 * 字体大小
	 */
	protected static float textSize;

	protected static float contentTextSize;
	/**
	 * 数据查询
	 */
	protected TradeQuery query;
	/**
	 * 表格提供按钮标签提供者
	 */
	protected TableItemCallback buttonTextProvider;
	/**
	 * 左侧固定列表，用于显示关键信息（如股票代码等）
	 */
	protected TableLayout fixTable;
	/**
	 * 内容列容器
	 */
	protected TableLayout contentTable;
	/**
	 * 按钮容器
	 */
	protected TableLayout optionTable;
	/**
	 * 表格布局参数
	 */
	protected TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
			TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
	/**
	 * 标识手指是否已抬起
	 */
	boolean released = false;

	/**
	 * Passed to TradeColors.getTradeColor for every cell's text colour; being protected, it can be
	 * set by subclasses before rows are filled.
	 */
	protected int colorIndex = -1;

	/**
	 * 当前选择的行
	 */
	protected int selectedRow = -1;

	/**
	 * 刷新时按下下拉表的位置
	 */
	float pullStartY = -1;

	/**
	 * 手指按下时的Y坐标
	 */
	float lastTouchY = -1;

	/**
	 * 下拉标识：0：松手恢复、1：松手刷新、2：松手加载下一页
	 */
	int pullState = 0;

	/**
	 * 延时处理
	 */
	private Handler handler = new Handler();

	/**
	 * 滚动事件监听器
	 */
	private OnTouchListener touchListener = new ScrollTouchListener(this);

	/**
	 * 拖动提示消息处理
	 */
	Handler refreshHandler = new ScrollHandler(this);
	/**
	 * 延时隐藏提示任务
	 */
	private Runnable hideTask = new ScrollResetRunnable(this);

	/**
	 * 行点击事件监听
	 */
	protected OnClickListener rowClickListener = new TagClickListener(this);

	/**
	 * 每项的按钮按下事件监听器
	 */
	protected OnClickListener buttonClickListener = new TagItemClickListener(this);

	/**
	 * Its top and bottom padding hold the current pull offset that hides or reveals the loading
	 * layouts.
	 */
	LinearLayout mainLayout;

	public HScrollTable(Context context) {
		super(context);
		init();
	}

	public HScrollTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 表格行高亮
	 */
	private void highlightRow(ViewGroup table, int pos, boolean highLight) {
		// Child 0 of each table is the header row, so data row pos is child pos + 1. A pos of -1
		// (no selection), a hidden table, or a position past the last row leaves the table
		// unchanged.
		if (table.isShown() == false || pos <= -1)
			return;
		View view = table.getChildAt(pos + 1);
		if (view == null)
			return;
		view.setBackgroundColor(highLight ? 0xFFD5DDE2 : 0xFFF2F2F2);
	}

	/**
	 * 初始化
	 */
	protected void init() {
		// These sizes are static, so only the first instance to reach init reads them from
		// resources; later instances reuse the cached values.
		if (rowHeight == 0)
			rowHeight = (int) getResources().getDimension(R.dimen.hscrolltable_row_height);

		if (textSize == 0) {
			// Converted with pxToDip because TextView.setTextSize(float) treats its argument as
			// scaled pixels, not raw pixels.
			textSize = CommonUtils.pxToDip(getContext(), getContext().getResources().getDimension(R.dimen.font_smaller));
		}

		if (contentTextSize == 0) {
			contentTextSize = getResources().getDimension(R.dimen.hscrolltable_content_text_size);
		}
		// The layout is inflated into this view before the lookups below, so any layout it returns
		// must supply these five ids with matching view types.
		inflate(getContext(), getLayoutResId(), this);
		mainLayout = (LinearLayout) findViewById(R.id.hscrolltable_main);
		fixTable = (TableLayout) findViewById(R.id.hscrolltable_fix);
		contentTable = (TableLayout) findViewById(R.id.hscrolltable_content);
		optionTable = (TableLayout) findViewById(R.id.hscrolltable_option);
		scrollView = (ScrollView) findViewById(R.id.hscrolltable_scroll);
		scrollView.setOnTouchListener(touchListener);

		// 初始化下拉组件
		setOrientation(LinearLayout.VERTICAL);
		// 顶部与底部提示布局
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// The header goes at index 0 of the main layout and the footer at the end. Each is
		// measured unconstrained right away so its natural height is known before the first layout
		// pass.
		topPullList = new PullToRefreshLoadingLayout(getContext(), 1);
		mainLayout.addView(topPullList, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		topPullList.measure(widthMeasureSpec, heightMeasureSpec);
		topPullHeight = topPullList.getMeasuredHeight();

		bottomPullList = new PullToRefreshLoadingLayout(getContext(), 2);
		mainLayout.addView(bottomPullList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		bottomPullList.measure(widthMeasureSpec, heightMeasureSpec);
		bottomPullHeight = bottomPullList.getMeasuredHeight();

		// Negative padding equal to those heights pushes both loading layouts out of view, so a
		// top padding of -60 fully hides a 60-pixel header. The touch handling shrinks these
		// paddings to reveal them.
		mainLayout.setPadding(0, -topPullHeight, 0, -bottomPullHeight);
	}

	/**
	 * 延时隐藏进度提示
	 * @param time
	 */
	public void scheduleHide(int time) {
		// Removing the pending task first means only the latest call's delay applies;
		// scheduleHide(0) still runs the reset asynchronously through the handler.
		handler.removeCallbacks(hideTask);
		handler.postDelayed(hideTask, time);
	}

	private ScrollView scrollView;
	/**
	 * 滚动区域高度
	 */
	private int scrollViewHeight;;

	private boolean fixColumnVisible;

	/**
	 * 滚动内容总高度
	 */
	private int contentHeight;

	/**
	 * 设置行高亮
	 * @param row
	 * @param highLight
	 */
	protected final void setRowHighlight(int row, boolean highLight) {
		// A visible row spans all three tables, so each is updated with the same index; hidden
		// tables are skipped by highlightRow.
		highlightRow(fixTable, row, highLight);
		highlightRow(contentTable, row, highLight);
		highlightRow(optionTable, row, highLight);
	}

	int topPullHeight;

	int bottomPullHeight;

	PullToRefreshLoadingLayout topPullList;

	PullToRefreshLoadingLayout bottomPullList;

	/**
	 * 更新下拉列表状态
	 */
	public void updatePullLists(int pageIndex, boolean isFirstPage, boolean isLastPage) {
		// The header receives isFirstPage and the footer receives isLastPage, together with the
		// same page index.
		this.topPullList.setPageInfo(pageIndex, isFirstPage);
		this.bottomPullList.setPageInfo(pageIndex, isLastPage);
	}

	/**
	 * 选项点击监听器
	 */
	OnIndexSelectListener optionListener;

	public void setOptionListener(OnIndexSelectListener optionListener) {
		this.optionListener = optionListener;
	}

	/**
	 * May be null; release handling checks it before requesting a refresh or the next page.
	 */
	PagedListHandler scrollListener;

	public void setScrollListener(PagedListHandler scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 设置数据源
	 */
	public void setData(boolean hasFixColumn, TradeQuery query) {
		setData(hasFixColumn, query, null);
	}

	/**
	 * A null colTextProvider hides the button column. The tables are rebuilt immediately, and
	 * fillRows rewinds the query itself, so calling this again with the same query redraws it.
	 */
	public void setData(boolean hasFixColumn, TradeQuery query, TableItemCallback colTextProvider) {
		this.query = query;
		this.buttonTextProvider = colTextProvider;
		fixColumnVisible = hasFixColumn;
		refreshContent();
	}

	/**
	 * 获取布局文件ID
	 * 
	 * @return
	 */
	protected int getLayoutResId() {
		// Subclasses may override this to use another layout, which must contain the ids looked up
		// in init.
		return R.layout.winner_hscrolltable;
	}

	/**
	 * 设置选中行
	 */
	protected void setSelectedRow(int row) {
		// Clears the old highlight before moving the selection, so passing -1 only clears it.
		this.setRowHighlight(this.selectedRow, false);
		this.selectedRow = row;
		this.setRowHighlight(this.selectedRow, true);

	}

	/**
	 * 加载表格内容
	 */
	protected void refreshContent() {

		fixTable.removeAllViews();
		// Visibility is set before buildHeader and fillRows because they test isShown to place
		// column 0 and the buttons. isShown is also false while this view or an ancestor is hidden
		// or detached, and then every column goes into the content table and no button column is
		// built.
		fixTable.setVisibility(fixColumnVisible ? View.VISIBLE : View.GONE);

		contentTable.removeAllViews();
		optionTable.removeAllViews();
		optionTable.setVisibility(buttonTextProvider == null ? View.GONE : View.VISIBLE);
		buildHeader();
		fillRows();
	}

	/**
	 * 填充表格头
	 * 根据query中的列，调用getTitle填写相应的标题
	 */
	protected void buildHeader() {

		if (query == null)
			return;
		// Titles are looked up by the query's column indexes, in the order getDetailindexs returns
		// them.
		int[] columnIndexs = this.query.getDetailindexs();
		TableRow row1 = new TableRow(getContext());
		row1.setBackgroundResource(R.drawable.zixun_tabletitle_bgd);
		TableRow row2 = new TableRow(getContext());
		row2.setBackgroundResource(R.drawable.zixun_tabletitle_bgd);
		for (int k = 0; k < columnIndexs.length; k++) {
			String columnName = query.getTitle(columnIndexs[k]);
			TextView text = new TextView(getContext());
			text.setLayoutParams(rowLayoutParams);
			text.setHeight(rowHeight);
			text.setTextColor(0xFF373737);
			text.getPaint().setFakeBoldText(true);
			text.setTextSize(textSize);
			// 不是第一列的都要画左边框
			if (k > 0) {
				text.setBackgroundResource(R.drawable.hscrolltable_border_left);
			}
			text.setPadding(5, 5, 5, 5);
			text.setGravity(Gravity.CENTER_VERTICAL);
			text.setText(columnName);

			// With the fixed table shown, column 0 goes into it and the rest go into the scrolling
			// table. For indexes {3, 5, 7}, title 3 lands on the left and titles 5 and 7 scroll.
			if (this.fixTable.isShown() && k == 0) {
				row1.addView(text);
			} else {
				row2.addView(text);
			}
		}
		if (this.fixTable.isShown()) {
			this.fixTable.addView(row1);
		}
		this.contentTable.addView(row2);

		// 加个按钮列（操作框）
		if (this.optionTable.isShown()) {
			TableRow rightRow = new TableRow(getContext());
			rightRow.setBackgroundResource(R.drawable.zixun_tabletitle_bgd);
			TextView rightTxt = new TextView(getContext());
			rightTxt.setBackgroundResource(R.drawable.hscrolltable_border_left);
			rightTxt.setTextColor(0xFF373737);
			rightTxt.getPaint().setFakeBoldText(true);
			rightTxt.setTextSize(textSize);
			rightTxt.setHeight(rowHeight);
			rightTxt.setPadding(5, 5, 5, 5);
			rightTxt.setGravity(Gravity.CENTER);
			rightTxt.setText("操作");
			rightRow.addView(rightTxt);
			this.optionTable.addView(rightRow);
		}
	}

	/**
	 * 调用此方法后，加载query中的数据到表格中
	 * 数据源的当前行中，根据setData中定义的列，调用getTradeContent填写相应的内容
	 */
	public void fillRows() {
		if (query == null)
			return;
		int[] columnIndexs = this.query.getDetailindexs();
		// Rewinds the cursor so that a repeated call renders every row again from the first one.
		query.beforeFirst();
		// An empty result shows a toast and leaves only the header rows.
		if (query.getRowCount() == 0) {
			CommonUtils.showToast(getContext(), "无记录");
		} else {
			int rowIndex = 0;
			while (query.nextRow()) {
				TableRow row1 = new TableRow(getContext());
				row1.setBackgroundColor(0xFFF2F2F2);
				// Each part of a row is tagged with the same zero-based index, so the click
				// listeners can read the row from whichever part was tapped.
				row1.setTag(rowIndex);
				row1.setOnClickListener(rowClickListener);
				TableRow row2 = new TableRow(getContext());
				row2.setBackgroundColor(0xFFF2F2F2);
				row2.setTag(rowIndex);
				row2.setOnClickListener(rowClickListener);
				for (int k = 0; k < columnIndexs.length; k++) {
					String content = query.getTradeContent(columnIndexs[k]);
					TextView text = new TextView(getContext());
					text.setLayoutParams(rowLayoutParams);
					// 第一列的单元格不画左边框
					text.setBackgroundResource(k == 0 ? R.drawable.hscrolltable_border_bottom
							: R.drawable.hscrolltable_border_left_bottom);
					text.setPadding(5, 5, 5, 5);
					text.setTextColor(TradeColors.getColorById(TradeColors.getTradeColor(query, colorIndex)));
					text.setHeight(rowHeight);
					text.setGravity(Gravity.CENTER_VERTICAL);
					text.setText(content);
					if (this.fixTable.isShown() && k == 0) {
						row1.addView(text);
					} else {
						row2.addView(text);
					}
				}
				if (this.fixTable.isShown()) {
					fixTable.addView(row1);
				}
				this.contentTable.addView(row2);

				if (this.optionTable.isShown()) {
					// 按钮列
					TableRow rightRow = new TableRow(getContext());
					rightRow.setBackgroundColor(0xFFF2F2F2);
					// The provider is non-null here because refreshContent shows the option table
					// only when one is set. A null text gives an empty bordered cell of row height
					// instead of a button.
					String buttonText = this.buttonTextProvider.getColumnText(rowIndex);
					if (buttonText != null) {
						Button rightButton = new Button(getContext());
						// Both the button id and its tag are the row index.
						rightButton.setId(rowIndex);
						rightButton.setTextColor(0xFFF2F2F2);
						rightButton.setBackgroundResource(R.drawable.btn_b_selector);
						rightButton.setTag(rowIndex);
						rightButton.setOnClickListener(buttonClickListener);
						rightButton.setText(buttonText);

						LinearLayout layoutRight = new LinearLayout(getContext());
						layoutRight.setGravity(Gravity.CENTER);
						layoutRight.setBackgroundResource(R.drawable.hscrolltable_border_left_bottom);
						layoutRight.setPadding(10, 0, 10, 0);
						layoutRight.addView(rightButton);
						rightRow.addView(layoutRight, LayoutParams.WRAP_CONTENT, rowHeight);
					} else {
						TextView rightTxt = new TextView(getContext());
						rightTxt.setHeight(rowHeight);
						rightTxt.setBackgroundResource(R.drawable.hscrolltable_border_left_bottom);
						rightRow.addView(rightTxt);
					}
					optionTable.addView(rightRow);
				}
				rowIndex++;
			}
		}
	}

	/**
	 * 拖拽滚动区域，判断滚动状态
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only observes the gesture. It always returns false, so the scroll view and rows still
		// receive every event, while the padding changes here move the loading layouts.
		Message msg;
		int moveY;

		switch (event.getAction()) {
		// Content height is captured once per gesture and compared during moves with scroll
		// position plus viewport height to detect the bottom.
		case MotionEvent.ACTION_DOWN:
			// 存放当前子元素高度
			contentHeight = scrollView.getChildAt(0).getHeight();
			// 记录手指按下的位置
			lastTouchY = event.getY();
			topPullList.showPullState();
			bottomPullList.showPullState();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			released = true;
			pullStartY = lastTouchY = -1;
			// State 1 shows refreshing and hides after 3 seconds while requesting a refresh, state
			// 2 does the same for the next page, and any other state hides at once.
			if (pullState == 1) {
				topPullList.showRefreshing();
				scheduleHide(3 * 1000);
				if (scrollListener != null) {
					scrollListener.refreshPage();
				}
			} else if (pullState == 2) {
				bottomPullList.showRefreshing();
				scheduleHide(3 * 1000);
				if (scrollListener != null) {
					scrollListener.loadNextPage();
				}
			} else {
				scheduleHide(0);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollViewHeight = scrollView.getHeight();
			// 如果滚动区域在顶部且手指下滑，则允许下拉刷新
			if (scrollView.getScrollY() == 0 && event.getY() > lastTouchY) {
				// The first qualifying move only records the start point, so the pull is measured
				// from where the finger was when the top was reached.
				if (pullStartY == -1) {
					pullStartY = event.getY();
					return false;
				}
				// With a 60-pixel header, dragging 80 pixels gives 80 - 60 = 20, which fully
				// reveals the header and switches to release-to-refresh. Dragging 30 gives -30,
				// showing half of it.
				moveY = (int) (event.getY() - pullStartY) - topPullHeight; // 放置一部分高度显示刷新状态提示框
				// Moving back above the start point clamps the header to fully hidden and clears
				// the start, so the next move begins a new pull.
				if (moveY < -topPullHeight) {
					moveY = -topPullHeight;
					pullStartY = -1;
				}
				mainLayout.setPadding(0, moveY, 0, mainLayout.getPaddingBottom());
				if (pullState == 0 && moveY > 0) {
					// 如果下拉位移超过提示框高度，则更改状态为待刷新
					pullState = 1;
					topPullList.showReleaseState();
					// Any pending message 34 is replaced, so only one is queued, delivered one
					// second after the latest state change.
					if (refreshHandler.hasMessages(34)) {
						refreshHandler.removeMessages(34);
					}
					msg = refreshHandler.obtainMessage();
					msg.what = 34;
					refreshHandler.sendMessageDelayed(msg, 1000);
				} else if (pullState == 1 && moveY < 0) {
					// 如果已经处于可释放状态下，手指回退，则恢复为松手恢复状态
					pullState = 0;
					topPullList.showPullState();
				}
			} else if (mainLayout.getPaddingBottom() > -bottomPullHeight
					|| scrollView.getScrollY() + scrollViewHeight >= contentHeight) {
				// 滚动到底
				if (pullStartY == -1) {
					// This branch is reached when the footer is already partly revealed or the
					// view is scrolled to the end, for example scrollY 400 + height 600 >= content
					// 1000. Its first move only records the start point.
					pullStartY = event.getY();
					return false;
				}
				// Dragging up 70 pixels with a 50-pixel footer gives 70 - 50 = 20, which switches
				// to release-to-load-next-page.
				moveY = (int) (pullStartY - event.getY()) - bottomPullHeight; // 放置一部分高度显示加载状态提示框
				if (moveY < -bottomPullHeight) {
					moveY = -bottomPullHeight;
					pullStartY = -1;
				}
				released = false;
				mainLayout.setPadding(0, mainLayout.getPaddingTop(), 0, moveY);
				// Scrolling by the revealed amount keeps the growing footer in the viewport; moveY
				// -20 with a 50-pixel footer scrolls 30 pixels.
				scrollView.scrollBy(0, bottomPullHeight + moveY);
				scrollView.invalidate();

				if (pullState == 0 && moveY > 0) {
					pullState = 2;
					bottomPullList.showReleaseState();
					if (refreshHandler.hasMessages(34)) {
						refreshHandler.removeMessages(34);
					}
					msg = refreshHandler.obtainMessage();
					msg.what = 34;
					refreshHandler.sendMessageDelayed(msg, 1000);
				} else if (pullState == 2 && moveY < 0) {
					pullState = 0;
					bottomPullList.showPullState();
				}
			}
			break;
		}
		return false;
	}
}
