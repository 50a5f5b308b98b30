/*
 * Draws an intraday price-trend chart for one security as an Android view. The full layout has an
 * info bar, a time axis, a price chart with price, average, lead and overlay lines, and volume
 * bars; simple mode draws only the price chart. Price data comes from a trend, lead or history
 * packet given through the setters, and the history packet takes precedence; push updates arrive
 * through updateAutoData and updateCompareData. Every drawer shares pointCount and totalMinutes,
 * placing point i at i*width/totalMinutes from the chart's left edge. A 1-based focusPosition (0
 * means none) moved by keys, trackball and the gesture listener selects the highlighted point, and
 * setCodeInfo must precede loadSessions, which builds the sessions and time labels.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Field initializers such as the gesture listener, the UI handler and the dash effect run before
 * the constructor body, so they exist when initView runs; chartLeft, chartWidth and focusX only
 * hold meaningful values after at least one onDraw.
 */
public class TrendView extends View {

	/**
	 * Shared by onDraw and loadDimensions so every text paint uses the same default, normal-weight
	 * face.
	 */
	public static final Typeface normalTypeface = Typeface.create(
			Typeface.DEFAULT, Typeface.NORMAL);

	private float scale;// 缩放的比例

	/**
	 * Rectangle of the focus bitmap as last laid out by drawPriceTrend, read by isNearFocus; only
	 * simple mode sets these, so in the full layout they keep their last simple-mode values or
	 * zero.
	 */
	private float focusTop;// 焦点图的顶
	private int focusWidth;// 焦点图宽度
	private int focusHeight;// 焦点图的高度

	/**
	 * Replaced by loadFocusBitmap on each draw that shows a focus, with the previous bitmap
	 * recycled at that moment.
	 */
	private Bitmap focusBitmap; // 对应的焦点图片

	private GestureDetector gestureDetector;
	private Handler handler;

	/**
	 * Yesterday's close is the centre of the price scale, the reference for red/green colouring
	 * and the base of every percentage; formatPercent returns 0.00% while it is zero or negative.
	 */
	private float prevClose; // 昨日收盘价

	/**
	 * Height in pixels of the info bar; onDraw starts the charts this far below the 5-pixel top
	 * margin.
	 */
	private int focusArea;

	/**
	 * Once a non-empty history packet is set, getActivePacket returns it regardless of leadMode.
	 */
	private QuoteHisTrendPacket hisTrendPacket;

	/**
	 * Open/close pairs in minutes filled by loadSessions; while it is null drawTimeAxis draws
	 * nothing and buildTimeLabels must not be called.
	 */
	private List<SecuTypeTime> sessionTimes;

	/**
	 * 1-based index of the highlighted point, 0 for no focus; the drawers read point focusPosition
	 * - 1.
	 */
	public int focusPosition;

	/**
	 * Order must match the five slots of infovalues and colors in drawInfoBar: price, rise,
	 * average, change, volume.
	 */
	private static String[] infoLabels = { "现价:", "涨幅:", "均价:", "涨跌:", "成交量:" };

	private QuoteTrendPacket trendPacket;
	private QuoteLeadTrendPacket leadTrendPacket;
	private QuoteTrendAbstractPacket comparePacket;

	/**
	 * Number of points the drawers iterate over, refreshed from the data size of the packet in use
	 * by the setters and updateAutoData.
	 */
	int pointCount;
	/**
	 * Horizontal divisor: each point is width/totalMinutes wide, so totalMinutes points span the
	 * chart; loadSessions replaces the default with the summed session length or the fallback.
	 */
	int totalMinutes = 241;

	private int priceTextSize = 14;
	private int fontHeight;
	private int numberWidth;// 大分时图的行情数字左侧显示的长度
	private int smallTextSize;

	/**
	 * Selects the lead packet in getActivePacket, widens the price range to the lead values and
	 * draws the lead line instead of the average line.
	 */
	private boolean leadMode;
	/**
	 * Built by buildTimeLabels; drawTimeAxis places label i at the start of session i.
	 */
	private String[] timeLabels;

	private boolean enabledFlag = true;

	/**
	 * Centre of the overlay packet's scale, playing the role prevClose plays for the main line.
	 */
	private float referencePrice;

	/**
	 * chartLeft, chartWidth and plotWidth are rewritten by each price drawer and used by
	 * pointIndexAt to map a touch x back to a point.
	 */
	int chartLeft;
	private int chartWidth;
	int plotWidth;
	private int chartHeight;

	/**
	 * Both flags must be true for labels and focus times to be time-zone shifted; useTimeZone is
	 * never reassigned in this class, so timeZoneEnabled, set by loadSessions, decides.
	 */
	private boolean useTimeZone = true;
	private Bitmap labelBitmap;

	private boolean showPercentLabels;

	private boolean timeZoneEnabled = true;

	/**
	 * When true, onDraw draws only the bare price chart via drawPriceTrend.
	 */
	private boolean simpleMode;

	/**
	 * X of the vertical focus line, written by both price drawers and used by isNearFocus.
	 */
	private float focusX; // x位置
	private float focusLeft;// 焦点图的左

	private final Typeface typeface = Typeface.create(Typeface.DEFAULT,
			Typeface.NORMAL);

	/**
	 * context is assigned before initView because initView reads dimension resources through it.
	 */
	public TrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Sessions come from the shared init packet for the code type of codeInfo, so setCodeInfo must
	 * be called first; the call replaces sessionTimes, totalMinutes, the time-zone state and the
	 * time labels.
	 */
	public void loadSessions() {
		sessionTimes = new ArrayList<SecuTypeTime>();
		List<SecuTypeTime> openClose = null;

		// Without an init packet openClose stays null and the fixed two-session fallback below is
		// used.
		if (QuoteSimpleInitPacket.getInstance() != null)
			openClose = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(
					codeInfo.getCodeType());
		if (null != openClose && openClose.size() > 0) {
			// Reset before summing so the new sessions replace the previous total; copies of each
			// pair are kept in sessionTimes.
			totalMinutes = 0;
			int index = 0;
			while (index < openClose.size()) {
				SecuTypeTime time = openClose.get(index);
				totalMinutes += time.getCloseTime() - time.getOpenTime();
				sessionTimes.add(new SecuTypeTime(time.getOpenTime(), time
						.getCloseTime()));
				++index;
			}
		}

		// This fallback runs when the sessions summed to zero or when none came back.
		if (totalMinutes == 0 || sessionTimes.isEmpty()) {
			// The fallback sessions run 570 to 690 and 780 to 900, 120 minutes each, while
			// totalMinutes is set to 241, one more than their sum.
			totalMinutes = 242 - 1;
			sessionTimes.add(new SecuTypeTime((short) 570, (short) 690));
			sessionTimes.add(new SecuTypeTime((short) (13 * 60), (short) (15 * 60)));
		}

		// -1 marks no time zone and is also used when the init packet is missing.
		int timezone = (QuoteSimpleInitPacket.getInstance() != null) ? QuoteSimpleInitPacket
				.getInstance().getTimeZone(codeInfo) : -1;
		if (-1 != timezone) {
			timeZoneEnabled = true;
			// The value is read as hours times 100 plus minutes: 830 gives 8 * 60 + 30 = 510
			// minutes of offset.
			int hh = timezone / 100;
			int minutes = hh * 60 + timezone % 100;
			this.timeZoneOffset = minutes;
			this.summerFlag = QuoteSimpleInitPacket.getInstance()
					.getSummerTimeFlag(codeInfo);
		} else {
			timeZoneEnabled = false;
		}

		// Labels depend on the time-zone state just set, so they are built last.
		buildTimeLabels();
	}

