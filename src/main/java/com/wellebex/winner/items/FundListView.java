/*
 * Browses funds in two panes: fund companies on the left and the funds of the selected company on
 * the right. Queries go out through TradeRequests with uiHandler. showQueryResult and
 * showCompanyQuery then post their UI updates to this view's thread. Both lists are created lazily
 * by getLeftList and getFundsList, which tag them 1 and 2; setHasMore and hasMore use that tag to
 * pick which side's "more pages" flag to use. Pages step by 20 while each query asks for 21 rows,
 * so the extra row shows whether a next page exists.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.FundCompanyDetailAdapter;
import com.wellebex.winner.model.FundSituationAdapter;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

public class FundListView extends LinearLayout {

	/**
	 * Static, so every instance shares it. FundSituationView compares against it to highlight a
	 * row, and loadAdjacentPage re-queries with it.
	 */
	public static String selectedFundCode = null;
	/**
	 * 左边基金公司列表
	 */
	ListView leftList;

	/**
	 * 基金公司列表左边tag
	 */
	private final int leftTag = 1;

	/**
	 * 基金列表右边tag
	 */
	private final int fundsTag = 2;

	/**
	 * 是否允许左侧翻页
	 */
	private boolean leftHasMore = true;

	/**
	 * 右边某个基金公司的基金列表
	 */
	ListView fundsList;

	/**
	 * 是否允许右侧翻页
	 */
	private boolean fundsHasMore = false;

	/**
	 * 是否正在加载
	 */
	private boolean loadPending = false;

	/**
	 * 是否有数据正在加载的标志
	 */
	boolean loadingFlag = false;

	/**
	 * 每页的数量
	 */
	public int pageSize = 20;

	/**
	 * 是否是第一页
	 */
	boolean firstPage = true;

	/**
	 * 查询右边列表的请求ID
	 */
	int requestId;

	/**
	 * 查询左边列表的请求ID
	 */
	int queryRequestId = 0;

	/**
	 * 分页的起始位置
	 */
	public int startPosition = 0, leftStartPosition = 0, fundsStartPosition = 0, pageStart = 0;

	/**
	 * 当前页码，从1开始
	 */
	private int currentPage = 1;

	/**
	 * 上次滚动到的位置
	 */
	protected int lastScrollPosition = 0;
	/**
	 * atPageStart, atPageEnd and lastScrollPosition decide which branch handleScroll takes and
	 * where the next reload starts.
	 */
	protected boolean atPageStart = true;
	protected int initialOffset = 0;
	protected int selectedIndex = -1;
	private short scrollOffset = 0;
	/**
	 * 这个字段用来标识当前是否允许提示消息。弹出了提示消息之后第一时间锁住，在handler中发送延时消息把锁定打开。避免快速滚动的时候弹出很多消息
	 */
	boolean toastAllowed = true;
	protected boolean atPageEnd = true;

	/**
	 * A field initializer runs before the constructor body, so this listener already exists when
	 * either list is created; both lists share it.
	 */
	AdapterView.OnItemClickListener itemClickListener = new FundListItemClickListener(this);


	int lastScrollY = 0;

	/**
	 * 每次查询的条数
	 */
	protected short queryCount = 21;
	// 前一页和最后一页的标志。
	boolean hasPrevPage = false;
	protected boolean hasNextPage = false;

	public FundListView(Context context) {
		super(context);
	}

	public FundListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.fund_list_view, this);

	}

	protected AbsListView.OnScrollListener createScrollListener() {
		return new FundListLoadMoreListener(this);
	}

	FundCompanyDetailAdapter fundListAdapter;

	FundSituationAdapter fundAdapter;

	public void onDataChanged() {

	}

	/**
	 * 加载指定页
	 * 
	 * @param pageNo
	 */
	public void loadPage(int pageNo) {
		// isPagingEnabled returns true here, so startPosition is recomputed only by an override.
		// For pageNo 3 and pageSize 20 it would become 40. The request itself always uses
		// pageStart and 21 rows, whatever pageNo is.
		if (!isPagingEnabled()) {
			startPosition = (short) ((pageNo - 1) * (pageSize));
		}
		queryRequestId = TradeRequests.queryFundCompanies(pageStart, 21, uiHandler);
	}

	MacsFundInCompanyQuery companyQuery;
	private NetworkEventHandler uiHandler = new FundListMessageHandler(this);

	/**
	 * 显示基金公司数据
	 * 
	 * @param data
	 */
	public void showQueryResult(MacsFundCompnayQuery data) {

		// A null result is ignored and leaves both the list and the flags unchanged.
		if (data != null) {
			int length = data.getRowCount();
			// 更新界面
			post(new FundListUpdateTask(this, data, length));

			// 21 rows were requested, so a 21st row means another page exists. For example, 21
			// rows sets the left flag true, and 15 rows sets it false.
			if (length > 20) {
				setHasMore(leftList, true);
			} else {
				setHasMore(leftList, false);
			}
		}

	}

	/**
	 * 设置是否有更多
	 * 
	 * @param view
	 * @param hasMore
	 */
	private void setHasMore(ListView view, boolean hasMore) {
		// Tags are compared with !=, that is, by reference. The boxed values 1 and 2 come from
		// Integer's small-value cache, so equal tags are the same object. If leftList has not been
		// created yet, the flag is stored in fundsHasMore.
		if (leftList == null || view.getTag() != leftList.getTag())
			fundsHasMore = hasMore;
		else
			leftHasMore = hasMore;
	}

	/**
	 * 是否有更多
	 * 
	 * @param view
	 * @return
	 */
	private boolean hasMore(ListView view) {
		return leftList == null || view.getTag() != leftList.getTag()? fundsHasMore:leftHasMore  ;
	}

	/**
	 * 显示基金详细
	 * 
	 * @param data
	 */
	public void showCompanyQuery(MacsFundInCompanyQuery data) {
		// post queues the adapter update to run later on the UI thread.
		post(new FundListAdapterUpdater(this, data));
	}

	/**
	 * A null or blank code returns at once and leaves the right list as it was.
	 */
	public void queryFund(String code) {
		// 代码为空时不查询
		if (code == null || code.trim().equals(""))
			return;

		// 清空右边列表
		if (fundListAdapter != null) {
			// An existing adapter is emptied and refreshed instead of being replaced. When there
			// is none, the list's adapter is cleared.
			fundListAdapter.setPacket((TablePacket) null);
			fundListAdapter.notifyDataSetChanged();
		} else {
			getFundsList().setAdapter(null);
		}

		requestId = TradeRequests.queryFundInCompany(code, uiHandler);
	}

	// 滚动到列表边缘时加载相邻数据或给出提示
	final void handleScroll(int firstVisible, int lastVisible, int y, int total) {
		if (atPageStart) {
			if (atPageEnd) {
				if (lastVisible == total - 1) {
					scrollOffset = (short) (lastScrollPosition + total - 1);
					setPositionAndReload(scrollOffset, y);
				}
			} else if (lastVisible == total - 1) {
				showEdgeToast(!atPageEnd);
			}
		} else if (firstVisible == 0) {
			scrollOffset = (short) (lastScrollPosition - 20);
			if (scrollOffset < 0) {
				scrollOffset = 0;
				showEdgeToast(atPageStart);
			} else {
				setEdgePositionAndReload(scrollOffset, y);
			}
		}
		// Runs on every call, so a call that takes no branch carries over the previous
		// scrollOffset.
		lastScrollPosition = scrollOffset;
	}

	/**
	 * Differs from setPositionAndReload only in setting atPageEnd to true, so the next bottom
	 * scroll takes the reload branch. y is not used.
	 */
	protected void setEdgePositionAndReload(short value, int y) {
		startPosition = value;
		atPageEnd = true;
		loadPage(currentPage);
	}

	/**
	 * 设置起始位置并重新加载
	 * 
	 * @param value
	 */
	protected void setPositionAndReload(short value, int y) {
		startPosition = value;
		loadPage(currentPage);
	}

	/**
	 * 右边列表翻页时设置起始位置
	 * 
	 * @param next
	 * @param callSelect
	 * @param view
	 */
	final void loadAdjacentPage(int next, boolean callSelect, ListView view) {
		// 当前是右边。则进行相应的操作
		if (view.getTag() == getFundsList().getTag()) {
			boolean newStart = leftStartPosition == startPosition;
			if (next == 0 && !firstPage) {

				if (startPosition != 0) {
					leftStartPosition = (short) (startPosition - 20);

					if (leftStartPosition < 0) {
						leftStartPosition = 0;
					}
				} else {
					if (callSelect)
						CommonUtils.showToast(getContext(), "已经是第一页了");
					return;
				}

			} else {
				if (firstPage) {
					short value0 = (short) (startPosition + 20);

					if (!hasMore(view)) {
						if (callSelect){
							CommonUtils.showToast(getContext(), "已经是最后一页了");				
						}
						
						return;
					}
					leftStartPosition = value0;
				}
			}

			// The fund query is re-sent only when the two positions matched before this call.
			if (newStart)
				queryFund(selectedFundCode);
		}
		
		

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setTabsSelected();
	}

	private void setTabsSelected() {
		findViewById(R.id.fundcompany).setSelected(true);
		findViewById(R.id.fundcompany1).setSelected(true);
		findViewById(R.id.fundcompany2).setSelected(true);
		findViewById(R.id.order).setSelected(true);
	}

	/**
	 * Builds and wires the left list on first call only, then returns the cached instance. It uses
	 * the platform empty-view id, whereas the right list uses the app's own R.id.empty.
	 */
	final ListView getLeftList() {
		if (leftList == null) {
			leftList = (ListView) findViewById(R.id.list_left);
			leftList.setEmptyView(findViewById(android.R.id.empty));
			leftList.setOnScrollListener(createLeftScrollListener());
			leftList.setOnItemClickListener(itemClickListener);
			leftList.setTag(leftTag);

			leftList.setOnTouchListener(new FundListAutoLoadListener(this));
		}

		return leftList;
	}

	/**
	 * 创建左边列表的滚动监听器
	 * 
	 * @return
	 */
	private AbsListView.OnScrollListener createLeftScrollListener() {
		return new FundListScrollListener(this);
	}

	/**
	 * 基金列表
	 * 
	 * @return
	 */
	final ListView getFundsList() {
		if (fundsList == null) {
			fundsList = (ListView) findViewById(R.id.list_fundsList);
			fundsList.setEmptyView(findViewById(R.id.empty));
			fundsList.setOnScrollListener(createScrollListener());
			fundsList.setOnItemClickListener(itemClickListener);
			fundsList.setTag(fundsTag);
			fundsList.setOnTouchListener(new FundListTouchListener(this));
		}

		return fundsList;
	}
	
	/**
	 * 处理前一页和后一页的点击
	 * @param isPrvePage
	 */
	public void turnPage(boolean isPrvePage){
		if(isPrvePage){
			if(fundsStartPosition != 0){
				queryCount = 21;
				pageStart = (short) (fundsStartPosition - 20);
				fundsStartPosition = pageStart;
				loadPage(queryCount);
			}else{
				CommonUtils.showToast(getContext(), "已经是第一页了");
			}
		}else{
			if(hasNextPage){
				queryCount = 21;
				pageStart = (short) (fundsStartPosition + 20);
				fundsStartPosition = pageStart;
				loadPage(queryCount);
			}else{
				CommonUtils.showToast(getContext(), "已经是最后一页了");
			}
		}
	}
	
	/**
	 * Always true here; a subclass returning false makes loadPage recompute startPosition from the
	 * page number.
	 */
	protected boolean isPagingEnabled() {
		return true;
	}

	/**
	 * next true shows the "last page" message and false shows the "first page" message. A
	 * FundListUnlockRunnable holding this view is posted to run 3000 ms later.
	 */
	protected void showEdgeToast(boolean next) {
		if (toastAllowed) {
			toastAllowed = false;
			uiHandler.postDelayed(new FundListUnlockRunnable(this), 3000);
			if (next) {
				CommonUtils.showToast(getContext(), "已经是最后一页了");
			} else {
				CommonUtils.showToast(getContext(), "已经是第一页了");
			}
		}
	}

}
