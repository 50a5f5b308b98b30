/*
 * Shows one index quote row: name, code, price, change amount and change percentage. The price
 * color and a red, green or gray badge follow the sign of the percentage text. bind copies a
 * QuoteItem into the views through the setters.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.tools.CommonUtils;

/**
 * <p>
 * Description: 指数报价列表项视图
 * </p>
 *
 */
public class IndexStockListItemView extends BaseListItemView
{
	TextView stockNameView;
	TextView stockCodeView;
	TextView priceView;
	TextView updownNumView;
	TextView updownPercentView;
	LinearLayout upDownBackgroundView;
	QuoteItem stockData;
	private ColorStateList defaultPriceColors;


	public IndexStockListItemView(Context context)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.index_stock_list_item, this, true);
		stockNameView = (TextView) findViewById(R.id.stockName);
		stockCodeView = (TextView) findViewById(R.id.stockCode);
		priceView = (TextView) findViewById(R.id.price);
		// Saved before any color change so that the flat case can restore the layout's original
		// price colors.
		defaultPriceColors = priceView.getTextColors();
		updownNumView = (TextView) findViewById(R.id.updownNum);
		updownPercentView = (TextView) findViewById(R.id.updownNumPer);
		upDownBackgroundView = (LinearLayout) findViewById(R.id.up_down);
	}

	/**
	 * 将报价数据绑定到视图
	 */
	public void bind(QuoteItem data) {
		stockData = data;
		this.setStockCode(data.getCode());
		this.setStockName(data.getName());
		this.setPrice(data.getFormattedPrice());
		// A zero previous close or zero price shows a flat change: '0.00' as the amount and
		// '0.00%' as the percentage, which setUpDown treats as flat.
		if (CommonUtils.isZeroFloat(data.getPreClosePrice())|| CommonUtils.isZeroFloat(data.getNewPrice())) {
			this.setUpDownPercent("0.00");
			this.setUpDown("0.00%");
        } else{
        	// setUpDownPercent fills updownNumView with the change amount, and setUpDown fills
        	// updownPercentView with the percentage and sets the colors.
        	this.setUpDownPercent(data.getChangeText());
            this.setUpDown(data.getChangePercent());
        }
	}

	public void setStockName(String stockName)
	{
		stockNameView.setText(stockName);
	}

	public void setStockCode(String stockCode)
	{
		// If the layout has no stockCode view, findViewById returned null and the code is not
		// shown.
		if (stockCodeView != null)
		{
			stockCodeView.setText(stockCode);
		}
	}

	public void setPrice(String price)
	{
		priceView.setText(price);
	}

	public void setUpDown(String upDown)
	{
		updownPercentView.setText(upDown);
		Resources res = getResources();

		// Color follows the text alone: '-1.23%' turns green, and any text that does not start
		// with '-' and is not exactly '0.00%' turns red.
		if (upDown.startsWith("-"))
		{
			priceView.setTextColor(res.getColor(R.color.COLOR_GREEN));
			upDownBackgroundView.setBackgroundResource(R.drawable.s_btn_green);
		}
		else if (upDown.equals("0.00%"))
		{
			// Only the exact text "0.00%" counts as flat. The background turns gray and the
			// price color returns to the layout's default.
			priceView.setTextColor(defaultPriceColors);
			upDownBackgroundView.setBackgroundResource(R.drawable.s_btn_gray);
		}
		else
		{
			priceView.setTextColor(res.getColor(R.color.COLOR_RED));
			upDownBackgroundView.setBackgroundResource(R.drawable.s_btn_red);
		}
	}

	public void setUpDownPercent(String upDownPercent)
	{
		updownNumView.setText(upDownPercent);
	}
}