	/**
	 * Produces one label per session boundary: the first open, then "previous close/next open" for
	 * each boundary between sessions, then the last close. With sessions 570-690 and 780-900 and
	 * no shift this yields 9:30, 11:30/13:00 and 15:00. Minutes are zero-padded, hours are not.
	 */
	private void buildTimeLabels() {
		String strFirstStart = "";
		int count = sessionTimes.size();
		List<String> times = new ArrayList<String>();
		int index = 0;
		while (index < count) {
			SecuTypeTime time = sessionTimes.get(index);
			// The first session adds its open as a label and parks its close in strFirstStart, to
			// be joined with the next session's open.
			if (0 == index) {
				int hh = toChartMinute(time.getOpenTime()) / 60;
				int mm = toChartMinute(time.getOpenTime()) % 60;
				if (mm < 10) {
					times.add(hh + ":0" + mm);
				} else {
					times.add(hh + ":" + mm);
				}
				hh = toChartMinute(time.getCloseTime()) / 60;
				mm = toChartMinute(time.getCloseTime()) % 60;
				if (mm < 10) {
					strFirstStart = hh + ":" + "0" + mm;
				} else {
					strFirstStart = hh + ":" + mm;
				}
			} else if (count - 1 == index) {
				int hh = toChartMinute(time.getOpenTime()) / 60;
				int mm = toChartMinute(time.getOpenTime()) % 60;
				if (mm < 10) {
					times.add(strFirstStart + "/" + hh + ":" + "0" + mm);
				} else {
					times.add(strFirstStart + "/" + hh + ":" + mm);
				}
				hh = toChartMinute(time.getCloseTime()) / 60;
				mm = toChartMinute(time.getCloseTime()) % 60;
				if (mm < 10) {
					times.add(hh + ":" + "0" + mm);
				} else {
					times.add(hh + ":" + mm);
				}
			} else {
				// A middle session adds the joined boundary with the previous close and parks its
				// own close for the next session.
				int hh = toChartMinute(time.getOpenTime()) / 60;
				int mm = toChartMinute(time.getOpenTime()) % 60;
				if (mm < 10) {
					times.add(strFirstStart + "/" + hh + ":" + "0" + mm);
				} else {
					times.add(strFirstStart + "/" + hh + ":" + mm);
				}
				hh = toChartMinute(time.getCloseTime()) / 60;
				mm = toChartMinute(time.getCloseTime()) % 60;
				if (mm < 10) {
					strFirstStart = hh + ":" + "0" + mm;
				} else {
					strFirstStart = hh + ":" + mm;
				}
			}
			++index;
		}

		// With a single session the last-session branch never runs, so its parked close is added
		// here and the labels are just open and close.
		if (1 == count) {
			times.add(strFirstStart);
		}

		// An empty session list leaves times empty, so the fixed three labels are used.
		String[] labels = defaultTimeLabels;
		if (times.size() > 0) {
			labels = new String[times.size()];
			for (int i = 0; i < labels.length; ++i) {
				labels[i] = times.get(i);
			}
		}
		this.timeLabels = labels;
	}

	/**
	 * topGap is the 5-pixel top offset that drawPriceTrend adds back when closing its fill path at
	 * the chart bottom.
	 */
	private final int topGap = 5;
	private final int bottomGap = 5;
	private final int startOffset = 0;

	private final int tickCount = 3;

	private final int fullDayPoints = 242 - 1;

	private final String[] defaultTimeLabels = { "9:30", "11:30/13:00",
			"15:00" };
	private int dataWidth = 80;
	/**
	 * Inclusive rectangle test against hitLeft, hitTop, hitWidth and hitHeight; these are
	 * package-visible and not assigned in this class, so a caller must set them first.
	 */
	final boolean hitTest(float x, float y) {
		return (x >= hitLeft && x <= hitLeft + hitWidth && y >= hitTop && y <= hitTop
				+ hitHeight);
	}

	int hitLeft;
	int hitTop;
	int hitWidth;
	int hitHeight;

	/**
	 * Draws the time labels below the price chart, starting numberWidth pixels in so label 0 lines
	 * up with the chart's left border; positions advance by each session's share of the width, and
	 * an inner boundary gets a vertical separator.
	 */
	private void drawTimeAxis(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int widget) {
		if (null == sessionTimes)
			return;
		paint.setColor(TradeColors.getColorById(R.color.OPENCLOSE_COLOR));
		paint.setTypeface(typeface);

		int offx = x + numberWidth;

		// The baseline sits inside the widget-high strip below the chart, lifted by half its spare
		// height: widget 40 and fontHeight 20 put it 30 pixels below the chart bottom.
		int hh = y + height + widget - (widget - fontHeight) / 2;//
		int day = sessionTimes.size();
		int offAdd = 0;
		int total = 0;
		int i = 0;
		// The first label is left-aligned, the last right-aligned and inner ones centred, so the
		// end labels stay inside the chart.
		while (i < timeLabels.length) {
			if (i == 0) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else if (timeLabels.length - 1 == i) {
				paint.setTextAlign(Paint.Align.RIGHT);
			} else {
				paint.setTextAlign(Paint.Align.CENTER);

			}
			canvas.drawText(timeLabels[i], offx + offAdd, hh, paint);
			total = 0;

			// Labels past the last session, such as the closing label, add no width, so offAdd
			// grows only by real session lengths.
			if (i < day) {
				SecuTypeTime time = sessionTimes.get(i);
				total = time.getCloseTime() - time.getOpenTime();
			}

			if (i > 0 && i < timeLabels.length - 1) {
				// 时段分隔竖线
				paint.setColor(TradeColors
						.getColorById(R.color.BORDER_COLOR));
				canvas.drawLine(offx + offAdd, y, offx + offAdd, y + height,
						paint);
				paint.setColor(TradeColors
						.getColorById(R.color.OPENCLOSE_COLOR));
			}
			// Scaling by 100 keeps two digits through integer division: with 480 pixels, 240 total
			// minutes and a 120-minute session, 480*100/240 = 200, then 200*120/100 = 240 pixels.
			// A zero totalMinutes leaves offAdd at 0.
			if (totalMinutes != 0) {
				offAdd += (width - numberWidth) * 100 / totalMinutes * total
						/ 100; // 计算x轴移动距离
			}
			++i;
		}
	}

	/**
	 * Draws the full chart: border, dashed quarter lines, price labels on the left (percentages on
	 * the right when enabled), the filled price line, the lead or average line, the overlay line
	 * and the focus crosshair with its labels. The range is first made symmetric about prevClose
	 * so the centre line is yesterday's close.
	 */
	private void drawPriceAxisAndTrend(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int position) {

		QuoteTrendAbstractPacket packet = getActivePacket();
		if (packet == null)
			return;
		int numWidth = numberWidth;

		int offX = x + numWidth;

		// The chart begins after the numberWidth-wide label column, with one more pixel kept for
		// the border.
		width = width - (numWidth + 1);//

		this.chartWidth = width;// 图表的宽
		this.chartHeight = height;// 图表的高
		paint.setColor(TradeColors.getColorById(R.color.BORDER_COLOR));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);
		// 边框
		canvas.drawRect(offX, y, offX + width, y + height, paint);

		// Recorded before the inset so pointIndexAt maps touches against the bordered area.
		chartLeft = offX;
		plotWidth = width;
		// Points are plotted one pixel inside the border on every side.
		offX += 1;
		y += 1;
		height -= 2;
		width -= 2;

		int rowEnd = y + height - 2;

		// Quarter height: the three dashed lines mark the quarter, half and three-quarter levels,
		// and the solid centre line is then drawn over the dashed half line.
		int cellWidth = height / 4;
		paint.setPathEffect(dashEffect);
		for (int i = 1; i < 4; i++) {
			canvas.drawLine(offX, (y + cellWidth * i), offX + width, y
					+ cellWidth * i, paint);
		}
		paint.setPathEffect(null);// 重置
		canvas.drawLine(offX, y + height / 2, offX + width, y + height / 2,
				paint); // 画中轴线，大分时中轴线为实线

		paint.setAntiAlias(true);

		double uppperLimit = (double) packet.getMaxPrice();
		double lowerLimit = (double) packet.getMinPrice();

		// A missing max or min falls back to 1% above or below prevClose.
		double decimal = prevClose;
		if (uppperLimit == 0)
			uppperLimit = decimal + decimal * 0.01;
		if (lowerLimit == 0)
			lowerLimit = decimal - decimal * 0.01;

		// When every price equals prevClose the range would be zero and every y computation
		// divides by it, so the top is raised by 0.1; the symmetric step then lowers the bottom by
		// 0.1.
		if ((uppperLimit == lowerLimit) && (uppperLimit == decimal))
			uppperLimit = decimal + 0.1;

