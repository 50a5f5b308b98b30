package com.wellebex.winner.application.widget.trade.callback;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Delegate of a T-report table: builds its query, names its columns and keys, and receives each
 * loaded query and every other reply.
 */
public interface TradeDataProvider {
	TablePacket createQueryPacket(Message data);

	void onNetworkEvent(INetworkEvent event);

	void loadOptionCodes(String date, TradeQuery query);

	String[] getFieldNames();

	String getDateKey();

	String getCodeKey();

	String getStrikeKey();

	String getTypeKey();

	String getCallFlag();

	String getPutFlag();
}
