/*
 * Shows a K-line chart for one security and lets the user pick its period and technical indicator
 * from two button rows, of which only one is filled and visible at a time. preShow binds the views
 * and builds the rows, onShow registers for events and push updates and calls reload, and the hide
 * hooks undo that registration. Requests go through TradeRequests or NetworkSession with
 * dataHandler as the reply target, and the handler feeds results into klineView. The click
 * listeners, the handler and this class share package fields such as period, periodMode,
 * selectedButton and requestId.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ToggleButton;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.event.action.Event546Callback;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * KLine display widget
 */
public class KlinePanel extends Widget implements AutoPushListener, Event546Callback, Event2Callback {

	/**
	 * Assigned in preShow. setChartEnabled and resetChart check it for null, and the other methods
	 * assume preShow has already run.
	 */
	public KlineView klineView;

	/**
	 * The security being charted. It is null until setCodeInfo or a type-2 event supplies one, and
	 * while it is null reload does nothing and addPeriodButtons leaves out the month button.
	 */
	CodeInfo codeInfo;

	LinearLayout periodButtons;
	LinearLayout indicatorButtons;

	private Button periodInPeriodTab;
	private Button indicatorInPeriodTab;

	private Button periodInIndicatorTab;
	private Button indicatorInIndicatorTab;

	/**
	 * Container layouts for the two tabs; TabSwitchListener decides which one is visible.
	 */
	LinearLayout periodSelectLayout;
	LinearLayout indicatorSelectLayout;

	/**
	 * Period code sent with every K-line request. It holds one of the values setPeriod assigns,
	 * and addPeriodButtons checks the button whose code matches.
	 */
	short period = 16; // 周期类型：日k线
	/**
	 * Kept in the 0..13 order shared by setIndicator, indicatorIdOf and addIndicatorButtons.
	 * Changing one of these mappings without the others puts the buttons and the chart out of
	 * step.
	 */
	private short indicatorIndex = 0; // 技术指标类型： 0 MACD 1 KDJ 2 RSI 3 WR 4 PSR 5 BIAS 6 BOLL 7 DMA 8 ASI 9 VR 10
	// OBV 11 VOLHS 12 DMI 13 CCI

	ToggleButton selectedButton;

	/**
	 * True while the period row is shown; IndicatorClickListener uses it to decide whether a click
	 * changes the period or the indicator.
	 */
	boolean periodMode = true;

	/**
	 * Set by requestKlineData when the request type is positive. The handler passes it to
	 * klineView.setData and uses it to suspend drawing while a packet loads.
	 */
	boolean periodSelected = false;

	/**
	 * True only while a K-line packet is being applied, mirroring the suspended-draw state of
	 * klineView.
	 */
	boolean loading = false;

	/**
	 * Set by selectIndicator just before a programmatic click so that IndicatorClickListener calls
	 * setIndicator even in period mode; the listener clears it.
	 */
	boolean indicatorChanging = false;

	private View.OnClickListener tabListener = new TabSwitchListener(this);
	private View.OnClickListener buttonListener = new IndicatorClickListener(this);

	/**
	 * Id of the latest K-line request. QuoteDataHandler drops K-line replies whose event id
	 * differs, so only data from the newest request reaches the chart.
	 */
	int requestId;

	public KlinePanel(Context context, Widget parent, ViewGroup frame) {
		super(context, parent, frame);
	}

	/**
	 * Builds one row button whose view id is the string resource id of its label; setPeriod,
	 * setIndicator and selectIndicator recognise buttons by that id. Text on and text off are the
	 * same word, so toggling never changes the label. A button created checked becomes
	 * selectedButton with white text, so when several rows are built the last checked button
	 * created wins.
	 */
	private Button createToggleButton(int labelId, View.OnClickListener clickListener, boolean checked) {
		ToggleButton button = new ToggleButton(context);
		button.setText(labelId);
		String word = context.getResources().getString(labelId);

		button.setTextOn(word);
		button.setTextOff(word);

		button.setId(labelId);
		button.setTextColor(TradeColors.getColorById(R.color.KLINE_ZHIBIAO_TEXT_COLOR));
		button.setTextSize(14);
		button.setBackgroundColor(Color.TRANSPARENT);

		button.setChecked(checked);
		if (checked) {
			selectedButton = button;
			button.setTextColor(Color.WHITE);
		}

		// 48 by 50 pixels plus an equal weight, so spare row width is split evenly among the
		// buttons.
		LayoutParams pa = new LayoutParams(48, 50);
		pa.weight = 1;
		pa.gravity = Gravity.CENTER;
		button.setLayoutParams(pa);
		button.setPadding(0, 2, 0, 0);

		button.setOnClickListener(clickListener);
		return button;
	}