		// 领涨领跌双线
		if (leadMode) {
			QuoteLeadTrendPacket packet2 = (QuoteLeadTrendPacket) packet;
			// The lead value is read as ten-thousandths of prevClose on top of 1. For example,
			// lead 250 and close 10 give 10.25.
			double maxLead = (packet2.getTopNLead() + 10000L) * decimal / 10000.0;
			if (maxLead > uppperLimit) {
				uppperLimit = maxLead;
			}
			maxLead = (packet2.getBottomNLead() + 10000L) * decimal / 10000.0;
			if (maxLead < lowerLimit) {
				lowerLimit = maxLead;
			}
		}

		// Mirrors the larger deviation: with prevClose 10, max 10.5 and min 9.8, the upward gap
		// 0.5 wins, the bottom becomes 9.5 and the scale runs 9.5 to 10.5.
		if (uppperLimit - decimal > decimal - lowerLimit) {
			lowerLimit = decimal - (uppperLimit - decimal);
		} else {
			uppperLimit = decimal - lowerLimit + decimal;
		}

		// -1 means no ratio was computed; the overlay drawing checks for it before rescaling.
		double rise = -1d;

		double upperLimitCompare = 0.0;
		double lowerLimitCompare = 0.0;
		// Puts both lines on one percentage scale: upperLimitCompare is the main half range as a
		// fraction of prevClose, lowerLimitCompare the overlay's as a fraction of referencePrice,
		// and rise their ratio. Main 2% and overlay 3% give rise 1.5, widening the main range to
		// 3%; at rise 1 or less the overlay range is widened later instead.
		if (null != comparePacket) {
			upperLimitCompare = (uppperLimit - decimal) / decimal;
			double maxCompare = comparePacket.getMaxPrice();
			double minCompare = comparePacket.getMinPrice();

			if (maxCompare - referencePrice > referencePrice - minCompare) {
				minCompare = referencePrice - (maxCompare - referencePrice);
			} else {
				maxCompare = referencePrice + (referencePrice - minCompare);
			}
			lowerLimitCompare = (maxCompare - referencePrice) / referencePrice;

			if (upperLimitCompare != 0 && lowerLimitCompare != 0) {
				rise = lowerLimitCompare / upperLimitCompare;
			}
			if (rise > 1) {
				lowerLimit = decimal - (decimal - lowerLimit) * rise;
				uppperLimit = decimal + (uppperLimit - decimal) * rise;
			}
		}

		double lower 	= lowerLimit;
		double upper 	= uppperLimit;

		// If the main half range is zero, the labels use the overlay's relative range around
		// prevClose instead.
		if (null != comparePacket && upperLimitCompare == 0)
		{
			upper 	= decimal * (1 + lowerLimitCompare);
			lower 	= decimal * (1 - lowerLimitCompare);
		}

		paint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
		paint.setTextAlign(Paint.Align.RIGHT);

		// Labels sit 5dp left of the chart; if the upper price text is wider than that spot minus
		// 10 pixels, all price labels switch to left alignment at x = 1.
		int x_left = offX - CommonUtils.dipToPx(context, 5);
		String strDecimal = "--";
		if (0 != decimal) {
			strDecimal = QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
					.format(decimal);
		}

		paint.setTextAlign(Paint.Align.RIGHT);
		boolean bLeftAlign = true;
		if (paint.measureText(QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
				.format(upper)) > (x_left - 10)) {
			paint.setTextAlign(Paint.Align.LEFT);
			bLeftAlign = false;
			x_left = 1;
		}
		// The centre label is prevClose, or -- when it is zero.
		canvas.drawText(strDecimal, x_left, y + height / 2, paint);
		int x_right = getWidth() - 2;
		if (showPercentLabels) {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText("0.00%", x_right, y + height / 2, paint);
		}

		// 画出左侧纵线高低点的数字
		paint.setColor(TradeColors.getColorById(R.color.COLOR_RED));
		String strDecimal_up = QuoteSimpleInitPacket.getDecimalFormat(codeInfo)
				.format(upper);
		if (bLeftAlign)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		// The top label's baseline is one font height below the chart top so the text stays inside
		// the frame.
		canvas.drawText(strDecimal_up, x_left, fontHeight + y - 2, paint);
		if (showPercentLabels) {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(formatPercent(upper), x_right, fontHeight + y - 2,
					paint);
		}

		paint.setColor(TradeColors.getColorById(R.color.COLOR_RED));
		// Quarter labels are midpoints between prevClose and each bound, matching the dashed
		// quarter lines.
		String strDecimal_up_mid = QuoteSimpleInitPacket.getDecimalFormat(
				codeInfo).format((upper + decimal) / 2.0);
		if (bLeftAlign)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(strDecimal_up_mid, x_left, y + cellWidth, paint);
		if (showPercentLabels) {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(formatPercent((upper + decimal) / 2), x_right,
					y + cellWidth, paint);
		}

		paint.setColor(TradeColors.getColorById(R.color.COLOR_GREEN));
		paint.setColor(TradeColors.getColorById(R.color.COLOR_GREEN));
		String strDecimal_down = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(lower);
		if (bLeftAlign)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		
		// The bottom label's baseline is the chart bottom.
		canvas.drawText(strDecimal_down, x_left, y + height, paint);
		if (showPercentLabels) {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(formatPercent(lower), x_right, y + height, paint);
		}

		paint.setColor(TradeColors.getColorById(R.color.COLOR_GREEN));
		String strDecimal_down_mid = QuoteSimpleInitPacket.getDecimalFormat(
				codeInfo).format((decimal - lower) / 2.0 + lower );
		if (bLeftAlign)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(strDecimal_down_mid, x_left, y + height * 3 / 4, paint);
		if (showPercentLabels) {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(formatPercent(lower + (decimal - lower) / 2), x_right,
					y + height * 3 / 4, paint);
		}

		paint.setAntiAlias(false);

		// ----------------------------现价折线图----------------------------

		float values = offX + 1;
		paint.setColor(TradeColors.getColorById(R.color.TREND_PRICE_LINE_COLOR));// 实时线条的颜色

		// nowpath is the visible price line; nowLinePath traces it one pixel lower and is later
		// closed to the bottom as the gradient fill, so the fill starts just below the line.
		Path nowpath = new Path();
		Path nowLinePath = new Path();

		// The packet acts as a cursor: setIndex selects the point its getters read, so each loop
		// resets it first.
		packet.setIndex(0);
		float first = packet.getCurrentPrice();
		// If firstPrice is zero, regard as open price
		if (0.0F == first)
			first = packet.getOpenPrice();
		// Price maps linearly to y with the top bound at y: with y 0, height 200, range 9.5 to
		// 10.5 and price 10.25, y = (10.5 - 10.25) * 200 / 1 = 50. A zero first price and zero
		// open start the line at prevClose.
		float start = (float) (y + (uppperLimit - ((0.0F == first) ? decimal
				: first))
				* height / (uppperLimit - lowerLimit));
		nowpath.moveTo(offX, start);
		nowLinePath.moveTo(offX, start + 1);

		for (int i = 1; i < pointCount; i++) {
			packet.setIndex(i);

			float ss;

			// Point i sits at i * width / totalMinutes: width 482 and 241 minutes put points 2
			// pixels apart.
			values = offX + (float) i * width / totalMinutes;// 分日图的点数是点数目/列数目

			ss = (float) (y + height * (uppperLimit - packet.getCurrentPrice())
					/ (uppperLimit - lowerLimit));
			// A zero price keeps the previous y, so missing points extend the line flat.
			if (0.0F != packet.getCurrentPrice())
				start = (float) ss;
			nowpath.lineTo(values, start);
			nowLinePath.lineTo(values, start + 1);
		}

		paint.setAntiAlias(true);
		canvas.drawPath(nowpath, paint);// 实时的曲线的画法
		// 绘制下方的填充部分
		nowLinePath.lineTo(values, y + chartHeight);// 底部
		nowLinePath.lineTo(offX, y + chartHeight);

		// The fill's alpha fades from opaque at y 5 to transparent at chartHeight and is clamped
		// beyond.
		LinearGradient mLinearGradient = new LinearGradient(0, 5, 0,
				chartHeight, new int[] { 0xff2B5A77, 0x002B5A77 }, null,
				Shader.TileMode.CLAMP);
		// The shape's standard size equals the drawable bounds, so the path is drawn unscaled at
		// its own canvas coordinates, ending at the last plotted x.
		PathShape mShape = new PathShape(nowLinePath, (int) values - offX,
				chartHeight);
		ShapeDrawable mDrawable = new ShapeDrawable(mShape);
		mDrawable.getPaint().setShader(mLinearGradient);
		mDrawable.getPaint().setAntiAlias(true);
		mDrawable.setBounds(0, 0, (int) values - offX, chartHeight);
		mDrawable.draw(canvas);

