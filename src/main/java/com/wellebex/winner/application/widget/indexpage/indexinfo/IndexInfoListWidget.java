/*
 * Shows one page of information titles per tab, loading serial numbers, titles and send dates page
 * by page and opening a clicked title's content in a popup. preShow finds the tab bar and list,
 * adds one tab per entry of pages and requests the current page of the first tab, so setPages must
 * be called before showing. Replies arrive through PacketHandler, which passes serial-number
 * packets to handleSerialNos and content packets to handleContent. List and popup changes are
 * posted to the UI thread as small tasks. Reaching the top or bottom of the list moves pageIndex,
 * and 1280 events step the popup to the previous or next title.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event1280Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.indexpage.indexinfo.item.HomeInfoTitleAdapter;
import com.wellebex.winner.application.widget.indexpage.indexinfo.item.HomeInfoTitleView;
import com.wellebex.winner.application.widget.info.detail.InfoContentPopupWidget;
import com.wellebex.winner.application.widget.info.list.InfoListWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.HsTabView;
import com.wellebex.winner.items.TabSelectListener;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

/**
 * 列表
 * 
 * 
 */
public class IndexInfoListWidget extends InfoListWidget implements Event1280Callback {
	/**
	 * Index into pages of the selected tab.
	 */
	int tabIndex = 0;

	/** 信息列表每页的容量 */
	private int pageSize2 = 20;

	HsTabView tabView;

	ListView listView2;

	/* 当前页，从0开始 */
	int pageIndex = 0;

	private boolean hasNextPage = false;

	/**
	 * Number of rows on the current page after the extra row is trimmed.
	 */
	int pageCount;

	InfoContentPopupWidget detailView;

	/**
	 * One row per tab: the tab label at index 0 and the request code at index 1.
	 */
	String[][] pages;

	/**
	 * serialNos, titles and sendDates are parallel arrays for the current page, indexed by list
	 * position.
	 */
	private String[] serialNos;

	String[] titles;

	String[] sendDates;

	HomeInfoTitleAdapter adapter;

	/**
	 * Position within the current page of the title whose content is requested or shown.
	 */
	int position;

	/**
	 * Ids of the latest requests; PacketHandler drops replies that carry any other id.
	 */
	int serialNoEventId;

	int contentEventId;

	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	private TabSelectListener tabChangeListener = new TabChangeListener(this);

	private NetworkEventHandler networkHandler = new PacketHandler(this);

	public IndexInfoListWidget(Context context, Widget parentWidget, ViewGroup container) {
		super(context, parentWidget, container);
	}

	/**
	 * Asks for pageSize2 + 1 rows starting at row pageSize2 * pageIndex; for example, page 2 with
	 * a size of 20 asks for 21 rows from offset 40. The extra row only signals that a next page
	 * exists.
	 */
	void requestPage(int pageIndex, String requestCode) {
		// 多请求一个作测试用
		serialNoEventId = TradeRequests.querySerialNo(requestCode, String.valueOf(pageSize2 * pageIndex), pageSize2 + 1, networkHandler);
	}

	/**
	 * Runs when a reply arrives. It trims the extra row, copies serial numbers, titles and dates
	 * into arrays indexed by list position, and posts the adapter change to the UI thread.
	 */
	void handleSerialNos(InfoGetSerialNoPacket serialsNoPacket) {
		if (serialsNoPacket != null) {
			if (serialsNoPacket.getRowCount() == 0) {
				// 没取到数据时清空列表
				if (listView2.getCount() > 0) {
					runOnUiThread2(new ClearAdapterTask(this));
				}
				hasNextPage = false;
			} else {
				// 去掉多余的数据
				if (serialsNoPacket.getRowCount() > pageSize2) {
					// With 21 rows and a page size of 20, diff is 1 and row 20 is deleted, which
					// leaves exactly pageSize2 rows and marks that a next page exists.
					int diff = serialsNoPacket.getRowCount() - pageSize2;
					for (int i = 0; i < diff; i++) {
						serialsNoPacket.deleteRow(pageSize2);
						hasNextPage = true;
					}
				} else {
					hasNextPage = false;
				}
				serialsNoPacket.beforeFirst();

				pageCount = serialsNoPacket.getRowCount();
				// Selection restarts at the first title whenever a new page loads.
				position = 0;

				if (serialsNoPacket.nextRow()) {
					serialNos = new String[pageCount];
					titles = new String[pageCount];
					sendDates = new String[pageCount];
					for (int i = 0; i < pageCount; i++) {
						serialsNoPacket.setIndex(i);
						String sno = serialsNoPacket.getSerialNo();
						serialNos[i] = sno;
						titles[i] = serialsNoPacket.getTitle();
						sendDates[i] = serialsNoPacket.getSendDate();
					}
				}

				// A fresh adapter is built from the trimmed packet for each page, so list
				// positions match the array indexes.
				if (serialsNoPacket.getRowCount() > 0) {
					adapter = new HomeInfoTitleAdapter(context, HomeInfoTitleView.class);
					adapter.setPacket(serialsNoPacket);
					runOnUiThread2(new SetAdapterTask(this));
				}
			}
		}
	}