	/**
	 * Maps a label id back to its indicator index and redraws. An unknown id falls back to index
	 * 0, the same as MACD.
	 */
	void setIndicator(int id) {

		switch (id) {
		case R.string.ZhibiaoMACD:
			this.indicatorIndex = 0;
			break;
		case R.string.ZhibiaoKDJ:
			this.indicatorIndex = 1;
			break;
		case R.string.ZhibiaoRSI:
			this.indicatorIndex = 2;
			break;
		case R.string.ZhibiaoWR:
			this.indicatorIndex = 3;
			break;
		case R.string.ZhibiaoPSR:
			this.indicatorIndex = 4;
			break;
		case R.string.ZhibiaoBIAS:
			this.indicatorIndex = 5;
			break;
		case R.string.ZhibiaoBOLL:
			this.indicatorIndex = 6;
			break;
		case R.string.ZhibiaoDMA:
			this.indicatorIndex = 7;
			break;
		case R.string.ZhibiaoASI:
			this.indicatorIndex = 8;
			break;
		case R.string.ZhibiaoVR:
			this.indicatorIndex = 9;
			break;
		case R.string.ZhibiaoOBV:
			this.indicatorIndex = 10;
			break;
		case R.string.ZhibiaoVOLHS:
			this.indicatorIndex = 11;
			break;
		case R.string.ZhibiaoDMI:
			this.indicatorIndex = 12;
			break;
		case R.string.ZhibiaoCCI:
			this.indicatorIndex = 13;
			break;
		default:
			this.indicatorIndex = 0;
			break;
		}
		this.klineView.setIndicatorType(this.indicatorIndex);
		this.klineView.postInvalidate();
	}

	/**
	 * 请求K线数据
	 * 
	 * @param quoteRequestType
	 *            请求的类型
	 * @param autoLoadAllData
	 *            是否一次性加载所有数据
	 */
	void requestKlineData(int quoteRequestType, boolean autoLoadAllData) {
		// Only positive request types count as a period selection. reload and setPeriod request
		// data directly with type 0 and leave periodSelected at whatever the last call here set.
		periodSelected = quoteRequestType > 0;
		this.requestId = TradeRequests.requestKlineQuote(quoteRequestType, this.codeInfo, this.period, null,
				this.dataHandler, autoLoadAllData);
	}

	/**
	 * The button matching the current period is created checked, so rebuilding this row makes it
	 * selectedButton.
	 */
	void addPeriodButtons(LinearLayout container) {
		container.addView(this.createToggleButton(R.string.PeriodDay, this.buttonListener, this.period == 16));
		container.addView(this.createToggleButton(R.string.PeriodWeek, this.buttonListener, this.period == 128));
		// 指数市场不显示月线
		if (this.codeInfo != null && 16384 != this.codeInfo.getMarket()) {
			// Reached only when codeInfo is set, so with no code the month button is omitted as
			// well.
			container.addView(this.createToggleButton(R.string.PeriodMonth, this.buttonListener, this.period == 144));
		}

		// No 1-minute button is created, although setPeriod maps that label.
		container.addView(this.createToggleButton(R.string.Period5Minute, this.buttonListener, this.period == 48));
		container.addView(this.createToggleButton(R.string.Period15Minute, this.buttonListener, this.period == 64));
		container.addView(this.createToggleButton(R.string.Period30Minute, this.buttonListener, this.period == 80));
		container.addView(this.createToggleButton(R.string.Period60Minute, this.buttonListener, this.period == 96));
	}

