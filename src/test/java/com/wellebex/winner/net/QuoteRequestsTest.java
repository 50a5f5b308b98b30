package com.wellebex.winner.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Quote requests of TradeRequests answered from the stand-in market. */
@RunWith(RobolectricTestRunner.class)
public class QuoteRequestsTest {
	static final CodeInfo PFYH = new CodeInfo("600000", 0x1101);
	static final CodeInfo UNKNOWN = new CodeInfo("699999", 0x1101);

	private ReplyCatcher catcher;

	@Before
	public void setUp() {
		ReplyCatcher.connect();
		catcher = new ReplyCatcher();
	}

	private List<Double> sortedPrices(byte order) {
		TradeRequests.requestMacsSort(0x1101, (short) 0, (short) 20, 10049, order, new byte[] { 49 }, null, catcher);
		INetworkEvent reply = catcher.await();
		assertEquals(reply.getErrorInfo(), 0, reply.getReturnCode());
		QuoteMacsSortPacket packet = new QuoteMacsSortPacket(reply.getMessageBody());
		List<Double> prices = new ArrayList<Double>();
		for (int i = 0; i < packet.getDataSize(); i++) {
			packet.setIndex(i);
			assertNotNull(packet.getCodeInfo());
			prices.add(Double.valueOf(packet.getSortFieldDataToStr((byte) 49)));
		}
		assertTrue(prices.size() >= 3);
		return prices;
	}

	@Test
	public void sortComesBackInTheAskedOrder() {
		List<Double> down = sortedPrices((byte) 1);
		for (int i = 1; i < down.size(); i++) {
			assertTrue(down.toString(), down.get(i - 1) >= down.get(i));
		}
		List<Double> up = sortedPrices((byte) 0);
		for (int i = 1; i < up.size(); i++) {
			assertTrue(up.toString(), up.get(i - 1) <= up.get(i));
		}
		assertTrue(down.get(0) > up.get(0));
	}

	@Test
	public void klineHasTheAskedPeriodAndCount() {
		TradeRequests.requestKlineQuote(0, PFYH, (short) 128, null, catcher, false);
		INetworkEvent reply = catcher.await();
		assertEquals(reply.getErrorInfo(), 0, reply.getReturnCode());
		QuoteComboPacket combo = new QuoteComboPacket(reply.getMessageBody());
		QuoteKlinePacket kline = null;
		for (int i = 0; i < combo.getAnsSize(); i++) {
			QuotePacket packet = QuoteReponsePacketFactory.getQuotePacket(combo.getAnsPacket(i));
			if (packet instanceof QuoteKlinePacket) {
				kline = (QuoteKlinePacket) packet;
			}
		}
		assertNotNull(kline);
		assertTrue(kline.setAnsCodeInfo(PFYH));
		assertEquals(90, kline.getDataSize());
		int lastWeek = -1;
		for (int i = 0; i < kline.getDataSize(); i++) {
			long date = kline.getDate(i);
			Calendar day = Calendar.getInstance();
			day.clear();
			day.set((int) (date / 10000), (int) (date / 100 % 100) - 1, (int) (date % 100));
			day.setFirstDayOfWeek(Calendar.MONDAY);
			int week = day.get(Calendar.YEAR) * 100 + day.get(Calendar.WEEK_OF_YEAR);
			if (day.get(Calendar.WEEK_OF_YEAR) == 1 && day.get(Calendar.MONTH) == Calendar.DECEMBER) {
				week += 100;
			}
			assertTrue("bar " + i + " on " + date + " is not in a later week", week > lastWeek);
			lastWeek = week;
		}
	}

	@Test
	public void unknownCodeIsAnsweredAsAbsent() {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		codes.add(UNKNOWN);
		codes.add(PFYH);
		TradeRequests.requestFieldsQuoteList(codes, new byte[] { 49, 2 }, null, catcher);
		INetworkEvent reply = catcher.await();
		assertEquals(reply.getErrorInfo(), 0, reply.getReturnCode());
		QuoteFieldsPacket fields = new QuoteFieldsPacket(reply.getMessageBody());
		assertFalse(fields.setAnsCodeInfo(UNKNOWN));
		assertTrue(fields.setAnsCodeInfo(PFYH));
		assertTrue(fields.getPreClosePrice() > 0);
	}

	@Test
	public void subscribedCodeIsPushed() {
		PushCounter pushes = new PushCounter();
		TradeRequests.requestRealtimeQuote(PFYH, null, pushes, catcher);
		catcher.await();
		assertTrue("no push within 10 s", ReplyCatcher.idleUntil(pushes));
		assertTrue(pushes.subscribedOnly);
	}

	static class PushCounter extends NetworkListener implements ReplyCatcher.Condition {
		volatile int count;
		volatile boolean subscribedOnly = true;

		@Override
		public void onNetResponse(INetworkEvent event) {
			if (event.getFunctionId() != QuoteRtdAutoPacket.FUNCTION_ID) {
				return;
			}
			if (!new QuoteRtdAutoPacket(event.getMessageBody()).setAnsCodeInfo(PFYH)) {
				subscribedOnly = false;
			}
			count++;
		}

		public boolean holds() {
			return count > 0;
		}
	}
}
