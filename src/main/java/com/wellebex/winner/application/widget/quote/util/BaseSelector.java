/*
 * Holds the query state for a sortable quote list (type code, requested field types, sort field,
 * and either a paging window or a fixed code list) and sends it through
 * TradeRequests.requestMacsSort, with replies going to the widget's handler. requestData notifies
 * the callback, replaces the periodic refresh task, sends the query and records its id. The
 * default refresh runnable re-sends through sendQuery, which reads the current fields on each run.
 * After a reply, the caller passes the row count to computePageSize, which sets previousStart and
 * hasNextPage for changePage to step back or forward. Subclasses fill fieldTypes, fieldCodes and
 * columnIndexes in initParams and supply getSelectedName.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.QuoteRefreshTask;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;

/**
 * The initializer of fetchCount reads pageSize, so pageSize must stay declared above it; if it
 * were moved below, fetchCount would start at 1 instead of 21.
 */
public abstract class BaseSelector {

	/** 当前显示类型 */
	protected int typeCode;

	/** 快速查询的类型集合包含代码 */
	protected ArrayList<CodeInfo> codeInfos;

	/** 查询返回的字段类型数组 */
	protected byte[] fieldTypes;

	/** 用于排序的字段集合 */
	protected Integer[] fieldCodes;

	/** 列序号集合 */
	protected byte[] columnIndexes;

	protected short flag = 1;

	protected byte mode = 1;

	/** 分页大小 */
	protected short pageSize = 20;

	/** 分页起示位置 */
	protected short startIndex;

	/** 用于判断是否需要上一页按键。 */
	protected short previousStart;

	/** 每页取得的数据量，需大于pageSize */
	protected short fetchCount = (short) (pageSize + 1);

	/** fetchCount大于实返回的数量时，返回false */
	protected boolean hasNextPage = false;

	/** 排序方式 */
	protected int sortMode = 1;

	/** 排序的字段序列 */
	protected int sortField = 10049;

	/**
	 * Passed unchanged as the flag argument of every query sent from this class.
	 */
	protected byte queryFlag = 1;

	/**
	 * Notified at the start of every requestData without a null check, so it must be set before
	 * the first request.
	 */
	protected SelectorCallback callback;
	/** 展示标题 */
	protected TextView textView;
	protected View view;

	/**
	 * The timer task from the latest requestData; it is unregistered before each new request and
	 * by cancelRefresh.
	 */
	QuoteRefreshTask refreshTask;
	protected Runnable refreshRunnable;
	/**
	 * Id of the query last sent by requestData; isCurrentRequest compares reply ids against it.
	 */
	protected int requestId;

	/** widget */
	protected Widget widget;

	public BaseSelector(Widget widget) {
		this.widget = widget;
		// Runs inside the constructor, so an override executes before the subclass's own field
		// initializers.
		initRunnable();
	}

	private float titleTextSize(int length) {
		Context context = widget.getContext();
		float textSize;
		textSize = context.getResources().getDimension(R.dimen.title_text_size_index_list);
		textSize = CommonUtils.pxToDip(context, textSize);
		// Titles longer than seven characters switch to the smaller dimension; for example, an
		// eight-character title uses title_min_text_size. Either size goes through pxToDip before
		// setTextSize, which takes scaled-pixel units.
		if (length>7) {
			textSize = context.getResources().getDimension(R.dimen.title_min_text_size);
			textSize = CommonUtils.pxToDip(context, textSize);
		}
		return textSize;
	}
	protected void initRunnable() {
		this.refreshRunnable = new DataRefreshRunnable(this);
	}

	public void onTabSelected(View tab) {}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setCallback(SelectorCallback callback) {
		this.callback = callback;
	}

	/**
	 * 设置起始的index，上一页控制
	 *
	 * @param index
	 */
	public void setPreviousStart(short index) {
		this.previousStart = index;
	}

	/**
	 * 向前和向后翻页数据的
	 *
	 * @param front
	 *            向前返回一页
	 */
	public void changePage(boolean front) {
		if (front) {
			// Only a previousStart of zero counts as the first page; otherwise the new start is
			// one page before the page last shown, e.g. 40 becomes 20.
			if (previousStart != 0) {
				// One row more than a page (21 with the default 20) lets computePageSize tell from
				// a full reply that another page exists.
				this.fetchCount = (short) (this.pageSize + 1);
				this.startIndex = (short) (previousStart - pageSize);
				requestData();
			} else {
				CommonUtils.showToast(widget.getContext(), "已经是第一页了");
			}
		} else {
			// hasNextPage and previousStart both come from computePageSize, so paging forward
			// depends on it having run for the last reply; from a page starting at 20 the request
			// starts at 40.
			if (hasNextPage) {
				this.fetchCount = (short) (this.pageSize + 1);
				this.startIndex = (short) (previousStart + pageSize);
				requestData();
			} else {
				CommonUtils.showToast(widget.getContext(), "已经是最后一页了");
			}
		}

	}

	/**
	 *刷新完成后进行的处理
	 */
	public void onResult(int size) {}

	/**
	 * 初始化配置参数
	 */
	public void initParams() {}

	public void setQueryFlag(byte queryFlag) {
		this.queryFlag = queryFlag;
	}

