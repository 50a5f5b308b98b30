/*
 * Shows a five-level buy and sell order book for one CodeInfo. It also shows weiBi, weiCha, the
 * latest price, the previous close and two limit prices, and keeps them current through a one-off
 * realtime request and auto-push packets. preShow must run first: it creates fieldIds and binds
 * every TextView through initViews, and quoteType must already be set at that point for the price
 * click listener to be attached. A type-2 event stores the CodeInfo and calls requestQuote, which
 * sends the request with handler12 as the reply target and subscribes to AutoPushManager when
 * needsSubscribe is set; a type-4103 event clears the views and drops the subscription. Matching
 * push packets and realtime packets are wrapped in runnables and passed to runOnUiThread2, and
 * updateQuote writes one QuoteRealTimePacket into the views.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.event.action.Event4103Callback;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteBuySellWidget extends Widget implements AutoPushListener,
		Event2Callback, Event4103Callback {

	/**
	 * The instrument shown; null until a type-2 event or message carries one, and while it is null
	 * requestQuote sends nothing and getCodeInfos returns null.
	 */
	public CodeInfo codeInfo = null;

	/**
	 * Views bound in initViews from R.layout.quote_buysell; they stay null until preShow has run,
	 * so updateQuote and resetViews need preShow first.
	 */
	public TextView buyAmount4Text;
	public TextView buyAmount3Text;
	public TextView buyAmount5Text;
	public TextView sellAmount4Text;
	public TextView sellAmount3Text;
	public TextView buyPrice4Text;
	public TextView sellAmount1Text;
	public TextView prevPriceText;
	public TextView sellPrice2Text;
	public TextView newPriceText;
	public TextView buyPrice2Text;
	public TextView sellAmount2Text;
	public TextView buyPrice5Text;
	public TextView buyPrice3Text;
	public TextView limitDownText;
	public TextView buyPrice1Text;
	public TextView buyAmount1Text;
	public TextView sellPrice3Text;
	public TextView buyAmount2Text;

	public TextView sellPrice1Text;
	public TextView sellAmount5Text;
	public TextView dailyLimitText;
	public TextView weiChaText;
	public TextView weiBiText;

	public TextView sellPrice4Text;
	public TextView sellPrice5Text;
	/**
	 * Id returned by the latest TradeRequests.requestRealtimeQuote call; each request overwrites
	 * it.
	 */
	int requestId;
	/**
	 * When 1, initViews attaches clickListener to the ten price views and updateQuote recolours
	 * those prices with getPriceColorNeutral; any other value leaves both off.
	 */
	int quoteType = 0;

	/**
	 * Float.MIN_VALUE marks "no value yet"; it is the smallest positive float (about 1.4e-45), not
	 * a negative number, so updateQuote tests for it with != rather than by sign. These four
	 * fields are package-private and only read by updateQuote.
	 */
	float newPriceValue = Float.MIN_VALUE;
	float prevPriceValue = Float.MIN_VALUE;
	float dailyLimitValue = Float.MIN_VALUE;
	float limitDownValue = Float.MIN_VALUE;

	/**
	 * One PriceClickListener shared by all ten price views; attached only when quoteType is 1 at
	 * initViews time.
	 */
	private View.OnClickListener clickListener = new PriceClickListener(this);
	/**
	 * Only passes its arguments to Widget; no view is bound until preShow.
	 */
	public QuoteBuySellWidget(Context context, Widget parent, ViewGroup panel) {
		super(context, parent, panel);
	}

	/**
	 * Returned by getHandler and also passed to requestRealtimeQuote as the target for the reply.
	 */
	public Handler handler12 = new BuySellHandler(this);

	@Override
	public Handler getHandler() {
		return handler12;
	}

	/**
	 * Field ids sent with each realtime request; created in preShow and refilled by requestQuote,
	 * so requestQuote needs preShow to have run whenever codeInfo is set.
	 */
	private List<Byte> fieldIds;
	/**
	 * Set by onEvent for both event types and cleared by requestQuote after one subscribe, so
	 * after a 4103 event push stays off until the next requestQuote.
	 */
	private boolean needsSubscribe = false;

	@Override
	public ViewGroup createContentView() {
		// With a null root the inflater does not apply layout_ attributes from a parent; the
		// Widget base receives the bare ViewGroup.
		return (ViewGroup) ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.quote_buysell, null);
	}

	public void setQuoteType(int type) {
		// initViews reads this only during preShow, so it must be set before then for the click
		// listeners; updateQuote reads it on every packet.
		this.quoteType = type;
	}

	public void onEventMessage(MessageHolder message) {
		// show2 runs for every message, before the type is checked.
		super.show2();
		// Unlike onEvent, this path never sets needsSubscribe, so requestQuote subscribes only if
		// a flag is already pending.
		switch (message.getType()) {
		// 收到CodeInfo 进行查询
		case 2:
			// A type-2 message whose obj is not a CodeInfo keeps the current codeInfo and sends no
			// request.
			if (message.message.obj instanceof CodeInfo) {
				codeInfo = ((CodeInfo) message.message.obj);

				// 查询
				requestQuote();
			}
			break;
		default:
			break;
		}
	}

	private void postAutoUpdate(final QuoteRtdAutoPacket autoPacket) {
		// Wraps the packet together with this widget in AutoPushUpdateRunnable; onPacket is the
		// only caller.
		runOnUiThread2(new AutoPushUpdateRunnable(this, autoPacket));
	}

	@Override
	protected void onAfterHide() {
		// Both hide hooks unregister and unsubscribe, pairing with registerEvent and subscribe in
		// onShow.
		super.onAfterHide();
		unregisterEvent(this);
		AutoPushManager.unsubscribe(this);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns a new single-element list on each call, or null rather than an empty list when
		// no code is set.
		if (codeInfo == null) {
			return null;
		}
		List<CodeInfo> list = new ArrayList<CodeInfo>();
		list.add(codeInfo);
		return list;
	}

	@Override
	public void onEvent(final MessageHolder event) {

		// 4103 clears the views and push but keeps codeInfo and sends no request; 2 with a
		// CodeInfo replaces codeInfo and requests at once.
		switch (event.getType()) {
		case 4103:
			resetViews();
			AutoPushManager.unsubscribe(this);
			// The subscription was just dropped, so the next requestQuote must subscribe again.
			needsSubscribe = true;
			break;
		case 2:
			if (event.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) event.message.obj;
				// Set before requestQuote because that call reads and clears the flag.
				needsSubscribe = true;
				requestQuote();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onShow() {
		super.onShow();
		// Runs on each show; onHidden and onAfterHide undo both steps.
		registerEvent(this);
		AutoPushManager.subscribe(this);
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterEvent(this);
		AutoPushManager.unsubscribe(this);
	}

	@Override
	protected void preShow() {
		super.preShow();

		// A fresh list on every preShow, created before initViews; requestQuote relies on it
		// existing.
		fieldIds = new ArrayList<Byte>();

		initViews();
	}

	private int getBuySellColor(QuoteRealTimePacket packet) {
		// One colour for both weiBi and weiCha, from getProfitColor over the five buy counts
		// followed by the five sell counts.
		return TradeColors.getProfitColor(packet.getBuyCount1(),
				packet.getBuyCount2(), packet.getBuyCount3(),
				packet.getBuyCount4(), packet.getBuyCount5(),
				packet.getSellCount1(), packet.getSellCount2(),
				packet.getSellCount3(), packet.getSellCount4(),
				packet.getSellCount5());
	}

	/**
	 * quoteType 为 1 时按昨收重设各档价格颜色
	 */
	protected void updatePriceColors(QuoteRealTimePacket packet) {
		// Runs after updateQuote has set its own price colours, so these neutral colours win;
		// every level is compared with prevPriceValue, including levels that show "--".
		sellPrice5Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getSellPrice5(), prevPriceValue));
		sellPrice4Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getSellPrice4(), prevPriceValue));
		sellPrice3Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getSellPrice3(), prevPriceValue));
		sellPrice2Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getSellPrice2(), prevPriceValue));
		sellPrice1Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getSellPrice1(), prevPriceValue));
		buyPrice1Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getBuyPrice1(), prevPriceValue));
		buyPrice2Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getBuyPrice2(), prevPriceValue));
		buyPrice3Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getBuyPrice3(), prevPriceValue));
		buyPrice4Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getBuyPrice4(), prevPriceValue));
		buyPrice5Text.setTextColor(TradeColors.getPriceColorNeutral(packet.getBuyPrice5(), prevPriceValue));
	}

	void updateQuote(QuoteRealTimePacket packet) {
		// Stops on a null packet or when setAnsCodeInfo rejects codeInfo, leaving every view
		// unchanged.
		if (packet == null || false == packet.setAnsCodeInfo(codeInfo)) {
			return;
		}

		// 委比
		weiBiText.setText(packet.getWeiBi());
		weiBiText.setTextColor(getBuySellColor(packet));

		// 委差
		weiChaText
				.setText(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(packet
						.getWeiCha()));
		weiChaText.setTextColor(getBuySellColor(packet));

		// 卖出档
		if (packet.getSellPrice5() > 0) {
			// Rule for each of the ten prices: a positive price shows its string and, only when
			// prevPriceValue > 0, gets getPriceColor against it, otherwise it keeps its old
			// colour; a price of zero or below shows "--" in red. Example: sell 5 at 10.5 with
			// prevPriceValue 10.0 is coloured by getPriceColor(10.5, 10.0).
			sellPrice5Text.setText(packet.getSellPrice5Str());
			if (prevPriceValue > 0) {
				sellPrice5Text.setTextColor(TradeColors.getPriceColor(
						packet.getSellPrice5(), prevPriceValue));
			}
		} else {
			sellPrice5Text.setText("--");
			sellPrice5Text.setTextColor(TradeColors
					.getColorById(R.color.red));
		}
		// Rule for each of the ten counts: a positive count shows in yellow and zero shows "--" in
		// white; a negative count matches neither branch and leaves text and colour untouched.
		if (packet.getSellCount5() > 0) {
			sellAmount5Text.setText(packet.getSellCount5Str());
			sellAmount5Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getSellCount5() == 0) {
			sellAmount5Text.setText("--");
			sellAmount5Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}
		if (packet.getSellPrice4() > 0) {
			sellPrice4Text.setText(packet.getSellPrice4Str());
			if (prevPriceValue > 0) {
				sellPrice4Text.setTextColor(TradeColors.getPriceColor(
						packet.getSellPrice4(), prevPriceValue));
			}
		} else {
			sellPrice4Text.setText("--");
			sellPrice4Text.setTextColor(TradeColors
					.getColorById(R.color.red));
		}
		if (packet.getSellCount4() > 0) {
			sellAmount4Text.setText(packet.getSellCount4Str());
			sellAmount4Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getSellCount4() == 0) {
			sellAmount4Text.setText("--");
			sellAmount4Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}
		if (packet.getSellPrice3() > 0) {
			sellPrice3Text.setText(packet.getSellPrice3Str());
			if (prevPriceValue > 0) {
				sellPrice3Text.setTextColor(TradeColors.getPriceColor(
						packet.getSellPrice3(), prevPriceValue));
			}
		} else {
			sellPrice3Text.setText("--");
			sellPrice3Text.setTextColor(TradeColors
					.getColorById(R.color.red));
		}
		if (packet.getSellCount3() > 0) {
			sellAmount3Text.setText(packet.getSellCount3Str());
			sellAmount3Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getSellCount3() == 0) {
			sellAmount3Text.setText("--");
			sellAmount3Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}
		if (packet.getSellPrice2() > 0) {
			sellPrice2Text.setText(packet.getSellPrice2Str());
			if (prevPriceValue > 0) {
				sellPrice2Text.setTextColor(TradeColors.getPriceColor(
						packet.getSellPrice2(), prevPriceValue));
			}
		} else {
			sellPrice2Text.setText("--");
			sellPrice2Text.setTextColor(TradeColors
					.getColorById(R.color.red));
		}
		if (packet.getSellCount2() > 0) {
			sellAmount2Text.setText(packet.getSellCount2Str());
			sellAmount2Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getSellCount2() == 0) {
			sellAmount2Text.setText("--");
			sellAmount2Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}
		if (packet.getSellPrice1() > 0) {
			sellPrice1Text.setText(packet.getSellPrice1Str());
			if (prevPriceValue > 0) {
				sellPrice1Text.setTextColor(TradeColors.getPriceColor(
						packet.getSellPrice1(), prevPriceValue));
			}
		} else {
			sellPrice1Text.setText("--");
			sellPrice1Text.setTextColor(TradeColors
					.getColorById(R.color.red));
		}
		if (packet.getSellCount1() > 0) {
			sellAmount1Text.setText(packet.getSellCount1Str());
			sellAmount1Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getSellCount1() == 0) {
			sellAmount1Text.setText("--");
			sellAmount1Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}

		// 买入档
		if (packet.getBuyPrice1() > 0) {
			// The buy side follows the same price and count rules as the sell side, but runs from
			// level 1 to 5 where the sell side ran from 5 down to 1.
			buyPrice1Text.setText(packet.getBuyPrice1Str());
			if (prevPriceValue > 0) {
				buyPrice1Text.setTextColor(TradeColors.getPriceColor(
						packet.getBuyPrice1(), prevPriceValue));
			}
		} else {
			buyPrice1Text.setText("--");
			buyPrice1Text
					.setTextColor(TradeColors.getColorById(R.color.red));
		}
		if (packet.getBuyCount1() > 0) {
			buyAmount1Text.setText(packet.getBuyCount1Str());
			buyAmount1Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getBuyCount1() == 0) {
			buyAmount1Text.setText("--");
			buyAmount1Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}
		if (packet.getBuyPrice2() > 0) {
			buyPrice2Text.setText(packet.getBuyPrice2Str());
			if (prevPriceValue > 0) {
				buyPrice2Text.setTextColor(TradeColors.getPriceColor(
						packet.getBuyPrice2(), prevPriceValue));
			}
		} else {
			buyPrice2Text.setText("--");
			buyPrice2Text
					.setTextColor(TradeColors.getColorById(R.color.red));
		}
		if (packet.getBuyCount2() > 0) {
			buyAmount2Text.setText(packet.getBuyCount2Str());
			buyAmount2Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getBuyCount2() == 0) {
			buyAmount2Text.setText("--");
			buyAmount2Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}
		if (packet.getBuyPrice3() > 0) {
			buyPrice3Text.setText(packet.getBuyPrice3Str());
			if (prevPriceValue > 0) {
				buyPrice3Text.setTextColor(TradeColors.getPriceColor(
						packet.getBuyPrice3(), prevPriceValue));
			}
		} else {
			buyPrice3Text.setText("--");
			buyPrice3Text
					.setTextColor(TradeColors.getColorById(R.color.red));
		}
		if (packet.getBuyCount3() > 0) {
			buyAmount3Text.setText(packet.getBuyCount3Str());
			buyAmount3Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getBuyCount3() == 0) {
			buyAmount3Text.setText("--");
			buyAmount3Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}
		if (packet.getBuyPrice4() > 0) {
			buyPrice4Text.setText(packet.getBuyPrice4Str());
			if (prevPriceValue > 0) {
				buyPrice4Text.setTextColor(TradeColors.getPriceColor(
						packet.getBuyPrice4(), prevPriceValue));
			}
		} else {
			buyPrice4Text.setText("--");
			buyPrice4Text
					.setTextColor(TradeColors.getColorById(R.color.red));
		}
		if (packet.getBuyCount4() > 0) {
			buyAmount4Text.setText(packet.getBuyCount4Str());
			buyAmount4Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getBuyCount4() == 0) {
			buyAmount4Text.setText("--");
			buyAmount4Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}
		if (packet.getBuyPrice5() > 0) {
			buyPrice5Text.setText(packet.getBuyPrice5Str());
			if (prevPriceValue > 0) {
				buyPrice5Text.setTextColor(TradeColors.getPriceColor(
						packet.getBuyPrice5(), prevPriceValue));
			}
		} else {
			buyPrice5Text.setText("--");
			buyPrice5Text.setTextColor(TradeColors
					.getColorById(R.color.red));
		}
		if (packet.getBuyCount5() > 0) {
			buyAmount5Text.setText(packet.getBuyCount5Str());
			buyAmount5Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_YELLOW));
		} else if (packet.getBuyCount5() == 0) {
			buyAmount5Text.setText("--");
			buyAmount5Text.setTextColor(TradeColors
					.getColorById(R.color.COLOR_WHITE));
		}

		// One DecimalFormat, chosen from codeInfo, formats both the latest and the previous price.
		DecimalFormat decimalFormat = QuoteSimpleInitPacket
				.getDecimalFormat(codeInfo);

		// 最新
		if (newPriceValue != Float.MIN_VALUE) {
			// Skipped while newPriceValue still holds Float.MIN_VALUE, so the earlier text stays;
			// the colour comes from comparing it with prevPriceValue.
			newPriceText.setText(decimalFormat.format(newPriceValue));
			newPriceText.setTextColor(TradeColors.getPriceColor(newPriceValue,
					prevPriceValue));
		}

		// 昨收
		if (prevPriceValue != Float.MIN_VALUE) {
			prevPriceText.setText(decimalFormat.format(prevPriceValue));
			prevPriceText.setTextColor(TradeColors
					.getColorById(R.color.COLOR_BLACK));
		}

		// 涨停

		if (dailyLimitValue != Float.MIN_VALUE) {
			// The stored value is divided by 1000 and formatted with the DecimalFormat for
			// packet.getCodeInfo() rather than codeInfo. Example: 12340 becomes 12.34, which that
			// pattern then formats.
			dailyLimitText
					.setText(QuoteSimpleInitPacket.getDecimalFormat(
							packet.getCodeInfo()).format(
							dailyLimitValue / 1000));
			dailyLimitText.setTextColor(TradeColors
					.getColorById(R.color.COLOR_RED));
		}

		// 跌停
		if (limitDownValue != Float.MIN_VALUE) {
			// Same divide-by-1000 scaling and format source as dailyLimitText, but coloured green
			// where dailyLimitText is red.
			limitDownText.setText(QuoteSimpleInitPacket.getDecimalFormat(
					packet.getCodeInfo()).format(limitDownValue / 1000));
			limitDownText.setTextColor(TradeColors
					.getColorById(R.color.COLOR_GREEN));
		}

		// Must stay last so that it overrides the ten price colours set above.
		if (quoteType == 1) {
			updatePriceColors(packet);
		}
	}

	/**
	 * Puts every view back to "--": prices in red, amounts and the other figures in
	 * TRADE_TEXT_COLOR, while dailyLimitText and limitDownText keep their last colour. The four
	 * float fields are not cleared, so the next updateQuote shows their old values again. Needs
	 * initViews to have bound the views.
	 */
	public void resetViews() {
		// 委比
		weiBiText.setText("--");
		weiBiText.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		// 委差
		weiChaText.setText("--");
		weiChaText.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		// 卖出档
		sellPrice5Text.setText("--");
		sellPrice5Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_RED));

		sellAmount5Text.setText("--");
		sellAmount5Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		sellPrice4Text.setText("--");
		sellPrice4Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_RED));

		sellAmount4Text.setText("--");
		sellAmount4Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		sellPrice3Text.setText("--");
		sellPrice3Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_RED));

		sellAmount3Text.setText("--");
		sellAmount3Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		sellPrice2Text.setText("--");
		sellPrice2Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_RED));

		sellAmount2Text.setText("--");
		sellAmount2Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		sellPrice1Text.setText("--");
		sellPrice1Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_RED));

		sellAmount1Text.setText("--");
		sellAmount1Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		// 买入档
		buyPrice1Text.setText("--");
		buyPrice1Text
				.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));

		buyAmount1Text.setText("--");
		buyAmount1Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		buyPrice2Text.setText("--");
		buyPrice2Text
				.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));

		buyAmount2Text.setText("--");
		buyAmount2Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		buyPrice3Text.setText("--");
		buyPrice3Text
				.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));

		buyAmount3Text.setText("--");
		buyAmount3Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		buyPrice4Text.setText("--");
		buyPrice4Text
				.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));

		buyAmount4Text.setText("--");
		buyAmount4Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		buyPrice5Text.setText("--");
		buyPrice5Text
				.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));

		buyAmount5Text.setText("--");
		buyAmount5Text.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));

		// 最新
		newPriceText.setText("--");
		newPriceText.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));
		// 昨收
		prevPriceText.setText("--");
		prevPriceText.setTextColor(TradeColors
				.getColorById(R.color.TRADE_TEXT_COLOR));
		// 涨停
		dailyLimitText.setText("--");
		// 跌停
		limitDownText.setText("--");
	}

	private void initViews() {
		// Each findView result is cast to TextView, so every id used here must name a TextView in
		// the layout. Prices start as "--" with the layout's colour and amounts as "--" in white;
		// the other six views are bound but get no text here.
		weiBiText = (TextView) this.findView(R.id.weibi);
		weiChaText = (TextView) this.findView(R.id.weicha);

		sellPrice1Text = (TextView) this.findView(R.id.sell1_price);
		sellPrice2Text = (TextView) this.findView(R.id.sell2_price);
		sellPrice3Text = (TextView) this.findView(R.id.sell3_price);
		sellPrice4Text = (TextView) this.findView(R.id.sell4_price);
		sellPrice5Text = (TextView) this.findView(R.id.sell5_price);
		sellPrice1Text.setText("--");
		sellPrice2Text.setText("--");
		sellPrice3Text.setText("--");
		sellPrice4Text.setText("--");
		sellPrice5Text.setText("--");

		sellAmount1Text = (TextView) this.findView(R.id.sell1_amount);
		sellAmount2Text = (TextView) this.findView(R.id.sell2_amount);
		sellAmount3Text = (TextView) this.findView(R.id.sell3_amount);
		sellAmount4Text = (TextView) this.findView(R.id.sell4_amount);
		sellAmount5Text = (TextView) this.findView(R.id.sell5_amount);
		sellAmount1Text.setText("--");
		sellAmount2Text.setText("--");
		sellAmount3Text.setText("--");
		sellAmount4Text.setText("--");
		sellAmount5Text.setText("--");
		sellAmount1Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		sellAmount2Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		sellAmount3Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		sellAmount4Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		sellAmount5Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));

		buyPrice1Text = (TextView) this.findView(R.id.buy1_price);
		buyPrice2Text = (TextView) this.findView(R.id.buy2_price);
		buyPrice3Text = (TextView) this.findView(R.id.buy3_price);
		buyPrice4Text = (TextView) this.findView(R.id.buy4_price);
		buyPrice5Text = (TextView) this.findView(R.id.buy5_price);
		buyPrice1Text.setText("--");
		buyPrice2Text.setText("--");
		buyPrice3Text.setText("--");
		buyPrice4Text.setText("--");
		buyPrice5Text.setText("--");
		buyAmount1Text = (TextView) this.findView(R.id.buy1_amount);
		buyAmount2Text = (TextView) this.findView(R.id.buy2_amount);
		buyAmount3Text = (TextView) this.findView(R.id.buy3_amount);
		buyAmount4Text = (TextView) this.findView(R.id.buy4_amount);
		buyAmount5Text = (TextView) this.findView(R.id.buy5_amount);
		buyAmount1Text.setText("--");
		buyAmount2Text.setText("--");
		buyAmount3Text.setText("--");
		buyAmount4Text.setText("--");
		buyAmount5Text.setText("--");
		buyAmount1Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		buyAmount2Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		buyAmount3Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		buyAmount4Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		buyAmount5Text.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));

		newPriceText = (TextView) this.findView(R.id.new_price);
		prevPriceText = (TextView) this.findView(R.id.prev_price);
		dailyLimitText = (TextView) this.findView(R.id.dailylimit);
		limitDownText = (TextView) this.findView(R.id.limitdown);
		// Read only here, so a later setQuoteType does not add or remove listeners.
		if (quoteType == 1) {
			sellPrice1Text.setOnClickListener(clickListener);
			sellPrice2Text.setOnClickListener(clickListener);
			sellPrice3Text.setOnClickListener(clickListener);
			sellPrice4Text.setOnClickListener(clickListener);
			sellPrice5Text.setOnClickListener(clickListener);
			buyPrice1Text.setOnClickListener(clickListener);
			buyPrice2Text.setOnClickListener(clickListener);
			buyPrice3Text.setOnClickListener(clickListener);
			buyPrice4Text.setOnClickListener(clickListener);
			buyPrice5Text.setOnClickListener(clickListener);
		}
	}

	public void requestQuote() {
		// With no codeInfo no request goes out, but a pending subscription below still happens.
		if (this.codeInfo != null) {
			// The same list instance is reused for every request, so it is cleared before being
			// refilled.
			fieldIds.clear();
			fieldIds.add(Byte.valueOf((byte) 2));
			fieldIds.add((byte) 49);
			fieldIds.add((byte) 5);
			fieldIds.add((byte) 4);
			// For codes that CommonUtils.isIndexMarket accepts, one extra field id, 117, is
			// requested, giving five ids instead of four.
			if(CommonUtils.isIndexMarket(codeInfo.getCodeType())){
				fieldIds.add((byte) 117);
			}
			// The reply goes to handler12, and the returned id replaces requestId.
			this.requestId = TradeRequests.requestRealtimeQuote(
					codeInfo,
					fieldIds,
					null, handler12);
		}
		if (needsSubscribe) {
			AutoPushManager.subscribe(this);
			// Inside this branch needsSubscribe is true, so the toggle always sets it to false:
			// one subscribe per pending flag.
			needsSubscribe = !needsSubscribe;
		}
	}

	/**
	 * 自动推送消息回调
	 */
	@Override
	public void onPacket(final QuoteRtdAutoPacket eventPack) {
		// Only packets for which getAnsCodeInfo(codeInfo) returns true are forwarded; null packets
		// and packets it rejects are dropped.
		if (eventPack != null && true == eventPack.getAnsCodeInfo(codeInfo)) {
			postAutoUpdate(eventPack);
		}
	}

	public void postQuoteUpdate(final QuoteRealTimePacket packet) {
		// Does for full realtime packets what postAutoUpdate does for push packets: wraps the
		// packet with this widget in QuoteUpdateRunnable and hands it to runOnUiThread2.
		runOnUiThread2(new QuoteUpdateRunnable(this, packet));
	}
}
