/*
 * Feeds a horizontally scrollable quote table whose rows come from one active source at a time: a
 * sort packet, a forex query or a global-index query, chosen by the setXxxData calls. An order
 * array maps display positions to packet rows, starts as identity and can be replaced by realtime
 * re-sorting. getView builds column definitions for the mapped row, fills a reusable
 * ListFixedView, highlights the selected code or name, and scrolls every row to the shared
 * horizontal offset.
 */
package com.wellebex.winner.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.util.QuoteSortFields;
import com.wellebex.winner.items.ListFixedView;

import java.util.ArrayList;
import java.util.List;

public class QuoteTableAdapter extends BaseAdapter {
	private QuoteMacsSortPacket sortPacket;
	private InfoForexQuery forexPacket;
	/**
	 * macsSortPacket and globalPacket are separate from sortPacket and globalIndexQuery; this
	 * class only reads them, for default selection, row titles and highlighting.
	 */
	protected QuoteMacsSortPacket macsSortPacket;
	protected InfoGlobalStockIndexQuery globalPacket;
	private InfoGlobalStockIndexQuery globalIndexQuery;
	protected List<CodeInfo> codes;
	private float fieldWeight = -1;
	private CodeInfo selectedCode;
	private String selectedName;
	private int selectedRow = -1;
	private byte[] extraData;
	private Context context;
	/**
	 * order[displayPosition] is the packet row shown there; its length must cover rowCount.
	 */
	private int[] order;
	private int rowCount = 0;
	private LinearLayout.LayoutParams headerParams, cellParams;
	private int columnWidth;
	/** Horizontal scrolled offset. */
	private int scrollOffset;
	LinearLayout headerLayout = null;
	LinearLayout footerLayout = null;
	private int paddingLeft = 0;
	private int paddingTop = 0;
	private int paddingRight = 0;
	private int paddingBottom = 0;

	private int scrollPosition = 0;

	public QuoteTableAdapter(Context context) {
		this.context = context;
		initLayoutParams();
	}

	public QuoteTableAdapter(Context context, QuoteMacsSortPacket sortPakcet) {
		this.context = context;
		this.sortPacket = sortPakcet;
		// rowCount is still 0 here, so order starts empty until a setXxxData call rebuilds it.
		buildOrder(rowCount);
		initLayoutParams();
	}

	public QuoteTableAdapter(Context context, QuoteMacsSortPacket sortPakcet,
			byte[] extraData) {
		this(context, sortPakcet);
		this.extraData = extraData;
		initLayoutParams();
	}

	private void setRowHighlight(View row, boolean selected) {
		if (selected) {
			row.setBackgroundResource(R.drawable.s_list_highlight);
		} else {
			row.setBackgroundResource(R.drawable.list_bgd);
		}
	}

	private void buildOrder(int size) {
		order = new int[size];
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
	}

	private int mapIndex(int index) {
		if (index < 0 && index > order.length) {
			return -1;
		} else {
			return order[index];
		}
	}