	/**
	 * 调用该方法会重置startIndex previousStart
	 *
	 * @param type
	 */
	public void setType(int type) {
		this.typeCode = type;
		// A new type starts again at the first page.
		startIndex = 0;
		previousStart = 0;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * 传入的是要查询的codeinfo
	 *
	 * @param list codeinfo类型的arrayList
	 */
	synchronized public void setCodeInfos(ArrayList<CodeInfo> list) {
		// The items go into a new list, so later changes to the caller's list do not alter the
		// query; a null or empty list clears the field, which makes sendQuery use the paged
		// window.
		if(list != null && list.size() > 0) {
			codeInfos = new ArrayList<CodeInfo>();
			codeInfos.addAll(list);
		} else {
			codeInfos = null;
		}
	}

	/**
	 * 设置分页起始位置
	 *
	 * @param value
	 */
	public void setStartIndex(short value) {
		this.startIndex = value;
	}

	/**
	 * 发行情请求
	 */
	public void requestData() {
		// Order matters: drop the previous timer task before sending, then register a new task
		// wrapping refreshRunnable, so at most one task from this path stays registered.
		callback.onRequest();
		NetworkSession.unregisterTimerTask(refreshTask);
		requestId = sendQuery();
		refreshTask = new QuoteRefreshTask(refreshRunnable);
		NetworkSession.registerTimerTask(refreshTask);
	}

	/** Sends the query from the current fields and returns its request id. */
	int sendQuery() {
		// With a code list, the whole list is fetched from index 0 and startIndex and fetchCount
		// are ignored; otherwise fetchCount rows from startIndex are requested with codeInfos
		// null.
		if(codeInfos != null && codeInfos.size() > 0) {
			return TradeRequests.requestMacsSort(typeCode, (short) 0,
					(short) codeInfos.size(), sortField, queryFlag, fieldTypes, codeInfos,
					widget.getHandler());
		} else {
			return TradeRequests.requestMacsSort(typeCode, startIndex,
					fetchCount, sortField, queryFlag, fieldTypes, codeInfos,
					widget.getHandler());
		}
	}

	protected void setTitleText(String title) {
		if (this.textView!=null) {
			this.textView.setText(title);
			this.textView.setTextSize(titleTextSize(title.length()));
		}
		// Button is a subclass of TextView, so it is excluded explicitly to keep its label. The
		// title must not be null because its length is read.
		if(this.view instanceof TextView && !(this.view instanceof Button)) {
			((TextView)this.view).setText(title);
			((TextView)this.view).setTextSize(titleTextSize(title.length()));
		}
	}

	/** 设置排序字段 */
	public void setSortField(int sortField) {
		this.sortField = sortField;
	}

	/** 设置排序方式 */
	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}

	/**
	 * @param dataListSize 请求返回后实际的数据量
	 * @return int pageSize
	 */
	public int computePageSize(int dataListSize) {
		// Remembers the start of the page just received, which changePage steps from. With
		// fetchCount 21, a 21-row reply sets hasNextPage and 20 rows are shown; a 15-row reply
		// clears it and 15 are shown.
		previousStart = startIndex;
		if(dataListSize < Math.abs(fetchCount)) {
			hasNextPage = false;
		} else {
			hasNextPage = true;
		}
		return Math.min(pageSize, dataListSize);
	}

	/**
	 * 获取用户选择的名称
	 * @return String name
	 */
	public abstract String getSelectedName();
	public View.OnClickListener createRefreshListener() {
    	// Returns null unless a subclass overrides it.
    	return null;
    }

	public boolean isCurrentRequest(int requestId) {
		// True only for the id of the query last sent by requestData.
		return requestId == this.requestId;
	}

    /**
     * 切换监听器
     */
    public View.OnClickListener createToggleListener() {
    	return null;
    }

	public int getSortField() {
		return sortField;
	}

	public byte getQueryFlag() {
		return queryFlag;
	}

	public int getSortMode() {
		return sortMode;
	}

	public byte[] getColumnIndexes() {
		return columnIndexes;
	}

	/**
	 *用于排序的字段集合
	 */
	public Integer[] getFieldCodes() {
		return fieldCodes;
	}

	public int getTypeCode() {
		return typeCode;
	}

	/** 排序字段所在的列（从1起，与表头的tag一致） */
	public int getSortColumn() {
		// Index 0 is skipped, matching fieldCodes arrays that start with null, and the first match
		// wins. The result is 1 when nothing matches or fieldCodes is null. For example,
		// RankingSelector's 10057 sits at index 2, which gives column 2.
		for (int i = 1; fieldCodes != null && i < fieldCodes.length; i++) {
			if (fieldCodes[i] != null && fieldCodes[i].intValue() == sortField) {
				return i;
			}
		}
		return 1;
	}

	/** 固定代码列表的分页起点，由分页面板覆盖 */
	public void setPageOffset(int pageOffset) {}

	public void cancelRefresh(){
		// Only unregisters; refreshTask keeps its value, and the next requestData registers a
		// fresh task.
		if (refreshTask != null) {
			NetworkSession.unregisterTimerTask(refreshTask);
		}
	}
}
