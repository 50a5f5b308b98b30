/*
 * Quote panel that pages through a fixed list of codes held in codeInfos. changePage moves
 * pageOffset by pageSize relative to previousStart and sets the fetch size to pageSize plus one.
 * requestData then sends a sort request for only that page's codes, built by buildPageItems,
 * always with a start index of 0 because the list is already sliced. At the first or last page a
 * toast is shown instead and nothing is requested.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;

/**
 * 固定显示N条数据的行情面板
 */
public class PagedQuoteListPanel extends BaseSelector {
	/**
	 * Index in codeInfos of the first code on the current page.
	 */
	private int pageOffset = 0;
	private ArrayList<CodeInfo> pageItems = new ArrayList<CodeInfo>();
	
	public PagedQuoteListPanel(Widget widget, View view) {
		super(widget);
		this.view = view;
	}
	
	public PagedQuoteListPanel(Widget widget, View view, TextView tv) {
		this(widget, view);
		this.textView = tv;
	}

	@Override
	public void changePage(boolean up) {
		String info;
		if (up) {
			// A previousStart of 0 means the first page; for example, previousStart 20 and
			// pageSize 10 move back to offset 10.
			if (previousStart != 0) {
				this.fetchCount = (short) (pageSize + 1);
				pageOffset = previousStart - pageSize;
				startIndex = (short) (previousStart - pageSize);
				requestData();
				return;
			} else {
				info = "已经是第一页了";
			}
		} else {
			// Forward paging depends on hasNextPage; for example, previousStart 20 and pageSize 10
			// give offset 30.
			if (hasNextPage) {
				this.fetchCount = (short) (pageSize + 1);
				pageOffset = previousStart + pageSize;
				startIndex = (short) (previousStart + pageSize);
				requestData();
				return;
			} else {
				info = "已经是最后一页了";
			}
		}
		CommonUtils.showToast(widget.getContext(), info);
	}

	@Override
	public void setPageOffset(int pageOffset) {
		this.pageOffset = pageOffset;
	}
	
	@Override
	public void initParams() {
		fieldTypes = new byte[]{ 1, 49, 2, 46, 50, 51, 72, 93, 14, 12, 3, 47, 48, 40, 41, 7 };
		fieldCodes = new Integer[]{null, 10049, 10057, 10050, null, 10171, 10067, null, null, null, null, null, null, null, null, null};
		columnIndexes = new byte[]{ 0, 1, 2, 4, 3, 5, 6, 7, 21, 22, 23, 10, 11, 12, 13, 15, 16};
		
		sortField = 0;
		sortMode = 2;
	}
	
	@Override
	public void requestData() {
		callback.onRequest();
		// The periodic refresh task is unregistered before each request and is not registered
		// again by this class.
		NetworkSession.unregisterTimerTask(refreshTask);
		requestId = TradeRequests.requestMacsSort(typeCode, (short)0, fetchCount, sortField, queryFlag,
				fieldTypes, buildPageItems(), widget.getHandler());
	}

	/** 生成当前页代码列表 */
	protected ArrayList<CodeInfo> buildPageItems() {
		// Reuses one list, so each page replaces the previous contents. For example, offset 20,
		// fetchCount 10 and 25 codes give indexes 20 to 24; an offset past the end gives an empty
		// list.
		pageItems.clear();
		for(int i = pageOffset; i < codeInfos.size() && i < fetchCount + pageOffset; i++) {
			pageItems.add(codeInfos.get(i));
		}
		return pageItems;
	}
	
	@Override
	public String getSelectedName() {
		return "";
	}
}
