/*
 * Shows the user's watch-list stocks on the index page, paged by 20 codes. On show it loads codes
 * from settings, or once from a server config, and requests field quotes for the current slice
 * through QuoteHandler. It also subscribes to real-time pushes that update single rows. The touch,
 * scroll and fling helpers in this package read and write its fields to choose the scroll
 * direction, turn pages and toggle the daily panel. preShow must run before onShow, which uses the
 * views and the handler that preShow creates.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event3Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.IndexStockListItemView;
import com.wellebex.winner.model.IndexStockAdapter;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexStockListWidget extends Widget implements
		AutoPushListener, Event3Callback {
	private TextView titleView;
	private LinearLayout moreView;
	/**
	 * pageCodes is the slice sent in the latest request, and codes is the whole parsed watch list
	 * that clicks and pushes use.
	 */
	List<CodeInfo> pageCodes;
	List<CodeInfo> codes;

	IndexStockAdapter adapter;
	ListView listView;

	private int startIndex = 0;
	private int pageCount = 0;
	private short pageSize = 20;
	/**
	 * prevPage and nextPage raise loadSize to pageSize + 1, so with 45 codes and startIndex 20 a
	 * request takes indexes 20 to 40.
	 */
	private short loadSize = pageSize;
	private short previousOffset;
	private short currentOffset;
	private boolean hasMore = false;

	public byte[] requestTypes = { 1, 2, 77, 49 };

	/**
	 * Set after the first fields response, and pushes are ignored until then.
	 */
	boolean loaded = false;
	/**
	 * scrollDown, touchStartY, atBottom and lastItemTop are shared state that the list's touch and
	 * scroll listeners write.
	 */
	boolean scrollDown = true;
	int touchStartY = 0;
	protected boolean atBottom = false;
	int lastItemTop = -1;

	GestureDetector gestureDetector = new GestureDetector(new FlingGestureListener(this));
	protected AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

	final void hideDailyContent() {
		findView(R.id.daily_content).setVisibility(View.GONE);
	}

	final void showDailyContent() {
		findView(R.id.daily_content).setVisibility(View.VISIBLE);
	}

	private void loadMyStocks() {
		// This is always the first page, because 0 / pageSize is 0.
		startIndex = (0 / pageSize) * pageSize;
		String[] codes = null;
		// When the "use_macs_mystocks" flag is "true", the list comes once from the "my_stocks"
		// config. The flag is then cleared and the value is stored in settings under "my_stocks".
		if (WinnerApplication.getInstance().getSettings().getString("use_macs_mystocks").equals("true")) {
			String myStocks = WinnerApplication.getInstance().getDataManager().getConfig("my_stocks");
			if (myStocks != null) {
				codes = myStocks.split(",");
			} else {
				codes = null;
			}
			WinnerApplication.getInstance().getSettings().putString("use_macs_mystocks", "false");
			WinnerApplication.getInstance().getSettings().putString("my_stocks", myStocks);
		} else {
			codes = getWinnerApplication().getSettings().getMyStockCodes();
		}
		if (pageCodes == null) {
			pageCodes = new ArrayList<CodeInfo>();
		}
		if (this.codes == null) {
			this.codes = new ArrayList<CodeInfo>();
		} else if (this.codes.size() > 0) {
			this.codes.clear();
		}
		// Entries that cannot be parsed are skipped.
		if (codes != null) {
			for (String code : codes) {
				CodeInfo info = CommonUtils.parseCodeInfo(code);
				if (info == null) {
					continue;
				}
				QuoteItem item = new QuoteItem();
				item.setCodeInfo(info);
				this.codes.add(info);
			}
		}
		// An empty list sends no request, so the adapter keeps its previous rows.
		if (this.codes.size() > 0) {
			requestQuotes(this.codes, requestTypes, null, handler);
		}
	}

	private void initHandler() {
		handler = new QuoteHandler(this);
	}

	private void initViews() {
		listView = (ListView) findView(android.R.id.list);
		titleView = (TextView) findView(R.id.title);
		titleView.setText("自选股");
		listView.setAdapter(null);
		moreView = (LinearLayout) findView(R.id.more_content);

		if (adapter == null) {
			adapter = new IndexStockAdapter(context, IndexStockListItemView.class, null, null);
			listView.setAdapter(adapter);
		}
		listView.setOnTouchListener(new ListTouchListener(this));
		listView.setOnScrollListener(scrollListener);
		moreView.setOnTouchListener(new GestureTouchListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	public IndexStockListWidget(Context context, Widget widget,
			ViewGroup contentView) {
		super(context, widget, contentView);
	}

	/**
	 * Runs on each fields response. The page just shown becomes previousOffset, and hasMore is set
	 * when the slice reached loadSize, as with 21 codes against a loadSize of 21. Returns the page
	 * size capped at total.
	 */
	public int computeLoadCount(int total) {
		previousOffset = currentOffset;
		if (total < Math.abs(loadSize)) {
			hasMore = false;
		} else {
			hasMore = true;
		}
		return Math.min(pageSize, total);
	}

	/**
	 * Lists of up to pageSize codes are sent whole, and longer ones are sliced from startIndex for
	 * at most loadSize codes.
	 */
	public int requestQuotes(List<CodeInfo> infos, byte[] types,
			NetworkListener listener, Handler handler) {
		if (pageCodes == null) {
			pageCodes = new ArrayList<CodeInfo>();
		}
		pageCodes.clear();
		if (infos.size() > pageSize) {
			for (int i = startIndex; i < infos.size()
					&& i < loadSize + startIndex; i++) {
				pageCodes.add(infos.get(i));
			}
		} else {
			for (int i = 0; i < infos.size(); i++) {
				pageCodes.add(infos.get(i));
			}
		}
		// always requests with this widget's own types and handler
		return TradeRequests.requestFieldsQuoteList(pageCodes, requestTypes,
				null, this.handler);
	}
	
	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {
		if (loaded) {
			if (adapter == null) {
				return;
			}
			for (int i = 0; i < codes.size(); ++i) {
				if (packet.getAnsCodeInfo(codes.get(i))) {
					runOnUiThread2(new RtdCodeTask(this, packet, codes.get(i)));
				}
			}
		}
	}

	@Override
	public void onEvent(MessageHolder holder) {
		switch (holder.getType()) {
		case 3:
			loadMyStocks();
			break;
		default:
			break;
		}
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		return codes;
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.index_list_info);
	}

	@Override
	protected void onShow() {
		super.onShow();
		loadMyStocks();
		addMessageListener(this);
		AutoPushManager.register(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		initViews();
		initHandler();
	}

	/**
	 * When the shown page starts at previousOffset 40, the new request starts at 20. On the first
	 * page only a toast appears.
	 */
	public void prevPage() {
		if (previousOffset != 0) {
			loadSize = (short) (pageSize + 1);
			startIndex = previousOffset - pageSize;
			currentOffset = (short) (previousOffset - pageSize);
			requestQuotes(codes, requestTypes, null, handler);
		} else {
			CommonUtils.showToast(context, "已经是第一页了");
		}
	}

	/**
	 * Moves on only when the last response set hasMore, for example from 20 to a request starting
	 * at 40.
	 */
	public void nextPage() {
		if (hasMore) {
			loadSize = (short) (pageSize + 1);
			startIndex = previousOffset + pageSize;
			currentOffset = (short) (previousOffset + pageSize);
			requestQuotes(codes, requestTypes, null, handler);
		} else {
			CommonUtils.showToast(context, "已经是最后一页了");
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		removeMessageListener(this);
		AutoPushManager.unregister(this);
	}
}
