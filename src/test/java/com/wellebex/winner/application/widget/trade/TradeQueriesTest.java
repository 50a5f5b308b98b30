/*
 * Logs in through TradeLoginTest's setup on the default account, places an order and checks that
 * it shows in three query tables, then searches two history tables from a fixed date for a known
 * record.
 */
package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock queries from the trade menu: holdings, today's orders and deals, history orders and deals. */
@RunWith(RobolectricTestRunner.class)
public class TradeQueriesTest extends TradeLoginTest {
	@Test
	public void todaysOrderShowsInHoldingsOrdersAndDeals() throws Exception {
		long held = (long) TradeScreen.holding("000001");
		trade.enter("000001", "30.00");
		String result = trade.confirm("100");
		// The regex keeps only the digits after 委托编号； if that label is missing, replaceAll returns
		// the whole answer unchanged, so the next assertion fails and prints the answer.
		String no = result.replaceAll("^.*委托编号：(\\d+).*$", "$1").trim();
		assertTrue(result, no.matches("\\d+"));
		trade.openMenu("1-21-4-6");
		String cells = trade.tableHolding("平安银行");
		// The holding is read before ordering, so 500 shares held beforehand must show as 600.
		assertTrue(cells, cells.contains(String.valueOf(held + 100)));
		trade.openMenu("1-21-4-7");
		cells = trade.tableHolding(no);
		assertTrue(cells, cells.contains(no) && cells.contains("已成"));
		trade.openMenu("1-21-4-9");
		cells = trade.tableHolding(no);
		assertTrue(cells, cells.contains(no) && cells.contains("000001"));
	}

	@Test
	public void historyShowsPastOrdersAndDeals() throws Exception {
		trade.openMenu("1-21-4-5");
		trade.searchFrom("20261201");
		String cells = trade.tableHolding("35.10");
		assertTrue(cells, cells.contains("34.20") && cells.contains("招商银行"));
		trade.openMenu("1-21-4-12");
		trade.searchFrom("20261201");
		cells = trade.tableHolding("35.10");
		assertTrue(cells, cells.contains("34.20") && cells.contains("招商银行"));
	}
}
