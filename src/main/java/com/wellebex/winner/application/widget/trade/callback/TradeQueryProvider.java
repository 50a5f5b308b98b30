/*
 * Builds a table packet from a function id and a number, both given as strings.
 */
package com.wellebex.winner.application.widget.trade.callback;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public interface TradeQueryProvider {

	TablePacket queryPacket(String functionId,String num);

}
