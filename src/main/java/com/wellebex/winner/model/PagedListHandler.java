/*
 * Turns pull gestures into page requests: pulling down steps one page back and pulling up steps
 * one page forward. Subclasses answer hasPrevious and hasNext, move the page, and supply the
 * position string and page size. pageIndex changes before the request is built, so getPosition
 * sees the new page. When no move is possible, onNoMore is called instead of a request.
 */
package com.wellebex.winner.model;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.items.pulllist.OnRefreshListener;

public abstract class PagedListHandler implements OnRefreshListener {

	/**
	 * Zero-based. Requests send pageIndex + 1, so index 0 asks for page 1.
	 */
	protected int pageIndex = 0;

	@Override
	public void onPullDown() {
		refreshPage();
	}

	@Override
	public void onPullUp() {
		loadNextPage();
	}

	protected abstract void onNoMore();

	protected abstract void requestPage(int pageIndex, String position, String pageSize);

	public abstract void processQuery(TradeQuery qeury);

	public abstract boolean hasPrevious();

	public abstract boolean hasNext();

	protected abstract void moveBackward();

	protected abstract void moveForward();

	protected abstract String getPosition();

	protected abstract String getPageSizeParam();

	public void reset() {
		pageIndex = 0;
	}

	/**
	 * 刷新（回到上一页）
	 */
	public final void refreshPage() {
		if (hasPrevious()) {
			moveBackward();
			requestPage(pageIndex + 1, getPosition(), getPageSizeParam());
		} else {
			// Also reached on the first page, so the caller can end the refresh indicator without
			// a request.
			onNoMore();
		}
	}

	/**
	 * 载入下一页，如果没有下一页，则不载入
	 */
	public final void loadNextPage() {
		if (hasNext()) {
			moveForward();
			requestPage(pageIndex + 1, getPosition(), getPageSizeParam());
		} else {
			onNoMore();
		}
	}

	/**
	 * 请求当前的页
	 */
	public final void requestCurrent() {
		requestPage(pageIndex + 1, getPosition(), getPageSizeParam());
	}

	/**
	 * 下一页的页码
	 */
	public int getNextPageIndex() {
		return pageIndex + 1;
	}
}