	/**
	 * onClick 动作的响应函数
	 * 
	 * @param buttonId
	 *            被按下的按钮
	 */
	void setPeriod(int buttonId) {
		// Maps a button id to its period code. For example the week button gives 128, and an
		// unrecognised id falls back to 64, the same code as the 15-minute button.
		switch (buttonId) {
		case R.string.PeriodDay:
			this.period = 16;
			break;
		case R.string.PeriodWeek:
			this.period = 128;
			break;
		case R.string.PeriodMonth:
			this.period = 144;
			break;
		case R.string.Period1Minute:
			this.period = 192;
			break;
		case R.string.Period5Minute:
			this.period = 48;
			break;
		case R.string.Period15Minute:
			this.period = 64;
			break;
		case R.string.Period30Minute:
			this.period = 80;
			break;
		case R.string.Period60Minute:
			this.period = 96;
			break;
		default:
			this.period = 64;
			break;
		}
		// Focus resets to the first bar before the new period is applied. Then all data for the
		// new period is requested with type 0, and the new id makes the handler ignore replies to
		// earlier requests.
		this.klineView.focusIndex = 0;
		this.klineView.setPeriodType(this.period);
		this.requestId = TradeRequests.requestKlineQuote(0, this.codeInfo, this.period, null, this.dataHandler, true);
	}

	/**
	 * Rebuilds the indicator row in index order; the button for the current indicatorIndex is
	 * created checked and becomes selectedButton.
	 */
	void addIndicatorButtons(LinearLayout container) {
		// 多个指标
		container.addView(this.createToggleButton(R.string.ZhibiaoMACD, this.buttonListener, this.indicatorIndex == 0));
		container.addView(this.createToggleButton(R.string.ZhibiaoKDJ, this.buttonListener, this.indicatorIndex == 1));
		container.addView(this.createToggleButton(R.string.ZhibiaoRSI, this.buttonListener, this.indicatorIndex == 2));
		container.addView(this.createToggleButton(R.string.ZhibiaoWR, this.buttonListener, this.indicatorIndex == 3));
		container.addView(this.createToggleButton(R.string.ZhibiaoPSR, this.buttonListener, this.indicatorIndex == 4));
		container.addView(this.createToggleButton(R.string.ZhibiaoBIAS, this.buttonListener, this.indicatorIndex == 5));
		container.addView(this.createToggleButton(R.string.ZhibiaoBOLL, this.buttonListener, this.indicatorIndex == 6));
		container.addView(this.createToggleButton(R.string.ZhibiaoDMA, this.buttonListener, this.indicatorIndex == 7));
		container.addView(this.createToggleButton(R.string.ZhibiaoASI, this.buttonListener, this.indicatorIndex == 8));
		container.addView(this.createToggleButton(R.string.ZhibiaoVR, this.buttonListener, this.indicatorIndex == 9));
		container.addView(this.createToggleButton(R.string.ZhibiaoOBV, this.buttonListener, this.indicatorIndex == 10));
		container
				.addView(this.createToggleButton(R.string.ZhibiaoVOLHS, this.buttonListener, this.indicatorIndex == 11));
		container.addView(this.createToggleButton(R.string.ZhibiaoDMI, this.buttonListener, this.indicatorIndex == 12));
		container.addView(this.createToggleButton(R.string.ZhibiaoCCI, this.buttonListener, this.indicatorIndex == 13));
	}

	/**
	 * Applies an indicator index, such as the one carried by handler message 9995, the same way a
	 * user click would. When the matching button exists, indicatorChanging is set and performClick
	 * runs IndicatorClickListener, which moves the highlight and calls setIndicator whatever the
	 * mode.
	 */
	final void selectIndicator(int id) {
		int count = this.indicatorButtons.getChildCount();
		int labelId = this.indicatorIdOf(id);
		View target = null;
		for (int i = 0; i < count; i++) {
			target = this.indicatorButtons.getChildAt(i);
			if (target.getId() == labelId) {
				this.indicatorChanging = true;
				target.performClick();
				break;
			}
		}
		// target stays null only when the row has no children, as while the period tab is shown
		// and the indicator row has been emptied. In that case the indicator is set without
		// touching any button. When the row has children but none matches, neither branch runs.
		if (target == null) {
			this.setIndicator(labelId);
		}
	}