	void handleContent(InfoSerialsNoContentPacket packet) {
		runOnUiThread2(new ShowDetailTask(this, packet));
	}

	void requestContent(String serialNo) {
		contentEventId = TradeRequests.querySerialContent(serialNo, networkHandler);
	}

	/**
	 * Each tab is labelled with element 0 of its entry, and the first tab's current page is
	 * requested with element 1.
	 */
	private void initPages(String[][] pages) {
		if (pages != null && pages.length >= 0) {
			for (int i = 0; i < pages.length; i++) {
				tabView.addTab((pages[i])[0], android.R.id.list);
			}
			tabIndex = 0;
			requestPage(pageIndex, (pages[tabIndex])[1]);
			tabView.setOnTabChangeListener(tabChangeListener);

			if(pages.length == 1){
				tabView.onInit();
			}
		}
	}

	@Override
	public void onEvent(MessageHolder messageHolder) {
		Message msg = messageHolder.message;
		Bundle data = msg.getData();
		// Only what 1289 of type 1280 is handled. Direction 0 steps back and 1 steps forward,
		// staying within 0 to pageCount - 1. position moves as the request is sent, and
		// ShowDetailTask reads the title and date at position.
		if (messageHolder.getType() == 1280) {
			switch (msg.what) {
				case 1289:
					// 0：上一条，1：下一条
					int direction = data.getInt("key_info_content_prenext");
					if (direction == 0) {
						if (position > 0) {
							requestContent(serialNos[position - 1]);
							position--;
						}
					} else if (direction == 1) {
						if (position < pageCount - 1) {
							requestContent(serialNos[position + 1]);
							position++;
						}
					}
					break;
				default:
					break;
			}
		}
	}

	protected void turnPage(boolean nextPageDirection) {
		if (nextPageDirection) {
			runOnUiThread2(new ShowLastPageToast(this));
		} else {
			Toast.makeText(context, "已经是第一页了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A null or empty array is ignored and any earlier pages are kept.
	 */
	public void setPages(String[][] pages) {
		if (pages != null && pages.length > 0) {
			this.pages = pages;
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterEvent(this);
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.index_info1_widget);
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Event registration follows visibility: it is added on show and removed on both
		// after-hide and hidden.
		registerEvent(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		tabView = (HsTabView) findView(R.id.tabview);
		tabView.setTabBarHeight(40);
		tabView.setTabTextSize(18);
		tabView.setTabTextColor(0xffd4d4d4);
		listView2 = (ListView) findView(android.R.id.list);
		listView2.setOnItemClickListener(itemClickListener);
		// pages must already be set here; the current page of the first tab is requested each time
		// preShow runs.
		initPages(pages);
	}

	/**
	 * Stepping back sets hasNextPage because the page just left follows this one. The toast uses
	 * one-based numbers, so moving from pageIndex 1 to 0 shows page 1.
	 */
	@Override
	public void onReachTop() {
		if (pageIndex > 0) {
			pageIndex--;
			hasNextPage = true;
			String showinfo= "第" + (pageIndex + 1) + "页";
			CommonUtils.showToast(context, showinfo);
			requestPage(pageIndex, (pages[tabIndex])[1]);
		} else {
			turnPage(false);
		}

	}

	/**
	 * hasNextPage stays cleared until the new reply sets it again, so reaching the bottom again
	 * before that reply arrives shows the last-page toast.
	 */
	@Override
	public void onReachBottom() {
		if (hasNextPage) {
			pageIndex++;
			hasNextPage = false;
			String showinfo= "第" + (pageIndex + 1) + "页";
			CommonUtils.showToast(context, showinfo);
			requestPage(pageIndex, (pages[tabIndex])[1]);
		} else {
			turnPage(true);
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterEvent(this);
	}

	@Override
	public void show2() {
		super.show2();
	}
}
