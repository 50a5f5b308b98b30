/*
 * Supplies each list row's label by reading the row's create_date field from the table packet.
 */
package com.wellebex.winner.application.widget.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.widget.message.item.RowTextProvider;

class ItemTextProvider implements RowTextProvider {
	private final LoadMessagesRunnable widget;

	ItemTextProvider(LoadMessagesRunnable widget) {
		this.widget = widget;
	}

	@Override
	public String getRowText(TablePacket cursor) {
		return cursor.getInfoByParam("create_date");
	}
}