		// 绘制领涨领跌双线
		if (leadMode && packet instanceof QuoteLeadTrendPacket
				&& true == CommonUtils.isCompositeIndex(codeInfo)) {
			// The lead line is drawn only for codes CommonUtils.isCompositeIndex accepts,
			// converting each lead value to a price by the same ten-thousandths rule as the range
			// above.
			QuoteLeadTrendPacket packet2 = (QuoteLeadTrendPacket) packet;
			packet2.setIndex(0);
			paint.setColor(TradeColors
					.getColorById(R.color.TREND_AVERAGE_LINE_COLOR));

			Path leapath = new Path();

			start = (float) (y
					+ (float) height
					* (uppperLimit - (float) ((packet2.getCurrentNLead() + 10000.0F)
							* decimal / 10000.0)) / (uppperLimit - lowerLimit));
			float zhendu = 0.0F;
			leapath.moveTo(offX, start);
			for (int i = 1; i < pointCount; i++) {
				packet2.setIndex(i);
				values = offX + (float) i * width / totalMinutes;// 分日图的点数是点数目/列数目
				zhendu = (float) ((packet2.getCurrentNLead() + 10000.0F) * decimal / 10000.0);
				float ss = (float) (y + (float) height * (uppperLimit - zhendu)
						/ (uppperLimit - lowerLimit));
				// A point above the top of the view is pulled down to three pixels above the chart
				// bottom.
				if (ss < 0) {
					ss = y + height - 3;
				}
				if (0.0F != zhendu) {
					start = (float) ss;
				}
				leapath.lineTo(values, start);
			}
			canvas.drawPath(leapath, paint);// 实时的曲线的画法
		}

		// 绘制叠加指数的曲线
		if (null != comparePacket) {
			// The overlay has its own scale centred on referencePrice: lowerLimit2 is loaded from
			// the maximum and acts as the top bound, uppperLimit2 from the minimum as the bottom,
			// and the smaller side is mirrored to match the larger.
			double lowerLimit2 = (double) comparePacket.getMaxPrice();
			double uppperLimit2 = (double) comparePacket.getMinPrice();

			if (lowerLimit2 - referencePrice > referencePrice - uppperLimit2) {
				uppperLimit2 = referencePrice
						- (lowerLimit2 - referencePrice);
			} else {
				lowerLimit2 = referencePrice
						+ (referencePrice - uppperLimit2);
			}

			// When rise was computed and is at most 1, the overlay half ranges are divided by it:
			// overlay 1% and main 2% give rise 0.5, widening the overlay to 2% so both lines share
			// a percentage scale.
			if (rise <= 1 && Double.compare(rise, -1) != 0) {
				lowerLimit2 = (lowerLimit2 - referencePrice) / rise
						+ referencePrice;

				uppperLimit2 = referencePrice
						- (referencePrice - uppperLimit2) / rise;
			}

			paint.setColor(TradeColors
					.getColorById(R.color.TREND_OVERLAY_LINE_COLOR));// 叠加线条的颜色

			Path comparePath = new Path();

			comparePacket.setIndex(0);
			float compareFirst = comparePacket.getCurrentPrice();

			// If firstPrice is zero, regard as open price
			float compareStart = (float) (y + (lowerLimit2 - ((0.0F == compareFirst) ? comparePacket
					.getOpenPrice() : compareFirst))
					* height / (lowerLimit2 - uppperLimit2));

			// Same zero rule as the main line: a zero first price uses the open price, and later
			// zero prices repeat the previous y.
			comparePath.moveTo(offX, compareStart);
			for (int i = 1; i < pointCount; i++) {
				comparePacket.setIndex(i);
				packet.setIndex(i);

				float comparePrice = comparePacket.getCurrentPrice();

				values = offX + (float) i * width / totalMinutes;// 分日图的点数是点数目/列数目

				float ss = (float) (y + (lowerLimit2 - comparePrice) * height
						/ (lowerLimit2 - uppperLimit2));

				// If Price is zero, just continue to show last point.
				if (0.0F != comparePacket.getCurrentPrice())
					compareStart = (float) ss;
				comparePath.lineTo(values, compareStart);
			}

			canvas.drawPath(comparePath, paint);// 实时的曲线的画法
		}

		// 绘制均价线
		if (packet != null && false == leadMode) {
			paint.setColor(TradeColors
					.getColorById(R.color.TREND_AVERAGE_LINE_COLOR));

			// Drawn only outside lead mode; a zero first average falls back to the open price and
			// then prevClose, and later zero averages repeat the previous y.
			Path aveRagePath = new Path();

			packet.setIndex(0);
			float aveFirst = packet.getCurrentAveragePrice();
			if (0.0F == aveFirst)
				aveFirst = packet.getOpenPrice();
			float aveStart = (float) (y + (uppperLimit - ((0.0F == aveFirst) ? prevClose
					: aveFirst))
					* height / (uppperLimit - lowerLimit));
			aveRagePath.moveTo(offX, aveStart);
			for (int i = 1; i < pointCount; i++) {
				packet.setIndex(i);

				values = offX + (float) i * width / totalMinutes;// 分日图的点数是点数目/列数目
				float ss = (float) (y + height
						* (uppperLimit - packet.getCurrentAveragePrice())
						/ (uppperLimit - lowerLimit));
				// If Price is zero, just continue to show last point.
				if (0.0 != packet.getCurrentAveragePrice())
					aveStart = (float) ss;
				aveRagePath.lineTo(values, aveStart);
			}
			canvas.drawPath(aveRagePath, paint);// 实时的曲线的画法
		}


		// 焦点图的
		if (position != 0) {
			// The position can outrun a packet with fewer points, so it is clamped to the last
			// point.
			if (position > packet.getDataSize()) {
				position = packet.getDataSize();
			}
			packet.setIndex(position - 1);
			float bitx = 0, bity = 0;
			paint.setAntiAlias(true);

			// 焦点竖线的颜色
			paint.setColor(TradeColors.getColorById(R.color.FOCUS_LINE_COLOR));
			// Same x rule as the lines, applied to the 1-based position.
			focusX = offX + (float) (position - 1) * width / totalMinutes;// 竖边的位置
			canvas.drawLine(focusX, y, focusX, y + height, paint);// 竖边的位置

			float cursorPrice = packet.getCurrentPrice();

			float focusY = (float) (y + height / 2);

			float cursorY = focusY;
			// The focus y is computed separately above and below the centre line; since the range
			// is symmetric about prevClose this matches the line mapping.
			if (cursorPrice > decimal) {
				cursorY = (float) (focusY - (focusY - y)
						* (cursorPrice - decimal) / (uppperLimit - decimal));
			} else if (cursorPrice < decimal) {
				cursorY = (float) (focusY + (y + height - focusY)
						* (decimal - cursorPrice) / (decimal - lowerLimit));
			}
			// 价格为0时保持在中轴
			if (0.0F != cursorPrice)
				focusY = cursorY;

			canvas.drawLine(offX, focusY, offX + width, focusY, paint);// 横边的位置
			// loadFocusBitmap recycles the previous bitmap and decodes a new one on every such
			// draw.
			focusBitmap = loadFocusBitmap();
			canvas.drawBitmap(focusBitmap, focusX
					- (float) (focusBitmap.getWidth() / 2), focusY
					- (float) (focusBitmap.getHeight() / 2), paint);
			// 标签的显示和设置
			bitx = offX;
			bity = y;

			Bitmap bmp = getLabelBitmap();
			String strDecimal1 = QuoteSimpleInitPacket.getDecimalFormat(
					codeInfo).format(cursorPrice);
			Rect bounds = new Rect();
			paint.getTextBounds(strDecimal1, 0, strDecimal1.length(), bounds);

			// The label background is stretched to the text bounds plus 20 pixels across and 16
			// down: 60x20 text on a 40x36 bitmap gives scales 2.0 and 1.0.
			float xScale = (float) (bounds.width() + 20) / bmp.getWidth();
			float yScale = (float) (bounds.height() + 16) / bmp.getHeight();
			Bitmap scaleBitmap = CommonUtils.scaleBitmap(bmp, xScale, yScale);

			// 价格标签画在最左侧
			canvas.drawBitmap(scaleBitmap, 0.0F, (focusY - scaleBitmap
					.getHeight() / 2 < bity) ? bity : focusY
					- scaleBitmap.getHeight() / 2, paint);

			paint.setColor(TradeColors
					.getColorById(R.color.K_FOCUS_DATE_COLOR));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
	
			// The price label is drawn at the left edge with its top clamped to the chart top, and
			// the text baseline follows focusY unless that would put the text above the chart.
			canvas.drawText(strDecimal1, 0 + scaleBitmap.getWidth()/2, ((focusY-fontHeight>y)?focusY:y + fontHeight) + 2, paint); 

			// 绘制底部的时间标签
			Bitmap timeBitmap = getLabelBitmap();

			String timeStrFocus = null;
			// The focus time is shifted only when both time-zone flags allow it, the same rule
			// toChartMinute uses for axis labels.
			if (useTimeZone && timeZoneEnabled) {
				timeStrFocus = packet.getFocusTime(summerFlag, timeZoneOffset);
			} else {
				timeStrFocus = packet.getFocusTime();
			}
			paint.getTextBounds(timeStrFocus, 0, timeStrFocus.length(), bounds);

			xScale = (float) (bounds.width() + 20) / timeBitmap.getWidth();
			yScale = (float) (bounds.height() + 16) / timeBitmap.getHeight();
			scaleBitmap = CommonUtils.scaleBitmap(timeBitmap, xScale, yScale);
			// 默认居中显示
			float timeX;
			// 是否超出右边界
			if (focusX + (float) (scaleBitmap.getWidth() / 2) > offX + width)
				// 右对齐
				timeX = offX + width - scaleBitmap.getWidth();
			else
				// 居中
				timeX = focusX - (float) (scaleBitmap.getWidth() / 2);

			// The time label is centred on the focus line unless it would pass the right border,
			// where it is right-aligned instead, and it sits just below the chart.
			canvas.drawBitmap(scaleBitmap, timeX, y + height, paint);

			paint.setColor(TradeColors
					.getColorById(R.color.K_FOCUS_DATE_COLOR));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);

