/*
 * Supplies the group header text for the packet's current row.
 */
package com.wellebex.winner.application.widget.message.item;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public interface RowTextProvider {
	public String getRowText(TablePacket set);
}
