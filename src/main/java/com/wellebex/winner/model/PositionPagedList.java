/*
 * Pages trade queries by position strings: page n is fetched from the position stored at index n,
 * and index 0 is an empty string for the first page. Each request asks for 21 rows. When the extra
 * row arrives, its position_str is pushed as the start of the next page and that row is removed
 * before display. Stepping back trims the positions recorded past the new page, so they are
 * fetched again.
 */
package com.wellebex.winner.model;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PositionPagedList extends PagedListHandler {

	private List<String> positionStack = new ArrayList<String>();

	public PositionPagedList() {
		super();
		positionStack.add("");
	}

	@Override
	public void processQuery(TradeQuery qeury) {
		int rowCount = qeury.getRowCount();
		// 如果多于1页， 记录最新页的定位串(position_str)
		if (rowCount > 20) {
			qeury.setIndex(rowCount - 1);
			if (!CommonUtils.isBlank(qeury.getInfoByParam("position_str"))) {
				positionStack.add(qeury.getInfoByParam("position_str"));
				qeury.deleteRow(rowCount - 1);
			}
		}
	}

	@Override
	public boolean hasPrevious() {
		return pageIndex > 0;
	}

	@Override
	public boolean hasNext() {
		// True once the start of the following page is recorded: with stack ["", "a"] and
		// pageIndex 0, 2 > 1.
		return positionStack.size() > pageIndex + 1;
	}

	@Override
	protected void moveBackward() {
		pageIndex--;
		if (pageIndex < 0) {
			pageIndex = 0;
		}

		// 已经刷到当前页，则删除后面记录的定位串
		while (pageIndex + 1 < positionStack.size()) {
			positionStack.remove(positionStack.size() - 1);
		}
	}

	@Override
	protected void moveForward() {
		pageIndex++;
	}

	@Override
	protected String getPosition() {
		return positionStack.get(pageIndex);
	}

	@Override
	protected String getPageSizeParam() {
		// One row above the page size of 20, kept only to learn where the next page starts.
		return String.valueOf(20 + 1);
	}
	
	@Override
	public void reset() {
		super.reset();
		// The empty first entry is restored so getPosition works for page 0.
		positionStack.clear();
		positionStack.add("");
	}

}
