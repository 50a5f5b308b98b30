/*
 * Builds and drives a quote list screen that switches among many list kinds: the user's own
 * stocks, index lists, rankings, sectors, funds, markets, futures, forex, overseas quotes, DDX,
 * recently browsed codes, world indexes, options and share transfer. setMode is the central
 * switch. It tears down the previous selector and clears shared state such as the code list, push
 * subscription and header listener, then calls one show method. That method builds the column
 * header through setColumns and createHeader, creates a BaseSelector subclass, copies its sort
 * field, column, direction and column indexes into this widget, and asks it to request data.
 * Results come back through adapterListener and the list view's quote listener, and live updates
 * arrive through onPacket while the widget is subscribed to AutoPushManager. A separate edit
 * layout for the user's stock list slides in over the quote list through showEditMyStocks and
 * slides out through switchToQuoteList.
 */
package com.wellebex.winner.application.widget.quote;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event3Callback;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.quote.util.BaseSelector;
import com.wellebex.winner.application.widget.quote.util.DoubleWheelMenu;
import com.wellebex.winner.application.widget.quote.util.ForexQuotePanel;
import com.wellebex.winner.application.widget.quote.util.FuturesSelector;
import com.wellebex.winner.application.widget.quote.util.ListViewInterceptor;
import com.wellebex.winner.application.widget.quote.util.MarketSelector;
import com.wellebex.winner.application.widget.quote.util.OnValuesSelectedListener;
import com.wellebex.winner.application.widget.quote.util.OptionSelector;
import com.wellebex.winner.application.widget.quote.util.OverseasQuotePanel;
import com.wellebex.winner.application.widget.quote.util.PagedQuoteListPanel;
import com.wellebex.winner.application.widget.quote.util.QuoteQueryBase;
import com.wellebex.winner.application.widget.quote.util.QuoteSortFields;
import com.wellebex.winner.application.widget.quote.util.QuoteSortPanel;
import com.wellebex.winner.application.widget.quote.util.RankingSelector;
import com.wellebex.winner.application.widget.quote.util.ShareTransferSelector;
import com.wellebex.winner.application.widget.quote.util.SingleWheelMenu;
import com.wellebex.winner.application.widget.quote.util.TypeSelector;
import com.wellebex.winner.application.widget.quote.util.WorldIndexSelector;
import com.wellebex.winner.application.widget.quote.util.WheelHolder;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.AHList;
import com.wellebex.winner.items.FundListView;
import com.wellebex.winner.items.HListView;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.model.QuoteTableAdapter;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteListWidget extends Widget implements AutoPushListener,
		Event2Callback, Event3Callback {
	/**
	 * Static, so every instance shares it. 0 means no list is active, and onAfterHide resets it to
	 * that. setMode compares new values against it to skip rebuilding the same mode, and onShow
	 * uses it to decide whether to subscribe to pushes.
	 */
	static int mode = 0;
	/**
	 * The listener last installed by setHeaderListener on both the name title view and the
	 * edit/change button; setMode clears it on every rebuild.
	 */
	private View.OnClickListener headerClickListener;
	HListView quoteListView;
	private ToggleButton selectedMenuButton;
	private Button trendButton;
	Button editOrChangeButton;
	String[] columnNames;
	private TextView titleView;
	private TextView nameTitleView;
	private TextView nameCodeView;
	LinearLayout expandListLayout;
	private LinearLayout firstTitleLayout;
	private FundListView fundListView;
	private AHList ahList;
	/**
	 * Table model shown when a mode has no codes; preShow creates it only if none was set, and the
	 * empty branches of some show methods replace it with a fresh one.
	 */
	QuoteTableAdapter quoteModel;
	private WinnerApplication app;
	private LinearLayout mainTitleLayout;
	private LinearLayout ahLayout;
	private LinearLayout mainTitleBar;
	/**
	 * Selector for the current mode. Most show methods replace it. showSectorSort,
	 * showSectorStocks and refreshSectorBoard reuse the existing one and cast it to
	 * QuoteQueryBase, so they rely on showSectors having created it first.
	 */
	BaseSelector quoteAdapter;
	short marketType;
	String indexKey;
	CodeInfo currentCode;
	private Button uploadButton;
	private Button downloadButton;
	Button finishButton;
	private int requestId;
	PopupWindow popupWindow;
	private LinearLayout popupLayout;
	/**
	 * Column index bytes copied from the selector after initParams; each show method refreshes
	 * this value.
	 */
	protected byte[] sortKeyBytes;
	protected String sortTitle;
	/**
	 * Field IDs of the current header, offset by one: slot 0 belongs to the name/code column, so
	 * slot i+1 pairs with the (i)th value column.
	 */
	protected Integer[] sortFieldIds;
	// 点击右上角编辑按钮或者我的自选按钮后的布局
	View editLayout;
	ListView myStockListView;
	String headerTitle;
	private final String editLabel = "编辑";
	private final String doneLabel = "完成";
	/**
	 * True for modes that show a horizontal menu bar in expandListLayout; updateLayoutForMode uses
	 * it to pick between the expanded bar and the plain title.
	 */
	private boolean expandedMode = false;
	/**
	 * Popup width in pixels from a dimension resource; showPopupMenu uses it for the window width
	 * and for half of the x offset.
	 */
	private float popupWidth = 0;
	private int screenWidth = 0;
	int selectedIndex = 0;
	/**
	 * Mode that preShow passes to setMode; defaults to 1 and only takes effect if setDefaultMode
	 * runs before preShow.
	 */
	private int defaultMode = 1;
	ArrayList<CodeInfo> codeList = new ArrayList<CodeInfo>();
	/**
	 * Sort direction read from the selector: 1 makes appendSortArrow add a down arrow, any other
	 * value an up arrow.
	 */
	protected byte sortDirection = 1;
	private boolean refreshOnShow = false;
	/**
	 * 1-based index of the sorted column; appendSortArrow reads columnViews at column - 1, so 1 is
	 * the first value column after name/code.
	 */
	protected int sortColumn = 1;
	/**
	 * Page size for the user's-stocks list; showMyStocks rounds pageIndex down to a multiple of
	 * it.
	 */
	int pageSize = 20;
	/**
	 * Header text views built by createHeader in display order; replaced on every header rebuild,
	 * so appendSortArrow must run after setColumns.
	 */
	protected ArrayList<TextView> columnViews = null;
	protected String sortLabel = null;
	/**
	 * Sort field ID copied from the selector; setColumns uses its current value to look up
	 * sortTitle.
	 */
	protected int sortFieldId = 10049;
	/**
	 * Maps each sortable field ID to its column name. setColumns clears and rebuilds it.
	 */
	SparseArray<String> fieldNames = new SparseArray<String>();
	public byte[] requestHeader = new byte[] { 1, 2, 77, 49, 51, 50, 72, 47, 48,
			3 };
	CodeInfo selectedCode = null;
	/**
	 * Passed to the selector as its type in showSectorStocks.
	 */
	private short columnFlags = 3840;
	boolean isLocked = false;
	/**
	 * Set in preShow when the forex data source setting ends in "1". It then makes mode 8 use
	 * showForex instead of showForexRates, stops onShow from subscribing in any mode, and keeps
	 * mainTitleLayout hidden in updateLayoutForMode.
	 */
	private boolean foreignExchangeOff = false;
	/**
	 * Set in preShow when the outer-disc futures source setting ends in "1". It then makes mode 9
	 * use showOverseasFutures instead of showGlobalIndex, and stops onShow from subscribing in any
	 * mode.
	 */
	boolean outerDiscOff = false;
	int pendingIndex = 0;
	int requestCounter = 0;
	private View.OnClickListener mystockButtonListener = new SyncButtonClickListener(this);
	NetworkEventHandler stockListener = new MyStockResultHandler(this);
	Handler myStockHandler = new StockNameHandler(this);
	private OnValuesSelectedListener dragCallback = new StockListDragListener(this);
	StockListAdapter pickerState = null;
	ArrayList<String> rowValues = null;
	Map<String, Boolean> selectedMap = new HashMap<String, Boolean>();
	/**
	 * Chooses which view acts as the selector's trigger and title. When true, editOrChangeButton
	 * and titleView are used; when false, nameTitleView is used. It also decides whether
	 * createHeader calls showCollapsedTitle or updateLayoutForMode.
	 */
	boolean useEditButton = true;
	View.OnClickListener editClickListener = new EditButtonClickListener(this);
	private int scrollOffset = 0;
	private int columnWidth = 100;
	private View.OnClickListener menuClickListener = new MenuItemClickListener(this);
	private View.OnFocusChangeListener focusListener = new MenuItemFocusListener(this);
	/**
	 * Passed to showMyStocks when mode 1 is entered; selectCode sets it to false before switching
	 * modes.
	 */
	private boolean useDefaultCodes = true;
	/**
	 * onPacket forwards a packet when QuoteSortFields reports available or when this is false;
	 * setMode resets it to false.
	 */
	private boolean pushPaused = false;
	/**
	 * Makes the next setMode rebuild even if the mode is unchanged; setMode consumes it by setting
	 * it back to false.
	 */
	private boolean forceRefresh = false;
	/**
	 * Row position within the user's-stocks list. setMode zeroes it for every mode other than 1,
	 * and onEvent type 3 zeroes it unless the message carries a current code.
	 */
	int pageIndex = 0;
	/**
	 * Lets register subscribe once per mode switch. setMode sets it true, and the branches for
	 * showForexRates, showGlobalIndex and showDdx set it false so register does nothing there.
	 */
	private boolean needsRegister = true;
	SelectorCallback adapterListener = new SelectorCallback(this);
	/**
	 * Set by showDdx when the first menu entry's prefix matches the user's-stocks label; showDdx
	 * then loads the saved stock codes instead of letting the selector choose.
	 */
	private boolean myStocksActive = false;
	/**
	 * True while the user's-stocks list is the active mode; onEvent type 3 rebuilds or reloads the
	 * list only in that state.
	 */
	private boolean mystockMode = false;
	/**
	 * When true, every setMode call rebuilds even for the same mode. It also makes showIndexList
	 * honour indexKey and makes showShareTransfer, showRanking and showDdx apply marketType to
	 * their selector.
	 */
	boolean hasIndexKey = false;
	private View.OnClickListener pageClickListener = new ButtonClickListener(this);

	public QuoteListWidget(Context context, Widget parent, ViewGroup layout) {
		super(context, parent, layout);
	}

	/**
	 * Wires views and listeners, then enters defaultMode. setMode dereferences fundListView,
	 * ahList and quoteListView, so those lookups must stay ahead of the setMode call. The parent
	 * must be a QuoteMainWidget or the final cast fails.
	 */
	@Override
	protected void preShow() {
		super.preShow();

		app = (WinnerApplication) context.getApplicationContext();
		if (app.getDataManager().getValue("foreign_exchange_data_source").endsWith("1")) {
			foreignExchangeOff = true;
		}
		if (app.getDataManager().getValue("outer_disc_futures_data_source").endsWith("1")) {
			outerDiscOff = true;
		}
		quoteListView = (HListView) findView(R.id.quoteListView);

		trendButton = (Button) findView(R.id.trendList);
		editOrChangeButton = (Button) findView(R.id.editOrChange);
		trendButton.setVisibility(View.GONE);
		editOrChangeButton.setVisibility(View.VISIBLE);

		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText(editLabel);
		editOrChangeButton.setOnClickListener(editClickListener);

		titleView = (TextView) findView(R.id.title);
		mainTitleBar = (LinearLayout) findView(R.id.main_title_bar);
		firstTitleLayout = (LinearLayout) findView(R.id.firstTitle);
		expandListLayout = (LinearLayout) findView(R.id.expand_list_function);
		expandListLayout.setVisibility(View.GONE);

		// Built in code rather than found in the layout; it serves as the alternate title and
		// selector trigger when useEditButton is false.
		nameTitleView = new TextView(context);
		nameTitleView.setText("股票名称");
		nameTitleView.setSingleLine(true);
		final float normalSize = context.getResources().getDimension(R.dimen.title_text_size);
		nameTitleView.setTextSize(CommonUtils.pxToDip(context, normalSize));
		nameTitleView.setTextColor(context.getResources().getColor(R.color.LIST_TITLE_INDEX));
		nameTitleView.setGravity(Gravity.CENTER);
		popupWidth = context.getResources().getDimension(R.dimen.title_market_width);
		screenWidth = CommonUtils.getScreenWidth(context);
		quoteListView.setItemClickListener(new ListItemClickListener(this));
		// Keeps a model that already exists, so a rebuilt view reuses the same table model.
		if (quoteModel == null) {
			quoteModel = new QuoteTableAdapter(context);
		}

		// Replaces the handler inherited from Widget with one that feeds results back into this
		// widget.
		this.handler = new QuoteListResultHandler(this);
		this.ahList = (AHList) findView(R.id.ahList);
		this.fundListView = (FundListView) findView(R.id.fundList);
		// Because mode is static, if it already equals defaultMode and neither hasIndexKey nor
		// forceRefresh is set, this call rebuilds nothing.
		setMode(defaultMode);
		((QuoteMainWidget) parentWidget).setMenuListener(new QuoteStatusListener(this));
	}

	public void setDefaultMode(int defaultMode) {
		this.defaultMode = defaultMode;
	}

	/**
	 * Swaps the list object itself; setMode later clears whatever list is held, and show methods
	 * refill it in place.
	 */
	public void setCodeList(ArrayList<CodeInfo> codeList) {
		this.codeList = codeList;
	}

	/**
	 * Finds the edit overlay and gives it its title and finish handler; called from createHeader
	 * only while mode is 1.
	 */
	private void initEditLayout() {
		editLayout = findView(R.id.editmystocklistlayout);
		finishButton = (Button) editLayout.findViewById(R.id.finish);
		((TextView) editLayout.findViewById(R.id.editTitle)).setText("自选股");
		finishButton.setOnClickListener(new FinishEditClickListener(this));
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		return codeList;
	}

	/**
	 * Subscribes at most once until setMode sets needsRegister back to true.
	 */
	final void register() {
		if (this.needsRegister) {
			AutoPushManager.subscribe(this);
			needsRegister = false;
		}
	}

	public void setCurrentCode(CodeInfo currentCode) {
		this.currentCode = currentCode;
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.list_quote_widget);
	}

	/**
	 * Unlike register, this does not check needsRegister. It subscribes when mode is not 0, 8 or 9
	 * and neither data-source flag is set. For example, with outerDiscOff true even mode 3 is not
	 * subscribed here.
	 */
	@Override
	protected void onShow() {
		super.onShow();
		addMessageListener(this);
		if (mode != 0 && !outerDiscOff && 9 != mode && !foreignExchangeOff && 8 != mode) {
			AutoPushManager.subscribe(this);
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		removeMessageListener(this);
		AutoPushManager.unsubscribe(this);
	}

	/**
	 * Resetting the static mode to 0 makes the next setMode call rebuild whatever mode is
	 * requested.
	 */
	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		mode = 0;
		removeMessageListener(this);
		AutoPushManager.unsubscribe(this);
	}

	public boolean isLocked() {
		return isLocked;
	}

	/**
	 * Only mode 4 has a QuoteQueryBase selector with a sector index; every other mode reports -1.
	 */
	public int getSelectedIndex() {
		return mode == 4 ? ((QuoteQueryBase) quoteAdapter).getSectorIndex() : -1;
	}

	/**
	 * Clears the edit list, then requests quote fields for the saved codes; the reply goes to
	 * myStockHandler and the request ID is kept in requestId. Saved entries are expected as
	 * "market-code", and parseCodes drops the rest.
	 */
	final void loadMyStocks() {
		this.myStockListView.setAdapter(null);
		this.myStockListView.postInvalidate();
		String[] codes = WinnerApplication.getInstance().getSettings()
				.getMyStocks();
		ArrayList<String> arr = new ArrayList<String>();
		for (String code : codes) {
			if (code != null && code.indexOf('-') > 0) {
				arr.add(code.substring(code.indexOf('-') + 1));
			}
		}
		requestId = TradeRequests.requestFieldsQuoteList(parseCodes(codes), new byte[] { 1 }, null, myStockHandler);
	}

	private boolean isEditLayoutShowing() {
		return editLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * Picks the index source: "zz_indexs" or "sz_indexs" only when hasIndexKey is set and indexKey
	 * matches, otherwise "page_indexs". The setting is a comma-separated list of codes.
	 */
	private void showIndexList() {
		expandedMode = false;
		expandListLayout.removeAllViews();
		this.setColumns(new String[] { "现价", "涨跌幅", "涨跌", "昨收", "成交量",
				"成交额", "今开", "最高", "最低", "振幅", "涨速", "量比" }, new Integer[] { null,
				10049, 10057, 10050, 10059, 10171, 10067, 10048, 10053, 10054,
				null, null, null }, null);
		// 标题栏中显示指数列表类型
		String indexData = null;
		if (indexKey != null && hasIndexKey
				&& indexKey.equals("zz_indexs")) {
			indexData = ((WinnerApplication) context
					.getApplicationContext()).getDataManager().getValue("zz_indexs");
			setTitles("中证指数", "名称/代码");
		} else if (indexKey != null && hasIndexKey
				&& indexKey.equals("sz_indexs")) {
			indexData = ((WinnerApplication) context
					.getApplicationContext()).getDataManager().getValue("sz_indexs");
			setTitles("上证指数", "名称/代码");
		} else {
			indexData = ((WinnerApplication) context
					.getApplicationContext()).getDataManager().getValue("page_indexs");
			setTitles("大盘指数", "名称/代码");
		}

		// With no configured indexes the method stops after setting header and title, without
		// creating a selector or requesting data.
		if (indexData == null || indexData.length() == 0) {
			return;
		}

		// 获取指数代码列表
		final String[] splitIndexs = indexData.split(",");

		if (codeList.size() > 0) {
			codeList.clear();
		}
		// Entries that CommonUtils.parseCodeInfo cannot parse are skipped, so codeList can be
		// shorter than splitIndexs.
		for (String indexKey : splitIndexs) {
			CodeInfo code = CommonUtils.parseCodeInfo(indexKey);
			if (code != null) {
				QuoteItem it = new QuoteItem();
				it.setCodeInfo(code);
				codeList.add(code);
			}
		}

		// The selector is created only after codeList is filled, because setCodeInfos below hands
		// it that list.
		quoteAdapter = new QuoteSortPanel(this,
				getActiveButton(), titleView);
		quoteAdapter.setCallback(adapterListener);
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteListView.setQuoteListener(quoteAdapter);

		editOrChangeButton.setVisibility(View.GONE);

		if (codeList.size() > 0) {
			quoteAdapter.setCodeInfos(codeList);
			quoteAdapter.requestData();
		} else {
			// With no codes, the existing model is emptied and shown so no rows from the previous
			// mode remain.
			quoteModel.setSortData((QuoteMacsSortPacket) null, 0);
			quoteListView.setAdapter(quoteModel, false);
		}
	}

	/**
	 * Creates the popup container lazily, but reapplies orientation and layout params on every
	 * call.
	 */
	private void ensurePopupLayout() {
		if (popupLayout == null) {
			popupLayout = new LinearLayout(context);
		}
		popupLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		popupLayout.setLayoutParams(lp);
	}

	/**
	 * Shows codes from the recently browsed list in settings. setMode always rebuilds mode 11, so
	 * re-entering it re-reads the list.
	 */
	private void showRecentBrowse() {
		expandedMode = false;
		expandListLayout.removeAllViews();
		setColumns(
				new String[] { "现价", "涨跌幅", "涨跌", "昨收", "成交量", "成交额", "今开", "最高",
						"最低", "振幅", "涨速", "量比", "市盈率", "市净率" },
				new Integer[] { null, 10049, 10057, 10050, null, 10171, 10067,
						null, null, null, null, null, null, null, null, null },
				null);

		editOrChangeButton.setVisibility(View.GONE);
		setTitles("最近浏览", "名称/代码");
		String[] arr = app.getSettings().getRecentCodes().toArray(new String[0]);

		if (codeList.size() > 0) {
			codeList.clear();
		}
		for (String indexKey : arr) {
			CodeInfo code = CommonUtils.parseCodeInfo(indexKey);
			if (code != null) {
				QuoteItem it = new QuoteItem();
				it.setCodeInfo(code);
				codeList.add(code);
			}
		}

		quoteAdapter = new PagedQuoteListPanel(this,
				getActiveButton(), titleView);
		// Type 0 is set before initParams, so the selector's initial sort values reflect that
		// type.
		quoteAdapter.setType(0);
		quoteAdapter.setCallback(adapterListener);
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteListView.setQuoteListener(quoteAdapter);
		setHeaderListener(quoteAdapter.createRefreshListener());

		if (codeList.size() > 0) {
			quoteAdapter.setCodeInfos(codeList);
			quoteAdapter.requestData();
		} else {
			// With no recent codes a fresh empty model replaces quoteModel and is shown.
			quoteModel = new QuoteTableAdapter(context, null, null);
			quoteListView.setAdapter(quoteModel, false);
		}
	}

	/**
	 * Fund mode hides the quote list and shows FundListView from page 1. No selector is created,
	 * so quoteAdapter keeps the previous one, whose refresh setMode has already cancelled.
	 */
	private void showFundList() {
		expandedMode = false;
		expandListLayout.removeAllViews();
		// Title comes from the connection manager's market titles under key "1-17", with a fixed
		// fallback when that key is absent.
		String title = (String) WinnerApplication.getInstance().getConnectionManager()
				.getMarketTitles().get("1-17");
		if (title == null) {
			title = "基金";
		}
		titleView.setText(title);
		firstTitleLayout.setVisibility(View.VISIBLE);

		editOrChangeButton.setVisibility(View.GONE);

		fundListView.setVisibility(View.VISIBLE);
		fundListView.loadPage(1);

		quoteListView.setVisibility(View.GONE);
	}

	/**
	 * Typical selector setup order. setColumns must run before appendSortArrow because it rebuilds
	 * columnViews, and initParams must run before the sort field, column and direction are read
	 * back.
	 */
	private void showFutures() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		String[] columns = new String[] { "现价", "涨跌幅", "涨跌", "成交量", "持仓", "昨结算",
				"现手", "今开", "最高", "最低" };
		Integer[] fieldIds = new Integer[] { null, 10049, 10057, 10050, 10171,
				10172, 10180, 10052, 10048, 10156, 10157 };
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new FuturesSelector(this,
				getActiveButton(), titleView);
		editOrChangeButton.setText("切换期货");
		editOrChangeButton.setVisibility(View.VISIBLE);
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setColumns(columns, fieldIds, null);
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		// Menu names come from the selector; showMenuBar highlights the entry at the selector's
		// selected index.
		columnNames = ((FuturesSelector) quoteAdapter).loadNames();
		quoteAdapter.requestData();
		showMenuBar(columnNames, menuClickListener, ((FuturesSelector) quoteAdapter).getSelectedIndex());
	}

	/**
	 * Built with null field IDs, so no header column is marked sortable. No initParams call is
	 * made and setMode turns off registration for this path.
	 */
	private void showGlobalIndex() {
		expandedMode = false;
		expandListLayout.removeAllViews();
		String[] col = new String[] { "现价", "涨跌", "涨跌幅", "指数基点", "指数基准日",
				"成交额", "今开", "最高", "最低", "流通市值", "加权均价", "截止日期", "指数简拼", "国家与地区" };
		setColumns(col, null, null);
		quoteAdapter = new OverseasQuotePanel(this);
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		setTitles("外盘", "名称/代码");
		quoteAdapter.requestData();
	}

	private void showOverseasFutures() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		String[] columns = new String[] { "现价", "涨跌幅", "涨跌", "成交量", "持仓",
				"结算", "今开", "最高", "最低" };
		Integer[] fieldIds = new Integer[] { null, null, null, null, null, null,
				null, null, null, null };
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new DoubleWheelMenu(this,
				getActiveButton(), titleView);
		editOrChangeButton.setText("切换外盘");
		editOrChangeButton.setVisibility(View.VISIBLE);
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setColumns(columns, fieldIds, null);
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		// This selector may give no menu names, so the menu bar is built only when there are some.
		columnNames = ((DoubleWheelMenu) quoteAdapter).loadNames();
		quoteAdapter.requestData();
		if (columnNames != null) {
			showMenuBar(columnNames, menuClickListener, ((DoubleWheelMenu) quoteAdapter).getSelectedIndex());
		}
	}

	/**
	 * Same setup as showFutures, but menu names come from getMenuNames rather than loadNames.
	 */
	private void showWorldIndex() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		String[] columns = new String[] { "现价", "涨跌幅", "涨跌", "昨收", "最高",
				"最低", "成交额", "买价", "卖价", "开盘", "振幅" };
		Integer[] fieldIds = new Integer[] { null, null, null, null, null,
				null, null, null, null, null, null, null };
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new WorldIndexSelector(this, getActiveButton(),
				titleView);
		editOrChangeButton.setText("切换全球指数");
		editOrChangeButton.setVisibility(View.VISIBLE);
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setColumns(columns, fieldIds, null);
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		columnNames = ((WorldIndexSelector) quoteAdapter).getMenuNames();
		quoteAdapter.requestData();
		showMenuBar(columnNames, menuClickListener, ((WorldIndexSelector) quoteAdapter).getSelectedIndex());
	}

	private void showOptions() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		setColumns(new String[] { "现价", "涨跌幅", "涨跌", "昨收", "成交量", "成交额", "今开", "最高", "最低", "持仓" },
				new Integer[] { null, null, null, null, null, null, null, null, null, null, null }, null);
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new OptionSelector(this, getActiveButton(), titleView);
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		// Clears the selector's code list so the request covers whatever the selector picks, not
		// leftover codes.
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText("切换期权");
		columnNames = ((OptionSelector) quoteAdapter).loadNames();
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.requestData();
		// The menu uses the selector's own toggle listener instead of menuClickListener, so menu
		// taps go straight to the selector.
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((OptionSelector) quoteAdapter).getSelectedIndex());
	}

	private void showForex() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		String[] col = new String[] { "现价", "涨跌幅", "涨跌", "买价", "卖价", "昨收",
				"今开", "最高", "最低", "振幅" };
		setColumns(col, new Integer[] { null, null, null, null, null, null,
				null, null, null, null, null }, null);
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new TypeSelector(this, getActiveButton(),
				titleView);
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText("切换外汇");
		columnNames = ((TypeSelector) quoteAdapter).loadNames();
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.requestData();
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((TypeSelector) quoteAdapter).getSelectedIndex());
	}

	/**
	 * Builds the header directly through createHeader and layoutColumns, bypassing setColumns, so
	 * fieldNames, sortFieldIds and sortTitle keep their earlier values. mainTitleLayout is hidden
	 * only after createHeader has assigned it.
	 */
	private void showForexRates() {
		expandedMode = false;
		expandListLayout.removeAllViews();
		String[] col = new String[] { "当前货币名称", "当前货币代码", "最新比例", "基准货币名称",
				"基准货币代码", "发生日期", };
		quoteListView.setHeader(layoutColumns(createHeader(col, null, null, null)));
		mainTitleLayout.setVisibility(View.GONE);
		editOrChangeButton.setVisibility(View.GONE);
		quoteAdapter = new ForexQuotePanel(this);
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		setTitles("外汇", "名称/代码");
		quoteAdapter.requestData();
	}

	private void showMarkets() {
		expandedMode = true;
		expandListLayout.removeAllViews();

		String[] col = new String[] { "现价", "涨跌幅", "涨跌", "成交量", "总金额", "现手",
				"昨收", "今开", "最高", "最低", "振幅" };
		setColumns(col, new Integer[] { null, 10049, 10057, 10050, 10171,
				10067, 10052, 10059, 10048, 10053, 10054, 10070 }, null);

		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new SingleWheelMenu(this,
				getActiveButton(), titleView);
		quoteAdapter.setCallback(adapterListener);
		editOrChangeButton.setText("切换市场");
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		columnNames = ((SingleWheelMenu) quoteAdapter).loadNames();
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		appendSortArrow(sortColumn);
		quoteListView.setQuoteListener(quoteAdapter);
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.requestData();
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((SingleWheelMenu) quoteAdapter).getSelectedIndex());
	}

	/**
	 * Makes a ToggleButton whose ID is the menu index and whose on and off labels are the same;
	 * weight 1 lets buttons share spare width. Callers such as showMenuBar and selectMenuButton
	 * apply the selected colours afterwards.
	 */
	private Button createMenuButton(int i, String label,
			View.OnClickListener listener, boolean selected, int width) {
		ToggleButton button = new ToggleButton(context);
		button.setTextOn(label);
		button.setTextOff(label);
		button.setId(i);
		button.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
		button.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
		float normalSize = context.getResources().getDimension(R.dimen.title_text_size);
		button.setTextSize(CommonUtils.pxToDip(context, normalSize));
		button.setChecked(selected);
		if (selected) {
			button.setTextColor(TradeColors
					.getColorById(R.color.MENU_FOCUS_COLOR));
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		lp.gravity = Gravity.CENTER;
		button.setLayoutParams(lp);
		button.setLayoutParams(lp);
		button.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
		button.setBackgroundResource(R.drawable.menu_more_item_selector);
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * Sizes the first six header columns as fractions of a 1024-pixel design width. For example,
	 * on a 2048-pixel screen nowPrice gets 130/1024*2048 = 260 px plus 8 dp. The header width is
	 * set to the sum of those six widths.
	 */
	private LinearLayout layoutColumns(LinearLayout parent) {
		ArrayList<TextView> columnViews = new ArrayList<TextView>();
		TextView nowPrice = (TextView) parent.findViewById(R.id.nowPrice);
		nowPrice.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		nowPrice.setPadding(CommonUtils.dipToPx(getContext(), 10), 0, 0, 0);
		columnViews.add(nowPrice);
		TextView updownPrecent = (TextView) parent.findViewById(R.id.updownPercent);
		columnViews.add(updownPrecent);
		TextView updownMoney = (TextView) parent.findViewById(R.id.updownMoney);
		columnViews.add(updownMoney);
		TextView prePrice = (TextView) parent.findViewById(R.id.preClosePrice);
		columnViews.add(prePrice);
		TextView nowCount = (TextView) parent.findViewById(R.id.liang);
		columnViews.add(nowCount);
		TextView totalMoney = (TextView) parent.findViewById(R.id.money);
		columnViews.add(totalMoney);
		int screenWidthPixel = context.getResources().getDisplayMetrics().widthPixels;
		float densityScreenWidthPixel = 1024;
		nowPrice.setLayoutParams(new LinearLayout.LayoutParams((int) (130 / densityScreenWidthPixel * screenWidthPixel), LinearLayout.LayoutParams.FILL_PARENT));
		nowPrice.getLayoutParams().width += CommonUtils.dipToPx(context, 8);
		updownPrecent.setLayoutParams(new LinearLayout.LayoutParams((int) (120 / densityScreenWidthPixel * screenWidthPixel), LinearLayout.LayoutParams.FILL_PARENT));
		updownMoney.setLayoutParams(new LinearLayout.LayoutParams((int) (250 / densityScreenWidthPixel * screenWidthPixel), LinearLayout.LayoutParams.FILL_PARENT));
		prePrice.setLayoutParams(new LinearLayout.LayoutParams((int) (120 / densityScreenWidthPixel * screenWidthPixel), LinearLayout.LayoutParams.FILL_PARENT));
		nowCount.setLayoutParams(new LinearLayout.LayoutParams((int) (230 / densityScreenWidthPixel * screenWidthPixel), LinearLayout.LayoutParams.FILL_PARENT));
		totalMoney.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (124 / densityScreenWidthPixel * screenWidthPixel),
				LinearLayout.LayoutParams.FILL_PARENT));
		int totallen = 0;
		for (int i = 0; i < columnViews.size(); i++) {
			totallen += columnViews.get(i).getLayoutParams().width;
		}

		parent.getLayoutParams().width = totallen;
		return parent;

	}

	/**
	 * Inflates a fresh header and replaces mainTitleLayout, nameCodeView and columnViews. Up to 21
	 * value columns get their names, and the header width becomes the name column plus those
	 * columns' widths. Names beyond 21 are ignored.
	 */
	private LinearLayout createHeader(String[] columnNames, String[] columnNames2, Integer[] columnFieldIds, View.OnClickListener listener) {
		LinearLayout parent = (LinearLayout) inflateLayout(R.layout.fixed_listview);
		parent.findViewById(R.id.title_padding).setPadding(0, 0, 0, 0);
		parent.findViewById(R.id.left_red_id).setVisibility(View.GONE);
		parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		mainTitleLayout = (LinearLayout) parent.findViewById(R.id.mainTitle);
		mainTitleLayout.removeAllViews();
		nameCodeView = new TextView(context);
		nameCodeView.setText("名称/代码");
		nameCodeView.setSingleLine(true);
		final float normalSize = context.getResources().getDimension(R.dimen.title_text_size);
		nameCodeView.setTextSize(CommonUtils.pxToDip(context, normalSize));
		nameCodeView.setTextColor(context.getResources().getColor(R.color.LIST_TITLE_INDEX));
		nameCodeView.setGravity(Gravity.CENTER);
		// Widens the name column by 8 dp before its width is used as the starting total.
		mainTitleLayout.getLayoutParams().width += CommonUtils.dipToPx(context, 8);
		mainTitleLayout.addView(nameCodeView);
		int totalwidth = mainTitleLayout.getLayoutParams().width;
		ArrayList<TextView> columnViews = new ArrayList<TextView>();
		columnViews.add((TextView) parent.findViewById(R.id.nowPrice));
		columnViews.add((TextView) parent.findViewById(R.id.updownPercent));
		columnViews.add((TextView) parent.findViewById(R.id.updownMoney));
		columnViews.add((TextView) parent.findViewById(R.id.preClosePrice));
		columnViews.add((TextView) parent.findViewById(R.id.liang));
		columnViews.add((TextView) parent.findViewById(R.id.money));
		columnViews.add((TextView) parent.findViewById(R.id.openPrice));
		columnViews.add((TextView) parent.findViewById(R.id.highest));
		columnViews.add((TextView) parent.findViewById(R.id.lowest));
		columnViews.add((TextView) parent.findViewById(R.id.earnings));
		columnViews.add((TextView) parent.findViewById(R.id.rise));
		columnViews.add((TextView) parent.findViewById(R.id.change));
		columnViews.add((TextView) parent.findViewById(R.id.ratio));
		columnViews.add((TextView) parent.findViewById(R.id.amplitude));
		columnViews.add((TextView) parent.findViewById(R.id.bookValue));
		columnViews.add((TextView) parent.findViewById(R.id.circulationValue));
		columnViews.add((TextView) parent.findViewById(R.id.hand));
		columnViews.add((TextView) parent.findViewById(R.id.liutong));
		columnViews.add((TextView) parent.findViewById(R.id.zongchicang));
		columnViews.add((TextView) parent.findViewById(R.id.inplant));
		columnViews.add((TextView) parent.findViewById(R.id.outplant));
		if (columnNames != null) {
			for (int i = 0; i < Math.min(columnViews.size(), columnNames.length); i++) {
				columnViews.get(i).setText(columnNames[i]);
				columnViews.get(i).setTextSize(CommonUtils.pxToDip(context, normalSize));
				totalwidth += columnViews.get(i).getLayoutParams().width;
				columnViews.get(i).setVisibility(View.VISIBLE);
			}
		}

		// setMode assigns mode before calling the show method, so this sees the new mode and
		// builds the edit overlay only for the user's-stocks list.
		if (mode == 1) {
			initEditLayout();
		}
		ahLayout = (LinearLayout) findView(R.id.ah);
		if (useEditButton)
			showCollapsedTitle();
		else
			updateLayoutForMode();
		parent.getLayoutParams().width = totalwidth;

		// Tags each column with its 1-based position and colours it as sortable when its field ID,
		// at i + 1, is not null. For example, in showMarkets column 0 is tagged 1 and coloured
		// because ids[1] is 10049. This needs columnFieldIds to have at least one more entry than
		// the names.
		if (listener != null && columnFieldIds != null) {
			for (int i = 0; i < columnNames.length; i++) {
				columnViews.get(i).setTag(i + 1);
				if (columnFieldIds[i + 1] != null) {
					columnViews.get(i).setTextColor(
							TradeColors.getColorById(R.color.quote_title_sortable_color));
				}
				columnViews.get(i).setOnClickListener(listener);
			}
		}
		this.columnViews = columnViews;
		return parent;
	}

	/**
	 * Splits each "market-code" entry on '-'. The part before it is parsed as an int and narrowed
	 * to short, and the part after becomes the code; for example "2-X1" gives CodeInfo("X1", 2).
	 * Entries with no '-' after the first character are skipped, and a non-numeric prefix makes
	 * Integer.valueOf throw.
	 */
	ArrayList<CodeInfo> parseCodes(String[] codes) {
		ArrayList<CodeInfo> list = new ArrayList<CodeInfo>();
		for (String code : codes) {
			if (code != null && code.indexOf('-') > 0) {
				String[] pairs = code.split("-");
				CodeInfo ci = new CodeInfo(pairs[1], Integer.valueOf(pairs[0])
						.shortValue());
				list.add(ci);
			}
		}
		return list;
	}

	/**
	 * Installs one listener on both possible trigger views, so the selector reacts whichever view
	 * useEditButton makes visible.
	 */
	private void setHeaderListener(View.OnClickListener listener) {
		headerClickListener = listener;
		nameTitleView.setOnClickListener(listener);
		editOrChangeButton.setOnClickListener(listener);
	}

	/**
	 * forceRefresh makes setMode rebuild even in the same mode. selectedCode is assigned after
	 * setMode because setMode sets it to null.
	 */
	public void openCodeAt(int newMode, CodeInfo code, int pageIndex) {
		this.forceRefresh = true;
		this.currentCode = code;
		this.quoteListView.setSelectedCode(this.currentCode);
		this.pageIndex = pageIndex;
		setMode(newMode);
		this.selectedCode = code;
	}

	public void openCode(CodeInfo code, int newMode, boolean hasIndexKey) {
		this.hasIndexKey = hasIndexKey;
		quoteListView.setSelectedCode(code);
		selectCode(code, newMode);
	}

	/**
	 * Marks a deliberate code selection: requestId is reset to -1 and useDefaultCodes turned off
	 * before the mode switch.
	 */
	private void selectCode(CodeInfo code, int newMode) {
		currentCode = code;
		useDefaultCodes = false;
		requestId = -1;
		setMode(newMode);
	}

	void setSelectedCode(CodeInfo code) {
		quoteListView.setSelectedCode(code);
	}

	/**
	 * Reuses the current selector, which must be a QuoteQueryBase. It resets it to type 0,
	 * rebuilds the sector columns and menu, and requests data.
	 */
	void showSectorSort(QuoteMacsSortPacket result) {
		expandedMode = true;
		expandListLayout.removeAllViews();
		String[] sectorColumns = new String[] { "上涨个数", "下跌个数", "加权涨跌",
				"成交量", "成交额", "领涨股票", "领涨涨幅" };
		Integer[] sectorColumnIDs = new Integer[] { null, null, null, null,
				null, null, null, null, null };

		quoteAdapter.setType(0);
		this.setColumns(sectorColumns, sectorColumnIDs, null);
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText("切换板块");
		quoteListView.setQuoteListener(quoteAdapter);
		setTitles(quoteAdapter.getSelectedName(), "板块名称");
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		columnNames = ((QuoteQueryBase) quoteAdapter).loadNames();
		quoteAdapter.requestData();
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((QuoteQueryBase) quoteAdapter).getSelectedIndex());
	}

	/**
	 * Switches the sector selector to list level 1 and then to stock columns. setType with
	 * columnFlags comes after setCodeInfos and just before requestData, so the request uses that
	 * type.
	 */
	void showSectorStocks(QuoteMacsSortPacket result) {
		expandedMode = true;
		expandListLayout.removeAllViews();
		setColumns(new String[] { "现价", "涨跌幅", "涨跌", "昨收", "成交量", "成交额",
				"最高", "最低", "振幅", "涨速", "换手", "量比", "市盈率", "市净率",
				"流通盘(万股)", "总持仓" },
				new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
						10053, 10054, null, null, null, null, null, null, null,
						null }, null);
		((QuoteQueryBase) quoteAdapter).setListLevel((byte) 1);
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteAdapter.setType((int) columnFlags);
		quoteAdapter.requestData();
		columnNames = ((QuoteQueryBase) quoteAdapter).loadNames();
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((QuoteQueryBase) quoteAdapter).getSelectedIndex());
	}

	/**
	 * Indexes past the end of rowValues leave the label unchanged; rowValues must already be set.
	 */
	void bindMenuLabel(ViewHolder holder, int index) {
		if (index < rowValues.size()) {
			holder.label.setText(rowValues.get(index));
		}
	}

	private TextView getActiveTitle() {
		return useEditButton ? titleView : nameTitleView;
	}

	/**
	 * Moves the selector's trigger and text target to the view useEditButton now selects, copying
	 * the title text across so it is not lost.
	 */
	final void toggleTitle() {
		if (quoteAdapter != null) {
			if (useEditButton) {
				quoteAdapter.setView(editOrChangeButton);
				this.titleView.setText(nameTitleView.getText());
				quoteAdapter.setTextView(titleView);
			} else {
				quoteAdapter.setView(nameTitleView);
				this.nameTitleView.setText(titleView.getText());
				quoteAdapter.setTextView(nameTitleView);
			}
		}
	}

	/**
	 * Loads saved stock codes and pages the list. When the "use_macs_mystocks" setting is "true",
	 * it takes "my_stocks" from the data manager once, stores it in settings and turns the flag
	 * off, so later calls read settings only.
	 */
	void showMyStocks(boolean currentCodeChanged) {
		expandedMode = false;
		expandListLayout.removeAllViews();
		String[] columns = new String[] { "现价", "涨跌幅", "涨跌", "昨收", "成交量", "成交额",
				"今开", "最高", "最低", "振幅", "涨速", "换手", "量比", "市盈率", "市净率" };
		Integer[] columnIDs = new Integer[] { null, 10049, 10057, 10050, null,
				10171, 10067, null, null, null, null, null, null, null, null,
				null, null };
		String[] titles = new String[] { "我的自选" };
		this.setColumns(columns, columnIDs, null);
		mystockMode = true;
		quoteAdapter = new PagedQuoteListPanel(this,
				getActiveButton(), titleView);
		quoteAdapter.initParams();
		quoteAdapter.setType(0);
		sortFieldId = quoteAdapter.getSortField();
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		// sortFieldIds is overwritten with the selector's field codes after setColumns filled it
		// from columnIDs.
		sortFieldIds = quoteAdapter.getFieldCodes();

		setTitles("我的自选", "名称/代码");
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText(editLabel);
		editOrChangeButton.setOnClickListener(editClickListener);

		String[] indexData;
		boolean b = WinnerApplication.getInstance().getSettings()
				.getValue("use_macs_mystocks").equals("true");
		if (b) {
			String mystocks = WinnerApplication.getInstance().getDataManager()
					.getValue("my_stocks");
			if (mystocks != null)
				indexData = mystocks.split(",");
			else
				indexData = null;
			WinnerApplication.getInstance().getSettings()
					.setValue("use_macs_mystocks", "false");
			WinnerApplication.getInstance().getSettings()
					.setValue("my_stocks", mystocks);
		} else {
			indexData = getWinnerApplication().getSettings().getMyStocks();
		}

		if (codeList.size() > 0) {
			codeList.clear();
		}
		int dataLength = indexData == null ? 0 : indexData.length;
		for (int i = 0; i < dataLength; i++) {
			CodeInfo code = CommonUtils.parseCodeInfo(indexData[i]);
			if (code != null) {
				codeList.add(code);
			}
		}

		quoteAdapter.setCallback(adapterListener);
		this.quoteListView.setQuoteListener(quoteAdapter);
		if (codeList.size() > 0) {
			quoteAdapter.setCodeInfos(codeList);
			// 从当前页的起始位置开始请求
			int justPage = pageIndex / pageSize * pageSize;
			quoteAdapter.setPageOffset(justPage);
			quoteAdapter.setPreviousStart((short) justPage);
			quoteAdapter.setStartIndex((short) justPage);
			quoteAdapter.requestData();
		} else {
			quoteModel = new QuoteTableAdapter(context, null, null);
			quoteListView.setAdapter(quoteModel, false);
		}
	}

	/**
	 * Rebuilds the popup's buttons on every call, giving each the ID startIndex + i. When the
	 * popup is already showing, only its content changes and it is not repositioned.
	 */
	void showPopupMenu(String[] names, final int startIndex, View anchor, View.OnClickListener listener) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(context);
			popupWindow.setOutsideTouchable(true);
		}
		ensurePopupLayout();
		popupLayout.removeAllViews();
		LinearLayout contentContainer = new LinearLayout(context);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		contentContainer.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < names.length; i++) {
			Button button = createMenuButton(startIndex + i, names[i],
					listener, false, 200);
			button.setBackgroundResource(R.drawable.listview_selector);
			contentContainer.addView(button);
		}
		popupLayout.addView(contentContainer);
		popupWindow.setWidth((int) popupWidth);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupLayout.setBackgroundResource(R.drawable.s_table_bgd);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.s_searchbar_bgd));
		if (!popupWindow.isShowing()) {
			popupWindow.setContentView(popupLayout);
			// x = anchor width * anchor ID + half the popup width. For example, width 100, ID 2
			// and popupWidth 160 give 280; y sits 50 px below the menu bar's height.
			int xOffset = anchor.getWidth() * anchor.getId() + (int) popupWidth / 2;
			popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, xOffset, expandListLayout.getHeight() + 50);
		}
	}

	/**
	 * Appends the arrow to whatever text the header view holds, using the 1-based column; for
	 * example, column 3 marks columnViews index 2.
	 */
	final void appendSortArrow(int column) {
		if (1 == sortDirection) {
			this.columnViews.get(column - 1).setText(
					columnViews.get(column - 1).getText() + "↓");
		} else {
			this.columnViews.get(column - 1).setText(
					columnViews.get(column - 1).getText() + "↑");

		}
	}

	/**
	 * Fits menu items to the screen. For example, with a 1080 px screen and 100 dp = 300 px, three
	 * fit; five items get 300 px each, while two items split the screen at 540 px each.
	 */
	private void showMenuBar(String[] menuItems, View.OnClickListener listener, int defaultIndex) {
		columnWidth = CommonUtils.dipToPx(context, 100);
		int itemWidth;
		int count = menuItems.length;
		int displayedItemCount = screenWidth / columnWidth;
		if (count > displayedItemCount) {
			itemWidth = columnWidth;
		} else {
			itemWidth = screenWidth / count;
		}
		for (int i = 0; i < count; i++) {
			Button button = createMenuButton(i, menuItems[i], listener, false, itemWidth);
			// If defaultIndex matches no item, selectedMenuButton keeps whatever button it held
			// before.
			if (i == defaultIndex) {
				selectedMenuButton = (ToggleButton) button;
			}
			expandListLayout.addView(button);
		}
		selectedMenuButton.setTextColor(TradeColors.getColorById(R.color.MENU_FOCUS_COLOR));
		selectedMenuButton.setBackgroundResource(R.drawable.bottom_over);
	}

	/**
	 * Rebuilds fieldNames from the ID array with a one-slot offset: ID i pairs with name i - 1.
	 * For example, in showRanking ids[1] = 10049 maps to names[0]. Every column's header gets a
	 * TabClickListener.
	 */
	private void setColumns(String[] names, Integer[] idIndex, String[] extra) {
		fieldNames.clear();
		sortFieldIds = idIndex;
		if (sortFieldIds != null) {
			for (int i = 1; i < sortFieldIds.length; i++) {
				if (sortFieldIds[i] != null) {
					fieldNames.put(sortFieldIds[i], names[i - 1]);
				}
			}
		}
		// Uses sortFieldId as it stands when called; most show methods read the new value from the
		// selector only afterwards.
		sortTitle = fieldNames.get(sortFieldId);
		quoteListView.setHeader(createHeader(names, extra, sortFieldIds,
				new TabClickListener(this, names)));
	}

	private void showShareTransfer() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		setColumns(new String[] { "现价", "涨跌幅", "涨跌", "昨收", "成交量", "成交额",
				"今开", "最高", "最低", "振幅", "涨速", "换手", "量比", "市盈率", "市净率" },
				new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
						10048, 10053, 10054, 10070, null, null, 10060, null,
						null }, null);
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new ShareTransferSelector(this, getActiveButton(), titleView);
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText("切换股转");
		columnNames = ((ShareTransferSelector) quoteAdapter).loadNames();
		// With hasIndexKey set, the selector's type becomes marketType and syncSelection realigns
		// its selection before the title and menu are read from it.
		if (hasIndexKey) {
			quoteAdapter.setType((int) marketType);
			((ShareTransferSelector) quoteAdapter).syncSelection();
		}
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.requestData();
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((ShareTransferSelector) quoteAdapter).getSelectedIndex());
	}

	/**
	 * Reached from setMarketType through mode 3, where hasIndexKey decides whether marketType is
	 * applied to the selector.
	 */
	private void showRanking() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		setColumns(new String[] { "现价", "涨跌幅", "涨跌", "昨收", "成交量", "成交额",
				"今开", "最高", "最低", "振幅", "涨速" },
				new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
						10048, 10053, 10054, 10070, null }, null);
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new RankingSelector(this, getActiveButton(), titleView);
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText("切换排名");
		columnNames = ((RankingSelector) quoteAdapter).loadNames();
		if (hasIndexKey) {
			quoteAdapter.setType((int) marketType);
			((RankingSelector) quoteAdapter).syncSelection();
		}
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.requestData();
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((RankingSelector) quoteAdapter).getSelectedIndex());
	}

	private void showMarketList() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		setColumns(new String[] { "现价", "涨跌幅", "涨跌", "昨收", "成交量", "成交额",
				"今开", "最高", "最低", "振幅", "涨速", "换手", "量比", "市盈率", "市净率",
				"现手", "流通盘(万股)", "总持仓" },
				new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
						10048, 10053, 10054, 10070, null, null, 10060, 10078,
						null, 10052, null, null }, null);
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new MarketSelector(this, getActiveButton(), titleView);
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText("切换市场");
		columnNames = ((MarketSelector) quoteAdapter).loadNames();
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setHeaderListener(quoteAdapter.createRefreshListener());
		quoteAdapter.requestData();
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((MarketSelector) quoteAdapter).getSelectedIndex());
	}

	// 标题文字超过7个字时使用较小字号
	private void adjustTitleTextSize(int len) {
		float normalSize = CommonUtils.pxToDip(context, context.getResources().getDimension(R.dimen.title_text_size));
		if (len > 7) {
			normalSize = CommonUtils.pxToDip(context, context.getResources().getDimension(R.dimen.title_min_text_size));
		}
		nameTitleView.setTextSize(normalSize);
		if (len <= 7) {
			normalSize = CommonUtils.pxToDip(context, context.getResources().getDimension(R.dimen.title_text_size_index_list));
		}
		titleView.setTextSize(normalSize);
	}

	private View getActiveButton() {
		return useEditButton ? editOrChangeButton : nameTitleView;
	}

	/**
	 * Both title views get the same main text, so toggleTitle can switch between them without
	 * losing it.
	 */
	private void setTitles(String main, String key) {
		int len = key.length();
		adjustTitleTextSize(len);
		nameTitleView.setText(main);
		titleView.setText(main);
		nameCodeView.setText(key);
	}

	/**
	 * Switches to the index list with the given source; hasIndexKey true forces a rebuild even
	 * when mode 2 is already active.
	 */
	public void setIndexSource(String indexKey, boolean hasIndexKey) {
		this.indexKey = indexKey;
		this.hasIndexKey = hasIndexKey;
		setMode(2);
	}

	/**
	 * Switches to the ranking list for a market; showRanking applies marketType only when
	 * hasIndexKey is true.
	 */
	public void setMarketType(short marketType, boolean hasIndexKey) {
		this.marketType = marketType;
		this.hasIndexKey = hasIndexKey;
		setMode(3);
	}

	public void hideAhLayout() {
		if (ahLayout != null) {
			ahLayout.setVisibility(View.GONE);
		}
	}

	public void hideAhList() {
		ahList.hide();
		quoteListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Redraws sector columns on the existing selector without requesting data or rebuilding the
	 * menu, then queues the same event that showSectors queues.
	 */
	public void refreshSectorBoard() {
		String[] sectorColumns = new String[] { "上涨个数", "下跌个数", "加权涨跌",
				"成交量", "成交额", "领涨股票", "领涨涨幅" };
		Integer[] sectorColumnIDs = new Integer[] { null, null, null, null,
				null, null, null, null, null };
		this.setColumns(sectorColumns, sectorColumnIDs, null);
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		editOrChangeButton.setText("切换板块");
		quoteListView.setQuoteListener(quoteAdapter);
		setTitles(quoteAdapter.getSelectedName(), "板块名称");
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		Message msg = new Message();
		msg.what = 533;
		this.registerEvent(new MessageHolder(513, msg));
	}

	/**
	 * Creates a fresh sector selector, requests data and builds the menu, then registers an event
	 * through registerEvent after everything else is set up.
	 */
	public void showSectors() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		String[] sectorColumns = new String[] { "上涨个数", "下跌个数", "加权涨跌",
				"成交量", "成交额", "领涨股票", "领涨涨幅" };
		Integer[] sectorColumnIDs = new Integer[] { null, null, null, null,
				null, null, null, null, null };
		this.setColumns(sectorColumns, sectorColumnIDs, null);
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new QuoteQueryBase(this, getActiveButton(), titleView);
		quoteAdapter.setCallback(adapterListener);
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText("切换板块");
		quoteListView.setQuoteListener(quoteAdapter);
		setTitles(quoteAdapter.getSelectedName(), "板块名称");
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		setHeaderListener(quoteAdapter.createRefreshListener());
		columnNames = ((QuoteQueryBase) quoteAdapter).loadNames();
		quoteAdapter.requestData();
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((QuoteQueryBase) quoteAdapter).getSelectedIndex());
		Message msg = new Message();
		msg.what = 533;
		this.registerEvent(new MessageHolder(513, msg));
	}

	/**
	 * Reads the list view's current selection, which is separate from the selectedCode field.
	 */
	public CodeInfo getSelectedCode() {
		return this.quoteListView.getSelectedCodeInfo();
	}

	public View getSelectedMenuButton() {
		return selectedMenuButton;
	}

	/**
	 * The view must be a ToggleButton; it becomes the button that selectMenuButton un-highlights
	 * next.
	 */
	public void setEditButton(View view) {
		selectedMenuButton = (ToggleButton) view;
	}

	/**
	 * Swaps the highlight from the current button to the child at index in expandListLayout, whose
	 * order matches showMenuBar's indexes. Does nothing when they are the same button.
	 */
	public void selectMenuButton(int index) {
		ToggleButton button = (ToggleButton) getSelectedMenuButton();
		if (button != (ToggleButton) expandListLayout.getChildAt(index)) {
			button.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
			button.setBackgroundResource(R.drawable.menu_more_item_selector);
			selectedMenuButton = (ToggleButton) expandListLayout.getChildAt(index);
			selectedMenuButton.setTextColor(TradeColors.getColorById(R.color.MENU_FOCUS_COLOR));
			selectedMenuButton.setBackgroundResource(R.drawable.bottom_over);
		}
	}

	public void dismissPopup() {
		popupWindow.dismiss();
	}

	public void updateLayoutForMode() {
		// The name column header is made visible only when mode is not 8 and foreignExchangeOff is
		// false.
		if (mode != 8 && !foreignExchangeOff) {
			mainTitleLayout.setVisibility(View.VISIBLE);
		}
		adjustTitleTextSize(getActiveTitle().getText().length());
		// Collapsed modes drop the menu bar and give the title full width; expanded modes show the
		// bar, re-highlight its selected button and hide the title row.
		if (expandedMode == false) {
			expandListLayout.removeAllViews();
			expandListLayout.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			firstTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			firstTitleLayout.setVisibility(View.VISIBLE);
		} else {
			expandListLayout.setVisibility(View.VISIBLE);
			if (selectedMenuButton != null) {
				selectedMenuButton.setTextColor(TradeColors
						.getColorById(R.color.MENU_FOCUS_COLOR));
				selectedMenuButton.setBackgroundResource(R.drawable.bottom_over);
			}

			firstTitleLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the title at the fixed collapsed width and hides the menu bar regardless of
	 * expandedMode.
	 */
	public void showCollapsedTitle() {
		mainTitleLayout.setVisibility(View.VISIBLE);
		if (mainTitleBar != null) {
			mainTitleBar.setVisibility(View.VISIBLE);
		}
		adjustTitleTextSize(getActiveTitle().getText().length());
		expandListLayout.setVisibility(View.GONE);
		firstTitleLayout.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources()
				.getDimension(R.dimen.title_unexpand_width), LinearLayout.LayoutParams.WRAP_CONTENT));
		firstTitleLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Asks before overwriting local stocks from the server. When AccountStore's
	 * "mystockdefendtype" is "1", the current account's client ID is needed. An empty ID gives a
	 * login prompt; otherwise the confirm listener receives that ID. Any other setting goes
	 * through MacConfirmListener.
	 */
	public void showDownloadDialog() {
		if ("1".equals(AccountStore.getInstance(context.getApplicationContext()).getValue("mystockdefendtype"))) {
			String userCode = null;
			if (WinnerApplication.getInstance().getServiceManager().getCurrentAccount() != null) {
				userCode = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getClientId();
			}
			if (TextUtils.isEmpty(userCode)) {
				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("\u60a8\u672a\u66fe\u767b\u5f55\u8fc7\u4ea4\u6613\uff01\u8bf7\u767b\u5f55\u4ea4\u6613\u540e\u4e0b\u8f7d\u6211\u7684\u81ea\u9009\u3002")
						.setCancelable(true).setPositiveButton("\u767b\u5f55\u4ea4\u6613", new NullCheckDialogListener(this))
						.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this)).setTitle("\u63d0\u793a").show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("\u786e\u5b9a\u4e0b\u8f7d\u81ea\u9009\u80a1\u81f3\u672c\u5730\uff1f\n\u672c\u5730\u81ea\u9009\u80a1\u5c06\u88ab\u8986\u76d6\u3002")
						.setCancelable(true).setPositiveButton(android.R.string.ok, new DeleteStockConfirmListener(this, userCode))
						.setNegativeButton(android.R.string.cancel, new DismissAlertListener(this));
				builder.setTitle("\u4fe1\u606f\u63d0\u793a");
				builder.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage("\u786e\u5b9a\u4e0b\u8f7d\u81ea\u9009\u80a1\u81f3\u672c\u5730\uff1f\n\u672c\u5730\u81ea\u9009\u80a1\u5c06\u88ab\u8986\u76d6\u3002")
					.setCancelable(true).setPositiveButton(android.R.string.ok, new MacConfirmListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissConfirmListener(this));
			builder.setTitle("\u4fe1\u606f\u63d0\u793a");
			builder.show();
		}
	}

	/**
	 * Mirrors showDownloadDialog for upload: the same "mystockdefendtype" check, client ID lookup
	 * and login prompt, with ConfirmCodeListListener or ShareUploadClickListener handling the
	 * confirm.
	 */
	public void showUploadDialog() {
		if ("1".equals(AccountStore.getInstance(context).getValue("mystockdefendtype"))) {
			String userCode = null;
			if (WinnerApplication.getInstance().getServiceManager().getCurrentAccount() != null) {
				userCode = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getClientId();
			}
			if (TextUtils.isEmpty(userCode)) {
				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("\u60a8\u672a\u66fe\u767b\u5f55\u8fc7\u4ea4\u6613\uff01\u8bf7\u767b\u5f55\u4ea4\u6613\u540e\u4e0a\u4f20\u6211\u7684\u81ea\u9009\u3002")
						.setCancelable(true).setPositiveButton("\u767b\u5f55\u4ea4\u6613", new NoOpDialogListener(this))
						.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this)).setTitle("\u63d0\u793a").show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("\u786e\u5b9a\u4e0a\u4f20\u81ea\u9009\u80a1\u81f3\u670d\u52a1\u5668\uff1f\n\u670d\u52a1\u5668\u81ea\u9009\u80a1\u5c06\u88ab\u8986\u76d6\u3002")
						.setCancelable(true).setPositiveButton(android.R.string.ok, new ConfirmCodeListListener(this, userCode))
						.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
				builder.setTitle("\u4fe1\u606f\u63d0\u793a");
				builder.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage("\u786e\u5b9a\u4e0a\u4f20\u81ea\u9009\u80a1\u81f3\u670d\u52a1\u5668\uff1f\n\u670d\u52a1\u5668\u81ea\u9009\u80a1\u5c06\u88ab\u8986\u76d6\u3002")
					.setCancelable(true).setPositiveButton(android.R.string.ok, new ShareUploadClickListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissOptionListener(this));
			builder.setTitle("\u4fe1\u606f\u63d0\u793a");
			builder.show();
		}
	}

	/**
	 * Returns at once if the overlay is already visible. The edit list and its buttons are looked
	 * up once; the list must be a ListViewInterceptor to take the drop listener. The overlay then
	 * slides in while the quote list slides out, each over 600 ms.
	 */
	public void showEditMyStocks() {
		if (isEditLayoutShowing())
			return;
		// 加载编辑自选股界面控件
		if (this.myStockListView == null) {
			this.myStockListView = (ListView) findView(R.id.edit_mystock_list2);
			((ListViewInterceptor) this.myStockListView)
					.setDropListener(dragCallback);
			this.uploadButton = (Button) findView(R.id.upload_mystock);
			this.downloadButton = (Button) findView(R.id.download_mystock);
			uploadButton.setOnClickListener(this.mystockButtonListener);
			downloadButton.setOnClickListener(this.mystockButtonListener);
		}
		loadMyStocks();
		editLayout.setVisibility(View.VISIBLE);
		Animation larin = AnimationUtils
				.loadAnimation(context, R.anim.push_up_in);
		larin.setDuration(600);
		editLayout.setAnimation(larin);
		if (quoteListView != null) {
			Animation moutout = AnimationUtils.loadAnimation(context,
					R.anim.push_down_out);
			moutout.setDuration(600);
			quoteListView.setAnimation(moutout);
			quoteListView.setVisibility(View.GONE);
		}
	}

	/**
	 * If onEvent deferred a rebuild while the overlay was up, the user's-stocks list is rebuilt
	 * before it slides back in.
	 */
	final void switchToQuoteList() {
		if (quoteListView != null) {
			if (refreshOnShow) {
				showMyStocks(false);
				refreshOnShow = false;
			}
			quoteListView.setVisibility(View.VISIBLE);
			Animation moutin = AnimationUtils.loadAnimation(context,
					R.anim.push_down_in);
			moutin.setDuration(600);
			quoteListView.setAnimation(moutin);
		}
		Animation mloutout = AnimationUtils.loadAnimation(context,
				R.anim.push_up_out);
		mloutout.setDuration(600);
		editLayout.setAnimation(mloutout);
		editLayout.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds only modes 11, 1, 4, 3 and 12 by calling the show method directly, without
	 * setMode's teardown; other modes are left as they are.
	 */
	public void refreshCurrentMode() {
		if (11 == mode) {
			showRecentBrowse();
		}
		if (1 == mode) {
			showMyStocks(false);
		}
		if (4 == mode) {
			showSectors();
		}
		if (3 == mode) {
			showRanking();
		}
		if (12 == mode) {
			showMarketList();
		}
	}

	/**
	 * Gives the AH list the selector's refresh listener, resets it and hides the quote list; needs
	 * quoteAdapter to be set.
	 */
	public void refreshAhData() {
		ahList.setChangeClickListener(quoteAdapter.createRefreshListener());
		ahList.reset();
		quoteListView.setVisibility(View.GONE);
	}

	/**
	 * Type 2 applies a selection posted by another widget, ignoring events whose extra is this
	 * class's simple name. Type 3 refreshes the user's-stocks list. If the message's arg2 is 998
	 * its object becomes the current code; otherwise the page goes back to 0.
	 */
	@Override
	public void onEvent(final MessageHolder holder) {
		switch (holder.getType()) {
		case 2:
			if (!holder.getExtra().equals(getClass().getSimpleName())) {
				setSelectedCode((CodeInfo) holder.message.obj);
			}
			break;
		case 3:
			if (holder.message != null && holder.message.arg2 == 998) {
				this.currentCode = (CodeInfo) holder.message.obj;
			} else {
				pageIndex = 0;
			}
			// While the edit overlay hides the quote list, only the edit list reloads and
			// refreshOnShow defers the rebuild to switchToQuoteList.
			if (mystockMode) {
				if (quoteListView.getVisibility() == View.GONE) {
					refreshOnShow = true;
					loadMyStocks();
					break;
				}
				showMyStocks(true);
			}
			break;
		default:
			break;
		}
	}

	public void showToast(String messages) {
		Toast.makeText(context, messages, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Rebuilds when the mode changes. It also rebuilds for mode 11, or when hasIndexKey or
	 * forceRefresh is set. selectedCode is cleared even when nothing is rebuilt.
	 */
	public void setMode(int newMode) {
		selectedCode = null;
		if (mode != newMode || newMode == 11 || hasIndexKey || forceRefresh) {
			forceRefresh = false;
			// Leaving (or re-entering) mode 1 hides the edit overlay; editLayout exists by then
			// because a mode-1 header created it.
			if (mode == 1) {
				editLayout.setVisibility(View.GONE);
				quoteListView.setVisibility(View.VISIBLE);
			}
			mode = newMode;
			if (null != quoteAdapter) {
				// The old selector's refresh is cancelled before anything is replaced, so it stops
				// requesting data for a list that is about to go.
				quoteAdapter.cancelRefresh();
			}
			quoteListView.setAdapter(null, false);
			QuoteSortFields.getInstance().setIndex(mode);
			// Every rebuild drops the push subscription and marks registration as needed again;
			// register or onShow restores it later.
			AutoPushManager.unsubscribe(this);
			pushPaused = false;
			needsRegister = true;
			hideAhLayout();
			codeList.clear();
			headerClickListener = null;
			mystockMode = false;
			fundListView.setVisibility(View.GONE);
			ahList.hide();
			quoteListView.setVisibility(View.VISIBLE);
			// Until the chosen show method installs a new selector, the list view holds none.
			quoteListView.setQuoteListener((BaseSelector) null);
			switch (newMode) {
			case 1:
				mystockMode = true;
				showMyStocks(useDefaultCodes);
				break;
			case 2:
				showIndexList();
				break;
			case 3:
				showRanking();
				break;
			case 4:
				showSectors();
				break;
			case 5:
				showFundList();
				break;
			case 6:
				showMarkets();
				break;
			case 7:
				showFutures();
				break;
			case 8:
				if (!foreignExchangeOff) {
					showForexRates();
					needsRegister = false;
					break;
				}
				showForex();
				break;
			case 9:
				if (!outerDiscOff) {
					showGlobalIndex();
					needsRegister = false;
					break;
				}
				showOverseasFutures();
				break;
			case 10:
				showDdx();
				needsRegister = false;
				break;
			case 11:
				showRecentBrowse();
				break;
			case 12:
				showMarketList();
				break;
			case 13:
				showWorldIndex();
				break;
			case 14:
				showOptions();
				break;
			case 15:
				showShareTransfer();
				break;
			default:
				break;
			}
			// Only the user's-stocks list keeps its page position across a rebuild.
			if (mode != 1) {
				pageIndex = 0;
			}
		}
	}

	/**
	 * DDX lists use a WheelHolder selector. When its first menu entry's prefix before '-' is the
	 * user's-stocks label, the saved stock codes are passed to the selector; otherwise the
	 * selector requests on its own.
	 */
	private void showDdx() {
		expandedMode = true;
		expandListLayout.removeAllViews();
		String[] columns = new String[] { "现价", "当日DDX", "3日DDX", "10日DDX",
				"主力净流入", "涨跌幅", "涨跌" };
		Integer[] fieldIds = new Integer[] { null, 10049, 11000, 11001, 11002,
				11003, 10057, 10050 };
		setColumns(columns, fieldIds, null);
		nameTitleView.setBackgroundResource(R.drawable.btn_a_selector);
		quoteAdapter = new WheelHolder(this,
				getActiveButton(), titleView);
		quoteAdapter.initParams();
		sortFieldId = quoteAdapter.getSortField();
		sortColumn = quoteAdapter.getSortColumn();
		sortDirection = quoteAdapter.getQueryFlag();
		appendSortArrow(sortColumn);
		quoteAdapter.setCodeInfos((ArrayList) null);
		sortKeyBytes = quoteAdapter.getColumnIndexes();
		quoteAdapter.setCallback(adapterListener);
		quoteListView.setQuoteListener(quoteAdapter);
		editOrChangeButton.setVisibility(View.VISIBLE);
		editOrChangeButton.setText("切换");
		columnNames = ((WheelHolder) quoteAdapter).loadNames();
		if (hasIndexKey) {
			quoteAdapter.setType((int) marketType);
			((WheelHolder) quoteAdapter).syncSelection();
		}
		setTitles(quoteAdapter.getSelectedName(), "名称/代码");
		setHeaderListener(quoteAdapter.createRefreshListener());
		// Needs at least one menu name; only the text before the first '-' is compared.
		if (columnNames[0].split("-")[0].equals("自选股")) {
			myStocksActive = true;
		}
		if (myStocksActive) {
			String[] arr = getWinnerApplication().getSettings().getMyStocks();
			if (codeList.size() > 0) {
				codeList.clear();
			}
			for (String indexKey : arr) {
				CodeInfo code = CommonUtils.parseCodeInfo(indexKey);
				if (code != null) {
					QuoteItem it = new QuoteItem();
					it.setCodeInfo(code);
					codeList.add(code);
				}
			}
			if (codeList.size() > 0) {
				((WheelHolder) quoteAdapter).setCodeList(codeList);
				quoteAdapter.requestData();
			} else {
				quoteModel = new QuoteTableAdapter(context, null, null);
				quoteListView.setAdapter(quoteModel, false);
			}
		} else {
			quoteAdapter.requestData();
		}
		showMenuBar(columnNames, quoteAdapter.createToggleListener(), ((WheelHolder) quoteAdapter).getSelectedIndex());
	}

	/**
	 * Packets may arrive off the UI thread, so they are handed to the UI thread through
	 * QuoteRtdRunnable, and only when sort fields are available or pushes are not paused.
	 */
	@Override
	public void onPacket(QuoteRtdAutoPacket pkt) {
		if (QuoteSortFields.getInstance().isAvailable() || !pushPaused) {
			runOnUiThread(new QuoteRtdRunnable(this, pkt));
		}
	}

}
