/*
 * Drives the quote screen under Robolectric through a QuoteHost, which is opened before each test
 * or, for tests that need trade login or the home tab bar, built over the content view of a
 * started HomeScreen. Tests pick a menu type with showTab, wait for the list rows to hold an
 * expected text, tap rows, headers or title-bar buttons, and then check the stock panel, its drawn
 * charts, news, ticks and colours. Push tests build wire rows with rtd or QuoteWire and send them
 * through StandInServer on the subscription key the host reports, then poll with idle until the
 * view changes or a retry count runs out. The saved my_stocks setting is read before each test and
 * written back after, so list edits do not leak into the next test.
 */
package com.wellebex.winner.application.widget.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteWire;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.application.widget.indexpage.ShortCutDialog;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.TradeColors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The quote screen as the home screen drives it: menu types (T5), a code (T6), taps on its lists and title bar. */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreenTest {
	/**
	 * Reassigned by the tests that start HomeScreen, so tearDown closes whichever host is current
	 * at the end.
	 */
	private QuoteHost host;
	/**
	 * Value of the my_stocks setting captured in setUp and written back in tearDown.
	 */
	private String myStocks;

	@Before
	public void setUp() {
		// Read before the host opens, so it holds the list as it was before this test changed
		// anything.
		myStocks = WinnerApplication.getInstance().getSettings().getValue("my_stocks");
		host = new QuoteHost();
		host.open();
	}

	@After
	public void tearDown() {
		host.close();
		// Runs even when the test fails, because JUnit always calls @After methods after each
		// test.
		WinnerApplication.getInstance().getSettings().setStocks(myStocks);
	}

	@Test
	public void myStocksTabListIsUploadedEditedAndDownloadedAgain() throws Exception {
		// The host opened in setUp is closed first, so the host built over the home content view
		// is the only one open.
		host.close();
		HomeScreen home = HomeScreen.start();
		try {
			home.tap(HomeScreen.TAB_QUOTE);
			host = new QuoteHost((ViewGroup) home.index.findViewById(R.id.content));
			assertTrue(host.rowsWhen("浦发银行").toString(), host.indexOf(host.rows(), "浦发银行") >= 0);
			host.tapText("编辑");
			// Edit rows captured before the upload; they are the reference list that the download
			// must restore.
			List<String> edit = host.editRowsWhen(4);
			host.tap(R.id.upload_mystock);
			confirm("确定上传自选股至服务器？\n服务器自选股将被覆盖。", "上传成功！");

			// left_id and then delBtn on the first edit row remove that row locally, while the
			// copy uploaded to the server still holds it.
			host.editList().getChildAt(0).findViewById(R.id.left_id).performClick();
			host.editList().getChildAt(0).findViewById(R.id.delBtn).performClick();
			QuoteHost.idle(200);
			// With the first row gone, the list must equal the captured list minus its first
			// entry.
			assertEquals(edit.subList(1, edit.size()), host.editRows());
			host.tap(R.id.download_mystock);
			confirm("确定下载自选股至本地？\n本地自选股将被覆盖。", "下载自选完成!");
			// Downloading overwrites the local list with the server copy, so the deleted row is
			// back and the whole captured list is expected.
			assertEquals(edit, host.editRowsWhen(edit.size()));
			host.tapText("完成");
			assertTrue(edit.toString(), edit.get(0).startsWith("浦发银行"));
			// After leaving edit mode the quote list has one row per edit row, with 浦发银行 first.
			assertEquals(edit.size(), host.rowsWhen("浦发银行").size());
			assertEquals(0, host.indexOf(host.rows(), "浦发银行"));
		} finally {
			HomeScreen.stop();
		}
	}

	@Test
	public void buyOnTheStockPanelOpensTheBuyFormWithItsCode() throws Exception {
		host.close();
		HomeScreen home = HomeScreen.start();
		try {
			// Trade login comes before opening the quote tab, so the buy button can open the buy
			// form.
			home.tradeLogin("10001001", "111111");
			home.tap(HomeScreen.TAB_QUOTE);
			host = new QuoteHost((ViewGroup) home.index.findViewById(R.id.content));
			assertTrue(host.openRow("招商银行"));
			host.tap(R.id.quote_right_buy);
			// Gives the buy form time to open before its code field is looked up.
			HomeScreen.idle(40);
			TextView code = (TextView) home.index.findViewById(R.id.code_name_et);
			assertTrue(code != null && code.isShown());
			assertEquals("600036", code.getText().toString());
		} finally {
			HomeScreen.stop();
		}
	}

	/** A home shortcut to the quote list of that menu type (event 5, what 5001). */
	private static void shortcut(int type) {
		Message message = new Message();
		message.what = 5001;
		message.arg1 = type;
		WinnerApplication.enqueueEvent(new MessageHolder(5, message, ShortCutDialog.class.getSimpleName()));
		// Lets the queued event be handled and the list refresh before the caller reads rows.
		QuoteHost.idle(300);
	}

	private static void confirm(String question, String done) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, Shadows.shadowOf(dialog).getMessage().toString());
		// Clears earlier toasts so dialogOrToast can report only what follows the positive button.
		ShadowToast.reset();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(done, HomeScreen.dialogOrToast());
	}

	@Test
	public void menuTypesListTheirMarkets() {
		// 沪深A股 lists the rising first: a Shanghai code ("|60", half the stand-in's A shares) is in any nine rows.
		String[][] expected = { { "2", "大盘指数", "上证指数" }, { "3", "沪深A股", "|60" }, { "4", "行业板块", "上海板块" },
				{ "6", "切换市场", "恒生指数" }, { "7", "股指期货", "IF0001" }, { "13", "美国期货", "纽约黄金" },
				{ "15", "协议转让", "凯添燃气" } };
		// Each entry holds the menu type, a text that must be among the list's texts, and a text
		// that some row must contain.
		for (String[] e : expected) {
			host.showTab(Integer.parseInt(e[0]));
			List<String> rows = host.rowsWhen(e[2]);
			// indexOf is treated here as negative when no row contains the text.
			assertTrue(e[0] + ": " + rows, host.indexOf(rows, e[2]) >= 0);
			assertTrue(e[0] + ": " + host.listTexts(), host.listTexts().contains(e[1]));
		}
	}

	@Test
	public void worldIndexColumnsMatchTheirHeaders() {
		host.showTab(13);
		List<String> rows = host.rowsWhen("纽约黄金");
		// Rows join their cell texts with '|'; split takes a regex, so the pipe is escaped, and
		// cell 5 of the gold row must read 2035.6.
		String[] gold = rows.get(host.indexOf(rows, "纽约黄金")).split("\\|");
		assertEquals(rows.toString(), "2035.6", gold[5]);
		assertTrue(rows.toString(), gold[gold.length - 1].endsWith("%"));
	}

	@Test
	public void columnHeaderSortsTheRanking() {
		host.showTab(3);
		host.rowsWhen("工商银行");
		// One tap on the price header sorts descending; rowsWhenFirst waits until 贵州茅台 leads the
		// list.
		host.tapHeader("现价");
		List<String> rows = host.rowsWhenFirst("贵州茅台");
		assertTrue(rows.toString(), rows.get(0).startsWith("贵州茅台"));
		assertTrue(host.listTexts().toString(), host.listTexts().contains("现价↓"));
		// Prices are read from cell 2 of each row and must never rise from one row to the next.
		List<Double> prices = host.column(rows, 2);
		for (int i = 1; i < prices.size(); i++) {
			assertTrue(prices.toString(), prices.get(i - 1) >= prices.get(i));
		}
	}

	@Test
	public void tappingTheSortedColumnAgainFlipsTheOrder() {
		host.showTab(3);
		host.rowsWhen("工商银行");
		host.tapHeader("现价");
		host.rowsWhenFirst("贵州茅台");
		// A second tap on the same header flips the arrow to ↑ and the order to ascending, so 贵州茅台
		// no longer leads.
		host.tapHeader("现价");
		List<String> rows = host.rowsWhenNot("贵州茅台");
		assertTrue(host.listTexts().toString(), host.listTexts().contains("现价↑"));
		List<Double> prices = host.column(rows, 2);
		for (int i = 1; i < prices.size(); i++) {
			assertTrue(prices.toString(), prices.get(i - 1) <= prices.get(i));
		}
	}

	@Test
	public void aRowOpensItsStock() {
		host.showTab(2);
		List<String> rows = host.rowsWhen("深证成指");
		int index = host.indexOf(rows, "深证成指");
		host.tapRow(index);
		assertTrue(host.textOf(R.id.stock_name), host.waitText(R.id.stock_name, "深证成指"));
		// The price shown in the row must be exactly the text on the panel's new_price.
		assertEquals(host.rowPrice("深证成指"), host.textOf(R.id.new_price));
	}

	@Test
	public void myStocksAddAndRemoveFromTheTitleBar() {
		host.showTab(2);
		assertTrue(host.openRow("创业板指"));
		assertEquals("加入自选", host.textOf(R.id.add_mystock));
		// The add_mystock label names the next action: 加入自选 before the tap, 删除自选 once the stock is
		// in the list.
		host.tap(R.id.quotetop_mystock);
		assertTrue(host.waitText(R.id.add_mystock, "删除自选"));
		// Menu type 1 is the my-stocks list, where the newly added index must now appear.
		host.showTab(1);
		assertTrue(host.rowsWhen("创业板指").toString(), host.indexOf(host.rowsWhen("创业板指"), "创业板指") >= 0);
		host.tapRow(host.indexOf(host.rows(), "创业板指"));
		assertTrue(host.waitText(R.id.add_mystock, "删除自选"));
		host.tap(R.id.quotetop_mystock);
		assertTrue(host.waitText(R.id.add_mystock, "加入自选"));
		// Switching away and back reloads the list, so the removal is shown.
		host.showTab(2);
		host.showTab(1);
		assertTrue(host.rowsWhen("浦发银行").toString(), host.indexOf(host.rows(), "创业板指") < 0);
	}

	@Test
	public void aPushUpdatesTheVisibleRow() {
		host.showTab(1);
		host.rowsWhen("浦发银行");
		// waitSubscribed gives the key of the subscription for the code, or null if none appears;
		// rtd takes the type from the part of the key before '-'.
		String key = host.waitSubscribed("600000");
		assertTrue(key != null);
		List<String> rows = host.rows();
		// Up to ten pushes, 300 ms apart, stopping once any row holds the price 9.99 between
		// separators.
		for (int i = 0; i < 10 && host.indexOf(rows, "|9.99|") < 0; i++) {
			// The test expects push to return 1 for this key.
			assertEquals(1, StandInServer.getInstance().push("101", key, 109, 101, rtd("600000", key, "9.99")));
			QuoteHost.idle(300);
			rows = host.rows();
		}
		assertTrue(rows.toString(), rows.get(host.indexOf(rows, "浦发银行")).contains("|9.99|"));
	}

	@Test
	public void aPushForACodeNoLongerShownIsDropped() {
		host.showTab(2);
		host.rowsWhen("上证指数");
		String key = host.waitSubscribed("1A0001");
		assertTrue(key != null);
		// The push is for 600000, which the index list does not show; its return value is left
		// unchecked.
		StandInServer.getInstance().push("101", key, 109, 101, rtd("600000", host.keyOf("600000"), "9.99"));
		QuoteHost.idle(1000);
		List<String> rows = host.rows();
		assertTrue(rows.toString(), host.indexOf(rows, "上证指数") >= 0);
		// Neither the list nor the panel may pick up 9.99 from that push.
		assertTrue(rows.toString(), host.indexOf(rows, "浦发银行") < 0 && host.indexOf(rows, "|9.99|") < 0);
		assertFalse(host.textOf(R.id.new_price), host.textOf(R.id.new_price).contains("9.99"));
	}

	@Test
	public void leavingTheScreenUnsubscribes() {
		host.showTab(1);
		host.rowsWhen("浦发银行");
		assertTrue(host.waitSubscribed("600036") != null);
		// Hiding the quote view must end the subscription of the list's codes.
		host.quote.hide();
		assertTrue(host.waitUnsubscribed("600036"));
	}

	@Test
	public void leavingTheScreenUnsubscribesTheStockShownBefore() {
		host.showTab(1);
		// 浦发银行 is shown first and then replaced by 平安银行, so hiding must also unsubscribe the stock
		// shown before.
		assertTrue(host.openRow("浦发银行"));
		host.tapRow(host.indexOf(host.rows(), "平安银行"));
		assertTrue(host.waitText(R.id.stock_name, "平安银行"));
		assertTrue(host.waitSubscribed("600000") != null);
		host.quote.hide();
		assertTrue(host.waitUnsubscribed("600000"));
	}

	@Test
	public void theStockShowsPriceTimeShareAndKlinePeriods() {
		host.showTab(1);
		List<String> rows = host.rowsWhen("浦发银行");
		host.tapRow(host.indexOf(rows, "浦发银行"));
		assertTrue(host.waitText(R.id.stock_name, "浦发银行"));
		assertEquals(host.rowPrice("浦发银行"), host.textOf(R.id.new_price));
		List<String> trend = host.drawnTexts(R.id.fenshi_view);
		// The time-share drawing must hold the 9:30 time label and 8.52, the previous close that
		// rtd also uses.
		assertTrue(trend.toString(), trend.contains("9:30") && trend.contains("8.52"));
		host.tapText("日线");
		// An empty list as the old drawing makes any drawn texts count as new.
		List<String> day = host.drawnTextsWhenNot(R.id.kline_view, new ArrayList<String>());
		assertTrue(day.toString(), day.size() > 3);
		host.tapText("周线");
		// Passing the daily texts makes the call wait for a drawing that differs from them.
		List<String> week = host.drawnTextsWhenNot(R.id.kline_view, day);
		assertFalse(week.toString(), week.equals(day));
	}

	@Test
	public void anOptionContractThenOtherListsOpenTheirCodes() {
		host.showTab(14);
		host.tapRow(host.indexOf(host.rowsWhen("10005001"), "10005001"));
		// The option contract row opens with 510050 in TV_code_value.
		assertTrue(host.waitText(R.id.TV_code_value, "510050"));
		host.showTab(15);
		assertTrue(host.openRow("凯添燃气"));
		QuoteHost.idle(1500);
		// After the wait the tab 15 stock shows details_view and not TV_code_value, so the option
		// layout is not kept.
		assertTrue(host.quote.getView().findViewById(R.id.details_view).isShown());
		assertFalse(host.quote.getView().findViewById(R.id.TV_code_value).isShown());
		host.showTab(2);
		assertTrue(host.openRow("深证成指"));
	}

	@Test
	public void aCodeWithoutNewsShowsNoNewsOfTheCodeBefore() {
		host.showTab(1);
		host.tapRow(host.indexOf(host.rowsWhen("浦发银行"), "浦发银行"));
		ListView news = (ListView) host.quote.getView().findViewById(R.id.quote_info_widget_list);
		// Polls up to 100 times, 50 ms apart, for the news list to mention 浦发银行.
		for (int i = 0; i < 100 && !QuoteHost.texts(news).toString().contains("浦发银行"); i++) {
			QuoteHost.idle(50);
		}
		assertTrue(QuoteHost.texts(news).toString(), QuoteHost.texts(news).contains("浦发银行发布年度经营情况说明"));
		host.showTab(2);
		assertTrue(host.openRow("深证成指"));
		QuoteHost.idle(1000);
		// After switching to 深证成指 the news list must be empty, not left with the bank's items.
		assertEquals(QuoteHost.texts(news).toString(), 0, news.getCount());
	}

	@Test
	public void theKlineFollowsTheShownStock() {
		host.showTab(1);
		assertTrue(host.openRow("万科A"));
		// The k-line drawing of the first stock, which the second stock's drawing must differ
		// from.
		List<String> first = host.drawnTextsWhenNot(R.id.kline_view, new ArrayList<String>());
		host.tapRow(host.indexOf(host.rows(), "平安银行"));
		assertTrue(host.waitText(R.id.stock_name, "平安银行"));
		List<String> second = host.drawnTextsWhenNot(R.id.kline_view, first);
		assertFalse(second.toString(), second.equals(first));
	}

	@Test
	public void theChosenKlinePeriodStaysHighlightedForTheNextStock() {
		host.showTab(1);
		assertTrue(host.openRow("浦发银行"));
		host.tapText("周线");
		host.tapRow(host.indexOf(host.rows(), "平安银行"));
		assertTrue(host.waitText(R.id.stock_name, "平安银行"));
		ViewGroup periods = (ViewGroup) host.quote.getView().findViewById(R.id.function_buttons_period);
		for (int i = 0; i < periods.getChildCount(); i++) {
			ToggleButton button = (ToggleButton) periods.getChildAt(i);
			// Each period button must be checked exactly when its text is 周线.
			assertEquals(button.getText().toString(), button.getText().toString().equals("周线"), button.isChecked());
		}
	}

	@Test
	public void aHongKongStockShowsNoLimitsOfTheStockBefore() {
		host.showTab(1);
		assertTrue(host.openRow("浦发银行"));
		// The detail fields are found through the parent of the guben view.
		View details = (View) host.quote.getView().findViewById(R.id.guben).getParent();
		TextView dailyLimit = (TextView) details.findViewById(R.id.dailylimit);
		// The regex matches once the text holds any digit 1 to 9, meaning a nonzero limit has
		// loaded.
		for (int i = 0; i < 100 && !dailyLimit.getText().toString().matches(".*[1-9].*"); i++) {
			QuoteHost.idle(50);
		}
		String limit = dailyLimit.getText().toString();
		assertTrue(limit, limit.matches(".*[1-9].*"));
		// Opens code 00700 directly on the quote view with the arguments as given.
		host.quote.openCodeWithSource(new CodeInfo("00700", 0x2103), 1, false);
		assertTrue(host.waitText(R.id.stock_name, "腾讯控股"));
		// Waits up to 60 × 50 ms for the limit to change; Float.parseFloat throws on text that is
		// not a number, failing the test.
		for (int i = 0; i < 60 && Float.parseFloat(dailyLimit.getText().toString()) == Float.parseFloat(limit); i++) {
			QuoteHost.idle(50);
		}
		assertFalse(limit, Float.parseFloat(dailyLimit.getText().toString()) == Float.parseFloat(limit));
	}

	@Test
	public void anIndexVolumeRatioIsNearOneAndItsVolumeAsOnThePanel() {
		host.showTab(2);
		assertTrue(host.openRow("深证成指"));
		List<String> heads = host.listTexts();
		String[] row = host.rows().get(host.indexOf(host.rows(), "深证成指")).split("\\|");
		int name = heads.indexOf("名称/代码");
		// Row cells are indexed from the header positions: with 名称/代码 at header 3 and 量比 at header
		// 7, the ratio is row[7 - 3 + 1], that is row[5].
		float ratio = Float.parseFloat(row[heads.indexOf("量比") - name + 1]);
		assertTrue(heads + " " + java.util.Arrays.toString(row), ratio > 0.2 && ratio < 5);
		String volume = row[heads.indexOf("成交量") - name + 1];
		String panel = host.textOf(R.id.zhishu_zongshou_price);
		float listed = Float.parseFloat(volume.replace("万", ""));
		// Both volumes must end in 万 and agree within a twentieth of the listed value; with 1200万
		// listed, the panel must be within 60.
		assertTrue(volume + " " + panel, volume.endsWith("万") && panel.endsWith("万")
				&& Math.abs(listed - Float.parseFloat(panel.replace("万", ""))) < listed / 20);
	}

	@Test
	public void theOptionMarketWheelDrawsItsName() {
		host.showTab(14);
		host.rowsWhen("10005001");
		host.tapText("切换期权");
		// The market wheel lives in the latest popup window's content.
		View wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wheel);
		// Measuring and laying out at exactly 200 × 150 lets the wheel draw at a known size
		// outside any window.
		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 200, 150);
		TextCanvas canvas = new TextCanvas(200, 150);
		wheel.draw(canvas);
		int label = canvas.texts.indexOf("上海个股期权");
		// The label must be drawn, and nothing opaque may be drawn after it.
		assertTrue(canvas.texts.toString(), label >= 0 && !canvas.texts.subList(label, canvas.texts.size()).contains(TextCanvas.COVER));
	}

	@Test
	public void theStockPanelGivesEveryFiveLevelValueARow() {
		host.showTab(1);
		assertTrue(host.openRow("浦发银行"));
		// A nonzero height means the fifth buy row was laid out with room.
		assertTrue(host.quote.getView().findViewById(R.id.buy5_amount).getHeight() > 0);
	}

	@Test
	public void theTradedAmountIsNotColouredAsAPrice() {
		host.showTab(1);
		assertTrue(host.openRow("浦发银行"));
		TextView amount = (TextView) host.quote.getView().findViewById(R.id.total_amount);
		for (int i = 0; i < 100 && amount.getText().length() == 0; i++) {
			QuoteHost.idle(50);
		}
		assertTrue(amount.getText().length() > 0);
		// The traded amount must use the yellow colour.
		assertEquals(TradeColors.getColorById(R.color.COLOR_YELLOW), amount.getCurrentTextColor());
	}

	@Test
	@Config(qualifiers = "w1024dp-h640dp-land")
	public void theStockIndexAndFuturesPanelsGiveEveryValueRoom() throws Exception {
		host.close();
		HomeScreen home = HomeScreen.start();
		try {
			home.tap(HomeScreen.TAB_QUOTE);
			host = new QuoteHost((ViewGroup) home.index.findViewById(R.id.content));
			assertTrue(host.openRow("浦发银行"));
			View panel = home.index.findViewById(R.id.content);
			int ground = ((ColorDrawable) ((View) panel.findViewById(R.id.kline_view).getParent()).getBackground()).getColor();
			// The chart background must be dark (luminance below 0.1) and the chart text colour
			// light (above 0.5), so labels contrast.
			assertTrue(Color.luminance(ground) < 0.1 && Color.luminance(TradeColors.getColorById(R.color.CHAR_COLOR)) > 0.5);
			assertEquals(ground, ((ColorDrawable) ((View) panel.findViewById(R.id.fenshi_view).getParent()).getBackground()).getColor());
			host.tapText("指标");
			ViewGroup indicators = (ViewGroup) panel.findViewById(R.id.function_buttons_zhibiao);
			for (int i = 0; i < indicators.getChildCount(); i++) {
				// Each indicator button must be at least as wide as its layout params ask.
				assertTrue(indicators.getChildAt(i).getWidth() >= indicators.getChildAt(i).getLayoutParams().width);
			}
			// The k-line must keep more height than the indicator selection row.
			assertTrue(panel.findViewById(R.id.kline_view).getHeight() > panel.findViewById(R.id.zhibiao_select_layout).getHeight());
			host.tap(R.id.quote_right_kline_set);
			QuoteHost.idle(100);
			View settings = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			assertTrue(settings.findViewById(R.id.kline_set_ix_spinner).getHeight() > 0);
			assertTrue(settings.findViewById(R.id.kline_set_ix_3).getWidth() > 0);
			// Menu type 2 is opened through the home shortcut event, as a user would from the home
			// screen.
			shortcut(2);
			assertTrue(host.openRow("上证指数"));
			assertTrue(panel.findViewById(R.id.zhishu_xiadiejiashu_price).getHeight() > 0);
			shortcut(7);
			host.tapRow(host.indexOf(host.rowsWhen("IF0001"), "IF0001"));
			assertTrue(host.waitText(R.id.stock_code, "IF0001"));
			assertTrue(panel.findViewById(R.id.quote_addday).getHeight() > 0);
			ListView ticks = (ListView) panel.findViewById(R.id.quote_right_futures).findViewById(R.id.mingxi_listview);
			// Polls up to 50 times, 100 ms apart, for futures ticks to appear.
			for (int i = 0; i < 50 && ticks.getChildCount() == 0; i++) {
				QuoteHost.idle(100);
			}
			View kpc = ticks.getChildAt(0).findViewById(R.id.kpc_tv);
			// The kpc column must be shown and sit lower than the time column, so it is not
			// squeezed into the same line.
			assertTrue(kpc.isShown() && ((View) kpc.getParent()).getTop() > ((View) ticks.getChildAt(0).findViewById(R.id.time_tv).getParent()).getTop());
			// The code must sit below the name on this wide layout.
			assertTrue(panel.findViewById(R.id.stock_code).getTop() > panel.findViewById(R.id.stock_name).getTop());
		} finally {
			HomeScreen.stop();
		}
	}

	@Test
	public void theDdxRowsShowTheirOwnDays() {
		host.showTab(1);
		assertTrue(host.openRow("浦发银行"));
		host.tapText("明细");
		String key = host.keyOf("600000");
		// A wire of type 5008 with one row carrying the three DDX values, so each field can be
		// told apart by its value.
		QuoteWire wire = new QuoteWire(5008);
		Map<String, String> r = wire.addRow();
		r.put("code", "600000");
		r.put("type", key.substring(0, key.indexOf('-')));
		r.put("ddx1", "1");
		r.put("ddx3", "3");
		r.put("ddx10", "10");
		// Pushes up to 20 times until the ten-day field reads 10.
		for (int i = 0; i < 20 && !host.textOf(R.id.ddx_ten).equals("10"); i++) {
			StandInServer.getInstance().push("105", key, 109, 5008, wire.toBytes());
			QuoteHost.idle(300);
		}
		// Joining the three fields with '|' checks them in one assertion: today 1, three days 3,
		// ten days 10.
		assertEquals("1|3|10", host.textOf(R.id.ddx_today) + "|" + host.textOf(R.id.ddx_three) + "|" + host.textOf(R.id.ddx_ten));
	}

	@Test
	public void aTickBelowThePreviousCloseIsNotColouredAsRising() {
		host.showTab(1);
		assertTrue(host.openRow("浦发银行"));
		host.tapText("明细");
		ListView ticks = (ListView) host.quote.getView().findViewById(R.id.dde_mingxi_view).findViewById(R.id.mingxi_listview);
		for (int i = 0; i < 100 && ticks.getChildCount() == 0; i++) {
			QuoteHost.idle(50);
		}
		String key = host.waitSubscribed("600000");
		TextView price = null;
		for (int i = 0; i < 10 && price == null; i++) {
			// 8.01 is below the previous close of 8.52 that rtd sets, so the tick is a falling
			// one.
			StandInServer.getInstance().push("101", key, 109, 101, rtd("600000", key, "8.01"));
			QuoteHost.idle(300);
			for (int j = 0; j < ticks.getChildCount(); j++) {
				TextView p = (TextView) ticks.getChildAt(j).findViewById(R.id.price_tv);
				// Keeps the last tick row showing 8.01, and any earlier match if none shows it in
				// this pass.
				price = p.getText().toString().equals("8.01") ? p : price;
			}
		}
		assertTrue(QuoteHost.texts(ticks).toString(), price != null);
		assertEquals(TradeColors.getColorById(R.color.COLOR_GREEN), price.getCurrentTextColor());
	}

	@Test
	public void theIndicatorTabSwitchesTheIndicatorNotThePeriod() {
		host.showTab(1);
		assertTrue(host.openRow("浦发银行"));
		host.tapText("日线");
		List<String> day = host.drawnTextsWhenNot(R.id.kline_view, new ArrayList<String>());
		// KDJ must not be on screen before the indicator tab is opened.
		assertFalse(QuoteHost.texts(host.quote.getView()).contains("KDJ"));
		host.tapText("指标");
		host.tapText("KDJ");
		List<String> kdj = host.drawnTextsWhenNot(R.id.kline_view, day);
		// The KDJ drawing must keep the first 12 daily texts, so day must hold at least 12 or
		// subList throws.
		assertTrue(kdj.toString(), kdj.contains("KDJ") && kdj.containsAll(day.subList(0, 12)));
	}

	@Test
	public void myStocksReorderInEditMode() {
		host.showTab(1);
		host.rowsWhen("浦发银行");
		host.tapText("编辑");
		List<String> edit = host.editRowsWhen(4);
		assertTrue(edit.toString(), edit.get(0).startsWith("浦发银行") && edit.get(2).startsWith("平安银行"));
		// Dragging the first row to position 2 shifts the next two up: [浦发银行, 招商银行, 平安银行, …]
		// becomes [招商银行, 平安银行, 浦发银行, …].
		host.dragEditRow(0, 2);
		edit = host.editRows();
		assertTrue(edit.toString(), edit.get(0).startsWith("招商银行") && edit.get(2).startsWith("浦发银行"));
		host.tapText("完成");
		// Reloading the list shows that the new order was saved, not only drawn.
		host.showTab(2);
		host.showTab(1);
		List<String> rows = host.rowsWhen("万科A");
		assertEquals(rows.toString(), 2, host.indexOf(rows, "浦发银行"));
		assertEquals(rows.toString(), 0, host.indexOf(rows, "招商银行"));
	}

	/**
	 * Builds one row of a type-101 wire for a code, with the given price also as the high and
	 * fixed values for the rest; the key must hold a '-', or substring gets -1 and throws.
	 */
	private static byte[] rtd(String code, String key, String price) {
		QuoteWire wire = new QuoteWire(101);
		Map<String, String> r = wire.addRow();
		r.put("code", code);
		r.put("type", key.substring(0, key.indexOf('-')));
		r.put("name", "");
		r.put("price", price);
		r.put("preClose", "8.52");
		r.put("open", "8.54");
		r.put("high", price);
		r.put("low", "8.33");
		r.put("volume", "670500");
		r.put("amount", "568000000");
		return wire.toBytes();
	}
}
