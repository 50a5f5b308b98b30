/*
 * Inflates the index marquee item layout into this list item and keeps its stock name, price and
 * change TextViews for callers in this package to fill.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * <p>
 * Description: 指数跑马灯个股视图
 * </p>
 */
public class IndexBarMarqueenListItemView extends BaseListItemView {

	//股票名称
	TextView stockNameView;
	//股票价格
	TextView priceView;
	//涨跌值
	TextView updownNumView;

	public IndexBarMarqueenListItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true this view becomes the parent of the inflated layout, so the
		// findViewById calls below search inside it.
		inflater.inflate(R.layout.quote_indexbarmarqueen_list_item, this, true);
		stockNameView = (TextView) findViewById(R.id.stockName);
		priceView = (TextView) findViewById(R.id.price);
		updownNumView = (TextView) findViewById(R.id.updownNum);
	}
}