	/**
	 * Inverse of setIndicator: turns an index into a label id, and any index outside 0..13 maps to
	 * MACD.
	 */
	private int indicatorIdOf(int index) {
		int id = R.string.ZhibiaoMACD;
		switch (index) {
		case 0:
			id = R.string.ZhibiaoMACD;
			break;
		case 1:
			id = R.string.ZhibiaoKDJ;
			break;
		case 2:
			id = R.string.ZhibiaoRSI;
			break;
		case 3:
			id = R.string.ZhibiaoWR;
			break;
		case 4:
			id = R.string.ZhibiaoPSR;
			break;
		case 5:
			id = R.string.ZhibiaoBIAS;
			break;
		case 6:
			id = R.string.ZhibiaoBOLL;
			break;
		case 7:
			id = R.string.ZhibiaoDMA;
			break;
		case 8:
			id = R.string.ZhibiaoASI;
			break;
		case 9:
			id = R.string.ZhibiaoVR;
			break;
		case 10:
			id = R.string.ZhibiaoOBV;
			break;
		case 11:
			id = R.string.ZhibiaoVOLHS;
			break;
		case 12:
			id = R.string.ZhibiaoDMI;
			break;
		case 13:
			id = R.string.ZhibiaoCCI;
			break;
		default:
			id = R.string.ZhibiaoMACD;
			break;
		}
		return id;
	}

	/**
	 * Looks up the date klineView reports as selected and either opens the trend dialog at that
	 * bar or shows a toast for the codes -1, -2 and -3. Any other negative index is ignored.
	 */
	final void locateDate() {
		long yearMonthDay = this.klineView.getSelectedDate();
		// A value of nine or more digits is reduced first. For 123456789, 123456789 / 10000 is
		// 12345, and adding 19900000 gives 19912345, which is then passed to findDateIndex.
		if (yearMonthDay / 100000000 > 0) {
			yearMonthDay = 19900000 + yearMonthDay / 10000;
		}
		int index = this.klineView.findDateIndex((int) yearMonthDay);
		if (index >= 0) {
			this.klineView.showTrendDialog(index);
		} else if (index == -1) {
			CommonUtils.showToast(this.context, "您选择的时间不在当前历史K线");
		} else if (index == -2) {
			CommonUtils.showToast(this.context, "您选择的时间超过当前历史K线");
		} else if (index == -3) {
			CommonUtils.showToast(this.context, "您选择的时间为休假日");
		}
	}

	@Override
	public Handler getHandler() {
		return this.dataHandler;
	}

	/**
	 * Receives both network replies and the 9995 to 9998 command messages; QuoteDataHandler
	 * dispatches them.
	 */
	public Handler dataHandler = new QuoteDataHandler(this);

