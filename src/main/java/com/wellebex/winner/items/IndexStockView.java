/*
 * Shows one index in a horizontal strip: code, name, latest price with an up, down or unchanged
 * arrow, change amount, change percentage and traded amount. setCodeInfo stores the code that
 * incoming packets are matched against. updateFields fills in the name and stores the previous
 * close. updateRtd refreshes the price-based values from realtime packets using that stored close.
 * Both update methods color the price and both change texts alike.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.text.DecimalFormat;

/**
 * <p>
 * Description: 指数个股视图
 * </p>
 *
 */
public class IndexStockView extends LinearLayout
{
	TextView numView;
	TextView codeView;
	TextView codeNameView;
	TextView updownNumView;
	TextView updownPercentView;
	TextView volumeView;

	CodeInfo codeInfo;

	/**
	 * Set only by updateRtd; updateFields uses a local variable of the same name.
	 */
	float newPrice;

	/**
	 * Set only by updateFields. It stays 0 until a field packet arrives, so realtime updates
	 * before then show '--' and '--%'.
	 */
	float preClosePrice;

	public IndexStockView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Clickable and focusable so that the item itself takes clicks and focus.
		this.setClickable(true);
		this.setFocusable(true);
		inflate(context, R.layout.index_stock_view, this);

		findViews();
	}

	public IndexStockView(Context context)
	{
		super(context);

		this.setClickable(true);
		this.setFocusable(true);
		inflate(context, R.layout.index_stock_view, this);

		findViews();
	}

	private String formatChange(float newPrice, float preClosePrice) {
		// A price of 0 on either side means there is no usable data, so a placeholder is shown
		// instead of a difference. The DecimalFormat is chosen for the stored codeInfo.
		if (preClosePrice == 0f || newPrice == 0f) {
			return "--";
		} else {
			DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
			return df.format(newPrice - preClosePrice);
		}
	}

	private String formatChangePercent(float newPrice, float preClosePrice) {
		if (preClosePrice == 0f || newPrice == 0f) {
			return "--%";
		} else {
			DecimalFormat df = CommonUtils.getDecimalFormat();
			// Example: a new price of 3030 with a previous close of 3000 gives 30 * 100 / 3000 =
			// 1, which is formatted and then suffixed with '%'. The zero check above prevents
			// division by 0.
			return df.format((newPrice - preClosePrice) * 100f / preClosePrice) + "%";
		}
	}

	private void findViews()
	{
		numView = (TextView) findViewById(R.id.Num);
		codeView = (TextView) findViewById(R.id.code);
		codeNameView = (TextView) findViewById(R.id.codeName);
		updownNumView = (TextView) findViewById(R.id.updownNum);
		updownPercentView = (TextView) findViewById(R.id.updownPercent);
		volumeView = (TextView) findViewById(R.id.volme);
	}

	public void showDivider()
	{
		// IndexMarketEditableHorizonScrollView calls this on its last item before it appends
		// another.
		findViewById(R.id.divider).setVisibility(View.VISIBLE);
	}

	public void setCodeInfo(CodeInfo codeInfo)
	{
		codeView.setText(codeInfo.getCode());
		this.codeInfo = codeInfo;
	}

	public void updateRtd(QuoteRtdAutoPacket pk)
	{
		// setAnsCodeInfo reports whether the packet holds data for this codeInfo; when it returns
		// false the view is left unchanged.
		if (pk.setAnsCodeInfo(codeInfo))
		{
			this.newPrice = pk.getNewPrice();

			int colorId = TradeColors.getPriceColor(newPrice, preClosePrice);

			numView.setText(pk.getNewPriceStr());
			numView.setTextColor(colorId);

			String diffNums = formatChange(newPrice, preClosePrice);
			updownNumView.setText(diffNums);
			updownNumView.setTextColor(colorId);

			String percent = formatChangePercent(newPrice, preClosePrice);
			updownPercentView.setText(percent);
			updownPercentView.setTextColor(colorId);

			volumeView.setText(String.valueOf(CommonUtils.formatAmountString(pk
				.getTotalDealAmountOfMoneyStr())));

			Resources res = getResources();
			// Float.compare gives a negative, zero or positive result (stored here as a float).
			// Its sign picks the arrow drawn to the right of the price.
			float result = Float.compare(newPrice, preClosePrice);
			if (result > 0)
			{
				Drawable top = res.getDrawable(R.drawable.up);
				numView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					top, null);
			}
			else if (result < 0)
			{
				Drawable top = res.getDrawable(R.drawable.down);
				numView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					top, null);
			}
			else
			{
				Drawable top = res.getDrawable(R.drawable.unchanged);
				numView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					top, null);
			}

		}
	}

	public void updateFields(QuoteFieldsPacket pk)
	{
		if (pk.setAnsCodeInfo(codeInfo))
		{
			// This local newPrice shadows the field, so the packet's price is used for display but
			// is not kept for later realtime updates.
			float newPrice = pk.getNewPrice();
			this.preClosePrice = pk.getPreClosePrice();

			int colorId = TradeColors.getPriceColorWithDefault(newPrice,
					preClosePrice, R.color.index_stock_text_color);

			codeNameView.setText(pk.getStockName());

			numView.setText(pk.getNewPriceStr());
			numView.setTextColor(colorId);

			String diffNums = formatChange(newPrice, preClosePrice);
			updownNumView.setText(diffNums);
			updownNumView.setTextColor(colorId);

			String percent = formatChangePercent(pk.getNewPrice(), pk
				.getPreClosePrice());
			updownPercentView.setText(percent);
			updownPercentView.setTextColor(colorId);

			// The money value is multiplied by 100 before formatting, whereas updateRtd formats
			// the amount string the packet already provides.
			volumeView.setText(String.valueOf(CommonUtils.formatAmountThreeDigits(pk
				.getMoney() * 100f)));

			Resources res = getResources();
			float result = Float.compare(newPrice, preClosePrice);
			if (result > 0)
			{
				Drawable top = res.getDrawable(R.drawable.up);
				numView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					top, null);
			}
			else if (result < 0)
			{
				Drawable top = res.getDrawable(R.drawable.down);
				numView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					top, null);
			}
			else
			{
				Drawable top = res.getDrawable(R.drawable.unchanged);
				numView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					top, null);
			}

		}
	}
}
