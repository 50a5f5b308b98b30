/*
 * Listener with one result method per query type, MacsStockExQuery and EtfCodeInfoQuery;
 * LinkageCallbackRunnable invokes onClear.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;

public interface LinkageQueryCallback {

	public void onMacsResult(MacsStockExQuery query);

	public void onEtfResult(EtfCodeInfoQuery query);

	public void onClear();

}