			canvas.drawText(timeStrFocus, timeX + scaleBitmap.getWidth() / 2, y
					+ height + bounds.height() + 6, paint);
		}
	}

	/**
	 * Simple-mode chart: a similar range, price line, fill, lead line and average line as
	 * drawPriceAxisAndTrend, across the full width with no labels, overlay or focus bitmap; only
	 * the bitmap's rectangle is recorded for touch handling.
	 */
	private void drawPriceTrend(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int focusPosition2) {

		QuoteTrendAbstractPacket packet = getActivePacket();
		if (packet == null)
			return;

		int offX = x + 0;

		// Only one pixel is reserved for the border, since there is no label column.
		width = width - 1;//

		this.chartWidth = width;// 图表的宽
		this.chartHeight = height;// 图表的高
		paint.setColor(TradeColors.getColorById(R.color.BORDER_COLOR));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);

		// 边框
		canvas.drawRect(offX, y, offX + width, y + height, paint);

		chartLeft = offX;
		plotWidth = width;
		offX += 1;
		y += 1;
		height -= 2;
		width -= 2;

		int rowEnd = y + height - 2;

		int cellWidth = height / 4;
		paint.setPathEffect(dashEffect);
		for (int i = 1; i < 4; i++) {
			canvas.drawLine(offX, (y + cellWidth * i), offX + width, y
					+ cellWidth * i, paint);
		}
		paint.setPathEffect(null);// 重置
		canvas.drawLine(offX, y + height / 2, offX + width, y + height / 2,
				paint); // 画中轴线，大分时中轴线为实线

		paint.setAntiAlias(true);

		double uppperLimit = (double) packet.getMaxPrice();
		double lowerLimit = (double) packet.getMinPrice();

		double decimal = prevClose;
		if (uppperLimit == 0)
			uppperLimit = decimal + decimal * 0.01;
		if (lowerLimit == 0)
			lowerLimit = decimal - decimal * 0.01;

		if ((uppperLimit == lowerLimit) && (uppperLimit == decimal))
			uppperLimit = decimal + 0.1;

		// 领涨领跌双线
		if (leadMode) {
			QuoteLeadTrendPacket packet2 = (QuoteLeadTrendPacket) packet;
			long maxLead = (long) ((packet2.getTopNLead() + 10000L) * decimal / 10000.0);
			if (maxLead > uppperLimit) {
				uppperLimit = maxLead;
			}
			maxLead = (long) ((packet2.getBottomNLead() + 10000L) * decimal / 10000.0);
			if (maxLead < lowerLimit) {
				lowerLimit = maxLead;
			}
		}

		if (uppperLimit - decimal > decimal - lowerLimit) {
			lowerLimit = decimal - (uppperLimit - decimal);
		} else {
			uppperLimit = decimal - lowerLimit + decimal;
		}

		// ----------------------------现价折线图----------------------------

		float values = offX + 1;
		paint.setColor(TradeColors.getColorById(R.color.TREND_PRICE_LINE_COLOR));// 实时线条的颜色

		Path nowpath = new Path();
		Path nowLinePath = new Path();

		packet.setIndex(0);
		float first = packet.getCurrentPrice();
		// If firstPrice is zero, regard as open price
		if (0.0F == first)
			first = packet.getOpenPrice();
		float start = (float) (y + (uppperLimit - ((0.0F == first) ? decimal
				: first))
				* height / (uppperLimit - lowerLimit));
		nowpath.moveTo(offX, start);
		nowLinePath.moveTo(offX, start + 1);

		for (int i = 1; i < pointCount; i++) {
			packet.setIndex(i);

			float ss;

			values = offX + (float) i * width / totalMinutes;// 分日图的点数是点数目/列数目

			ss = (float) (y + height * (uppperLimit - packet.getCurrentPrice())
					/ (uppperLimit - lowerLimit));
			if (0.0F != packet.getCurrentPrice())
				start = (float) ss;
			nowpath.lineTo(values, start);
			nowLinePath.lineTo(values, start + 1);
		}

		paint.setAntiAlias(true);
		canvas.drawPath(nowpath, paint);// 实时的曲线的画法
		// 绘制下方的填充部分
		nowLinePath.lineTo(values, chartHeight + topGap + 1);// 底部
		// The fill closes at chartHeight + topGap + 1 rather than at y + chartHeight, which ties
		// it to the 5-pixel top that onDraw passes in simple mode.
		nowLinePath.lineTo(offX, chartHeight + topGap + 1);

		LinearGradient mLinearGradient = new LinearGradient(0, 5, 0,
				chartHeight, new int[] { 0xff2B5A77, 0x002B5A77 }, null,
				Shader.TileMode.CLAMP);
		PathShape mShape = new PathShape(nowLinePath, (int) values - offX,
				chartHeight);
		ShapeDrawable mDrawable = new ShapeDrawable(mShape);
		mDrawable.getPaint().setShader(mLinearGradient);
		mDrawable.getPaint().setAntiAlias(true);
		mDrawable.setBounds(0, 0, (int) values - offX, chartHeight);
		mDrawable.draw(canvas);

		// 绘制领涨领跌双线
		if (leadMode && packet instanceof QuoteLeadTrendPacket
				&& (codeInfo.getCode().compareTo("1A0001") == 0 || codeInfo
						.getCode().compareTo("2A01") == 0)) {
			// Here the lead line is limited to the two listed codes rather than to
			// CommonUtils.isCompositeIndex.
			QuoteLeadTrendPacket packet2 = (QuoteLeadTrendPacket) packet;
			packet2.setIndex(0);
			paint.setColor(TradeColors
					.getColorById(R.color.TREND_AVERAGE_LINE_COLOR));

			Path leapath = new Path();

			start = (float) (y
					+ (float) height
					* (uppperLimit - (float) ((packet2.getCurrentNLead() + 10000.0F)
							* decimal / 10000.0)) / (uppperLimit - lowerLimit));
			float zhendu = 0.0F;
			leapath.moveTo(offX, start);
			for (int i = 1; i < pointCount; i++) {
				packet2.setIndex(i);
				values = offX + (float) i * width / totalMinutes;// 分日图的点数是点数目/列数目
				zhendu = (float) ((packet2.getCurrentNLead() + 10000.0F) * decimal / 10000.0);
				float ss = (float) (y + (float) height * (uppperLimit - zhendu)
						/ (uppperLimit - lowerLimit));
				if (ss < 0) {
					ss = y + height - 3;
				}
				if (0.0F != zhendu) {
					start = (float) ss;
				}
				leapath.lineTo(values, start);
			}
			canvas.drawPath(leapath, paint);// 实时的曲线的画法
		}

		// 绘制均价线
		if (packet != null && false == leadMode) {
			paint.setColor(TradeColors
					.getColorById(R.color.TREND_AVERAGE_LINE_COLOR));

			Path aveRagePath = new Path();

			packet.setIndex(0);
			float aveFirst = packet.getCurrentAveragePrice();
			if (0.0F == aveFirst)
				aveFirst = packet.getOpenPrice();
			float aveStart = (float) (y + (uppperLimit - ((0.0F == aveFirst) ? prevClose
					: aveFirst))
					* height / (uppperLimit - lowerLimit));
			aveRagePath.moveTo(offX, aveStart);
			for (int i = 1; i < pointCount; i++) {
				packet.setIndex(i);

				values = offX + (float) i * width / totalMinutes;// 分日图的点数是点数目/列数目
				float ss = (float) (y + height
						* (uppperLimit - packet.getCurrentAveragePrice())
						/ (uppperLimit - lowerLimit));
				// If Price is zero, just continue to show last point.
				if (0.0 != packet.getCurrentAveragePrice())
					aveStart = (float) ss;
				aveRagePath.lineTo(values, aveStart);
			}
			canvas.drawPath(aveRagePath, paint);// 实时的曲线的画法
		}
		// 焦点图的
		if (focusPosition2 != 0) {
			// 价格取自当前游标所在的数据点
			packet.setIndex(focusPosition2 - 1);
			// focusPosition2 is not clamped here, so callers must keep it within the packet's data
			// size.
			focusX = offX + (float) (focusPosition2 - 1) * width / totalMinutes;// 竖边的位置
			float cursorPrice = packet.getCurrentPrice();

			float focusY = (float) (y + height / 2);

			float cursorY = cursorPrice > decimal ? (float) (focusY - (focusY - y)
					* (cursorPrice - decimal) / (uppperLimit - decimal))
					: cursorPrice < decimal ? (float) (focusY + (y + height - focusY)
							* (decimal - cursorPrice) / (decimal - lowerLimit))
							: focusY;
			// 价格为0时保持在中轴
			if (0.0F != cursorPrice)
				focusY = cursorY;

			// 记录焦点图区域，供触摸判断使用
			focusBitmap = loadFocusBitmap();
			// The bitmap is loaded only for its size; the rectangle centred on the focus point
			// feeds isNearFocus.
			focusLeft = focusX - focusBitmap.getWidth() / 2;
			focusTop = focusY - focusBitmap.getHeight() / 2;
			focusWidth = focusBitmap.getWidth();
			focusHeight = focusBitmap.getHeight();

			paint.setAntiAlias(true);

			paint.setColor(TradeColors.getColorById(R.color.FOCUS_LINE_COLOR));
			canvas.drawLine(focusX, y, focusX, y + height, paint);// 竖边的位置
			canvas.drawLine(offX, focusY, offX + width, focusY, paint);// 横边的位置
		}
	}

	/**
	 * Draws the volume chart below the time axis: one vertical bar per point scaled to the largest
	 * volume and coloured by price direction, the largest and half volumes labelled on the left,
	 * and the focus line repeated.
	 */
	private void drawVolumeBars(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int focusPosition2) {
		QuoteTrendAbstractPacket packet = getActivePacket();
		if (packet == null)
			return;

		float maxDealAmount = packet.getTopDealAmountDuringPointedTimes();

		int numWidth = numberWidth;

		int offX = x + numWidth;

		width = width - (numWidth + 1);

		paint.setColor(TradeColors.getColorById(R.color.BORDER_COLOR));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
		canvas.drawRect(offX, y, offX + width, y + height, paint);

		offX += 1;

		width -= 2;
		height -= 2;

		y += 1;
		// The caller's path effect is saved and restored around the dashed middle line.
		PathEffect tmpdashEffect = paint.getPathEffect();
		paint.setPathEffect(dashEffect);

		for (int j = 1; j < 2; j++) {
			// 交易量图中轴线
			canvas.drawLine(offX, (float) (height * j) / 2 + y, offX + width,
					(float) (height * j) / 2 + y, paint);

		}
		paint.setPathEffect(tmpdashEffect);

		int lastColor = TradeColors.getColorById(R.color.COLOR_GREEN);
		packet.setIndex(0);
		packet.getCurrentTotal2();
		int dots = pointCount;
		{
			paint.setStyle(Paint.Style.STROKE);
			int row_left = (int) offX;
			int row_top = y;
			int row_bottom = height;

			paint.setColor(TradeColors.getColorById(R.color.AMOUNT_COLOR));
			float prevPrice = 0;

			// The first bar is red unless its price is below prevClose; later bars are green on a
			// fall, red on a rise and keep the last colour when the price is unchanged.
			for (int i = 0; i < dots; i++) {
				packet.setIndex(i);

				if (i == 0) {
					prevPrice = packet.getCurrentPrice();
					if (prevClose > packet.getCurrentPrice()) {
						paint.setColor(TradeColors
								.getColorById(R.color.COLOR_GREEN));
						lastColor = TradeColors
								.getColorById(R.color.COLOR_GREEN);
					} else {
						paint
								.setColor(TradeColors
										.getColorById(R.color.COLOR_RED));
						lastColor = TradeColors
								.getColorById(R.color.COLOR_RED);
					}
				} else {
					if (prevPrice > packet.getCurrentPrice()) // 跌
					{
						paint
								.setColor(TradeColors
										.getColorById(R.color.COLOR_GREEN));
						lastColor = TradeColors
								.getColorById(R.color.COLOR_GREEN);
					} else if (prevPrice == packet.getCurrentPrice()) // 平
					{
						paint.setColor(lastColor);
					} else if (prevPrice < packet.getCurrentPrice()) // 涨
					{
						paint.setColor(TradeColors
								.getColorById(R.color.COLOR_RED));
						lastColor = TradeColors.getColorById(R.color.COLOR_RED);
					}

				}

				// Bar top = row_top + (max - volume) * height / max: max 1000, volume 250 and
				// height 100 run the bar from 75 pixels down to the bottom.
				long volAmount = packet.getCurrentTotal2();

				if (volAmount > 0) {
					float volumeLength = (float) i * width / totalMinutes;

					canvas.drawLine(row_left + volumeLength,
							row_top + ((maxDealAmount - volAmount) * row_bottom)
									/ maxDealAmount, row_left + volumeLength,
							row_top + row_bottom, paint);

					// prevPrice advances only on bars with volume, so points without volume do not
					// change the comparison.
					prevPrice = packet.getCurrentPrice();
				}
			}

			paint.setColor(TradeColors.getColorById(R.color.BORDER_COLOR));
			canvas.drawLine(offX, y + height, offX + width, y + height, paint);

		}

		paint.setColor(TradeColors.getColorById(R.color.AMOUNT_COLOR));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setAntiAlias(true);

		int x_left = offX - CommonUtils.dipToPx(context, 5);

		// As with prices, the labels move to the left edge when the largest volume text is wider
		// than the space left of the chart.
		if (paint.measureText(CommonUtils.formatVolume((int) maxDealAmount, 0L)) > x_left) {
			paint.setTextAlign(Paint.Align.LEFT);
			x_left = 1;
		}

		// j = 0 labels the top with the largest volume, j = 1 the middle line with half of it.
		for (int j = 0; j < 2; j++) {
			canvas
					.drawText(
							CommonUtils.formatVolume((int) (maxDealAmount - j
									* maxDealAmount / 2), 0L), x_left, y
									+ (float) (height * j) / 2 + fontHeight,
							paint);
		}

		// 焦点图的
		if (focusPosition2 != 0) {
			paint.setColor(TradeColors.getColorById(R.color.FOCUS_LINE_COLOR));
			// Shares the price chart's x rule so the two focus lines line up vertically.
			float focusX = offX + (float) (focusPosition2 - 1) * width
					/ totalMinutes;
			canvas.drawLine(focusX, y, focusX, y + height, paint);
			paint.setAntiAlias(true);
		}
	}

	/** 信息栏（当前数据） */
	private void drawInfoBar(Canvas canvas, Paint paint, int x, int y,
			int width, int height, int position) {

		// Shows point position - 1; onDraw passes focusPosition, or pointCount for the latest
		// point when there is no focus.
		QuoteTrendAbstractPacket packet = getActivePacket();
		if (packet == null)
			return;
		int colors[] = new int[5];
		String[] infovalues = new String[5];

		packet.setIndex(position - 1);
		float decimal = prevClose;

		float cursorPrice = packet.getCurrentPrice();
		int falgColor;
		// One colour, from comparing the price with prevClose, is shared by the price, rise and
		// change, and by the average for non-zero kinds.
		if (cursorPrice == decimal)
			falgColor = R.color.CHAR_COLOR;
		else if (cursorPrice > decimal)
			falgColor = R.color.COLOR_RED;
		else
			falgColor = R.color.COLOR_GREEN;

		infovalues[0] = packet.getCurrentPriceStr();
		colors[0] = TradeColors.getColorById(falgColor);

		// Rise = (price - prevClose) * 100 / prevClose: 10.25 on a close of 10 gives 2.50%. A zero
		// close shows 0.00%; otherwise a zero price shows --.
		String sRise = CommonUtils.isZeroFloat(decimal) ? "0.00%"
				: (QuoteSimpleInitPacket.DECIMALFORMAT_2
						.format((cursorPrice - decimal) * 100 / decimal) + "%");

		if (CommonUtils.isZeroFloat(cursorPrice))
			sRise = "--";
		infovalues[1] = CommonUtils.isZeroFloat(decimal) ? "0.00%" : sRise;

		colors[1] = TradeColors.getColorById(falgColor);
		// Codes of kind 0 show -- in white in the average slot.
		if (codeInfo.getKind() != 0) {
			infovalues[2] = packet.getCurrentAveragePriceStr();
			colors[2] = TradeColors.getColorById(falgColor);
		} else {
			infovalues[2] = "--";
			colors[2] = TradeColors.getColorById(R.color.COLOR_WHITE);
		}

		infovalues[3] = packet.getUpdown(prevClose);
		colors[3] = TradeColors.getColorById(falgColor);

		int perHand = packet.getPerHandAmount();
		// The condition reduces to perHand <= 0, and such values become 1 so the division below
		// has a positive divisor.
		if ((perHand <= 0 || codeInfo.getMarket() != 8192) && perHand <= 0) {
			perHand = 1;
		}
		// Volume is shown as the total divided by the per-hand amount, formatted to two digits by
		// CommonUtils.
		infovalues[4] = CommonUtils.formatNumberDigits(""
				+ new BigDecimal(packet.getCurrentTotal() / perHand), 2);
		colors[4] = Color.YELLOW;

		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.LEFT);

		int gap = width / infoLabels.length;
		int xOffset = 0;
		// Each value follows its label directly, and the next pair starts after the value plus one
		// space, so spacing follows text width rather than fixed columns.
		for (int i = 0; i < infoLabels.length; i++) {
			float wide = paint.measureText(infoLabels[i]);
			paint.setColor(TradeColors.getColorById(R.color.CHAR_COLOR));
			canvas.drawText(infoLabels[i], x + xOffset,
					y + smallTextSize, paint);
			paint.setColor(colors[i]);
			canvas.drawText(infovalues[i], x + xOffset + (int) wide, y
					+ smallTextSize, paint);
			xOffset = xOffset + (int) wide
					+ (int) paint.measureText(infovalues[i] + " ");
		}
	}

	/**
	 * 读取视图绘制所需的尺寸。
	 *
	 */
	private void loadDimensions() {
		Paint paint = new Paint();
		paint.setTextSize(priceTextSize);
		paint.setTypeface(normalTypeface);
		// Called at the start of every onDraw, so numberWidth, dataWidth and fontHeight follow the
		// current resources.
		numberWidth = context.getResources().getDimensionPixelSize(
				R.dimen.fenshidata_numwidth);
		dataWidth = context.getResources().getDimensionPixelSize(
				R.dimen.fenshidata_datawidth);
		fontHeight = context.getResources().getDimensionPixelSize(
				R.dimen.fenshidata_fontheight);
	}

	/**
	 * Makes the view clickable and focusable so the D-pad and trackball handlers receive events,
	 * and routes touches through a GestureDetector.
	 */
	private void initView() {
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		gestureDetector = new GestureDetector(gestureListener);// 手势监听的处理
		priceTextSize = this.getResources().getDimensionPixelSize(
				R.dimen.fenshi_price_text_size);

		focusArea = context.getResources().getDimensionPixelSize(
				R.dimen.fenshi_focus_area);

		smallTextSize = context.getResources().getDimensionPixelSize(
				R.dimen.kline_text_size_s);

		focusBitmap = loadFocusBitmap();
	}

	// 左右手势监听
	private android.view.GestureDetector.OnGestureListener gestureListener = new TrendGestureListener(
			this);

	/**
	 * Each call recycles the bitmap returned by the previous call, so callers must not keep an
	 * earlier result.
	 */
	private Bitmap loadFocusBitmap() {
		if (focusBitmap != null)
			focusBitmap.recycle();
		focusBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.focus);
		return focusBitmap;
	}

	/**
	 * Dashes of 2 pixels on and 1 off, shared by the grid lines of both charts.
	 */
	private DashPathEffect dashEffect = new DashPathEffect(
			new float[] { 2, 1 }, 0);

	/**
	 * A history packet wins; otherwise leadMode picks the lead or the trend packet. A null result
	 * makes onDraw and the packet drawers return early.
	 */
	private QuoteTrendAbstractPacket getActivePacket() {
		QuoteTrendAbstractPacket packet = (false == leadMode) ? trendPacket
				: leadTrendPacket;

		if (hisTrendPacket != null) {
			packet = hisTrendPacket;
		}
		return packet;
	}

	private Context context = null;

	private CodeInfo codeInfo;

	/**
	 * Moves the focus left with wrap-around: from 0 (no focus) or from 1 it goes to pointCount, so
	 * with 5 points 2 becomes 1 and 1 becomes 5.
	 */
	private void moveFocusPrev() {
		if (pointCount == 0) {
			return;
		}

		if (focusPosition == 0) {
			focusPosition = pointCount;
		} else {
			focusPosition = focusPosition - 1;
		}

		if (focusPosition == 0) { // 环形
			focusPosition = pointCount;
		}
	}

	/**
	 * Moves the focus right with wrap-around: with 5 points 5 becomes 1, and 0 becomes 1.
	 */
	private void moveFocusNext() {
		if (pointCount == 0) {
			return;
		}
		if (focusPosition == pointCount) {
			focusPosition = 1;
		} else {
			focusPosition = focusPosition + 1;
		}
	}

	/**
	 * Decoded once and reused for both the price and time labels; scaling yields a new bitmap each
	 * time.
	 */
	private Bitmap getLabelBitmap() {
		if (labelBitmap == null) {
			labelBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.s_btn_d);
		}
		return labelBitmap;
	}

	private int summerFlag;
	/**
	 * Replaced with a minute offset by loadSessions when the init packet reports a time zone.
	 */
	private int timeZoneOffset = 1; // 时区分钟级偏移
	
	/**
	 * Takes a price, not a percent, and formats its change from prevClose: 10.5 on a close of 10
	 * passes 0.05 to CommonUtils.formatPercent.
	 */
	private String formatPercent(double percent) {
		if (prevClose <= 0)
			return "0.00%";

		return CommonUtils.formatPercent((percent - prevClose) / prevClose);
	}

	/**
	 * Axis minutes are time-zone shifted only when both flags allow it; otherwise they are just
	 * wrapped into one day.
	 */
	private int toChartMinute(int source) {
		return (useTimeZone && timeZoneEnabled) ? toLocalMinute(source)
				: wrapMinute(source);
	}

	/**
	 * Wraps into 0..1439: -30 becomes 1410 and 1500 becomes 60.
	 */
	private int wrapMinute(int source) {
		if (source < 0) {
			source += 1440;
		}
		return source % 1440;
	}

	/**
	 * Adds 480 minus the offset and 60 per summer flag unit to source, then wraps: offset 510,
	 * flag 0 and source 570 give 480 - 510 + 570 = 540.
	 */
	private int toLocalMinute(int source) {
		int localTime = 480;
		localTime -= timeZoneOffset + summerFlag * 60;
		localTime += source;
		if (localTime < 0) {
			localTime += 1440;
		}
		return localTime % 1440;
	}

	/**
	 * True when x lies within the bitmap's horizontal span, or y within its vertical span, or x
	 * within touchSlop (50 pixels) of the focus line.
	 */
	protected boolean isNearFocus(float x, float y) {
		return (x > focusLeft && x < focusLeft + focusWidth) // 按住焦点图时.
				||

				(y > focusTop && y < focusTop + focusHeight) ||

				(x >= focusX - touchSlop && x <= focusX + touchSlop); // 按住焦点竖线附近
	}

	private final float touchSlop = 50f;

	public void setPrevClose(float closePrice) {
		this.prevClose = closePrice;
	}

	public boolean hasFocusPosition() {
		return focusPosition != 0;
	}

	/**
	 * Maps a touch x to a minute index: chartWidth 482, totalMinutes 241 and x 100 pixels right of
	 * chartLeft give 50. An x outside the chart gives 0, and the result is capped at pointCount.
	 */
	protected int pointIndexAt(float x) {
		int index = 0;
		if (x >= chartLeft && x <= chartLeft + chartWidth) {
			index = (int) ((x - chartLeft) * totalMinutes / chartWidth);
		}
		if (index > pointCount) {
			index = pointCount;
		}
		return index;
	}

	/**
	 * Created with the view, so it is bound to the looper of the thread that built the view.
	 */
	private Handler uiHandler = new Handler();

	/**
	 * Lets other threads request a redraw by posting an InvalidateTrendViewTask through uiHandler.
	 */
	public void postRedraw() {
		uiHandler.post(new InvalidateTrendViewTask(this));
	}

	public void clearFocusPosition() {
		if (focusPosition != 0) {
			focusPosition = 0;
		}
	}

	public void setReferencePrice(float referencePrice) {
		this.referencePrice = referencePrice;
	}

	/**
	 * 画走势图（大分时图）。
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until a packet setter has supplied data.
		if (getActivePacket() == null) {
			return;
		}

		loadDimensions();
		int textHeight = fontHeight;
		int width = getWidth();
		int height = getHeight();

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(priceTextSize);
		paint.setTypeface(normalTypeface);

		// 用于显示分时图的高度
		int examHeight = height - (5);
		// Simple mode draws only the price chart over the full height below the 5-pixel top,
		// skipping the info bar, time axis and volume.
		if (true == simpleMode) {
			drawPriceTrend(canvas, paint, 0, 5, width, examHeight, focusPosition);
			return;
		} else {

			if (focusPosition != 0) { // 有焦点时显示焦点处的数据
				drawInfoBar(canvas, paint, 0, 5, width, focusArea, focusPosition);

			} else {// 无焦点时显示最新的数据
				if (pointCount > 0) {
					drawInfoBar(canvas, paint, 0, 5, width, focusArea, pointCount);
				}

			}

			// Below the info bar, two thirds of the rest go to the price chart, then a 20dp time
			// strip, then volume: height 605 and focusArea 60 give period 540, a 360-pixel price
			// chart from y 65, and 180 minus 20dp for volume.
			int yStart = focusArea + 5;
			int period = examHeight - focusArea;

			drawTimeAxis(canvas, paint, 0, yStart, width,
					period * 2 / 3,
					CommonUtils.dipToPx(context, 20)); // 画时间轴
			drawPriceAxisAndTrend(canvas, paint, 0, yStart, width,
					period * 2 / 3,
					focusPosition); // 绘制左侧纵轴和折线图

			drawVolumeBars(canvas, paint, 0,
					yStart + period * 2 / 3
							+ CommonUtils.dipToPx(context, 20), width,
					period - period * 2 / 3
							- CommonUtils.dipToPx(context, 20), focusPosition);

			return;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Left and right move the focus with wrap-around and redraw; other keys get the default
		// handling.
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			moveFocusPrev();
			invalidate();
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			moveFocusNext();
			invalidate();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Left and right key-ups are consumed to match the key-down handling.
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			break;
		default:
			ret = super.onKeyUp(keyCode, event);
			break;
		}

		return ret;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touch handling goes through the gesture listener built in the field initializer.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		System.out.println("分时 key onTrackball");
		// Only purely horizontal trackball motion moves the focus; a motion with zero x and zero y
		// still redraws and is consumed.
		if (0 == y) {
			if (x > 0) {
				moveFocusNext();
			} else if (x < 0) {
				moveFocusPrev();
			}
			invalidate();
			return true;
		}
		return super.onTrackballEvent(event);
	}

	public void setScale(float inScale) {
		this.scale = inScale;
	}

	public void setCodeInfo(CodeInfo info) {
		this.codeInfo = info;

	}

	/**
	 * Ignored for a null argument or empty data; otherwise the history packet takes over drawing
	 * through getActivePacket and pointCount follows its size.
	 */
	public void setHisTrend(QuoteHisTrendPacket inPacket, CodeInfo codeInfo) {

		if (null == inPacket || null == codeInfo) {
			return;
		}

		if (0 == inPacket.getDataSize()) {
			return;
		}
		this.hisTrendPacket = inPacket;
		this.hisTrendPacket.setAnsCodeInfo(codeInfo);
		this.leadMode = false;
		this.pointCount = inPacket.getDataSize();
	}

	/**
	 * Switches to lead mode, though a set history packet still wins in getActivePacket.
	 */
	public void setLeadTrend(QuoteLeadTrendPacket inPacket,
			CodeInfo inCodeInfo, Handler handler) {

		if (null == inPacket || null == inCodeInfo) {
			return;
		}
		this.leadTrendPacket = inPacket;
		this.leadTrendPacket.setAnsCodeInfo(inCodeInfo);

		this.leadMode = true;
		this.pointCount = inPacket.getDataSize();
		this.handler = handler;
	}

	/**
	 * Pushes are dropped until setComparePacket has supplied an overlay packet.
	 */
	public void updateCompareData(final QuoteRtdAutoPacket packet) {
		if (null != packet && null != this.comparePacket) {
			if (this.comparePacket != null) {

				this.comparePacket.updateAutoPushData(packet);
				return;
			}
		}
	}

	/**
	 * Pushed data goes only to the packet of the current mode, and pointCount is refreshed from
	 * the packet in use.
	 */
	public void updateAutoData(final QuoteRtdAutoPacket packet, CodeInfo codeInfo) {
		if (null != packet && null != codeInfo) {
			if (this.leadMode && null != this.leadTrendPacket) {
				this.leadTrendPacket.updateAutoPushData(packet);
				this.leadTrendPacket.setAnsCodeInfo(codeInfo);
				this.pointCount = this.leadTrendPacket.getDataSize();
			} else if (!this.leadMode && null != this.trendPacket) {
				this.trendPacket.updateAutoPushData(packet);
				this.trendPacket.setAnsCodeInfo(codeInfo);
				// pointCount comes from getActivePacket, which returns the history packet when one
				// is set rather than the trend packet just updated.
				this.pointCount = getActivePacket().getDataSize();
			}

			return;
		}
	}

	/**
	 * A null packet removes the overlay line and its scaling from drawPriceAxisAndTrend.
	 */
	public void setComparePacket(final QuoteTrendAbstractPacket packet) {
		this.comparePacket = packet;
	}

	/**
	 * Sets the normal trend packet and leaves lead mode; ignored if either argument is null.
	 */
	public void setTrend(QuoteTrendPacket inPacket, CodeInfo inCodeInfo,
			Handler handler) {

		if (null == inPacket || null == inCodeInfo) {
			return;
		}

		this.trendPacket = inPacket;
		this.trendPacket.setAnsCodeInfo(inCodeInfo);
		this.leadMode = false;
		this.pointCount = inPacket.getDataSize();
		this.handler = handler;
	}

	public void setSimpleMode(boolean mode) {
		this.simpleMode = mode;
	}

}
