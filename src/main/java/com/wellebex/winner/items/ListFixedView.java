/*
 * Renders one row of a quote table: the constructor inflates fixed_listview into this view and
 * initViews collects its text views, in layout order, into textViews. bindQuote fills six of them
 * from an InfoForexQuery. Before doing so it snapshots the original layout params of the six
 * resized views once (saveLayoutParams) and then scales their widths to the screen
 * (updateColumnWidths). bindFields labels the collected text views by position from an array of
 * column definitions. resetLayout restores the snapshotted params.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.ColumnDef;

import java.util.ArrayList;
import java.util.List;

public class ListFixedView extends BaseListItemView {

	TextView stockName;
	TextView stockCode;
	TextView nowPrice;
	TextView updownPercent;
	TextView updownMoney;
	TextView preClosePrice;
	TextView volume;
	TextView turnover;
	TextView openPrice;
	TextView highest;
	TextView lowest;
	TextView earnings;
	TextView rise;
	TextView change;
	TextView ratio;
	TextView amplitude;
	TextView bookValue;
	TextView circulationValue;
	TextView hand;
	TextView floatShares;
	TextView totalPosition;
	TextView inPlant;
	TextView outPlant;
	LinearLayout mainTitle;

	/**
	 * Index i of this list pairs with columnDefs[i] in bindFields, so the order of the add calls
	 * in initViews is the column order.
	 */
	ArrayList<TextView> textViews;

	/**
	 * views and layoutParams are parallel lists: entry i of layoutParams is the original params of
	 * entry i of views; both are filled together by saveLayoutParams and read by resetLayout.
	 */
	List<View> views;
	List<ViewGroup.LayoutParams> layoutParams;

	public ListFixedView(Context context) {
		super(context);

		textViews = new ArrayList<TextView>();
		views = new ArrayList<View>();
		layoutParams = new ArrayList<ViewGroup.LayoutParams>();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children to this view, which
		// initViews needs before its findViewById lookups can succeed.
		inflater.inflate(R.layout.fixed_listview, this);

		this.initViews();

	}

	private void initViews() {
		this.stockName = (TextView) this.findViewById(R.id.stockName);
		textViews.add(stockName);
		this.stockCode = (TextView) this.findViewById(R.id.stockCode);
		textViews.add(stockCode);
		this.nowPrice = (TextView) this.findViewById(R.id.nowPrice);
		textViews.add(nowPrice);
		this.updownPercent = (TextView) this.findViewById(R.id.updownPercent);
		textViews.add(updownPercent);
		this.updownMoney = (TextView) this.findViewById(R.id.updownMoney);
		textViews.add(updownMoney);
		this.preClosePrice = (TextView) this.findViewById(R.id.preClosePrice);
		textViews.add(preClosePrice);
		this.volume = (TextView) this.findViewById(R.id.liang);
		textViews.add(volume);
		this.turnover = (TextView) this.findViewById(R.id.money);
		textViews.add(turnover);

		this.openPrice = (TextView) this.findViewById(R.id.openPrice);
		textViews.add(openPrice);
		this.highest = (TextView) this.findViewById(R.id.highest);
		textViews.add(highest);
		this.lowest = (TextView) this.findViewById(R.id.lowest);
		textViews.add(lowest);
		this.earnings = (TextView) this.findViewById(R.id.earnings);
		textViews.add(earnings);
		this.rise = (TextView) this.findViewById(R.id.rise);
		textViews.add(rise);
		this.change = (TextView) this.findViewById(R.id.change);
		textViews.add(change);
		this.ratio = (TextView) this.findViewById(R.id.ratio);
		textViews.add(ratio);
		this.amplitude = (TextView) this.findViewById(R.id.amplitude);
		textViews.add(amplitude);
		this.bookValue = (TextView) this.findViewById(R.id.bookValue);
		textViews.add(bookValue);
		this.circulationValue = (TextView) this.findViewById(R.id.circulationValue);
		textViews.add(circulationValue);
		this.hand = (TextView) this.findViewById(R.id.hand);
		textViews.add(hand);
		this.floatShares = (TextView) this.findViewById(R.id.liutong);
		textViews.add(floatShares);
		this.totalPosition = (TextView) this.findViewById(R.id.zongchicang);
		textViews.add(totalPosition);
		this.inPlant = (TextView) this.findViewById(R.id.inplant);
		textViews.add(inPlant);
		this.outPlant = (TextView) this.findViewById(R.id.outplant);
		textViews.add(outPlant);

		this.mainTitle = (LinearLayout) this.findViewById(R.id.mainTitle);
	}

	/**
	 * Widths are given against a 1024-pixel-wide reference and scaled to the real width. For
	 * example, with widthPixels = 2048, mainTitle gets (int)(130 / 1024 * 2048) = 260 px; on a
	 * 1024 px screen it stays 130. The height -1 is MATCH_PARENT. Each call replaces the views'
	 * params with new objects.
	 */
	private void updateColumnWidths() {
		// 根据屏幕尺寸动态改变栏宽
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		float scale = 1024; // 以1024像素宽为基准
		mainTitle.setLayoutParams(new LinearLayout.LayoutParams((int) (130F / scale * screenWidth), -1));
		nowPrice.setLayoutParams(new LinearLayout.LayoutParams((int) (120F / scale * screenWidth), -1));
		updownPercent.setLayoutParams(new LinearLayout.LayoutParams((int) (250F / scale * screenWidth), -1));
		updownMoney.setLayoutParams(new LinearLayout.LayoutParams((int) (120F / scale * screenWidth), -1));
		preClosePrice.setLayoutParams(new LinearLayout.LayoutParams((int) (230F / scale * screenWidth), -1));
		volume.setLayoutParams(new LinearLayout.LayoutParams((int) (124F / scale * screenWidth), -1));
	}

	private void saveLayoutParams() {
		// The snapshot is taken only while the list is empty, so only the params present before
		// the first updateColumnWidths call are kept. Later calls, which would see the resized
		// params, add nothing.
		if (0 == layoutParams.size()) {
			views.add(mainTitle);
			views.add(nowPrice);
			views.add(updownPercent);
			views.add(updownMoney);
			views.add(preClosePrice);
			views.add(volume);
			layoutParams.add(mainTitle.getLayoutParams());
			layoutParams.add(nowPrice.getLayoutParams());
			layoutParams.add(updownPercent.getLayoutParams());
			layoutParams.add(updownMoney.getLayoutParams());
			layoutParams.add(preClosePrice.getLayoutParams());
			layoutParams.add(volume.getLayoutParams());
		}
	}

	public View getDragView() {
		return findViewById(R.id.dragView);
	}

	public void bindQuote(InfoForexQuery f) {
		// Saving must come before resizing; in the other order the snapshot would hold the scaled
		// widths and resetLayout could not undo them.
		this.saveLayoutParams();
		this.updateColumnWidths();

		stockName.setText(f.getBaseCurrencyName());
		// The code column is hidden for a quote. The remaining columns are filled from the quote's
		// currency names, currencies, price and date.
		stockCode.setVisibility(View.GONE);
		nowPrice.setText(f.getBaseCurrency());
		updownPercent.setText(f.getNewPrice());
		updownMoney.setText(f.getLocalCurrencyName());
		preClosePrice.setText(f.getLocalCurrency());
		volume.setText(f.getOccurDate());

	}

	/** 绑定字段,同时设置表头 */
	public void bindFields(ColumnDef[] columnDefs) {
		// Loops over columnDefs.length, so columnDefs must not be longer than textViews or get(i)
		// throws IndexOutOfBoundsException. Extra text views beyond the array keep their current
		// text.
		int i = 0;
		for (i = 0; i < columnDefs.length; i++) {
			if (textViews.get(i) != null) {
				// A definition with children shows its children's titles one per line. For
				// children titled "A" and "B", the loop builds "A\nB\n" and the trailing newline
				// is cut, giving "A\nB". An empty children array yields "".
				ColumnDef[] arrayColumnDef = columnDefs[i].getChildren();
				if (arrayColumnDef != null) {
					String stringr = "";
					for (ColumnDef columnDef : arrayColumnDef) {

						stringr += columnDef.getTitle() + "\n";

					}

					String mString = stringr;
					if (stringr.endsWith("\n")) {
						mString = stringr.substring(0, stringr.length() - 1);
					}

					textViews.get(i).setText(mString);
					// Whatever getIndex returns is applied directly as the colour value.
					textViews.get(i).setTextColor(columnDefs[i].getIndex());
					textViews.get(i).setTextSize(columnDefs[i].getTextSize());
				} else {
					textViews.get(i).setText(columnDefs[i].getTitle());
					textViews.get(i).setTextColor(columnDefs[i].getIndex());
					textViews.get(i).setTextSize(columnDefs[i].getTextSize());
				}
			}
		}
	}

	/**
	 * 切换新旧部件之前先重置一下
	 */
	public void resetLayout() {
		// The loop copies the saved params back onto the same views. If bindQuote has never run,
		// the lists are empty and only the padding is reset.
		stockName.setPadding(0, 0, 0, 0);
		for (int i = 0; i < layoutParams.size(); ++i) {
			views.get(i).setLayoutParams(layoutParams.get(i));
		}
	}
}