	/**
	 * Replacing the code clears the XR data so that requestSimpleQuote fetches it again. It
	 * reloads only while the widget is visible; otherwise the reload in onShow picks up the new
	 * code. Passing the same non-null code does nothing.
	 */
	public void setCodeInfo(CodeInfo codeInfo) {
		if (this.codeInfo == null || codeInfo == null || !codeInfo.equals(this.codeInfo)) {
			// codeInfo被修改时将XR数据清空
			if (this.klineView != null) {
				this.klineView.setXrData((QuoteSimpleXR) null);
			}
			this.codeInfo = codeInfo;
			if (this.isVisibleNow()) { // 当前K线图是显示状态则主动更新数据
				this.reload();
			}
		}
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {
		boolean validity = packet.getAnsCodeInfo(this.codeInfo);
		if (validity) {
			this.klineView.setCodeInfo(this.codeInfo);
			this.klineView.updateFormats();
			this.klineView.postInvalidate();
		}

	}

	@Override
	public void onEvent(MessageHolder message) {
		switch (message.getType()) {
		case 2:
			if (message.message.obj instanceof CodeInfo) {
				CodeInfo code = (CodeInfo) message.message.obj;
				if (this.codeInfo == null || !code.equals(this.codeInfo)) {
					this.klineView.setXrData((QuoteSimpleXR) null);
					this.codeInfo = (CodeInfo) message.message.obj;
					this.refreshPeriodButtons();
				}
			}
			break;
		case 546:
			if (message.message.what == 1) {
				this.klineView.applyIndicatorParams();
				this.klineView.invalidate();
			} else if (message.message.what == 0) {
				this.klineView.applyRestore(message.message.arg1, message.message.arg2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Skips the call when preShow has not yet assigned klineView.
	 */
	public void setChartEnabled(boolean value) {
		if (this.klineView != null) {
			this.klineView.setResetScroll(value);
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		this.unregisterCallback(this);
		AutoPushManager.unsubscribe(this);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> list = new ArrayList<CodeInfo>();
		if (this.codeInfo != null) {
			list.add(this.codeInfo);
		}

		return list;
	}

	@Override
	public ViewGroup createContentView() {
		return (ViewGroup) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.quote_kline, null);
	}

	@Override
	protected void onShow() {
		super.onShow();
		this.registerCallback(this);
		AutoPushManager.subscribe(this);
		this.reload();
	}

	@Override
	protected void preShow() {
		super.preShow();
		this.klineView = (KlineView) this.findView(R.id.kline_view);
		this.periodButtons = (LinearLayout) this.findView(R.id.function_buttons_period);
		this.indicatorButtons = (LinearLayout) this.findView(R.id.function_buttons_zhibiao);

		this.periodInPeriodTab = (Button) this.findView(R.id.period_inperiod);
		this.indicatorInPeriodTab = (Button) this.findView(R.id.zhibiao_inperiod);
		this.periodInIndicatorTab = (Button) this.findView(R.id.period_inzhibiao);
		this.indicatorInIndicatorTab = (Button) this.findView(R.id.zhibiao_inzhibiao);
		this.periodSelectLayout = (LinearLayout) this.findView(R.id.period_select_layout);
		this.indicatorSelectLayout = (LinearLayout) this.findView(R.id.zhibiao_select_layout);
		this.periodSelectLayout.setVisibility(View.VISIBLE);
		this.indicatorSelectLayout.setVisibility(View.GONE);

		this.periodInPeriodTab.setOnClickListener(this.tabListener);
		this.indicatorInPeriodTab.setOnClickListener(this.tabListener);
		this.periodInIndicatorTab.setOnClickListener(this.tabListener);
		this.indicatorInIndicatorTab.setOnClickListener(this.tabListener);

		this.addPeriodButtons(this.periodButtons);
		this.addIndicatorButtons(this.indicatorButtons);
		// Rebuilds the period row last. When period matches one of its buttons, that button ends
		// up as selectedButton rather than the checked indicator button.
		this.refreshPeriodButtons();
	}

	/**
	 * Empties the row before adding, so repeated calls never duplicate buttons.
	 */
	private void refreshPeriodButtons() {
		this.periodButtons.removeAllViews();
		this.addPeriodButtons(this.periodButtons);
	}

	/**
	 * Sends an XR request only when klineView has no XR data yet. The reply arrives in the handler
	 * as function 1037 and is stored with setXrData.
	 */
	private void requestSimpleQuote(){
		if(!this.klineView.hasXrData()){
			QuoteSimpleXR qs = new QuoteSimpleXR();
			qs.setReqCodeInfo(this.codeInfo);
			NetworkSession.sendBizPacket(qs, dataHandler);
		}
	}

	/**
	 * Does nothing without a code. Otherwise it requests all K-line data for the current period
	 * with type 0, replaces requestId, and fetches XR data if it is missing.
	 */
	public void reload() {
		if (this.codeInfo != null) {
			this.requestId = TradeRequests.requestKlineQuote(0, this.codeInfo, this.period, null, this.dataHandler, true);
			this.requestSimpleQuote();
		}
	}

	/**
	 * The null check covers calls made before preShow.
	 */
	public void resetChart() {
		if (this.klineView != null) {
			this.klineView.resetFocus();
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		this.klineView.resetFocus();
		AutoPushManager.unsubscribe(this);
	}

}
