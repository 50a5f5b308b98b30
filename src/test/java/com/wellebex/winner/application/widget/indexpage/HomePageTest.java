/*
 * Works the home index page on a 1024 by 640 landscape screen, which HomeScreen.start opens fresh
 * for each test. Each test clicks a headline, list row, index tile, shortcut or the advert, idles
 * the looper and checks the texts the screen then shows through home.texts. Views are found by
 * their text with HomeScreen.viewWithText or by their class with first. first runs a depth-first
 * search that can skip a given number of earlier matches. Popups opened by a click are read as the
 * last entry of HomeScreen.popups.
 */
package com.wellebex.winner.application.widget.indexpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.items.IndexStockView;
import com.wellebex.winner.items.ShortCutItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

/** The home index page, as a user works it after the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h640dp-land")
public class HomePageTest {
	private HomeScreen home;

	@Before
	public void setUp() throws Exception {
		home = HomeScreen.start();
	}

	@After
	public void tearDown() throws Exception {
		HomeScreen.stop();
	}

	@Test
	public void marqueeHeadlineOpensItsArticle() throws Exception {
		View headline = HomeScreen.viewWithText(home.index.findViewById(R.id.MarqueeInfo), "两市成交额回升 科技板块表现活跃");
		assertNotNull(headline);
		headline.performClick();
		HomeScreen.idle(20);
		assertTrue(home.texts().contains("今日沪深两市成交额较上一交易日有所回升，科技板块整体表现活跃。"));
	}

	@Test
	public void myStockRowOpensThatStock() throws Exception {
		ListView list = (ListView) home.index.findViewById(R.id.list_info).findViewById(android.R.id.list);
		// Row 1, the second row, is clicked; on the opened page its stock name is expected two
		// texts before the text of the remove button.
		list.performItemClick(list.getChildAt(1), 1, 1);
		HomeScreen.idle(40);
		List<String> texts = home.texts();
		assertTrue(texts.contains("我的自选"));
		assertEquals("招商银行", texts.get(texts.indexOf("删除自选") - 2));
	}

	@Test
	public void myStockRowsSignTheirChangePercent() throws Exception {
		ListView list = (ListView) home.index.findViewById(R.id.list_info).findViewById(android.R.id.list);
		int falling = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			String change = ((TextView) list.getChildAt(i).findViewById(R.id.updownNum)).getText().toString();
			String percent = ((TextView) list.getChildAt(i).findViewById(R.id.updownNumPer)).getText().toString();
			// The change and the percent must carry the same sign; the message shows both values
			// when they differ.
			assertEquals(change + " " + percent, change.startsWith("-"), percent.startsWith("-"));
			falling += change.startsWith("-") ? 1 : 0;
		}
		// At least one falling row is required, so the sign check covers a minus sign at least
		// once.
		assertTrue(falling > 0);
	}

	@Test
	public void indexTileOpensThatIndex() throws Exception {
		View tile = first(home.index.findViewById(R.id.index_market), IndexStockView.class);
		tile.performClick();
		HomeScreen.idle(40);
		List<String> texts = home.texts();
		assertTrue(texts.toString(), texts.contains("加入自选"));
		assertEquals("上证指数", texts.get(texts.indexOf("加入自选") - 2));
	}

	@Test
	public void indexTileAmountsKeepThreeDecimals() throws Exception {
		// Steps through the index tiles by skip count until first returns null.
		for (int i = 0; first(home.index.findViewById(R.id.index_market), IndexStockView.class, i) != null; i++) {
			TextView amount = (TextView) first(home.index.findViewById(R.id.index_market), IndexStockView.class, i).findViewById(R.id.volme);
			// Waits up to 100 single idles for the amount to be filled in.
			for (int j = 0; j < 100 && amount.getText().length() == 0; j++) {
				HomeScreen.idle(1);
			}
			// Digits, a point, exactly three decimals and an optional unit, e.g. 1234.567亿 and
			// 12.300 match but 12.3 does not.
			assertTrue(amount.getText().toString(), amount.getText().toString().matches("\\d+\\.\\d{3}[万亿]?"));
		}
	}

	@Test
	public void shortcutOpensItsQuoteList() throws Exception {
		HomeScreen.viewWithText(home.index.getWindow().getDecorView(), "排行榜").performClick();
		HomeScreen.idle(40);
		assertTrue(home.texts().contains("切换排名"));
	}

	@Test
	public void optionShortcutListsTheOptionContracts() throws Exception {
		HomeScreen.viewWithText(home.index.getWindow().getDecorView(), "个股期权").performClick();
		HomeScreen.idle(40);
		List<String> texts = home.texts();
		assertTrue(texts.toString(), texts.contains("50ETF购12月2500") && texts.contains("50ETF沽12月2500"));
	}

	@Test
	public void fundShortcutListsCompaniesAndAPickedCompanysFunds() throws Exception {
		HomeScreen.viewWithText(home.index.getWindow().getDecorView(), "基金").performClick();
		HomeScreen.idle(40);
		assertTrue(home.texts().contains("易方达消费行业"));
		View row = HomeScreen.viewWithText(home.index.getWindow().getDecorView(), "天弘基金");
		// Climbs from the text view up to the row that is a direct child of the ListView, so the
		// click uses that row's position.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView companies = (ListView) row.getParent();
		companies.performItemClick(row, companies.getPositionForView(row), 0);
		HomeScreen.idle(40);
		List<String> texts = home.texts();
		assertTrue(texts.contains("天弘余额宝"));
		// Picking a company replaces the list, so the first company's fund must be gone.
		assertFalse(texts.contains("易方达消费行业"));
	}

	@Test
	public void editedShortcutsRebuildTheBarAndAreSaved() throws Exception {
		// The first ImageButton in the shortcut bar opens the edit dialog, which is read as the
		// last popup.
		first(home.index.findViewById(R.id.shortcut), ImageButton.class).performClick();
		HomeScreen.idle(10);
		View dialog = HomeScreen.popups().get(HomeScreen.popups().size() - 1).getContentView();
		ViewGroup items = (ViewGroup) dialog.findViewById(R.id.list);
		ShortCutItem forex = null;
		// Scans up to 100 ShortCutItems in the dialog for the one titled 外汇.
		for (int i = 0; forex == null && i < 100; i++) {
			ShortCutItem item = (ShortCutItem) first(dialog, ShortCutItem.class, i);
			if (item != null && "外汇".equals(item.getTitle())) {
				forex = item;
			}
		}
		assertNotNull(items);
		// the last row has its height (the list scrolls) and the popup ends within the screen
		assertTrue(items.getChildAt(items.getChildCount() - 1).getHeight() > 0);
		int[] at = new int[2];
		dialog.getLocationOnScreen(at);
		assertTrue(at[0] + dialog.getWidth() <= home.index.getWindow().getDecorView().getWidth());
		assertTrue(forex.isChecked());
		// Unticking this shortcut and confirming must drop it from both the bar and the saved
		// list, while 期货 shows and is saved.
		forex.performClick();
		dialog.findViewById(R.id.confirm).performClick();
		HomeScreen.idle(5);
		assertNull(HomeScreen.viewWithText(home.index.findViewById(R.id.shortcut), "外汇"));
		assertNotNull(HomeScreen.viewWithText(home.index.findViewById(R.id.shortcut), "期货"));
		List<String> saved = WinnerApplication.getInstance().getSettings().getShortcuts();
		assertFalse(saved.contains("外汇"));
		assertTrue(saved.contains("期货"));
	}

	@Test
	public void homeInfoItemOpensAndPagesOn() throws Exception {
		ListView info = (ListView) first(home.index.findViewById(R.id.index_info_layout), ListView.class);
		// Waits up to 100 single idles for the info list to get rows before clicking the first
		// one.
		for (int i = 0; i < 100 && info.getChildCount() == 0; i++) {
			HomeScreen.idle(1);
		}
		info.performItemClick(info.getChildAt(0), 0, 0);
		HomeScreen.idle(20);
		List<String> texts = home.texts();
		assertTrue(texts.toString(), texts.contains("储能装机需求持续增长，产业链龙头有望受益。"));
		// Opening the first item shows it as item 1 of 2; next_page must move to item 2 and show
		// its title.
		assertTrue(texts.contains("第1条/共2条"));
		View popup = HomeScreen.popups().get(HomeScreen.popups().size() - 1).getContentView();
		popup.findViewById(R.id.next_page).performClick();
		HomeScreen.idle(20);
		texts = home.texts();
		assertTrue(texts.contains("第2条/共2条"));
		assertTrue(texts.contains("白酒行业：需求稳步恢复 龙头优势明显"));
	}

	@Test
	public void selectedBarTabAndInfoTabsOnADarkGround() throws Exception {
		// 5000 is a bar tab's view id; a luminance below 0.2 counts as a dark ground.
		assertTrue(HomeScreen.groundLuminance(home.index.findViewById(5000)) < 0.2f);
		assertTrue(HomeScreen.groundLuminance(HomeScreen.viewWithText(home.index.getWindow().getDecorView(), "众家论市")) < 0.2f);
	}

	@Test
	public void advertisementOpensItsPage() throws Exception {
		home.tap(R.id.adImage);
		WebView page = (WebView) first(home.index.findViewById(R.id.content), WebView.class);
		String advertisement = WinnerApplication.getInstance().getDataManager().getConfig("advertisement");
		// The second comma-separated field of the advertisement config is the URL the content web
		// view must load.
		assertEquals(advertisement.split(",")[1], Shadows.shadowOf(page).getLastLoadedUrl());
	}

	private static View first(View root, Class<?> cls) {
		return first(root, cls, 0);
	}

	/** The view of that class that comes after skip others of it under root, depth first. */
	private static View first(View root, Class<?> cls, int skip) {
		// A one-element array, so the count of matches still to skip is shared across every level
		// of the recursion.
		int[] left = { skip };
		return find(root, cls, left);
	}

	private static View find(View root, Class<?> cls, int[] left) {
		// Only a matching view lowers the count, and it is compared before lowering, so with skip
		// 1 the first match brings it to 0 and is passed over, and the second match is returned.
		if (cls.isInstance(root) && left[0]-- == 0) {
			return root;
		}
		// Children are searched in order after their parent, so the first match in depth-first
		// order wins.
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), cls, left);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
