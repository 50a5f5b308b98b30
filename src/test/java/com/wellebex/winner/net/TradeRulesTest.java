package com.wellebex.winner.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade server's refusals reach the app's Handler through TradeRequests and NetworkSession. */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest {
	private ReplyCatcher catcher;

	@Before
	public void setUp() {
		ReplyCatcher.connect();
		catcher = new ReplyCatcher();
	}

	@After
	public void tearDown() {
		NetworkSession.setToken(null);
	}

	private INetworkEvent login(String account, String password) {
		SecuLoginPacket packet = new SecuLoginPacket();
		packet.setInputContent("1");
		packet.setContentType("0");
		packet.setAccountContent(account);
		packet.setPassword(password);
		TradeRequests.sendSecuLogin(packet, catcher);
		return catcher.await();
	}

	private INetworkEvent buy(String stockAccount, String code, String price, String amount) {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();
		packet.setExchangeType("1");
		packet.setStockAccount(stockAccount);
		packet.setStockCode(code);
		packet.setEntrustPrice(price);
		packet.setEntrustAmount(amount);
		packet.setEntrustBs("1");
		packet.setEntrustProp("0");
		TradeRequests.sendPacket(packet, catcher);
		return catcher.await();
	}

	private INetworkEvent cancel(String entrustNo) {
		EntrustWithDrawPacket packet = new EntrustWithDrawPacket();
		packet.setExgType("1");
		packet.setStockAccount("A100010011");
		packet.setEtstNum(entrustNo);
		TradeRequests.sendEntrustWithdraw(packet, catcher);
		return catcher.await();
	}

	private static String entrustNo(INetworkEvent reply) {
		assertEquals(reply.getErrorInfo(), 0, reply.getReturnCode());
		String no = new EntrustConfirmPacket(reply.getMessageBody()).getEntrustNo();
		assertFalse(no == null || no.length() == 0);
		return no;
	}

	@Test
	public void wrongPasswordIsRefused() {
		INetworkEvent refused = login("10001001", "999999");
		assertTrue(refused.getReturnCode() != 0);
		assertEquals("-53", refused.getErrorNo());
		assertTrue(refused.getErrorInfo(), refused.getErrorInfo().contains("密码"));

		INetworkEvent accepted = login("10001001", "111111");
		assertEquals(0, accepted.getReturnCode());
		assertEquals("10001001", new SecuLoginPacket(accepted.getMessageBody()).getFundAccount());
	}

	@Test
	public void orderBeyondTheFundsIsRefused() {
		assertEquals(0, login("10001002", "222222").getReturnCode());
		INetworkEvent refused = buy("A100010022", "600519", "1700.00", "100");
		assertTrue(refused.getReturnCode() != 0);
		assertEquals("-86", refused.getErrorNo());
		assertTrue(refused.getErrorInfo(), refused.getErrorInfo().contains("资金不足"));

		entrustNo(buy("A100010022", "600000", "1.00", "100"));
	}

	@Test
	public void filledOrderCannotBeCancelled() {
		assertEquals(0, login("10001001", "111111").getReturnCode());
		String filled = entrustNo(buy("A100010011", "600000", "20.00", "100"));
		INetworkEvent refused = cancel(filled);
		assertTrue(refused.getReturnCode() != 0);
		assertEquals("-91", refused.getErrorNo());
		assertTrue(refused.getErrorInfo(), refused.getErrorInfo().contains("成交"));

		String open = entrustNo(buy("A100010011", "600000", "1.00", "100"));
		assertEquals(0, cancel(open).getReturnCode());
	}
}
