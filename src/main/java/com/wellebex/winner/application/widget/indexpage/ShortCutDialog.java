/*
 * Popup for choosing which shortcut buttons appear in the index page's horizontal bar. Before
 * showing, preShow looks up the views and wires the confirm button. It then builds one toggle item
 * per entry of the shortcut map, pre-checking items already on the bar, and sizes and places the
 * popup. ConfirmClickListener later writes the checked items back to the bar and to settings.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.items.CornerView;
import com.wellebex.winner.items.IndexShortCutEditableHorizonScroll;
import com.wellebex.winner.items.ShortCutItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShortCutDialog extends PopupWidget {
	
	CornerView listView;
	TextView titleView;
	/**
	 * Keyed by title, and element 1 of each value is passed to ShortCutItem as its position.
	 */
	Map<String, Integer[]> shortCuts;
	Button confirmButton;
	IndexShortCutEditableHorizonScroll scrollView;
	View.OnClickListener itemClickListener;
	
	public ShortCutDialog(Context context, View anchorView) {
		super(context, anchorView);
		shortCuts = new LinkedHashMap<String, Integer[]>();
	}
	
	public ShortCutDialog(Context context, View anchorView, IndexShortCutEditableHorizonScroll scroll,
			Map<String, Integer[]> shortcuts) {
		this(context, anchorView);
		scrollView = scroll;
		shortCuts = shortcuts;
	}
	
	private void calcCenter() {
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	private void initViews() {
		listView = (CornerView) findView(R.id.list);
		confirmButton = (Button) findView(R.id.confirm);
		titleView = (TextView) findView(R.id.code_edit);
		titleView.setText("共可设置"+shortCuts.size()+"个快捷操作");
		
		setBackgroundRes(R.drawable.s_more_bgd);
	}

	/**
	 * 获得快捷按钮项目
	 */
	private void populateShortCuts() {
		List<String> names = new ArrayList<String>();
		// Titles on the bar are read from its buttons' text, so an item is pre-checked only when
		// its key matches that text exactly.
		for (int i = 0; i < scrollView.getContentChildCount(); ++i) {
			names.add(((Button) scrollView.getContentChildAt(i)).getText().toString());
		}
		
		itemClickListener = new ItemToggleListener(this);
		
		for (String name : shortCuts.keySet()) {
			ShortCutItem item = new ShortCutItem(context, name,
					(shortCuts.get(name))[1]);
			item.setOnClickListener(itemClickListener);
			if (names.contains(name)) {
				item.setChecked(true);
			}
			listView.addView(item);
		}
	}
	
	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.short_cut_widget);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		initViews();
		calcCenter();
		populateShortCuts();
		
		// Size follows the screen height. On a 1920-pixel screen maxHeight is 1728, which gives a
		// width of 972 and a height of 1555.
		int maxHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.9);
		setSize(maxHeight * 9/16, (int) (maxHeight * 0.9));
		
		// place the popup above its anchor
		setOffset(0, -this.height - anchorView.getHeight());
	}
}