	private void initLayoutParams() {
		// Each column gets a quarter of the screen width, e.g. 270 px on a 1080 px display; cells
		// also take weight 1.
		columnWidth = context.getResources().getDisplayMetrics().widthPixels / 4;
		headerParams = new LinearLayout.LayoutParams(columnWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		cellParams = new LinearLayout.LayoutParams(columnWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cellParams.weight = 1.0f;
	}

	public String getRowTitle(int index) {
		// Reads the title from the forex query or from globalPacket, not from globalIndexQuery;
		// null when neither is set.
		String ret = null;
		if (forexPacket != null) {
			forexPacket.setIndex(index);
			ret = forexPacket.getBaseCurrencyName()
					+ forexPacket.getLocalCurrencyName();
		} else if (globalPacket != null) {
			globalPacket.setIndex(index);
			ret = globalPacket.getSimpleName() + globalPacket.getCode();
		}
		return ret;
	}

	/**
	 * 收集codeinfo数组
	 */
	public ArrayList<CodeInfo> collectCodes() {
		ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
		// Walks rows in display order through order, so the codes follow the current sort; needs
		// sortPacket whenever rowCount is above 0.
		for (int i = 0; i < rowCount; i++) {
			sortPacket.setIndex(mapIndex(i));
			codes.add(sortPacket.getCodeInfo());
		}
		return codes;
	}

	public void setSelectedCode(CodeInfo code) {
		this.selectedCode = code;
	}

	public void setForexData(InfoForexQuery data, int count) {
		// Each data setter makes its source the only active one and rebuilds an identity order,
		// discarding any earlier re-sort.
		this.forexPacket = data;
		this.sortPacket = null;
		this.globalIndexQuery = null;
		this.rowCount = count;
		buildOrder(rowCount);
	}

	public void setIndexData(InfoGlobalStockIndexQuery data, int count) {
		this.globalIndexQuery = data;
		this.sortPacket = null;
		this.forexPacket = null;
		this.rowCount = count;
		buildOrder(rowCount);
	}

	public void setSortData(QuoteMacsSortPacket data, int count) {
		this.sortPacket = data;
		this.forexPacket = null;
		this.globalIndexQuery = null;
		this.rowCount = count;
		buildOrder(rowCount);
	}

	/**
	 * Applies a realtime packet to the matching row of the sort packet.
	 */
	public void applyRtd(QuoteRtdAutoPacket rtd, byte extraData) {
		// Scans packet rows directly rather than through order and fills only the first row whose
		// code the realtime packet accepts, using the adapter's extraData array.
		for (int i = 0; i < rowCount; i++) {
			sortPacket.setIndex(i);
			if (rtd.setAnsCodeInfo(sortPacket.getCodeInfo())) {
				QuoteSortFields.fillSortFields(sortPacket, rtd, this.extraData);
				break;
			}
		}
	}

	public void applyRtdWithFlag(QuoteRtdAutoPacket rtd, byte extraData,
			byte flag) {
		for (int i = 0; i < rowCount; i++) {
			sortPacket.setIndex(i);
			if (rtd.setAnsCodeInfo(sortPacket.getCodeInfo())) {
				QuoteSortFields.fillSortFields(sortPacket, rtd, this.extraData);
				// After filling, the whole order is recomputed; a byte of 1 passes true to
				// sortedIndexes, any other value false. E.g. a result of {2, 0, 1} puts packet row
				// 2 at the top.
				int[] idxs = QuoteSortFields.sortedIndexes(sortPacket, flag,
						extraData == 1 ? true : false);
				setOrder(idxs);
				break;
			}

		}
	}

	protected void fillRow(ListFixedView row, ColumnDef[] fields) {
		ListFixedView view = (ListFixedView) row;
		view.resetLayout();
		// Sort and global-index rows bind the built column definitions; forex rows bind the packet
		// itself and ignore fields.
		if (sortPacket != null) {
			view.bindFields(fields);
		} else if (forexPacket != null) {
			view.bindQuote(forexPacket);
		} else if (globalIndexQuery != null) {
			view.bindFields(fields);
		}
	}

	public void setSelectedName(String selectedName) {
		this.selectedName = selectedName;
	}

	public void setCodes(List<CodeInfo> codes) {
		this.codes = codes;
	}

	public void setExtraData(byte[] extraData) {
		this.extraData = extraData;
	}

	public void setOrder(int[] order) {
		this.order = order;
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	public void setScrollOffset(int offset) {
		scrollOffset = offset;
	}

	public CodeInfo getSelectedCode() {
		return selectedCode;
	}

	protected ColumnDef[] createFields(int index) {

		// Moves the active packet's cursor to index before building; returns null when no source
		// is active, which makes getView throw.
		ColumnDef[] children = null;
		if (sortPacket != null) {
			sortPacket.setIndex(index);
			children = QuoteSortFields.buildSortFields(sortPacket, extraData);
		} else if (forexPacket != null) {
			forexPacket.setIndex(index);
			children = QuoteSortFields.buildForexFields(forexPacket);
		} else if (globalIndexQuery != null) {
			globalIndexQuery.setIndex(index);
			children = QuoteSortFields.buildGlobalIndexFields(globalIndexQuery);
		}

		return children;
	}

	/**
	 * 设置默认选中项为codes、排序包、外汇或全球指数数据的第一条
	 */
	public void selectDefault() {
		// Precedence is codes, macsSortPacket, forex, then globalPacket; the first two set
		// selectedCode, the others selectedName using the same concatenation as getRowTitle. If
		// every source is empty nothing changes.
		if (codes != null && codes.size() > 0) {
			selectedCode = codes.get(0);
		} else if (macsSortPacket != null && macsSortPacket.getDataSize() > 0) {
			macsSortPacket.setIndex(0);
			selectedCode = macsSortPacket.getCodeInfo();
		} else if (forexPacket != null && forexPacket.getRowCount() > 0) {
			forexPacket.setIndex(0);
			selectedName = forexPacket.getBaseCurrencyName()
					+ forexPacket.getLocalCurrencyName();
		} else if (globalPacket != null && globalPacket.getRowCount() > 0) {
			globalPacket.setIndex(0);
			selectedName = globalPacket.getSimpleName()
					+ globalPacket.getCode();
		}

	}

	@Override
	public int getCount() {
		return rowCount;
	}

	@Override
	public Object getItem(int position) {
		CommonBizPacket packet = null;
		if (sortPacket != null) {
			// Only sort rows go through order; forex and global-index rows use position directly.
			sortPacket.setIndex(order[position]);
			packet = sortPacket;
		} else if (forexPacket != null) {
			forexPacket.setIndex(position);
			packet = forexPacket;
		} else if (globalIndexQuery != null) {
			globalIndexQuery.setIndex(position);
			packet = globalIndexQuery;
		}
		return packet;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fields are built for the mapped row before any view work, so a missing source fails
		// before a row is created.
		ColumnDef[] fields = createFields(order[position]);
		if (fields == null) {
			throw new RuntimeException("no fileds has been set!!");
		}
		ListFixedView row;
		if (convertView == null) {
			row = new ListFixedView(context);
		} else {
			row = (ListFixedView) convertView;
		}
		fillRow(row, fields);
		// Highlight checks compare codes, macsSortPacket, forex and globalPacket at the raw
		// position, not through order; the selectedCode path is taken only when codes also covers
		// this position.
		if (selectedCode != null && codes != null && codes.size() > position) {
			if (codes.get(position) != null
					&& codes.get(position).equals(selectedCode)) {
				setRowHighlight(row, true);
			} else if (macsSortPacket != null) {
				macsSortPacket.setIndex(position);
				if (macsSortPacket.getCodeInfo().equals(selectedCode)) {
					setRowHighlight(row, true);
				} else {
					setRowHighlight(row, false);
				}
			} else {
				setRowHighlight(row, false);
			}
		} else if (selectedName != null) {
			if (forexPacket != null) {
				forexPacket.setIndex(position);
				String name = forexPacket.getBaseCurrencyName()
						+ forexPacket.getLocalCurrencyName();
				if (name.equals(selectedName)) {
					setRowHighlight(row, true);
				} else {
					setRowHighlight(row, false);
				}
			}else if(globalPacket != null){
				globalPacket.setIndex(position);
				String name = globalPacket.getSimpleName()
						+ globalPacket.getCode();
				if (name.equals(selectedName)) {
					setRowHighlight(row, true);
				} else {
					setRowHighlight(row, false);
				}
			} else {
				setRowHighlight(row, false);
			}
		} else {
			setRowHighlight(row, false);
		}
		// Every row is scrolled to the same offset so columns stay aligned while scrolling
		// horizontally.
		row.getDragView().scrollTo(scrollOffset, 0);
		return row;
	}

}
