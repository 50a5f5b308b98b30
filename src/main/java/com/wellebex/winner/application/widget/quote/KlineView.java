/*
 * Draws a scrollable candlestick chart in a custom View: an open/high/low/close row for the
 * focused or newest bar, a moving-average legend, candles with three moving-average lines, a date
 * row, a volume legend and bar chart, and one selectable indicator panel. onDraw sizes the bands
 * and draws them top to bottom. The main chart pass fixes startIndex, visibleCount and the plot
 * edges, which later bands and touch handling reuse. Most draw methods move klinePacket's shared
 * row cursor with setIndex before reading. Keys, trackball and touches go through moveFocus, which
 * moves the focus, scrolls, zooms or asks messageHandler for more bars.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.quote.util.HistoryTrendDialog;
import com.wellebex.winner.cache.LocalConfigManager;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class KlineView extends View {

	protected float priceUnit = 1000;
	QuoteKlinePacket klinePacket;
	private CodeInfo codeInfo;
	private Context context;

	/**
	 * Bar period code set through setPeriodType. getRefPrice compares it with 16, 128 and 144, so
	 * the default value selects that branch until another type is set.
	 */
	private short periodType = 16;
	/**
	 * Format patterns indexed by decimal-place count: updateFormats picks element n for n
	 * decimals, so 2 gives "0.00". Counts of four or more have no entry here.
	 */
	private static final String[] decimalPatterns = { "0", "0.0", "0.00",
			"0.000" };
	public static final Typeface boldTypeface = Typeface.create(
			Typeface.DEFAULT, Typeface.BOLD);
	public static final Typeface normalTypeface = Typeface.create(
			Typeface.DEFAULT, Typeface.NORMAL);
	/**
	 * Static, so one value is shared by every KlineView. When false, each band shifts its plot
	 * right by the width of "00000.0" plus 2 pixels and right-aligns its axis labels in that gap.
	 * When true, the labels are drawn inside the plot at its left edge.
	 */
	public static boolean isLandscape = false;

	/**
	 * Measured width from the last onDraw. moveFocus uses it to cap barWidth at one fifteenth of
	 * the view when zooming in, so it is 0 until the first draw.
	 */
	float viewWidth;
	float indicatorBottom;

	public DecimalFormat priceFormat;
	public DecimalFormat volumeFormat;

	/**
	 * Band heights recomputed on every onDraw from the measured height. indicatorHeight is set
	 * equal to volumeHeight, and mainChartHeight gets what the fixed-height bands and these two
	 * leave over.
	 */
	int volumeHeight;
	int indicatorHeight;
	int mainChartHeight;
	private int textHeight;
	private int ma5Height;
	private int mavol5Height;
	private int amountSpaceHeight;
	private int zhibiaoSpaceHeight;
	private float charWidth;
	/**
	 * Height in pixels of the open/high/low/close row at the very top. Despite its name it is used
	 * as a height, and every lower band starts below it.
	 */
	private int focusAreaWidth;
	boolean isInitialized;
	private int marginPx;
	/**
	 * Number of bar slots that fit in the plot, w / (barWidth + 1), set by drawMainChart. The
	 * drawing loops cover indices startIndex to startIndex + visibleCount - 1 and stop early at
	 * the data size.
	 */
	int visibleCount;
	/**
	 * Candle body width in pixels. Each bar occupies a slot of barWidth + 1, so the one-pixel gap
	 * is built into every x formula. initDimensions replaces it with a dimension resource,
	 * moveFocus keeps it at 1 or more, and drawMainChart lowers it by 2 when it exceeds one
	 * fifteenth of the plot width.
	 */
	int barWidth = 9;
	/**
	 * Zero means no focused bar, so the legends show the newest record and no crosshair is drawn.
	 * A positive value n selects data index startIndex + n - 1, the same sum getCurrentIndex
	 * computes.
	 */
	public int focusIndex;// 可见区域+1的坐标
	float chartTopOffset;
	/**
	 * Plot left edge, width and top, recorded by drawMainChart after the portrait offset is
	 * applied. handleEdgeTouch compares touch positions with leftX and chartWidth.
	 */
	float leftX;
	/**
	 * Right edge of the last rising or falling candle body, set by drawCandles. drawDateLabels
	 * writes the end date only when this value reaches the plot width.
	 */
	private float rightEdge;
	float chartWidth;
	int topY;
	float focusLineX;
	/**
	 * When set, the next drawMainChart moves the window back to the newest bars as if startIndex
	 * were -1, and then clears the flag.
	 */
	private boolean resetScroll;
	private HistoryTrendDialog trendDialog;
	/**
	 * Shared Paint reused by every band. The draw methods change its colour, style, alignment and
	 * anti-aliasing as they go, so each one sets the state it needs rather than relying on what
	 * the previous band left.
	 */
	Paint paint = new Paint();
	/**
	 * Handler bound to the looper of the thread that constructs the view. postRedraw queues work
	 * on it.
	 */
	Handler postHandler = new Handler();
	int dataCount = 90;
	/**
	 * Data index of the leftmost visible bar. The value -1 requests a recompute: the next
	 * drawMainChart moves the window so the newest visibleCount bars are shown.
	 */
	int startIndex = -1;
	int pendingFocusIndex;
	float pendingOffset;
	private int labelTextSize = 14;
	private Bitmap dateBubbleBitmap;
	private Bitmap focusBitmap;
	private GestureDetector gestureDetector;
	/**
	 * Labels of the six figures in the top row, in the order drawOhlcLegend fills its values and
	 * colors arrays. The array length sets how many figures are drawn.
	 */
	private static String[] priceLabels = new String[] { "开:", "高:", "低:", "收:",
			"幅:", "值:" };
	/**
	 * XR data for the instrument, set by setXrData. While null, drawVolumeLegendValue draws no
	 * markers and applyRestore does nothing.
	 */
	private QuoteSimpleXR xrData;
	int selectedOffset;
	private OnGestureListener gestureListener = new KlineGestureListener(this);
	/**
	 * Width in pixels of the strip at each end of the plot where handleEdgeTouch moves the focus
	 * left or right.
	 */
	private final int edgeZone = 50;
	/** 触及屏幕边缘时是否要加载数据 */
	private boolean needsLoadMore;
	/**
	 * Receiver of the requests this view raises, stored by setData. requestMoreData, requestTrend
	 * and the trend dialog all send to it, so they need setData to have run first with a non-null
	 * handler.
	 */
	Handler messageHandler;

	/**
	 * While true, onDraw returns before drawing anything.
	 */
	private boolean drawSuspended;

	/**
	 * Focus marker geometry recorded by drawMainChart when a bar is focused. focusY, focusWidth
	 * and focusHeight describe the marker bitmap centred on the crosshair.
	 */
	float focusX;
	int focusY;
	int focusWidth;
	int focusHeight;
	private final int defaultTextSize = 14;
	int preloadCount = 90;
	long lastDate;
	int preloadCountB = 90;
	/**
	 * Selects the indicator that drawIndicatorPanel draws. setIndicatorType stores the absolute
	 * value of its argument modulo 14.
	 */
	int indicatorType;
	Runnable delayedTask = new LongPressRunnable(this);

	/**
	 * The view is built only through this context-and-attributes constructor. initDimensions must
	 * run here because it creates the gesture detector and reads the sizes that every draw uses.
	 */
	public KlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initDimensions();
	}

	/**
	 * Touch helper for a point x in view coordinates. A hit within edgeZone pixels inside the
	 * plot's left or right edge acts like a left or right key press. Example: leftX 60 and
	 * chartWidth 500 give the zones 60..110 and 510..560, so x 80 moves left, while x 300 only
	 * triggers a redraw. It depends on leftX and chartWidth from the last drawMainChart.
	 */
	void handleEdgeTouch(float x) {
		if (x >= leftX && x <= leftX + edgeZone) {
			moveFocus(KeyEvent.KEYCODE_DPAD_LEFT);
		} else if (x >= (leftX + chartWidth - edgeZone)
				&& x <= (leftX + chartWidth)) {
			moveFocus(KeyEvent.KEYCODE_DPAD_RIGHT);
		}

		postRedraw();
	}

	/**
	 * Writes MAVOL5, MAVOL10, total volume and total amount for the current bar (focused or
	 * newest) on one text line with its baseline at y + h. The values stay 0 when there is no
	 * data. The stroke width is saved and restored, so the volume chart drawn next keeps its line
	 * width.
	 */
	private void drawVolumeLegend(int x, int y, int w, int h, Canvas c,
			Paint paint) {

		float MAVOL5 = 0;
		float MAVOL10 = 0;
		float totalDealAmount = 0;
		float totalDealAmountOfMoney = 0;
		if (!isLandscape) {
			// In portrait the text starts at the same offset as the plots below, which leave room
			// on the left for their axis labels.
			x += paint.measureText("00000.0") + 2;
		}
		int currentIndex = getCurrentIndex();
		// The figures below are read only when the packet holds data; otherwise they keep their
		// zero start values.
		klinePacket.setIndex(currentIndex);
		if (klinePacket.getDataSize() > 0) {
			MAVOL5 = klinePacket.getMAVOL5();
			MAVOL10 = klinePacket.getMAVOL10();
			totalDealAmount = klinePacket.getTotalDealAmount();
			totalDealAmountOfMoney = klinePacket.getTotalDealAmountOfMoney();

		}
		// Column spacing comes from template strings, not from the real values. The second item
		// starts one "MAVOL10:" label plus an eight-character number after the first. The third
		// starts two such steps in, and the fourth one volume-label step after that.
		int mavol_len = (int) paint.measureText("MAVOL10:");
		int mavol_val_len = (int) paint.measureText("00000.00  ");
		int mavol_offset = mavol_len + mavol_val_len;
		int deal_len = (int) paint.measureText("成交量:");
		int deal_val_len = (int) paint.measureText("00000.00  ");
		int deal_offset = deal_len + deal_val_len;

		y += h;

		float old_width = paint.getStrokeWidth();
		paint.setStrokeWidth(0);

		paint.setColor(TradeColors
				.getColorById(R.color.MA_COLOR5));
		paint.setAntiAlias(true);

		paint.setTextAlign(Align.LEFT);
		c.drawText(
				"MAVOL5:"
						+ CommonUtils.formatVolume((long) MAVOL5, (long) 0), x, y,
				paint);

		paint.setColor(TradeColors
				.getColorById(R.color.MA_COLOR10));
		c.drawText(
				"MAVOL10:"
						+ CommonUtils.formatVolume((long) MAVOL10, (long) 0), x
						+ mavol_offset, y, paint);

		paint.setColor(TradeColors
				.getColorById(R.color.MA_COLOR5));
		c.drawText(
				"成交量:"
						+ CommonUtils.formatVolume((long) totalDealAmount, (long) 0),
				x + mavol_offset * 2, y, paint);

		paint.setColor(TradeColors
				.getColorById(R.color.MA_COLOR5));
		c.drawText(
				"金额:"
						+ CommonUtils.formatVolume((long) totalDealAmountOfMoney, (long) 0),
						x + mavol_offset * 2 + deal_offset, y, paint);
		paint.setStrokeWidth(old_width);
	}

	/**
	 * Draws one volume bar per visible record, scaled so max sits at the top of the h-pixel area
	 * starting at y and min at its bottom. Rising records (close above open) are hollow
	 * up-coloured rectangles one pixel narrower, and falling ones are filled in the down colour.
	 * Unchanged records take the falling style when below the previous close, or when they are the
	 * very first record, and the rising style otherwise. Records with zero volume are skipped,
	 * together with their XR marker.
	 */
	private void drawVolumeBars(int x, int y, int w, int h,
			Canvas c, Paint paint, float max, float min) {


		for (int i2 = startIndex; i2 < visibleCount + startIndex
				&& i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			// Centre of the bar's slot. Example: barWidth 9 gives a slot of 10, so with x 60 and
			// the bar at offset 2 from startIndex the centre is 20 + 60 + 5 = 85.
			int xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;

			long totalDealAmount = klinePacket.getTotalDealAmount();
			if (totalDealAmount > 0) {

				double open = klinePacket.getOpenPrice();
				double close = klinePacket.getClosePrice();
				paint.setStyle(Style.STROKE);

				// Distance from the area top to the bar top. Example: max 1000, min 0, h 100 and
				// volume 250 give 75, minus 1, so the bar spans y + 74 to y + 100.
				int y1 = (int) (((max - totalDealAmount) * h / (max - min))) - 1;
				if (close > open) {
					paint.setColor(TradeColors
							.getColorById(R.color.UP_COLOR));
					paint.setStyle(Style.STROKE);
					c.drawRect(xx - ((barWidth-1) / 2), y + y1, xx
							- ((barWidth-1) / 2) + barWidth-1,
							y + h, paint);

				}else if(close == open){
					// The first record has no previous close to compare with, so it is drawn in
					// the falling style.
					if (i2 == 0) {
						paint.setColor(TradeColors
								.getColorById(R.color.DOWN_COLOR));
						paint.setStyle(Style.FILL);
						c.drawRect(xx - ((barWidth-1) / 2), y + y1, xx
								- ((barWidth-1) / 2) + barWidth,
								y + h, paint);
					}else {
						float closeLast = klinePacket
								.getClosePrice(i2 - 1);
						if (close < closeLast) {
							paint.setColor(TradeColors
									.getColorById(R.color.DOWN_COLOR));
							paint.setStyle(Style.FILL);
							c.drawRect(xx - ((barWidth-1) / 2), y + y1, xx
									- ((barWidth-1) / 2) + barWidth,
									y + h, paint);
						}else{
							paint.setColor(TradeColors
									.getColorById(R.color.UP_COLOR));
							paint.setStyle(Style.STROKE);
							c.drawRect(xx - ((barWidth-1) / 2), y + y1, xx
									- ((barWidth-1) / 2) + barWidth-1,
									y + h, paint);
						}
					}

				} else  {
					paint.setColor(TradeColors
							.getColorById(R.color.DOWN_COLOR));
					paint.setStyle(Style.FILL);
					c.drawRect(xx - ((barWidth-1) / 2), y + y1, xx
							- ((barWidth-1) / 2) + barWidth,
							y + h, paint);
				}
				// XR marker for this record, drawn 22 pixels above the area top near the bar's
				// right side.
				drawVolumeLegendValue(i2, xx+barWidth-1, y-22,c,paint);
			}
		}
	}
	


	/**
	 * Draws a "$" at (px, py) when an XR item of this instrument falls on record i2. For the first
	 * record the item's date must equal the record's date. For later records it may fall anywhere
	 * after the previous record's date, up to and including this one, so an item dated between two
	 * records marks the later one. Dates are compared as integers of the form year * 10000 + month
	 * * 100 + day.
	 */
	private void drawVolumeLegendValue(int i2, int px, int py,
			Canvas mCanvas, Paint mPaint) {
		if (xrData == null || klinePacket == null) {
			return;
		}
		mPaint.setColor(TradeColors
				.getColorById(R.color.UP_COLOR));
		// newDate stays -1 only for the first record, and that selects the exact-match rule in the
		// loop.
		long newDate = -1;
		long nowDate;
		if (i2 > 0) {
			newDate = klinePacket.getDate(i2-1);
		}
		nowDate = klinePacket.getDate(i2);

		AnsXR ansData = xrData.getAnsXRData(codeInfo);
		if (ansData != null) {
			List<XRItem> elements = ansData.xrItemList;

			boolean iselement = false;
			Calendar mCalendar = Calendar.getInstance();
			int xrDate = 0;
			for (XRItem ele : elements) {
				// Item times are in seconds. They are turned into milliseconds and read through
				// Calendar in the device's default time zone.
				mCalendar.setTimeInMillis(1000L * ele.time);

				int year, month, day;
				year = mCalendar.get(Calendar.YEAR);
				month = mCalendar.get(Calendar.MONTH) + 1;
				day = mCalendar.get(Calendar.DAY_OF_MONTH);

				// Calendar months start at zero, hence the + 1 above, so a March date gives a
				// value whose last four digits are 03 followed by the day.
				xrDate = year * 10000 + month * 100 + day;
				if (newDate == -1) {
					if (nowDate == xrDate) {
						iselement = true;
						break;
					}
				} else {
					if (xrDate > newDate) {
						if (xrDate <= nowDate) {
							iselement = true;
							break;
						}
					}
				}

			}
			if (iselement) {
				mCanvas.drawText("$", px, py, mPaint);
			}
		}

	}

	/**
	 * Draws the six labelled figures for one record across the top row. Each label is drawn in the
	 * character colour, and each value is coloured by comparison with a reference price. pos is
	 * 1-based: it is focusIndex when a bar is focused, otherwise the data size, and in that case
	 * the newest record is shown whatever startIndex is. The reference comes from getRefPrice for
	 * the record before the one shown.
	 */
	private void drawOhlcLegend(Canvas mCanvas, Paint mPaint, int x, int y,
			int w, int h, int pos) {
		if (klinePacket == null) {
			return;
		}

		int[] colors = new int[priceLabels.length];
		String[] values = new String[priceLabels.length];

		int maxDataSize = klinePacket.getDataSize();

		// visiblePos is clamped so that visiblePos + startIndex - 1 never passes the last record.
		// The percent field uses that sum to detect the first record, which has nothing before it
		// and shows "--".
		int visiblePos = pos;
		if (startIndex + pos > maxDataSize) {
			visiblePos = maxDataSize - startIndex;
		}
		klinePacket.setIndex(startIndex + pos - 1);

		// Index of the record before the shown one, clamped to 0 when the shown one is the first.
		// Example: startIndex 40 and pos 5 show record 44 and use record 43 as reference.
		int index = startIndex + pos - 1 <= 0 ? 0 : startIndex + pos - 1 - 1;
		// Without focus the row describes the newest record. pos equals the data size, so the
		// cursor goes to size - 1 and the reference to size - 2, overriding the two lines above.
		if (focusIndex <= 0) {
			klinePacket.setIndex(pos - 1);
			index = pos - 1 - 1;

		}
		float basePrice = getRefPrice(index);

		values[0] = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(
				klinePacket.getOpenPrice());
		colors[0] = TradeColors.getPriceColor(klinePacket.getOpenPrice(), basePrice);

		values[1] = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(
				klinePacket.getMaxPrice());
		colors[1] = TradeColors.getPriceColor(klinePacket.getMaxPrice(), basePrice);

		values[2] = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(
				klinePacket.getMinPrice());
		colors[2] = TradeColors.getPriceColor(klinePacket.getMinPrice(), basePrice);

		values[3] = klinePacket.getPreClosePriceStr();
		colors[3] = TradeColors.getPriceColor(klinePacket.getPreClosePrice(), basePrice);

		if (visiblePos + startIndex - 1 <= 0.000001) {
			values[4] = "--";
			colors[4] = TradeColors.getPriceColor(0f, basePrice);
		} else {
			values[4] = klinePacket.getUpDownPercentStr() + "%";
			colors[4] = TradeColors.getPriceColor(klinePacket.getClosePrice(),
					basePrice);
		}
		values[5] = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(
				klinePacket.getUpDown());
		colors[5] = TradeColors.getPriceColor(klinePacket.getUpDown(), 0f);

		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Align.LEFT);

		// Figures are packed left to right: each value starts right after its label, and the next
		// label starts after the value plus the width of one space.
		int offsetX = 0;
		int sp = w / priceLabels.length;
		for (int i = 0; i < priceLabels.length; i++) {
			int prefixLen = (int) mPaint.measureText(priceLabels[i]);
			mPaint.setColor(TradeColors
					.getColorById(R.color.CHAR_COLOR));
			mCanvas.drawText(priceLabels[i], x + offsetX, y + textHeight,
					mPaint);

			mPaint.setColor(colors[i]);
			mCanvas.drawText(values[i], x + offsetX + prefixLen, y + textHeight,
					mPaint);

			offsetX += prefixLen + (int) mPaint.measureText(values[i] + " ");
		}

	}

	/**
	 * Writes the three moving averages of the current record as "MA<period>  <value>", with the
	 * periods read from the kline_set_ma1..3 settings. The first is left-aligned at x, the second
	 * is centred in the next ma_offset-wide column, and the third is right-aligned to end three
	 * columns from x. Example: x 60 and ma_offset 100 centre the second text on 210 and end the
	 * third at 360.
	 */
	private void drawMaLegend(int x, int y, int w, int h, Canvas c,
			Paint paint) {

		float ma1Value = 0;
		float ma2Value = 0;
		float ma3Value = 0;
		if (!isLandscape) {
			x += paint.measureText("00000.0") + 2;
		}
		// A negative index, as on an empty packet, leaves the cursor where it was, and the values
		// stay 0.
		int currentIndex = getCurrentIndex();
		if (currentIndex >= 0) {
			klinePacket.setIndex(currentIndex);
		}
		LocalConfigManager config = WinnerApplication.getInstance().getSettings();
		if (klinePacket.getDataSize() > 0) {
			ma1Value = klinePacket.getMA(config.getInt("kline_set_ma1"));
			ma2Value = klinePacket.getMA(config.getInt("kline_set_ma2"));
			ma3Value = klinePacket.getMA(config.getInt("kline_set_ma3"));
		}
		// Column width is fixed from the template "MA100" plus an eight-character number, so the
		// layout does not shift as values change.
		int ma_offset = (int) paint.measureText("MA100")
				+ (int) paint.measureText("00000.00");

		y += h;

		paint.setColor(TradeColors
				.getColorById(R.color.MA_COLOR5));
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.LEFT);

		DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
		int ma1 = WinnerApplication.getInstance().getSettings().getInt("kline_set_ma1");
		int ma2 = WinnerApplication.getInstance().getSettings().getInt("kline_set_ma2");
		int ma3 = WinnerApplication.getInstance().getSettings().getInt("kline_set_ma3");

		c.drawText("MA" + ma1 + "  " + format.format(ma1Value), x, y, paint);

		paint.setColor(TradeColors
				.getColorById(R.color.MA_COLOR10));
		c.drawText("MA" + ma2 + "  " + format.format(ma2Value),
				(ma_offset - paint.measureText("MA" + ma2 + "  "
						+ format.format(ma2Value))) / 2f + (x + ma_offset), y,
				paint);

		paint.setColor(TradeColors
				.getColorById(R.color.MA_COLOR30));
		c.drawText("MA" + ma3 + "  " + format.format(ma3Value),
				ma_offset * 3 + x - paint.measureText("MA" + ma3 + "  "
						+ format.format(ma3Value)), y, paint);
	}

	/**
	 * Draws one candle per visible record between max (top of the h-pixel area at y) and min
	 * (bottom), then writes the highest and lowest prices next to the bars that hold them. A price
	 * p maps to y + h * (max - p) / (max - min). Example: max 12, min 10, h 200 and p 11 give y +
	 * 100. Rising candles are hollow, falling ones filled, and unchanged ones are a cross coloured
	 * against the previous close. The method also records rightEdge for drawDateLabels.
	 */
	private void drawCandles(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint, float max, float min) {
		double maxPriceValue = 0;
		double minPriceValue = 0;
		int maxPriceIndex = 0;
		int minPricIndex = 0;

		// The extreme values and their record indices come from the packet's own getters,
		// independent of the max and min passed in. A label position is recorded only when the
		// loop reaches the bar at that index.
		maxPriceValue = klinePacket.getTopPriceDuringPointedDays();
		minPriceValue = klinePacket.getBottomPriceDuringPointedDays();
		maxPriceIndex = klinePacket.getTopPriceIndex();
		minPricIndex = klinePacket.getButtonPriceIndex();

		// A flat range would divide by zero in every mapping below, so min is lowered by 0.01.
		if (max == min) {
			min -= 0.01;
		}

		float maxPriceLineLeftPoint = 0;
		float maxPriceLineHeight = 0;
		float minPriceLineLeftPoint = 0;
		float minPriceLineHeight = 0;
		// left edge of the last drawn candle body
		float lastBarLeft = 0;

		for (int i2 = startIndex; i2 < visibleCount + startIndex
				&& i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			float xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;

			float open = klinePacket.getOpenPrice();
			float close = klinePacket.getClosePrice();
			float high = klinePacket.getMaxPrice();
			float low = klinePacket.getMinPrice();

			mPaint.setStyle(Style.STROKE);

			if (close > open) {
				// Body height and top are truncated to whole pixels. The wicks run from the high
				// down to the body top and from the body bottom down to the low.
				float bodyHeight = (int) (h * (close - open) / (max - min));
				float bodyTop = (int) (y + h * (max - close) / (max - min));

				// Labels sit 5 pixels right of the bar. In the last ten visible slots they move
				// left by the label's width plus 5, so the text stays inside the plot.
				int leftPoint = 5;
				if (i2 > visibleCount + startIndex - 10) {
					leftPoint = (int) (-5 - (int) mPaint
							.measureText(QuoteSimpleInitPacket.DECIMALFORMAT_2
									.format(maxPriceValue)));
				}

				if (i2 == maxPriceIndex) {
					maxPriceLineLeftPoint = xx + leftPoint;
					maxPriceLineHeight = bodyTop + mPaint.measureText("00");
				}

				if (i2 == minPricIndex) {
					minPriceLineHeight = (int) (y + h * (max - low) / (max - min))
							- mPaint.measureText("0");
					minPriceLineLeftPoint = xx + leftPoint;
				}

				mPaint.setColor(TradeColors
						.getColorById(R.color.UP_COLOR));
				mCanvas.drawLine(xx, (int) (y + h * (max - high) / (max - min)),
						xx, bodyTop, mPaint);
				mCanvas.drawLine(xx, bodyTop + bodyHeight, xx,
						(int) (y + h * (max - low) / (max - min)), mPaint);

				// With a one-pixel bar only the wicks are drawn. The body rectangle spans barWidth
				// pixels, starting (barWidth - 1) / 2 left of the centre.
				if (barWidth > 1) {
					mCanvas.drawRect(xx - ((barWidth - 1) / 2), (int) (y + h
							* (max - close) / (max - min)), xx
							- ((barWidth - 1) / 2) + (barWidth),
							(int) (y + h * (max - close) / (max - min))
									+ (int) (h * (close - open) / (max - min)),
							mPaint);
				}
				mPaint.setColor(TradeColors
						.getColorById(R.color.BORDER_COLOR));
				mPaint.setStyle(Style.FILL);
				// For a rising bar, lastBarLeft is one pixel right of the body's left edge. The
				// style is left at fill here, and the next iteration sets stroke again before
				// drawing.
				lastBarLeft = xx - ((barWidth - 1) / 2) + 1;
				mPaint.setColor(TradeColors
						.getColorById(R.color.UP_COLOR));

			} else if (close == open) {

				// Same label placement as the rising branch, with the label heights taken from the
				// high and from the open price.
				int leftPoint = 5;
				if (i2 > visibleCount + startIndex - 10) {
					leftPoint = (int) (-5 - (int) mPaint
							.measureText(QuoteSimpleInitPacket.DECIMALFORMAT_2
									.format(maxPriceValue)));
				}
				if (i2 == maxPriceIndex) {
					maxPriceLineLeftPoint = xx + leftPoint;
					maxPriceLineHeight = y + h * (max - high) / (max - min)
							+ mPaint.measureText("00");
				}

				if (i2 == minPricIndex) {
					minPriceLineLeftPoint = xx + leftPoint;
					minPriceLineHeight = y + h * (max - open) / (max - min)
							- mPaint.measureText("0");
				}
				// An unchanged record is coloured by the previous close: down when it closed
				// lower, up otherwise, and down for the very first record.
				if (i2 == 0) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.DOWN_COLOR));
				} else {

				float closeLast = klinePacket
						.getClosePrice(i2 - 1);
					if (close < closeLast) {
						mPaint.setColor(TradeColors
								.getColorById(R.color.DOWN_COLOR));
					} else {
						mPaint.setColor(TradeColors
								.getColorById(R.color.UP_COLOR));
					}
				}
				mCanvas.drawLine(xx, (int) (y + h * (max - high) / (max - min)),
						xx, (int) (y + h * (max - low) / (max - min)), mPaint);
				// The body collapses to a horizontal line at the open price across the slot,
				// crossing the full high-to-low wick.
				mCanvas.drawLine(xx - ((barWidth - 1) / 2),
						(int) (y + h * (max - open) / (max - min)), xx
								+ ((barWidth - 1) / 2),
						(int) (y + h * (max - open) / (max - min)), mPaint);

			} else {
				// Falling branch: same label placement as above, with the label heights taken from
				// the high and the low.
				int leftPoint = 5;
				if (i2 > visibleCount + startIndex - 10) {
					leftPoint = (int) (-5 - (int) mPaint
							.measureText(QuoteSimpleInitPacket.DECIMALFORMAT_2
									.format(maxPriceValue)));
				}

				if (i2 == maxPriceIndex) {
					maxPriceLineLeftPoint = xx + leftPoint;
					maxPriceLineHeight = y + h * (max - high) / (max - min)
							+ mPaint.measureText("00");
				}

				if (i2 == minPricIndex) {
					minPriceLineHeight = y + h * (max - low) / (max - min)
							- mPaint.measureText("0");
					minPriceLineLeftPoint = xx + leftPoint;
				}
				mPaint.setColor(TradeColors
						.getColorById(R.color.DOWN_COLOR));
				mCanvas.drawLine(xx, (int) (y + h * (max - high) / (max - min)),
						xx, (int) (y + h * (max - low) / (max - min)), mPaint);

				if (barWidth > 1) {
					mPaint.setStyle(Style.FILL);
					lastBarLeft = xx - ((barWidth - 1) / 2);
					mCanvas.drawRect(xx - ((barWidth - 1) / 2), (int) (y + h
							* (max - open) / (max - min)), xx
							- ((barWidth - 1) / 2)
							+ (barWidth),
							(int) (y + h * (max - open) / (max - min))
									+ (int) (h * (open - close) / (max - min)),
							mPaint);
				}
			}
		}

		// Right edge of the last rising or falling body drawn. When the rightmost visible bars are
		// unchanged, it is the last non-flat body that counts.
		rightEdge = barWidth + lastBarLeft;
		mPaint.setColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));

		// The extreme-price labels are written in white with two decimals, after all candles, so
		// they are drawn over them.
		mCanvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
				.format(maxPriceValue), maxPriceLineLeftPoint,
				maxPriceLineHeight, mPaint);
		mCanvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
				.format(minPriceValue), minPriceLineLeftPoint,
				minPriceLineHeight, mPaint);
	}

	/**
	 * Draws the candle band: frame and three quarter gridlines, candles scaled to the visible
	 * price range, three moving-average lines, axis labels and, when a bar is focused, a crosshair
	 * with a price bubble. It also settles the visible window for the frame: barWidth,
	 * visibleCount and, when startIndex is -1 or resetScroll is set, startIndex. The later bands
	 * and drawDateLabels read these values, so onDraw calls this method before them.
	 */
	private void drawMainChart(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		klinePacket.getTopPriceDuringPointedDays();
		klinePacket.getBottomPriceDuringPointedDays();
		klinePacket.getTopPriceIndex();
		klinePacket.getButtonPriceIndex();
		// In portrait the plot is narrowed by the width of "00000.0" plus 2 pixels, and the axis
		// labels are right-aligned into that margin.
		if (!isLandscape) {
			int offset = (int) (mPaint.measureText("00000.0") + 2);
			x += offset;
			w -= offset;
		}
		leftX = x;
		chartWidth = w;
		topY=y;

		// One step of 2 pixels per frame. A bar that is still too wide shrinks again on the
		// following draws.
		if (barWidth > w / 15) {
			barWidth -= 2;
		}
		// Example: w 500 and barWidth 9 give 500 / 10 = 50 slots.
		visibleCount = w / (barWidth+1);

		int oldStartIndex = startIndex;
		// Shows the newest bars. With 200 records and 50 slots the window starts at 150. With
		// fewer records than slots it starts at 0 and the right side stays empty.
		if (-1 == startIndex || resetScroll) {

			if (klinePacket.getDataSize() - visibleCount > 0) {
				startIndex = klinePacket.getDataSize() - visibleCount;
			} else {
				startIndex = 0;
			}
			// The focus stays on the same record while the window moves. That record is
			// oldStartIndex + focusIndex - 1, so the new focus is oldStartIndex - startIndex +
			// focusIndex. Example: old start 30 and focus 5 (record 34) with a new start of 20
			// give focus 15, and 20 + 15 - 1 = 34.
			if (focusIndex > 0) {
				// With no previous window (new data set) the old bar is gone, so the focus is cleared.
				focusIndex = oldStartIndex < 0 ? 0 : oldStartIndex - startIndex + focusIndex;
			}
			resetScroll = false;
		}

		mPaint.setColor(TradeColors.getColorById(R.color.BORDER_COLOR));
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(0f);
		mPaint.setAntiAlias(false);
		mCanvas.drawRect(x, y, x + w - 1, y + h, mPaint);

		for (int i2 = 1; i2 < 4; i2++) {
			mCanvas.drawLine(x, y + (h * i2 / 4), x + w, y + (h * i2 / 4),
					mPaint);
		}

		if (klinePacket.getDataSize() != 0) {
			// The range covers the records from startIndex to getLastVisibleIndex, then is widened
			// below so the moving-average lines fit as well.
			int maxIndex = getLastVisibleIndex();
			float priceMax = (float) klinePacket
					.getTopPriceDuringPointedDays(startIndex, maxIndex);
			float priceMin = (float) klinePacket
					.getBottomPriceDuringPointedDays(startIndex, maxIndex);

			// adjustment
			LocalConfigManager config = WinnerApplication.getInstance().getSettings();

			float priceMax_adj = klinePacket.getMATopValue(config.getInt("kline_set_ma1"),
					startIndex, maxIndex);
			float priceMax_adj2 = klinePacket.getMATopValue(config.getInt("kline_set_ma2"),
					startIndex, maxIndex);
			float priceMax_adj3 = klinePacket.getMATopValue(config.getInt("kline_set_ma3"),
					startIndex, maxIndex);
			priceMax = (priceMax_adj > priceMax) ? priceMax_adj : priceMax;
			priceMax = (priceMax_adj2 > priceMax) ? priceMax_adj2 : priceMax;
			priceMax = (priceMax_adj3 > priceMax) ? priceMax_adj3 : priceMax;

			// Moving-average bottoms lower the range only when above 0. Zero values, which the
			// line drawing also skips, therefore do not stretch the scale down to zero.
			float priceMin_adi = klinePacket.getMABottomValue(config.getInt("kline_set_ma1"),
					startIndex, maxIndex);
			float priceMin_adi2 = klinePacket.getMABottomValue(config.getInt("kline_set_ma2"),
					startIndex, maxIndex);
			float priceMin_adi3 = klinePacket.getMABottomValue(config.getInt("kline_set_ma3"),
					startIndex, maxIndex);
			priceMin = (priceMin_adi < priceMin && priceMin_adi > 0) ? priceMin_adi
					: priceMin;
			priceMin = (priceMin_adi2 < priceMin && priceMin_adi2 > 0) ? priceMin_adi2
					: priceMin;
			priceMin = (priceMin_adi3 < priceMin && priceMin_adi3 > 0) ? priceMin_adi3
					: priceMin;
			// Same guard against a zero-height range as in drawCandles. The adjusted max and min
			// are passed on, so candles and moving-average lines share one scale.
			if (priceMax == priceMin) {
				priceMin -= 0.01;
			}
			drawCandles(x, y, w, h, mCanvas, mPaint, priceMax, priceMin);

			float maLineLastDay_Ma1 = 0;
			float maLineLastDay_Ma2 = 0;
			float maLineLastDay_Ma3 = 0;
			
			for (int i2 = startIndex; i2 < visibleCount + startIndex
					&& i2 < klinePacket.getDataSize(); i2++) {
				klinePacket.setIndex(i2);
				float xx = (barWidth+1) * (i2 - startIndex) + x
						+ (barWidth+1) / 2;// 各k线中心线位置
			}

			int[] ma = new int[] { config.getInt("kline_set_ma1"),
					config.getInt("kline_set_ma2"),
					config.getInt("kline_set_ma3") };

			// Each moving-average line is drawn as segments from the previous slot's centre, xx -
			// barWidth - 1, to this one. The first visible record only seeds the previous values.
			// A segment is skipped when either end is 0, so a line starts once its average has a
			// value.
			for (int i2 = startIndex; i2 < visibleCount + startIndex
					&& i2 < klinePacket.getDataSize(); i2++) {
				klinePacket.setIndex(i2);
				float xx = (barWidth+1) * (i2 - startIndex) + x
						+ (barWidth+1) / 2;
				float ma1 = klinePacket.getMA(ma[0]);
				float ma2 = klinePacket.getMA(ma[1]);
				float ma3 = klinePacket.getMA(ma[2]);

				if (i2 == startIndex) {
					maLineLastDay_Ma1 = ma1;
					maLineLastDay_Ma2 = ma2;
					maLineLastDay_Ma3 = ma3;
					
				} else {
					// Ma1
					if (0 != maLineLastDay_Ma1 && 0 != ma1) {
						mPaint.setColor(TradeColors
								.getColorById(R.color.MA_COLOR5));
						mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
								+ ((priceMax - maLineLastDay_Ma1) * h
										/ (priceMax - priceMin))), (float) xx,
								(int) (y + h * (priceMax - ma1)
										/ (priceMax - priceMin)), mPaint);
					}
					// Ma2
					if (0 != maLineLastDay_Ma2 && 0 != ma2) {
						mPaint.setColor(TradeColors
								.getColorById(R.color.MA_COLOR10));
						mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
								+ h
								* (priceMax - maLineLastDay_Ma2)
								/ (priceMax - priceMin)), (float) xx,
								(int) (y + h * (priceMax - ma2)
										/ (priceMax - priceMin)), mPaint);
					}
					// Ma3
					if (0 != maLineLastDay_Ma3 && 0 != ma3) {
						mPaint.setColor(TradeColors
								.getColorById(R.color.MA_COLOR30));
						mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
								+ h
								* (priceMax - maLineLastDay_Ma3)
								/ (priceMax - priceMin)), (float) xx,
								(int) (y + h * (priceMax - ma3)
										/ (priceMax - priceMin)), mPaint);
					}
					
					maLineLastDay_Ma1 = ma1;
					maLineLastDay_Ma2 = ma2;
					maLineLastDay_Ma3 = ma3;
					
				}
			}

			// Axis labels: priceMax at the top, priceMin at the bottom and their midpoint in the
			// middle, each formatted with the instrument's decimal format.
			mPaint.setColor(TradeColors
					.getColorById(R.color.LEFT_DATA_COLOR));
			mPaint.setAntiAlias(true);
			if (isLandscape) {
				mPaint.setTextAlign(Align.LEFT);
				mCanvas.drawText(
						QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
								.format(priceMax), x, y + textHeight, mPaint);
			} else {
				mPaint.setTextAlign(Align.RIGHT);
				mCanvas.drawText(
						QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
								.format(priceMax), x - 1, y + textHeight, mPaint);
			}

			mPaint.setColor(TradeColors
					.getColorById(R.color.LEFT_DATA_COLOR));
			// The middle label is drawn only when the band is at least three text lines tall, so
			// it cannot overlap the top and bottom labels.
			if (h >= textHeight * 3) {
				if (isLandscape) {
					mCanvas.drawText(
							QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
									.format((priceMax - priceMin) / 2 + priceMin), x,
							y + h / 2 + textHeight / 2, mPaint);
				} else {
					mCanvas.drawText(
							QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
									.format((priceMax - priceMin) / 2 + priceMin), x - 2,
							y + h / 2 + textHeight / 2, mPaint);
				}
			}

			if (isLandscape) {
				mCanvas.drawText(
						QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
								.format(priceMin), x, y + h, mPaint);
			} else {
				mCanvas.drawText(
						QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
								.format(priceMin), x - 2, y + h, mPaint);
			}

			// Crosshair for the focused record: a vertical line through its slot centre, a
			// horizontal line at its close price, the focus bitmap on the crossing point, and the
			// close in a bubble just left of the plot.
			if (focusIndex > 0) {

				DecimalFormat free_price = QuoteSimpleInitPacket
						.getDecimalFormat(codeInfo);

				mPaint.setColor(TradeColors
						.getColorById(R.color.FOCUS_LINE_COLOR));

				// Same slot-centre formula as the bars, with focusIndex - 1 as the slot offset. It
				// is stored in focusLineX, which drawDateLabels uses to centre the date bubble.
				int xx = (focusIndex - 1) * (barWidth+1) + x
						+ (barWidth+1) / 2;// 各k线中心线位置
				focusLineX = xx;
				mCanvas.drawLine(xx, y + 1, xx, y + h - 2, mPaint);

				// 画坐标的价格线
				float cp = klinePacket.getClosePrice(startIndex
						+ focusIndex - 1);
				// The horizontal line runs from one pixel inside the left edge to two inside the
				// right edge, at the height the close maps to.
				mCanvas.drawLine((int) (x + 1), (int) (y + h
						* (priceMax - cp) / (priceMax - priceMin)),
						(int) (x + w - 2), (int) (y + h * (priceMax - cp)
								/ (priceMax - priceMin)), mPaint);


				int priceY = (int) (y + h * (priceMax - cp) / (priceMax - priceMin));

				focusBitmap = getFocusBitmap();
				mCanvas.drawBitmap(focusBitmap, focusLineX
						- focusBitmap.getWidth()/2, priceY
						- focusBitmap.getHeight()/2, mPaint);
				
				dateBubbleBitmap = getDateBubbleBitmap();

				String text = "" + free_price.format(cp);

				Rect bounds = new Rect();
				mPaint.getTextBounds(text, 0, text.length(), bounds);
				
				// The bubble bitmap is stretched to the text bounds plus 20 pixels across and 16
				// down. Example: a 60 x 20 text on a 40 x 36 bitmap gives scales of 2.0 and 1.0.
				float widthScale = (bounds.width() + 20f)
						/ dateBubbleBitmap.getWidth();
				float heightScale = (bounds.height() + 16f)
						/ dateBubbleBitmap.getHeight();
				Bitmap bitmap = CommonUtils.scaleBitmap(dateBubbleBitmap,
						widthScale, heightScale);
				
				focusX = focusLineX - focusLineX - focusBitmap.getWidth() / 2;
				focusY = priceY - focusBitmap.getHeight() / 2 ;
				focusWidth = focusBitmap.getWidth();
				focusHeight =focusBitmap.getHeight();
				
				// The bubble's right edge sits 12 pixels inside the plot's left edge, vertically
				// centred on the price line, and the text is centred in it.
				mCanvas.drawBitmap(bitmap, x - bitmap.getWidth() + 12, priceY
						- bitmap.getHeight() / 2, mPaint);
			
				mPaint.setColor(TradeColors
						.getColorById(R.color.K_FOCUS_DATE_COLOR));
				
				mPaint.setTextAlign(Align.CENTER);
				mPaint.setAntiAlias(true);

				mCanvas.drawText(text, x - bitmap.getWidth() / 2 + 12, priceY
						 + 2, mPaint);
			}
		}
	}

	/**
	 * Reference price for colouring the top-row figures; index is the record before the one shown.
	 * In all cases outside the one named below, it returns that record's close price.
	 */
	private float getRefPrice(int index) {
		// period types 16, 128 and 144 use the national debt ratio as reference
		if (CommonUtils.isOfferMarket(codeInfo)
				&& (periodType == 16 || periodType == 128 || periodType == 144)) {
			return klinePacket.getNationalDebtsRatio(index);
		} else {
			return klinePacket.getClosePrice(index);
		}
	}

	/**
	 * Draws the volume band: frame, a midline, volume bars scaled between the lowest and highest
	 * volume of the visible records, the two extremes as axis labels through
	 * CommonUtils.formatVolume, and the focus line when a bar is focused.
	 */
	private void drawVolumeChart(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		if (!isLandscape) {
			int offset = (int) (mPaint.measureText("00000.0") + 2);
			x += offset;
			w -= offset;
		}

		mPaint.setColor(TradeColors.getColorById(R.color.BORDER_COLOR));

		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(0f);
		mPaint.setAntiAlias(false);
		mCanvas.drawRect(x, y, x + w - 1, y + h, mPaint);
		mCanvas.drawLine(x, y + (h / 2), x + w - 1, y + (h / 2), mPaint);

		if (klinePacket.getDataSize() != 0) {
			int maxIndex = getLastVisibleIndex();
			// Bars are scaled between the visible minimum and maximum volume, not from zero, so
			// the lowest visible volume draws a bar about one pixel tall.
			float priceMax = (float) klinePacket
					.getTopDealAmountDuringPointedDays(startIndex, maxIndex);
			float priceMin = (float) klinePacket
					.getBottomDealAmountDuringPointedDays(startIndex, maxIndex);

			drawVolumeBars(x, y, w, h, mCanvas, mPaint, priceMax, priceMin);
			mPaint.setColor(TradeColors
					.getColorById(R.color.AMOUNT_COLOR));
			mPaint.setAntiAlias(true);
			if (isLandscape) {
				mPaint.setTextAlign(Align.LEFT);
				mCanvas.drawText(
						CommonUtils.formatVolume((long) priceMax, (long) 0), x, y
								+ textHeight, mPaint);
			} else {
				mPaint.setTextAlign(Align.RIGHT);
				mCanvas.drawText(
						CommonUtils.formatVolume((long) priceMax, (long) 0), x - 1, y
								+ textHeight, mPaint);
			}
			if (isLandscape) {
				mCanvas.drawText(
						CommonUtils.formatVolume((long) priceMin, (long) 0), x, y + h,
						mPaint);
			} else {
				mCanvas.drawText(
						CommonUtils.formatVolume((long) priceMin, (long) 0), x - 1, y
								+ h, mPaint);
			}

			// Uses the same slot centre as the main chart's crosshair, so the two vertical lines
			// line up.
			if (focusIndex != 0) {

				mPaint.setColor(TradeColors
						.getColorById(R.color.FOCUS_LINE_COLOR));
				int xx = (focusIndex - 1) * (barWidth+1) + x
						+ (barWidth+1) / 2;// 各k线中心线位置
				mCanvas.drawLine(xx, y + 1, xx, y + h - 1, mPaint);
				
			
			}

		}
	}

	/**
	 * Single entry point for focus, scroll and zoom, shared by keys, trackball, edge touches and
	 * requestTrend. Up widens bars by 2 unless that passes one fifteenth of the view width, and
	 * down narrows them by 2 but not below 1. Both clear the focus and set startIndex to -1, so
	 * the next draw shows the newest bars at the new size. Left and right move the focus or
	 * scroll, and every call ends by queueing a redraw.
	 */
	final void moveFocus(int keyCode) {
		if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
			focusIndex = 0;
			startIndex = -1;
			barWidth += 2;
			if (barWidth > viewWidth / 15) {
				barWidth -= 2;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			focusIndex = 0;
			startIndex = -1;
			barWidth -= 2;
			if (barWidth <= 0) {
				barWidth = 1;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// The first left press only turns the focus on, at the rightmost visible slot, or at
			// the last record when there are fewer records than slots.
			if (focusIndex == 0) {

				if (visibleCount > klinePacket.getDataSize()) {
					focusIndex = klinePacket.getDataSize();// 初始化的时候位置在最右边
				} else {
					focusIndex = visibleCount;
				}
			} else if (focusIndex == 1) {
				// At the left edge of the window the window scrolls instead of the focus: the slot
				// stays 1 and the focused record drops by one. Example: startIndex 10 with focus 1
				// selects record 10, and after the press startIndex 9 selects record 9.
				if (startIndex > 0) {
					startIndex--;
				} else {
					// At record 0, more data is requested once. needsLoadMore stays false until
					// setData delivers a packet and sets it again, so repeated presses send no
					// further requests.
					if (needsLoadMore) {
						needsLoadMore = false;

						requestMoreData();
					}
				}
			} else {
				focusIndex--;
		}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// At the rightmost slot the window scrolls right while records remain beyond it.
			// Otherwise the focus moves right only if a record exists in the next slot.
			if (focusIndex == visibleCount) {
				if (startIndex + visibleCount < klinePacket.getDataSize()) {
					startIndex++;
				}
			} else {
				if (startIndex + focusIndex < klinePacket.getDataSize()) {
					focusIndex++;
				}
			}
		}
		postRedraw();
	}

	/**
	 * Draws the MACD panel: the current record's MACD, DIFF and DEA in the top band, the visible
	 * range as labels, a zero line, a histogram of MACD values measured from zero, and DIFF and
	 * DEA lines. Histogram bars take the up colour when positive and the down colour otherwise.
	 */
	private void drawMacd(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		int currentIndex = getCurrentIndex();
		klinePacket.setIndex(currentIndex);
		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);

		// Legend column step: twice the width of the eight-character template "0000000:".
		int zb_offset = (int) (mPaint.measureText("0000000:") * 2);

		mCanvas.drawText(
				"MACD "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3
								.format(klinePacket.getMacdData()
										.getMACD(currentIndex)), x, y
						+ textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"DIFF "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3
								.format(klinePacket.getMacdData()
										.getDIFF(currentIndex)), x + zb_offset,
				y + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_1));
		mCanvas.drawText(
				"DEA "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3
								.format(klinePacket.getMacdData().getDea(
										currentIndex)), x + zb_offset * 2, y
						+ textHeight, mPaint);

		int maxIndex = getLastVisibleIndex();
		float topData = klinePacket.getMacdData().getMACDTopValue(startIndex,
				maxIndex);
		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));

		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topData), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(topData), x - 2, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		}

		float bottomData = klinePacket.getMacdData().getMACDBottomValue(
				startIndex, maxIndex);
		
		if (isLandscape) { 
			mCanvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomData),
						x, y + h - 3, mPaint);
		} else {
			mCanvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(bottomData),
						x - 2, y + h - 3, mPaint);
		}
		
		mPaint.setAntiAlias(false);

		// 画0点的线
		float priceMax = topData;
		float priceMin = bottomData;
		float baseLine = priceMax - priceMin;
		// A near-zero range would put the zero line at infinity, so it is drawn across the middle
		// of the panel instead.
		if (baseLine >= -0.00001 && baseLine <= 0.00001) {
			mCanvas.drawLine(x, y + (zhibiaoSpaceHeight + h) / 2, x + w, y
					+ (zhibiaoSpaceHeight + h) / 2, mPaint);
		} else {
			// Zero sits below the plot top in proportion to priceMax over the range. Example: max
			// 2, min -1 and a 90-pixel plot put it 60 pixels down.
			mCanvas.drawLine(x, (int) (y
					+ zhibiaoSpaceHeight + (h - zhibiaoSpaceHeight)
					* (priceMax - 0) / baseLine), x + w, (int) (y
					+ zhibiaoSpaceHeight + (h - zhibiaoSpaceHeight)
					* (priceMax - 0) / baseLine), mPaint);
		}

		// From here on, y and h describe the plot below the legend band; the labels above were
		// placed against the unshifted values.
		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		int i2 = startIndex;
		float dea_last = 0;
		float dif_last = 0;

		for (; i2 < visibleCount + startIndex && i2 < klinePacket.getDataSize(); i2++) {

			float xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;

			klinePacket.setIndex(i2);
			float macd = klinePacket.getMacdData().getMACD(i2);
			float dif = klinePacket.getMacdData().getDIFF(i2);
			float dea = klinePacket.getMacdData().getDea(i2);

			if (macd > 0) {
				mPaint.setColor(TradeColors
						.getColorById(R.color.UP_COLOR));
			} else {
				mPaint.setColor(TradeColors.getColorById(R.color.DOWN_COLOR));
			}

			mCanvas.drawLine(xx, (int) (y
					+ ((priceMax - macd) * h / (priceMax - priceMin))), xx,
					(int) (y + h * (priceMax - 0) / (priceMax - priceMin)),
					mPaint);

			// DIFF and DEA segments join the previous slot to this one and are skipped when either
			// end is 0.
			if (i2 != startIndex) {
				if (0 != dif_last && 0 != dif) {

					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_0));

					mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
							+ h * (priceMax - dif_last)
							/ (priceMax - priceMin)), (float) xx,
							(int) (y + h * (priceMax - dif)
									/ (priceMax - priceMin)), mPaint);
				}
				if (0 != dea_last && 0 != dea) {

					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_1));

					mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
							+ h * (priceMax - dea_last)
							/ (priceMax - priceMin)), (float) xx,
							(int) (y + h * (priceMax - dea)
									/ (priceMax - priceMin)), mPaint);
				}
			}
			dea_last = dea;
			dif_last = dif;
		}

	}

	/**
	 * Draws the RSI panel for the three periods configured as kline_index_rsi1..3: current values
	 * in the legend, the combined visible range as labels, and one line per period. A segment is
	 * skipped when either end is 0.
	 */
	private void drawRsi(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		
		int currentIndex = getCurrentIndex();
		int maxIndex = getLastVisibleIndex();
		
		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);

		mCanvas.drawText("RSI", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));

		
		LocalConfigManager config = WinnerApplication.getInstance().getSettings();

		int[] rsis = new int[] {
				config.getInt("kline_index_rsi1"),
				config.getInt("kline_index_rsi2"),
				config.getInt("kline_index_rsi3") };
		int zb_offset = (int) (mPaint.measureText("0000000:") * 2);
		
		mCanvas.drawText("RSI1 "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_0.format(klinePacket
						.getRsiData().getRSI(rsis[0], currentIndex)), x
				+ charWidth * 5, y + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_1));
		mCanvas.drawText("RSI2 "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_0.format(klinePacket
						.getRsiData().getRSI(rsis[1], currentIndex)), x
				+ zb_offset, y + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_2));
		mCanvas.drawText("RSI3 "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_0.format(klinePacket
						.getRsiData().getRSI(rsis[2], currentIndex)), x
				+ zb_offset * 2, y + textHeight, mPaint);
		
		// The top is the largest of the three periods' visible tops, but not below 0. The bottom
		// is the smallest of their bottoms.
		float topData = klinePacket.getRsiData().getRSITopValue(rsis[0], startIndex, maxIndex);
		topData = (0 < topData) ? topData : 0;
		float topData2 = klinePacket.getRsiData().getRSITopValue(rsis[1], startIndex, maxIndex);
		topData = (topData2 > topData) ? topData2 : topData;
		float topData3 = klinePacket.getRsiData().getRSITopValue(rsis[2], startIndex, maxIndex);
		topData = (topData3 > topData) ? topData3 : topData;

		float bottomData = klinePacket.getRsiData().getRSIBottomValue(rsis[0], startIndex, maxIndex);
		bottomData = (bottomData < Float.MAX_VALUE) ? bottomData : Float.MAX_VALUE;
		float bottomData2 = klinePacket.getRsiData().getRSIBottomValue(rsis[1], startIndex, maxIndex);
		bottomData = (bottomData2 < bottomData) ? bottomData2 : bottomData;
		float bottomData3 = klinePacket.getRsiData().getRSIBottomValue(rsis[2], startIndex, maxIndex);
		bottomData = (bottomData3 < bottomData) ? bottomData3 : bottomData;

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_0.format(topData), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_0.format(topData), x - 2, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		}

		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_0.format(bottomData), x, y
							+ h, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_0.format(bottomData), x - 2, y
							+ h, mPaint);
		}

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		// 绘制
		float baseLine = topData - bottomData;
		int i2 = startIndex;
		float rsi_last1 = 0;
		float rsi_last2 = 0;
		float rsi_last3 = 0;
		for (; i2 < visibleCount + startIndex && i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			int xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;

			float rsi1 = klinePacket.getRsiData().getRSI(rsis[0], i2);
			float rsi2 = klinePacket.getRsiData().getRSI(rsis[1], i2);
			float rsi3 = klinePacket.getRsiData().getRSI(rsis[2], i2);

			if (i2 != startIndex) {
				// Rsi 1
				if (0 != rsi_last1 && 0 != rsi1) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_0));
					mCanvas.drawLine(xx - barWidth - 1, (int) (y
							+ ((topData - rsi_last1) * h / baseLine)), xx,
							(int) (y + h * (topData - rsi1) / baseLine), mPaint);
				}
				// Rsi 2
				if (0 != rsi_last2 && 0 != rsi2) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_1));
					mCanvas.drawLine(xx - barWidth - 1, (int) (y
							+ h * (topData - rsi_last2) / baseLine), xx,
							(int) (y + h * (topData - rsi2) / baseLine), mPaint);
				}
				// Rsi 3
				if (0 != rsi_last3 && 0 != rsi3) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_2));
					mCanvas.drawLine(xx - barWidth - 1, (int) (y
							+ h * (topData - rsi_last3) / baseLine), xx,
							(int) (y + h * (topData - rsi3) / baseLine), mPaint);
				}
			}
			rsi_last1 = rsi1;
			rsi_last2 = rsi2;
			rsi_last3 = rsi3;
		}

	}

	/**
	 * Draws the WR panel on a fixed 0 to 100 scale, where a value v sits h * (100 - v) / 100 below
	 * the plot top. Example: v 25 in an 80-pixel plot lies 60 pixels down. Only the first period's
	 * current value is written, but lines for both configured periods are drawn, and zero values
	 * are not skipped.
	 */
	private void drawWr(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {
		int currentIndex = getCurrentIndex();
		klinePacket.setIndex(currentIndex);

		LocalConfigManager config = WinnerApplication
				.getInstance().getSettings();
		int[] wr = new int[] {
				config.getInt("kline_index_wr1"),
				config.getInt("kline_index_wr2") };

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		mCanvas.drawText("WR", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"W%R "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getWrData().getWR(wr[0], currentIndex)),
				x + charWidth * 5, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		// Both scale labels are right-aligned, in landscape too, and alignment is set back to left
		// afterwards.
		mPaint.setTextAlign(Align.RIGHT);
		if (isLandscape) {
			mCanvas.drawText("100", x, y + zhibiaoSpaceHeight + textHeight,
					mPaint);
		} else {
			mCanvas.drawText("100", x - 2, y + zhibiaoSpaceHeight + textHeight,
					mPaint);
		}
		
		if (isLandscape) {
			mCanvas.drawText("0", x, y + h, mPaint);
		} else {
			mCanvas.drawText("0", x - 2, y + h, mPaint);
		}
		mPaint.setTextAlign(Align.LEFT);

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		// 绘制
		int i2 = startIndex;
		float wr1_last = 0;
		float wr2_last = 0;
		for (; i2 < visibleCount + startIndex && i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			float xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;
			float wr1 = klinePacket.getWrData().getWR(wr[0], i2);
			float wr2 = klinePacket.getWrData().getWR(wr[1], i2);

			if (i2 != startIndex) {
				// Wr 1
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine(xx - barWidth - 1, (float) (y + h
						* (100 - wr1_last) / 100), xx,
						(float) (y + h * (100 - wr1) / 100), mPaint);
				// Wr 2
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_1));
				mCanvas.drawLine(xx - barWidth - 1, (float) (y + h
						* (100 - wr2_last) / 100), xx, (float) (y + h
						* (100 - wr2) / 100), mPaint);
			}
			wr2_last = wr2;
			wr1_last = wr1;
		}

	}

	/**
	 * Reads sizes from resources and prepares helpers, once, from the constructor. Text is
	 * measured with a separate Paint at the price text size, so the shared paint is not touched.
	 * It ends with applyIndicatorParams, so the indicator periods from settings are in place
	 * before any data arrives.
	 */
	private void initDimensions() {
		gestureDetector = new GestureDetector(gestureListener);

		Paint p = new Paint();

		labelTextSize = getResources().getDimensionPixelSize(
				R.dimen.fenshi_price_text_size);
		p.setTextSize(labelTextSize);
		p.setTypeface(normalTypeface);
		p.measureText("test");

		Rect bounds = new Rect();
		p.getTextBounds("test", 0, 4, bounds);
		// This measured height is overwritten a few lines below by the kline_text_size_s
		// dimension, which is the line height the draw methods use.
		textHeight = bounds.height();
		charWidth = 7f;

		setBackgroundDrawable(null);
		focusAreaWidth = context.getResources().getDimensionPixelSize(
				R.dimen.fenshi_focus_area);
		textHeight = context.getResources().getDimensionPixelSize(
				R.dimen.kline_text_size_s);
		// Width of one digit at the price text size. The indicator legends place their columns at
		// multiples of it.
		charWidth = p.measureText("0");
		ma5Height = context.getResources().getDimensionPixelSize(
				R.dimen.kline_M5height);
		mavol5Height = context.getResources().getDimensionPixelSize(
				R.dimen.kline_MAVOL5height);
		amountSpaceHeight = context.getResources().getDimensionPixelSize(
				R.dimen.kline_spacetoamount_height);
		zhibiaoSpaceHeight = context.getResources().getDimensionPixelSize(
				R.dimen.kline_spacetozhibiao_height);
		// Bar width starts from a resource; drawMainChart and moveFocus adjust it afterwards.
		barWidth = context.getResources().getDimensionPixelSize(	R.dimen.kline_bar_width);
		marginPx = CommonUtils.dipToPx(context, 5f);
		applyIndicatorParams();

	}

	/**
	 * Draws the date row under the candles. The first visible record's date goes on the left. The
	 * last visible record's date goes on the right when the candles reach the plot's right edge. A
	 * focused bar's date is drawn in a bubble centred on the crosshair. Dates are printed as their
	 * last eight digits, value % 100000000.
	 */
	private void drawDateLabels(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {
		float old_width = mPaint.getStrokeWidth();
		mPaint.setStrokeWidth(0);
		if (klinePacket != null && klinePacket.getDataSize() > 0) {
			int offset = 0;
			// Uses the same portrait offset as the plots, measured with the shared paint, so
			// offset is also the plot's left edge when clamping below.
			if (!isLandscape) {
				offset = (int) (paint.measureText("00000.0") + 2);
				x += offset;
				w -= offset;
			}
			mPaint.setColor(TradeColors
					.getColorById(R.color.K_DATE_COLOR));
			mPaint.setTextAlign(Align.LEFT);

			if (klinePacket != null) {
				mCanvas.drawText(""
						+ klinePacket.getDate(startIndex) % 100000000L, x, y + h,
						mPaint);
				// rightEdge comes from drawCandles in this frame, so this row must be drawn after
				// drawMainChart.
				if (rightEdge >= (w)) {
					// The right label takes index startIndex + visibleCount, clamped to the last
					// record, and to 0 for an empty packet.
					int idx = startIndex + visibleCount;
					if (idx > klinePacket.getDataSize() - 1) {
						idx = klinePacket.getDataSize() - 1;
					}
					if (idx >= klinePacket.getDataSize()) {
						idx = klinePacket.getDataSize() - 1;
					}
					if (idx < 0) {
						idx = 0;
					}
					mPaint.setTextAlign(Align.RIGHT);
					mCanvas.drawText(
							"" + klinePacket.getDate(idx) % 100000000L, x + w,
							y + h, mPaint);
				}
			}

			if (focusIndex > 0) {
				klinePacket.setIndex(startIndex + focusIndex - 1);
				long time = klinePacket.getDate() % 100000000L;

				int size = (int) (paint.measureText("" + time) + 2);
				int halfSize = size / 2;

				float focusX = focusLineX;
				// The bubble centre is clamped so the bubble stays inside the plot. Example:
				// offset 50, w 450 and a label size of 40 (half 20) move a crosshair at 55 to 70
				// and one at 490 to 480.
				if (focusLineX < halfSize + offset) {
					focusX = offset + halfSize;
				} else if (focusLineX > w - halfSize + offset) {
					focusX = offset + (w - halfSize);
				}
				paint.setAntiAlias(false);
				dateBubbleBitmap = getDateBubbleBitmap();

				String text = "" + time;

				Rect bounds = new Rect();
				mPaint.getTextBounds(text, 0, text.length(), bounds);
				
				// Same stretching as the price bubble in drawMainChart: text bounds plus 20 pixels
				// across and 16 down.
				float widthScale = (bounds.width() + 20f)
						/ dateBubbleBitmap.getWidth();
				float heightScale = (bounds.height() + 16f)
						/ dateBubbleBitmap.getHeight();
				Bitmap bitmap = CommonUtils.scaleBitmap(dateBubbleBitmap,
						widthScale, heightScale);

				mCanvas.drawBitmap(bitmap, focusX - halfSize
						- 10f, y+ h - textHeight - 4, mPaint);

				mPaint.setColor(TradeColors
						.getColorById(R.color.K_FOCUS_DATE_COLOR));
				mPaint.setTextAlign(Align.CENTER);
				mPaint.setAntiAlias(true);

				mCanvas.drawText(text, focusX,y + h + 1  - 4, mPaint);
			}

			mPaint.setStrokeWidth(old_width);
		}

	}

	/**
	 * Decodes the focus marker bitmap on first use and reuses it on later frames.
	 */
	private Bitmap getFocusBitmap() {
		if (focusBitmap == null) {
			focusBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.focus);
		}
		return focusBitmap;
	}

	/**
	 * Draws the bottom panel: a frame below the zhibiaoSpaceHeight legend band, a horizontal
	 * midline for every indicator except MACD, which draws its own zero line, then the indicator
	 * chosen by indicatorType, and the focus line. The portrait offset is applied here once, and
	 * the indicator methods take x and w as given.
	 */
	private void drawIndicatorPanel(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {
		if (!isLandscape) {
			int offset = (int) (mPaint.measureText("00000.0") + 2);
			x += offset;
			w -= offset;
		}

		mPaint.setColor(TradeColors.getColorById(R.color.BORDER_COLOR));
		mPaint.setStyle(Style.STROKE);
		mPaint.setAntiAlias(true);
		mPaint.setColor(TradeColors
				.getColorById(R.color.BORDER_COLOR));
		mCanvas.drawRect(x, y + zhibiaoSpaceHeight, x
				+ w, y + h, mPaint);
		
		int h2 = y + zhibiaoSpaceHeight + (h-zhibiaoSpaceHeight)/2;
		if (indicatorType != 0) {
			mCanvas.drawLine(x, h2, x+w, h2, mPaint);
			
		}

		if (klinePacket.getDataSize() != 0) {
			// 画指标
			
			switch (indicatorType) {
			// Values 0 to 13 each select one indicator; any other value falls to MACD.
			case 0:
				drawMacd(x, y, w, h, mCanvas, mPaint);
				break;
			case 1:
				drawKdj(x, y, w, h, mCanvas, mPaint);
				break;
			case 2:
				drawRsi(x, y, w, h, mCanvas, mPaint);
				break;
			case 3:
				drawWr(x, y, w, h, mCanvas, mPaint);
				break;
			case 4:
				drawPsy(x, y, w, h, mCanvas, mPaint);
				break;
			case 5:
				drawBias(x, y, w, h, mCanvas, mPaint);
				break;
			case 6:
				drawBoll(x, y, w, h, mCanvas, mPaint);
				break;
			case 7:
				drawDma(x, y, w, h, mCanvas, mPaint);
				break;
			case 8:
				drawAsi(x, y, w, h, mCanvas, mPaint);
				break;
			case 9:
				drawVr(x, y, w, h, mCanvas, mPaint);
				break;
			case 10:
				drawObv(x, y, w, h, mCanvas, mPaint);
				break;
			case 11:
				drawVolHs(x, y, w, h, mCanvas, mPaint);
				break;
			case 12:
				drawDmi(x, y, w, h, mCanvas, mPaint);
				break;
			case 13:
				drawCci(x, y, w, h, mCanvas, mPaint);
				break;
			default:
				drawMacd(x, y, w, h, mCanvas, mPaint);
				break;
			}

			// The focus line starts one text line below the panel top, so it does not cross the
			// legend text.
			if (focusIndex != 0) {
				mPaint.setColor(TradeColors
						.getColorById(R.color.FOCUS_LINE_COLOR));
				int xx = (focusIndex - 1) * (barWidth+1) + x
						+ (barWidth+1) / 2;// 各k线中心线位置
				mCanvas.drawLine(xx, y + 1 + textHeight, xx, y + h
						- 1, mPaint);
			}
		}
	}

	/**
	 * Decodes the bubble bitmap on first use. The date and price bubbles stretch it through
	 * CommonUtils.scaleBitmap on every frame.
	 */
	private Bitmap getDateBubbleBitmap() {
		if (dateBubbleBitmap == null) {
			dateBubbleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.s_btn_d);
		}
		return dateBubbleBitmap;
	}

	/**
	 * Draws the KDJ panel: current K, D and J at 5, 13 and 20 times charWidth from x, labels from
	 * the packet's visible KDJ range, and three lines with no skipping of zero values. Example:
	 * charWidth 8 puts the columns 40, 104 and 160 pixels from x.
	 */
	private void drawKdj(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		int currentIndex = getCurrentIndex();
		int maxIndex = getLastVisibleIndex();

		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		mCanvas.drawText("KDJ", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"K "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getKdjData().getKData(currentIndex)), x
						+ charWidth * 5, y + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_1));
		mCanvas.drawText(
				"D "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getKdjData().getDData(currentIndex)), x
						+ charWidth * 13, y + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_2));
		mCanvas.drawText(
				"J "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getKdjData().getJData(currentIndex)), x
						+ charWidth * 20, y + textHeight, mPaint);
		float priceMax = (float) klinePacket.getKdjData().getKDJTopValue(
				startIndex, maxIndex);
		float priceMin = (float) klinePacket.getKdjData().getKDJBottomValue(
				startIndex, maxIndex);

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x - 2,
					y + zhibiaoSpaceHeight + textHeight, mPaint);
		}

		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x, y
							+ h, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x - 2,
					y + h, mPaint);
		}

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		float max = priceMax;
		float min = priceMin;
		float k_last = 0;
		float d_last = 0;
		float j_last = 0;
		int i2 = startIndex;
		for (; i2 < visibleCount + startIndex && i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			int xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;

			float k = klinePacket.getKdjData().getKData(i2);
			float d = klinePacket.getKdjData().getDData(i2);
			float j = klinePacket.getKdjData().getJData(i2);

			if (i2 != startIndex) {
				// KDJ 1
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine(xx - barWidth - 1, (int) (y
						+ (max - k_last) * h / (max - min)), xx, (int) (y + h
						* (max - k) / (max - min)), mPaint);
				// KDJ 2
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_1));
				mCanvas.drawLine(xx - barWidth - 1, (int) (y + h
						* (max - d_last) / (max - min)), xx, (int) (y + h
						* (max - d) / (max - min)), mPaint);
				// KDJ 3
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_2));
				mCanvas.drawLine(xx - barWidth - 1, (int) (y + h
						* (max - j_last) / (max - min)), xx, (int) (y + h
						* (max - j) / (max - min)), mPaint);
			}
			k_last = k;
			d_last = d;
			j_last = j;
		}

	}

	/**
	 * Record the legends describe: the newest one when no bar is focused, otherwise the focused
	 * one. Example: startIndex 40 and focusIndex 5 give 44; with no data and no focus the result
	 * is -1.
	 */
	private int getCurrentIndex() {
		return (focusIndex == 0) ? klinePacket.getDataSize() - 1 : focusIndex
				+ startIndex - 1;
	}

	/**
	 * Draws the PSY panel: the current PSY value, labels from a range that covers both PSY and its
	 * moving average, and a single PSY line joined point to point.
	 */
	private void drawPsy(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {
		int currentIndex = getCurrentIndex();
		int maxIndex = getLastVisibleIndex();

		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		mCanvas.drawText("PSY", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"PSY "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getPsyData().getPSY(currentIndex)), x
						+ charWidth * 5, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		float priceMax = (float) klinePacket.getPsyData()
				.getPSYAndPSYMATopValue(startIndex, maxIndex);
		float priceMin = (float) klinePacket.getPsyData()
				.getPSYAndPSYMABottomValue(startIndex, maxIndex);
		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x - 2, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		}
		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x, y
							+ h, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x - 2, y
							+ h, mPaint);
		}

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		float baseLine = priceMax - priceMin;

		float x_last = 0;
		float y_last = 0;
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		for (int i2 = startIndex; i2 < visibleCount + startIndex
				&& i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			float psy = klinePacket.getPsyData().getPSY(i2);
			float xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;// 各k线中心线位置
			float yy = y + ((priceMax - psy) * h / baseLine);
			if (i2 != startIndex) {
				mCanvas.drawLine(x_last, y_last, xx, yy, mPaint);
			}
			y_last = yy;
			x_last = xx;
		}

	}

	/**
	 * Upper bound passed to the range getters: startIndex + visibleCount, capped at the last
	 * record. Example: a start of 40 with 50 slots gives 90 when 200 records exist, or 79 when
	 * there are only 80.
	 */
	private int getLastVisibleIndex() {
		int maxIndex = startIndex + visibleCount;
		return maxIndex > klinePacket.getDataSize() - 1 ? klinePacket
				.getDataSize() - 1 : maxIndex;
	}


	/**
	 * Draws the BIAS panel for the three periods configured as kline_index_bias1..3. The legend is
	 * vertically centred in the top band, the range top is at least 0, and line segments touching
	 * a zero value are skipped.
	 */
	private void drawBias(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {
		int currentIndex = getCurrentIndex();
		int maxIndex = getLastVisibleIndex();
		klinePacket.setIndex(currentIndex);

		LocalConfigManager config = WinnerApplication.getInstance().getSettings();
		int[] bias = new int[] {
				config.getInt("kline_index_bias1"),
				config.getInt("kline_index_bias2"),
				config.getInt("kline_index_bias3") };

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		// Centres the legend baseline in the band. Example: a 30-pixel band and 14-pixel text give
		// 8, putting the baseline at y + 22.
		int offset = (zhibiaoSpaceHeight-textHeight)/2;
		mCanvas.drawText("BIAS", x, y+offset + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"BIAS1 "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getBiasData().getBIAS(bias[0], currentIndex)), x
						+ charWidth * 5, y+offset + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_1));
		mCanvas.drawText(
				"BIAS2 "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getBiasData().getBIAS(bias[1], currentIndex)), x
						+ charWidth * 16, y+offset + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_2));
		mCanvas.drawText(
				"BIAS3 "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getBiasData().getBIAS(bias[2], currentIndex)), x
						+ charWidth * 27, y+offset + textHeight, mPaint);
		float priceMax = klinePacket.getBiasData().getBIASTopValue(bias[0],
				startIndex, maxIndex);
		priceMax = (priceMax > 0) ? priceMax : 0;
		float priceMax2 = klinePacket.getBiasData().getBIASTopValue(bias[1],
				startIndex, maxIndex);
		priceMax = (priceMax2 > priceMax) ? priceMax2 : priceMax;
		float priceMax3 = klinePacket.getBiasData().getBIASTopValue(bias[2],
				startIndex, maxIndex);
		priceMax = (priceMax3 > priceMax) ? priceMax3 : priceMax;

		float priceMin = klinePacket.getBiasData().getBIASBottomValue(bias[0],
				startIndex, maxIndex);
		priceMin = (priceMin < Float.MAX_VALUE) ? priceMin : Float.MAX_VALUE;
		float priceMin2 = klinePacket.getBiasData().getBIASBottomValue(bias[1],
				startIndex, maxIndex);
		priceMin = (priceMin2 < priceMin) ? priceMin2 : priceMin;
		float priceMin3 = klinePacket.getBiasData().getBIASBottomValue(bias[2],
				startIndex, maxIndex);
		priceMin = (priceMin3 < priceMin) ? priceMin3 : priceMin;
		
		
		mPaint.setColor(TradeColors
				.getColorById(R.color.AMOUNT_COLOR));
		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x - 2, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		}
		if (isLandscape) { 
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x, y
							+ h, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x - 2, y
							+ h, mPaint);
		}

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		int i2 = startIndex;
		float max = priceMax;
		float min = priceMin;
		float ldate_bias1 = 0;
		float ldate_bias2 = 0;
		float ldate_bias3 = 0;
		for (; i2 < visibleCount + startIndex && i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			int xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;

			float BIAS1 = klinePacket.getBiasData().getBIAS(bias[0], i2);
			float BIAS2 = klinePacket.getBiasData().getBIAS(bias[1], i2);
			float BIAS3 = klinePacket.getBiasData().getBIAS(bias[2], i2);

			if (i2 != startIndex) {
				// BIAS1
				if (0 != ldate_bias1 && 0 != BIAS1) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_0));
					mCanvas.drawLine(xx - barWidth - 1, (int) (y
							+ ((max - ldate_bias1) * h / (max - min))), xx,
							(int) (y + h * (max - BIAS1) / (max - min)), mPaint);
				}
				// BIAS2
				if (0 != ldate_bias2 && 0 != BIAS2) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_1));
					mCanvas.drawLine(xx - barWidth - 1, (int) (y + h
							* (max - ldate_bias2) / (max - min)), xx,
							(int) (y + h * (max - BIAS2) / (max - min)), mPaint);
				}
				// BIAS3
				if (0 != ldate_bias3 && 0 != BIAS3) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_2));
					mCanvas.drawLine(xx - barWidth - 1, (int) (y + h
							* (max - ldate_bias3) / (max - min)), xx,
							(int) (y + h * (max - BIAS3) / (max - min)), mPaint);
				}
			}
			ldate_bias1 = BIAS1;
			ldate_bias2 = BIAS2;
			ldate_bias3 = BIAS3;
		}

	}

	/**
	 * Sent when the window already sits at record 0: a message with what 9998 and the current
	 * record count in arg1 goes to the handler stored by setData.
	 */
	final void requestMoreData() {
		Message msg = new Message();
		msg.what = 9998;
		msg.arg1 = klinePacket.getDataSize();
		messageHandler.sendMessage(msg);
	}

	/**
	 * Draws the BOLL panel: candles scaled to the visible price and moving-average range, overlaid
	 * with the upper, middle and lower bands scaled to their own combined range, so the two share
	 * the area but not the scale. Legend values and axis labels are divided by the packet's price
	 * unit.
	 */
	private void drawBoll(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {
		int currentIndex = getCurrentIndex();
		int maxIndex = getLastVisibleIndex();

		klinePacket.setIndex(currentIndex);

		int zb_offset = (int) (mPaint.measureText("0000000:") * 2);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		mCanvas.drawText("BOLL ", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"MID "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getBollData().getMPData(currentIndex)
								/ klinePacket.getPriceUint()), x + charWidth
						* 5, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_1));
		mCanvas.drawText(
				"UPPER "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
								.getBollData().getUPData(currentIndex)
								/ klinePacket.getPriceUint()), x + zb_offset + 5, y
						+ textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_2));
		mCanvas.drawText(
				"LOWER "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
								.getBollData().getDOWNData(currentIndex)
								/ klinePacket.getPriceUint()), x + zb_offset * 2 + 7,
				y + textHeight, mPaint);

		// 价格
		float maxPriceValue = (float) klinePacket.getTopPriceDuringPointedDays(
				startIndex, maxIndex);
		float minPriceValue = (float) klinePacket
				.getBottomPriceDuringPointedDays(startIndex, maxIndex);

		// adjustment
		LocalConfigManager config = WinnerApplication.getInstance().getSettings();

		float priceMax_adj = klinePacket.getMATopValue(  config.getInt("kline_set_ma1"),
				startIndex, maxIndex);
		float priceMax_adj2 = klinePacket.getMATopValue( config.getInt("kline_set_ma2"),
				startIndex, maxIndex);
		float priceMax_adj3 = klinePacket.getMATopValue(  config.getInt("kline_set_ma3"),
				startIndex, maxIndex);
		maxPriceValue = (priceMax_adj > maxPriceValue) ? priceMax_adj
				: maxPriceValue;
		maxPriceValue = (priceMax_adj2 > maxPriceValue) ? priceMax_adj2
				: maxPriceValue;
		maxPriceValue = (priceMax_adj3 > maxPriceValue) ? priceMax_adj3
				: maxPriceValue;

		float priceMin_adi = klinePacket.getMABottomValue( config.getInt("kline_set_ma1"),
				startIndex, maxIndex);
		float priceMin_adi2 = klinePacket.getMABottomValue(  config.getInt("kline_set_ma2"),
				startIndex, maxIndex);
		float priceMin_adi3 = klinePacket.getMABottomValue( config.getInt("kline_set_ma3"),
				startIndex, maxIndex);
		minPriceValue = (priceMin_adi < minPriceValue && priceMin_adi > 0) ? priceMin_adi
				: minPriceValue;
		minPriceValue = (priceMin_adi2 < minPriceValue && priceMin_adi2 > 0) ? priceMin_adi2
				: minPriceValue;
		minPriceValue = (priceMin_adi3 < minPriceValue && priceMin_adi3 > 0) ? priceMin_adi3
				: minPriceValue;
		// Same flat-range guard as the main chart, applied before the candles are drawn.
		if (maxPriceValue == minPriceValue) {
			minPriceValue -= 0.01;
		}

		float priceMax = 0;
		float priceMin = 0;
		// 布林价格
		float priceMax_Boll = klinePacket.getBollData().getUPTopValue(
				startIndex, maxIndex);
		float priceMax_Boll2 = klinePacket.getBollData().getMBTopValue(
				startIndex, maxIndex);
		float priceMax_Boll3 = klinePacket.getBollData().getDOWNTopValue(
				startIndex, maxIndex);
		priceMax_Boll = (priceMax_Boll2 > priceMax_Boll) ? priceMax_Boll2
				: priceMax_Boll;
		priceMax_Boll = (priceMax_Boll3 > priceMax_Boll) ? priceMax_Boll3
				: priceMax_Boll;

		float priceMin_Boll = klinePacket.getBollData().getDOWNBottomValue(
				startIndex, maxIndex);
		float priceMin_Boll2 = klinePacket.getBollData().getMBBottomValue(
				startIndex, maxIndex);
		float priceMin_Boll3 = klinePacket.getBollData().getUPBottomValue(
				startIndex, maxIndex);
		priceMin_Boll = (priceMin_Boll2 < priceMin_Boll) ? priceMin_Boll2
				: priceMin_Boll;
		priceMin_Boll = (priceMin_Boll3 < priceMin_Boll) ? priceMin_Boll3
				: priceMin_Boll;

		// The band lines and labels use this range, while the candles keep maxPriceValue and
		// minPriceValue.
		priceMax = priceMax_Boll;
		priceMin = priceMin_Boll;

		if (isLandscape) {
			mCanvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(priceMax / klinePacket.getPriceUint()), x, y
					+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(priceMax / klinePacket.getPriceUint()), x - 2, y
					+ zhibiaoSpaceHeight + textHeight, mPaint);
		}

		if (isLandscape) {
			mCanvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(priceMin / klinePacket.getPriceUint()), x, y + h,
					mPaint);
		} else {
			mCanvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(priceMin / klinePacket.getPriceUint()), x - 2, y + h,
					mPaint);
		}

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		// 画蜡烛
		drawCandles(x, y, w, h, mCanvas, mPaint, maxPriceValue, minPriceValue);
		// 画布林曲线
		int i2 = startIndex;
		float lastPoint_Up = 0;
		float lastPoint_Down = 0;
		float lastPoint_MP = 0;
		float baseLine = priceMax - priceMin;
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		for (; i2 < visibleCount + startIndex && i2 < klinePacket.getDataSize(); i2++) {

			int xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;// 各k线中心线位置

			klinePacket.setIndex(i2);
			float MP = klinePacket.getBollData().getMPData(i2);
			float UP = klinePacket.getBollData().getUPData(i2);
			float Down = klinePacket.getBollData().getDOWNData(i2);

			// The first visible record only seeds the upper and lower bands. The middle band's
			// previous value is updated on every pass, including this one.
			if (i2 == startIndex) {
				lastPoint_Up = UP;
				lastPoint_Down = Down;
			} else {
				// UP
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ ((priceMax - lastPoint_Up) * h / baseLine)),
						(float) xx, (int) (y + h * (priceMax - UP)
								/ baseLine), mPaint);
				// MP
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_1));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ h * (priceMax - lastPoint_MP) / baseLine),
						(float) xx, (int) (y + h * (priceMax - MP)
								/ baseLine), mPaint);
				// Down
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_2));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ (priceMax - lastPoint_Down) * h / baseLine),
						(float) xx, (int) (y + h * (priceMax - Down)
								/ baseLine), mPaint);

				lastPoint_Up = UP;
				lastPoint_Down = Down;
			}
			lastPoint_MP = MP;
		}

	}

	/**
	 * Draws the DMA panel: current DDD and AMA values, a range that covers both series over the
	 * visible records, and one line per series joined slot to slot.
	 */
	private void drawDma(int x1, int y1, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		int currentIndex = getCurrentIndex();
		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		int zb_offset = (int) (mPaint.measureText("0000000:") * 2);
		int x = x1, y = y1;

		mPaint.setColor(TradeColors
				.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		mCanvas.drawText("DMA ", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.CHAR_COLOR));

		mCanvas.drawText(
				"DDD "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
								.getDmaData().getDDDData(currentIndex)), x
						+ charWidth * 5, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"DMA " + QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
						.getDmaData().getAMAData(currentIndex)), x1 + zb_offset
						+ charWidth * 5, y + textHeight, mPaint);

		int lastIndex = getLastVisibleIndex();
		// The top is the larger of the DDD and AMA tops, and the bottom below is the smaller of
		// their bottoms.
		float priceMax = (float) klinePacket.getDmaData().getDDDTopValue(
				startIndex, lastIndex);
		priceMax = (priceMax < klinePacket.getDmaData().getAMATopValue(
				startIndex, lastIndex)) ? klinePacket.getDmaData()
				.getAMATopValue(startIndex, lastIndex) : priceMax;

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x - 2, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		}

		float priceMin = (float) klinePacket.getDmaData().getDDDBottomValue(
				startIndex, lastIndex);
		priceMin = (priceMin > klinePacket.getDmaData().getAMABottomValue(
				startIndex, lastIndex)) ? klinePacket.getDmaData()
				.getAMABottomValue(startIndex, lastIndex) : priceMin;

		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x, y
							+ h - 3, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x - 2, y
							+ h - 3, mPaint);
		}
		mPaint.setAntiAlias(false);
		 

		float baseLine = priceMax - priceMin;

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		float dateLastPoint_DDD = 0;
		float dateLastPoint_AMA = 0;
		for (int i2 = startIndex; i2 < visibleCount + startIndex
				&& i2 < klinePacket.getDataSize(); i2++) {

			float xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;
			klinePacket.setIndex(i2);
			float DDD = klinePacket.getDmaData().getDDDData(i2);
			float AMA = klinePacket.getDmaData().getAMAData(i2);
			if (i2 != startIndex) {

				// DDD
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ ((priceMax - dateLastPoint_DDD) * h / baseLine)),
						(float) xx, (int) (y + h * (priceMax - DDD) / baseLine),
						mPaint);

				// AMA
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_1));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ h * (priceMax - dateLastPoint_AMA) / baseLine),
						(float) xx, (int) (y + h * (priceMax - AMA) / baseLine),
						mPaint);
			}
			dateLastPoint_DDD = DDD;
			dateLastPoint_AMA = AMA;
		}
	}

	/**
	 * Draws the ASI panel the same way as DMA: current ASI and its average, a range covering both,
	 * and two lines joined slot to slot without skipping zero values.
	 */
	private void drawAsi(int x1, int y1, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		int currentIndex = getCurrentIndex();
		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		int zb_offset = (int) (mPaint.measureText("0000000:") * 2);

		int x = x1, y = y1;

		mPaint.setTextAlign(Align.LEFT);
		mCanvas.drawText("ASI ", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.CHAR_COLOR));
		mCanvas.drawText(
				"ASI "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
								.getAsiData().getASIData(currentIndex)), x
						+ charWidth * 5, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"MASI " + QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
						.getAsiData().getASIMAData(currentIndex)), x + zb_offset
						+ charWidth * 5, y + textHeight, mPaint);

		int lastIndex = getLastVisibleIndex();
		float priceMax = Math.max(
				klinePacket.getAsiData().getASITopValue(startIndex, lastIndex),
				klinePacket.getAsiData().getASIMATopValue(startIndex, lastIndex));

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x - 2, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		}

		float priceMin = Math.min(
				klinePacket.getAsiData().getASIBottomValue(startIndex,
						lastIndex),
				klinePacket.getAsiData().getASIMABottomValue(startIndex,
						lastIndex));
		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x, y
							+ h - 3, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x - 2, y
							+ h - 3, mPaint);
		}
		mPaint.setAntiAlias(false);
		 

		float baseLine = priceMax - priceMin;

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		float dateLastPoint_ASI = 0;
		float dateLastPoint_MA = 0;
		for (int i2 = startIndex; i2 < visibleCount + startIndex
				&& i2 < klinePacket.getDataSize(); i2++) {

			float xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;
			klinePacket.setIndex(i2);
			float asi = klinePacket.getAsiData().getASIData(i2);
			float ma = klinePacket.getAsiData().getASIMAData(i2);
			if (i2 != startIndex) {

				// ASI
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ ((priceMax - dateLastPoint_ASI) * h / baseLine)),
						(float) xx, (int) (y + h * (priceMax - asi) / baseLine),
						mPaint);

				// MA
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_1));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ h * (priceMax - dateLastPoint_MA) / baseLine),
						(float) xx,
						(int) (y + h * (priceMax - ma) / baseLine), mPaint);
			}
			dateLastPoint_MA = ma;
			dateLastPoint_ASI = asi;
		}
	}

	/**
	 * Draws the VR panel: the current value, its visible range as labels, and a single line.
	 */
	private void drawVr(int x1, int y1, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		int currentIndex = getCurrentIndex();
		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);

		int x = x1, y = y1;

		mPaint.setTextAlign(Align.LEFT);
		mCanvas.drawText("VR ", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"VR "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
								.getVrData().getVRData(currentIndex)), x
						+ charWidth * 5, y + textHeight, mPaint);

		int lastIndex = getLastVisibleIndex();
		float priceMax = klinePacket.getVrData().getVRTopValue(startIndex,
				lastIndex);

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x - 2, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		}

		float priceMin = klinePacket.getVrData().getVRBottomValue(startIndex,
				lastIndex);

		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x, y
							+ h - 3, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x - 2, y
							+ h - 3, mPaint);
		}
		mPaint.setAntiAlias(false);
		 

		float baseLine = priceMax - priceMin;

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		float dateLastPoint_VR = 0;
		for (int i2 = startIndex; i2 < visibleCount + startIndex
				&& i2 < klinePacket.getDataSize(); i2++) {

			float xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;
			klinePacket.setIndex(i2);
			float vr = klinePacket.getVrData().getVRData(i2);
			if (i2 != startIndex) {

				// VR
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ ((priceMax - dateLastPoint_VR) * h / baseLine)),
						(float) xx, (int) (y + h * (priceMax - vr) / baseLine),
						mPaint);
			}
			dateLastPoint_VR = vr;
		}
	}

	/**
	 * Draws the OBV panel. Values are written through CommonUtils.formatNumberDigits with 2 as its
	 * digits argument, and a single line is joined across the visible records.
	 */
	private void drawObv(int x1, int y1, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		int currentIndex = getCurrentIndex();
		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);

		int x = x1, y = y1;

		mCanvas.drawText("OBV ", x, y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"OBV "
						+ CommonUtils.formatNumberDigits(String
								.valueOf(klinePacket.getObvData().getOBVData(
										currentIndex)), 2), x + charWidth * 5, y
						+ textHeight, mPaint);

		int lastIndex = getLastVisibleIndex();
		float priceMax = klinePacket.getObvData().getOBVTopValue(startIndex,
				lastIndex);

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(CommonUtils.formatNumberDigits(String
					.valueOf(priceMax), 2), x, y + zhibiaoSpaceHeight
					+ textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(CommonUtils.formatNumberDigits(String
					.valueOf(priceMax), 2), x - 2, y + zhibiaoSpaceHeight
					+ textHeight, mPaint);
		}

		float priceMin = klinePacket.getObvData()
				.getOBVBottomValue(startIndex, lastIndex);
		if (isLandscape) {
			mCanvas.drawText(CommonUtils.formatNumberDigits(String
					.valueOf(priceMin), 2), x, y + h - 3, mPaint);
		} else {
			mCanvas.drawText(CommonUtils.formatNumberDigits(String
					.valueOf(priceMin), 2), x - 2, y + h - 3, mPaint);
		}
		mPaint.setAntiAlias(false);
		 
	    
		float baseLine = priceMax - priceMin;

		y += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		float dateLastPoint_OBV = 0;
		for (int i2 = startIndex; i2 < visibleCount + startIndex
				&& i2 < klinePacket.getDataSize(); i2++) {

			float xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;
			klinePacket.setIndex(i2);
			float obv = klinePacket.getObvData().getOBVData(i2);
			if (i2 != startIndex) {

				// OBV
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine((float) (xx - barWidth - 1), (int) (y
						+ ((priceMax - dateLastPoint_OBV) * h / baseLine)),
						(float) xx, (int) (y + h * (priceMax - obv) / baseLine),
						mPaint);
			}
			dateLastPoint_OBV = obv;
		}
	}

	/**
	 * Draws the VOL-HS panel: volume bars scaled between the visible lowest and highest deal
	 * amounts, and three configured volume averages drawn as lines on their own scale. The line
	 * range is taken from the first two configured periods, and a segment is skipped when either
	 * end is 0.
	 */
	private void drawVolHs(int x1, int y1, int w, int h, Canvas mCanvas,
			Paint mPaint) {
		int currentIndex = getCurrentIndex();
		int maxIndex = getLastVisibleIndex();

		klinePacket.setIndex(currentIndex);

		LocalConfigManager config = WinnerApplication.getInstance().getSettings();
		int[] vol = new int[] {
				config.getInt("kline_index_volhs1"),
				config.getInt("kline_index_volhs2"),
				config.getInt("kline_index_volhs3") };

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		int offset = (zhibiaoSpaceHeight-textHeight)/2;
		mCanvas.drawText("VOL-HS", x1, y1+offset + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"MA1:"
						+ CommonUtils.formatNumberDigits(String.valueOf(klinePacket
								.getVolhsData().getVOL(vol[0], currentIndex)), 2), x1
						+ charWidth * 9, y1+offset + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_1));
		mCanvas.drawText(
				"MA2:"
						+ CommonUtils.formatNumberDigits(String.valueOf(klinePacket
								.getVolhsData().getVOL(vol[1], currentIndex)), 2), x1
						+ charWidth * 19, y1+offset + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_2));
		mCanvas.drawText(
				"MA3:"
						+ CommonUtils.formatNumberDigits(String.valueOf(klinePacket
								.getVolhsData().getVOL(vol[2], currentIndex)), 2), x1
						+ charWidth * 30, offset +y1 + textHeight, mPaint);

		float priceMax = Math.max(klinePacket.getVolhsData().getVOLTopValue(
				vol[0], startIndex, maxIndex), klinePacket.getVolhsData()
				.getVOLTopValue(vol[1], startIndex, maxIndex));
		float priceMin = Math.min(klinePacket.getVolhsData().getVOLBottomValue(
				vol[0], startIndex, maxIndex), klinePacket.getVolhsData()
				.getVOLBottomValue(vol[1], startIndex, maxIndex));
		// The bars use the deal-amount range; the axis labels show its top and a fixed "0" at the
		// bottom.
		float totol_ammount_max = (float) klinePacket
				.getTopDealAmountDuringPointedDays(startIndex, maxIndex);
		float totol_ammount_mix = (float) klinePacket
				.getBottomDealAmountDuringPointedDays(startIndex, maxIndex);

		mPaint.setColor(TradeColors
				.getColorById(R.color.AMOUNT_COLOR));
		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(CommonUtils.formatNumberDigits(String
					.valueOf(totol_ammount_max), 2), x1,
					y1+zhibiaoSpaceHeight + textHeight, mPaint);
		} else { 
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(CommonUtils.formatNumberDigits(String
					.valueOf(totol_ammount_max), 2), x1 - 2, y1+zhibiaoSpaceHeight
					+ textHeight, mPaint);
		}

		mCanvas.drawText("0", x1, y1+h, mPaint);

		y1 += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		// drawVolumeBars also places XR markers 22 pixels above y1, measured from the plot top
		// below the legend band.
		drawVolumeBars(x1, y1, w, h, mCanvas, mPaint, totol_ammount_max,
				totol_ammount_mix);
		// 画指标

		float lastPoint_AMA = 0;
		float lastPoint_AMA2 = 0;
		float lastPoint_AMA3 = 0;
		float baseLine = priceMax - priceMin;
		for (int i2 = startIndex; i2 < visibleCount + startIndex
				&& i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			int xx = (barWidth+1) * (i2 - startIndex) + x1
					+ (barWidth+1) / 2;

			float AMA = klinePacket.getVolhsData().getVOL(vol[0], i2);
			float AMA2 = klinePacket.getVolhsData().getVOL(vol[1], i2);
			float AMA3 = klinePacket.getVolhsData().getVOL(vol[2], i2);

			if (i2 == startIndex) {
				lastPoint_AMA = AMA;
				lastPoint_AMA2 = AMA2;
				lastPoint_AMA3 = AMA3;
			} else {
				// ama1
				if (0 != lastPoint_AMA && 0 != AMA) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_0));
					mCanvas.drawLine(
							xx - barWidth - 1,
							(int) (y1 + ((priceMax - lastPoint_AMA) * h / baseLine)),
							xx, (int) (y1 + h * (priceMax - AMA) / baseLine),
							mPaint);
				}
				// AMA2
				if (0 != lastPoint_AMA2 && 0 != AMA2) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_1));
					mCanvas.drawLine(xx - barWidth - 1, (int) (y1
							+ ((priceMax - lastPoint_AMA2) * h / baseLine)), xx,
							(int) (y1 + h * (priceMax - AMA2) / baseLine), mPaint);
				}
				// AMA3
				if (0 != lastPoint_AMA3 && 0 != AMA3) {
					mPaint.setColor(TradeColors
							.getColorById(R.color.ZHIBIAO_COLOR_2));
					mCanvas.drawLine(xx - barWidth - 1, (int) (y1
							+ ((priceMax - lastPoint_AMA3) * h / baseLine)), xx,
							(int) (y1 + h * (priceMax - AMA3) / baseLine), mPaint);
				}
				lastPoint_AMA = AMA;
				lastPoint_AMA2 = AMA2;
				lastPoint_AMA3 = AMA3;
			}
		}
	}

	/**
	 * Draws the DMI panel: current PDI, MDI, ADX and ADXR at fixed charWidth columns, the packet's
	 * visible DMI range as labels, and four lines. The first record only seeds the previous
	 * values.
	 */
	private void drawDmi(int x1, int y1, int w, int h, Canvas mCanvas,
			Paint mPaint) {

		int currentIndex = getCurrentIndex();
		int maxIndex = getLastVisibleIndex();

		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		mCanvas.drawText("DMI", x1, y1 + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"PDI " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
						.getDmiData().getPDIData(currentIndex)), x1
						+ charWidth * 5, y1 + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_1));
		mCanvas.drawText(
				"MDI " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
						.getDmiData().getMDIData(currentIndex)), x1
						+ charWidth * 13, y1 + textHeight, mPaint);
		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_2));
		mCanvas.drawText(
				"ADX " + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
						.getDmiData().getADXData(currentIndex)), x1
						+ charWidth * 22, y1 + textHeight, mPaint);
		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mCanvas.drawText(
				"ADXR "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(klinePacket
								.getDmiData().getADXRData(currentIndex)), x1
						+ charWidth * 31, y1 + textHeight, mPaint);

		float priceMax = (float) klinePacket.getDmiData().getDMITopValue(
				startIndex, maxIndex);
		float priceMin = (float) klinePacket.getDmiData().getDMIBottomValue(
				startIndex, maxIndex);

		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x1,
					y1 + zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x1 - 2,
					y1 + zhibiaoSpaceHeight + textHeight, mPaint);
		}

		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x1,
					y1 + h, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x1 - 2,
					y1 + h, mPaint);
		}

		y1 += zhibiaoSpaceHeight;
		h -= zhibiaoSpaceHeight;

		float baseLine = priceMax - priceMin;
		int i2 = startIndex;
		float pdi_last = 0;
		float mdi_last = 0;
		float adx_last = 0;
		float adxr_last = 0;
		for (; i2 < visibleCount + startIndex && i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			int xx = (barWidth+1) * (i2 - startIndex) + x1
					+ (barWidth+1) / 2;
			float pdi = klinePacket.getDmiData().getPDIData(i2);
			float mdi = klinePacket.getDmiData().getMDIData(i2);
			float adx = klinePacket.getDmiData().getADXData(i2);
			float adxr = klinePacket.getDmiData().getADXRData(i2);

			if (i2 == startIndex) {
				pdi_last = pdi;
				mdi_last = mdi;
				adx_last = adx;
				adxr_last = adxr;
			} else {
				// pdi
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine(xx - barWidth - 1, (int) (y1
						+ ((priceMax - pdi_last) * h / baseLine)), xx,
						(int) (y1 + h * (priceMax - pdi) / baseLine), mPaint);
				// mdi
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_1));
				mCanvas.drawLine(xx - barWidth - 1, (int) (y1
						+ ((priceMax - mdi_last) * h / baseLine)), xx,
						(int) (y1 + h * (priceMax - mdi) / baseLine), mPaint);
				// adx
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_2));
				mCanvas.drawLine(xx - barWidth - 1, (int) (y1
						+ ((priceMax - adx_last) * h / baseLine)), xx,
						(int) (y1 + h * (priceMax - adx) / baseLine), mPaint);
				// adxr
				mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
				mCanvas.drawLine(xx - barWidth - 1, (int) (y1
						+ ((priceMax - adxr_last) * h / baseLine)), xx,
						(int) (y1 + h * (priceMax - adxr) / baseLine), mPaint);

				pdi_last = pdi;
				mdi_last = mdi;
				adx_last = adx;
				adxr_last = adxr;

			}
		}

	}

	/**
	 * Draws the CCI panel: the current CCI with its legend centred in the band, the visible range
	 * as labels, and one line. The opening loop walks the cursor over every record before the
	 * current one is selected.
	 */
	private void drawCci(int x, int y, int w, int h, Canvas mCanvas,
			Paint mPaint) {
		for (int i2 = 0; i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
		}
		int currentIndex = getCurrentIndex();
		int maxIndex = getLastVisibleIndex();

		klinePacket.setIndex(currentIndex);

		mPaint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		mPaint.setTextAlign(Align.LEFT);
		int offset = (zhibiaoSpaceHeight-textHeight)/2;
		mCanvas.drawText("CCI  ", x, offset+ y + textHeight, mPaint);

		mPaint.setColor(TradeColors
				.getColorById(R.color.ZHIBIAO_COLOR_0));
		mCanvas.drawText(
				"CCI "
						+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(klinePacket
								.getCciData().getCCIData(currentIndex)), x
						+ charWidth * 5, offset+ y + textHeight, mPaint);
		float priceMax = klinePacket.getCciData().getCCITopValue(startIndex,
				maxIndex);
		mPaint.setColor(TradeColors
				.getColorById(R.color.LEFT_DATA_COLOR));
		if (isLandscape) {
			mPaint.setTextAlign(Align.LEFT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		} else {
			mPaint.setTextAlign(Align.RIGHT);
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMax), x - 2, y
							+ zhibiaoSpaceHeight + textHeight, mPaint);
		}
		float priceMin = klinePacket.getCciData().getCCIBottomValue(startIndex,
				maxIndex);
		if (isLandscape) {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x, y
							+ h - 3, mPaint);
		} else {
			mCanvas.drawText(
					QuoteSimpleInitPacket.DECIMALFORMAT_2.format(priceMin), x - 2, y
							+ h - 3, mPaint);
		}
		mPaint.setAntiAlias(false);
		y = y + zhibiaoSpaceHeight;
		h = h - zhibiaoSpaceHeight;

		int i2 = startIndex;
		float baseLine = priceMax - priceMin;
		float CCI_last = 0;
		for (; i2 < visibleCount + startIndex && i2 < klinePacket.getDataSize(); i2++) {
			klinePacket.setIndex(i2);
			int xx = (barWidth+1) * (i2 - startIndex) + x
					+ (barWidth+1) / 2;

			float cci = klinePacket.getCciData().getCCIData(i2);

			if (i2 == startIndex) {
				CCI_last = cci;
			} else {
				// cci
				mPaint.setColor(TradeColors
						.getColorById(R.color.ZHIBIAO_COLOR_0));
				mCanvas.drawLine(xx - barWidth - 1, (int) (y
						+ ((priceMax - CCI_last) * h / baseLine)), xx,
						(int) (y + h * (priceMax - cci) / baseLine), mPaint);
				CCI_last = cci;
			}

		}
	}

	/**
	 * Builds priceFormat from the instrument's decimal count and volumeFormat from its kind; it
	 * does nothing until setCodeInfo has been called. Kind 0 gets whole-number volumes, and any
	 * other kind reuses the price format.
	 */
	public void updateFormats() {
		if (codeInfo != null) {

			final int decimals = QuoteSimpleInitPacket
					.getDecimalPointSize(codeInfo);
			// Counts with no pattern leave priceFormat as it was.
			if (decimals < decimalPatterns.length) {
				priceFormat = new DecimalFormat(decimalPatterns[decimals]);
			}

			if (codeInfo.getKind() == 0) {
				volumeFormat = new DecimalFormat(decimalPatterns[0]);
			} else {
				volumeFormat = priceFormat;
			}
		}

	}

	/**
	 * Negatives are mirrored, then the value is reduced modulo 14. Example: -15 becomes 15, then
	 * 1, which drawIndicatorPanel draws as KDJ.
	 */
	public void setIndicatorType(int i) {
		if (0 > i) {
			i = 0-i;
		}
		indicatorType = i%14;
	}
	/**
	 * Applies an XR adjustment mode to the loaded packet: 0 forward, 1 backward, 2 fixed at
	 * dateline, 3 cancel. Other values, or missing XR data, change nothing. klinePacket must
	 * already be loaded.
	 */
	public void applyRestore(int fuquan,int dateline) {
		if (null != xrData) {
			switch (fuquan) {
			case 0:
				klinePacket.fowardRestoreXR(xrData);
				break;
			case 1:
				klinePacket.backwardRestoreXR(xrData);
				break;
			case 2:
				klinePacket.fixedRestoreXR(xrData,dateline);
				break;
			case 3:
				klinePacket.cancelRestoreXR();
				break;
			default:
				break;
			}
		} 
	}
	/**
	 * Stores the instrument used for formats, XR lookup and trend requests. updateFormats has to
	 * be called afterwards for priceFormat and volumeFormat to follow it.
	 */
	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	/**
	 * Passes a received history-trend packet to the dialog, which showTrendDialog must have
	 * created first.
	 */
	public void onHisTrend(QuoteHisTrendPacket packet) {
		trendDialog.updateTrend(packet);
	}

	/**
	 * Installs bars and the handler that receives this view's requests. With isBegin, the packet
	 * is prepended to the current data, which must already exist, and startIndex becomes its size,
	 * so the window keeps starting at the record that was first before. Otherwise the data is
	 * replaced, and startIndex -1 makes the next draw show the newest bars. A null packet changes
	 * nothing, including the handler.
	 */
	public void setData(QuoteKlinePacket packet, Handler handler, boolean isBegin) {
		if (packet != null) {
			if (isBegin) {
				startIndex = packet.getDataSize();
				this.klinePacket.addDataBefore(packet);
			} else {
				startIndex = -1;
				this.klinePacket = packet;
			}
			dataCount = packet.getDataSize();
			this.messageHandler = handler;
			// Re-arms the single load-more request that moveFocus sends at record 0.
			needsLoadMore = true;
		}
	}

	public void setXrData(QuoteSimpleXR data) {
		xrData = data;
	}

	/**
	 * getRefPrice uses the new type from the next draw on.
	 */
	public void setPeriodType(short periodType) {
		this.periodType = periodType;
	}

	/**
	 * Moves the focus one step for direction -1 or 1 (any other value leaves it where it is). It
	 * then asks for the history trend of the focused record's date, unless the dialog already
	 * holds that date. showTrendDialog must have created the dialog first.
	 */
	public void requestTrend(short packetType, int direction) {

		if (direction == -1) {
			moveFocus(KeyEvent.KEYCODE_DPAD_LEFT);
		} else if (direction == 1) {
			moveFocus(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		klinePacket.setIndex(startIndex + focusIndex - 1);
		long date = klinePacket.getDate();
		// Dates above 100000000 are reduced to value / 10000 + 19900000 before comparing and
		// sending. findDateIndex applies the same reduction, so both work on one form.
		if (date > 100000000L) {
			date = (date / 10000) + 19900000L;
		}

		QuoteHisTrendPacket trendPacket = new QuoteHisTrendPacket();

		// The request goes through NetworkSession with messageHandler as receiver. It is skipped
		// when the date matches, so the trend already shown is not requested again.
		if (trendDialog.getDate() != date) {
			trendPacket.setDate((int) date);
			trendPacket.setReqCodeInfo(codeInfo);

			NetworkSession.sendBizPacket(trendPacket,messageHandler);
		}
	}

	public void setDrawSuspended(boolean suspended) {
		this.drawSuspended = suspended;
	}

	/**
	 * Queues an InvalidateRunnable for this view on postHandler instead of running anything
	 * inline.
	 */
	public void postRedraw() {
		postHandler.post(new InvalidateRunnable(this));
	}
	
	/**
	 * Opens the history-trend dialog with the focus on record selectedIndex. The dialog is created
	 * on first use, and the method returns early if it is already showing. The window moves to the
	 * newest bars, then focusIndex is set so that startIndex + focusIndex - 1 equals
	 * selectedIndex. Example: 200 records and 50 slots give startIndex 151, and selectedIndex 180
	 * gives focusIndex 30.
	 */
	public void showTrendDialog(int selectedIndex) {
		if (trendDialog == null) {
			trendDialog = new HistoryTrendDialog(context);
		} else if (trendDialog.isShowing()) {
			return;
		}
		trendDialog.setHandler(messageHandler);
		trendDialog.setCodeInfo(codeInfo);
		
		startIndex = klinePacket.getDataSize()-visibleCount+1 ;
		if (startIndex < 0) {
			startIndex = 0;
		}
		focusIndex  =  selectedIndex-startIndex+1 ;
		trendDialog.show();
	}

	public void setResetScroll(boolean resetScroll) {
		this.resetScroll = resetScroll;
	}

	/**
	 * Finds the record whose reduced date equals date by a linear scan. It returns -1 when the
	 * packet is null or date comes before the first record, -2 when date comes after the last, and
	 * -3 when no record matches, including an empty packet. Example: records dated 5 and 9 give -1
	 * for 3, 1 for 9, -3 for 7 and -2 for 12.
	 */
	public int findDateIndex(int date) {
		if (klinePacket!=null) {
			for (int i = 0; i < klinePacket.getDataSize(); i++) {
				
				long nextDate = klinePacket.getDate(i);
				
				if (nextDate / 100000000L > 0) {
					nextDate = (nextDate / 10000) + 19900000;
				}
				
				if (i == 0 && date < nextDate) {
					return -1;
				}
				if(date == nextDate ){
					return i;
				}
				if (i == klinePacket.getDataSize()-1 && date > nextDate) {
					return -2;
				}
			}
		}else {
			return -1;
		}

		return -3;
	}

	/**
	 * Turns the focus off, so the next draw shows the legends for the newest record and no
	 * crosshair.
	 */
	public void resetFocus() {
		if (focusIndex != 0) {

			focusIndex = 0;
		}
	}

	/**
	 * True while a bar is focused, the same zero test that turns the crosshair on.
	 */
	public boolean isFocusActive() {
		return focusIndex != 0;
	}

	/**
	 * Date of record startIndex + selectedOffset - 1, which reads selectedOffset as a 1-based
	 * slot, like focusIndex.
	 */
	public long getSelectedDate() {
		return klinePacket.getDate(startIndex + selectedOffset - 1);
	}

	public boolean hasXrData() {
		return xrData != null;
	}

	/**
	 * Copies the indicator periods from settings into QuoteKlinePacket through its class-level
	 * setters, one int array per indicator, then asks the loaded packet, if any, to recompute
	 * through initData. It runs from initDimensions and is needed again after these settings
	 * change, so the packet's series match the periods the draw methods read from the same keys.
	 */
	public void applyIndicatorParams() {
		LocalConfigManager config = WinnerApplication.getInstance().getSettings();

		// MA
		QuoteKlinePacket.setParam_MA(new int[] {
				config.getInt("kline_set_ma1"),
				config.getInt("kline_set_ma2"), 
				config.getInt("kline_set_ma3") });
		// MACD
		QuoteKlinePacket.setParam_MACD(new int[] {
				config.getInt("kline_index_macd1"),
				config.getInt("kline_index_macd2"),
				config.getInt("kline_index_macd3") });

		// RSI
		QuoteKlinePacket.setParam_RSI(new int[] {
				config.getInt("kline_index_rsi1"),
				config.getInt("kline_index_rsi2"),
				config.getInt("kline_index_rsi3") });

		// WR
		QuoteKlinePacket.setParam_WR(new int[] {
				config.getInt("kline_index_wr1"),
				config.getInt("kline_index_wr2") });

		// KDJ
		QuoteKlinePacket.setParam_KDJ(new int[] {
				config.getInt("kline_index_kdj1"),
				config.getInt("kline_index_kdj2"),
				config.getInt("kline_index_kdj3") });
		 

		// PSY
		QuoteKlinePacket.setParam_PSY(new int[] {
				config.getInt("kline_index_psy1"),
				config.getInt("kline_index_psy2") });

		// BIAS
		QuoteKlinePacket.setParam_BIAS(new int[] {
				config.getInt("kline_index_bias1"),
				config.getInt("kline_index_bias2"),
				config.getInt("kline_index_bias3") });

		// VolHS
		QuoteKlinePacket.setParam_VOLHS(new int[] {
				config.getInt("kline_index_volhs1"),
				config.getInt("kline_index_volhs2") });

		// BOLL
		QuoteKlinePacket.setParam_BOLL(new int[] {
				config.getInt("kline_index_boll1"), 
				config.getInt("kline_index_boll2") });
	 
		// DMA
		QuoteKlinePacket.setParam_DMA(new int[] {
				config.getInt("kline_index_dma1"), 
				config.getInt("kline_index_dma2") });

		 // VR
        QuoteKlinePacket.setParam_VR(new int[] { 
        		config.getInt("kline_index_vr1")});

        // DMI
        QuoteKlinePacket.setParam_DMI(new int[] { 
        		config.getInt("kline_index_dmi1"), 
        		config.getInt("kline_index_dmi2") });

        // CCI
        QuoteKlinePacket.setParam_CCI(new int[] { 
        		config.getInt("kline_index_cci1") });
        
		
		// Recomputation happens only for a packet that is already loaded.
		if (null != klinePacket) {
			klinePacket.initData();
		}
	}

 
	/**
	 * Lays out and draws all bands on each frame, and skips everything while there is no packet or
	 * drawing is suspended. Band heights come from the measured height: the fixed bands are
	 * subtracted, a fifth of the remainder goes to the volume chart and the same to the indicator
	 * plot, and the main chart gets the rest. Example: content 800 with MA band 30, gaps 10 and
	 * 30, text 20 and volume legend 20 gives 142 each and 406 for the main chart.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (klinePacket == null || drawSuspended) {
			return;
		}
		final int viewWidth = getMeasuredWidth();
		final int viewHeight = getMeasuredHeight();

		this.viewWidth = viewWidth;

		paint.setTextSize(labelTextSize);
		paint.setTypeface(normalTypeface);
		paint.setAntiAlias(true);

		// With a focus, the top row describes the focused slot; otherwise it describes the newest
		// record.
		if (focusIndex != 0 && klinePacket.getDataSize() > 0) {
			drawOhlcLegend(canvas, paint, 0, 0, viewWidth, focusAreaWidth,
					focusIndex);
		} else {
			drawOhlcLegend(canvas, paint, 0, 0, viewWidth, focusAreaWidth,
					klinePacket.getDataSize());
		}

		int topAreaY = focusAreaWidth + 0;

		int contentHeight = viewHeight - focusAreaWidth;

		volumeHeight = (contentHeight - ma5Height - amountSpaceHeight
				- zhibiaoSpaceHeight - textHeight) / 5;
		indicatorHeight = volumeHeight;
		mainChartHeight = contentHeight - ma5Height - amountSpaceHeight
				- zhibiaoSpaceHeight - textHeight - volumeHeight
				- indicatorHeight -mavol5Height;
		

		drawMaLegend(0, topAreaY + (ma5Height - textHeight) / 2,
				viewWidth, textHeight, canvas, paint);
		// Order matters here. drawMainChart settles startIndex, visibleCount, rightEdge (through
		// drawCandles) and focusLineX, which the date row, volume chart and indicator panel read
		// in this same frame. The legends drawn above it use the previous frame's window.
		drawMainChart(0, topAreaY + ma5Height, viewWidth,
				mainChartHeight, canvas, paint);
		
		//日期
		drawDateLabels(0, ma5Height + topAreaY + mainChartHeight,
				viewWidth, textHeight, canvas, paint);
		
		drawVolumeLegend(0, ma5Height + topAreaY + mainChartHeight + textHeight, 
				viewWidth,  textHeight, canvas, paint);
		drawVolumeChart(0, ma5Height + topAreaY + mainChartHeight + textHeight
				+ mavol5Height + amountSpaceHeight,
				viewWidth, indicatorHeight, canvas, paint);
		chartTopOffset = 0;
		indicatorBottom = ma5Height + topAreaY + mainChartHeight + textHeight
				+ mavol5Height + amountSpaceHeight + indicatorHeight
				+ zhibiaoSpaceHeight;
		// The indicator panel gets the volume height plus its legend band, matching the space set
		// aside for it in the height calculation.
		drawIndicatorPanel(0, topAreaY + ma5Height + mainChartHeight
				+ textHeight + mavol5Height + amountSpaceHeight + indicatorHeight,
				viewWidth, volumeHeight + zhibiaoSpaceHeight, canvas, paint);

	}

	/**
	 * The four D-pad keys go to moveFocus and are consumed; all other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			moveFocus(keyCode);
			invalidate();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * Releases of the four D-pad keys are consumed as well, so the up event does not reach the
	 * default handling after its down event was handled here.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			break;
		default:
			handled = super.onKeyUp(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * All touches go to the gesture detector built in initDimensions, whose listener was given
	 * this view. Its return value decides whether the event is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Purely horizontal motion moves the focus, and purely vertical motion zooms, with upward
	 * motion widening the bars. Diagonal motion gets the default handling.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		boolean handled = true;
		float dx = event.getX(), dy = event.getY();
		if (dy == 0F) {
			if (dx > 0F) {
				moveFocus(KeyEvent.KEYCODE_DPAD_RIGHT);
			} else if (dx < 0F) {
				moveFocus(KeyEvent.KEYCODE_DPAD_LEFT);
			}
			invalidate();
		} else if (dx == 0F) {
			if (dy < 0F) {
				moveFocus(KeyEvent.KEYCODE_DPAD_UP);
			} else if (dy > 0F) {
				moveFocus(KeyEvent.KEYCODE_DPAD_DOWN);
			}
		} else {
			handled = super.onTrackballEvent(event);
		}

		return handled;
	}

}
