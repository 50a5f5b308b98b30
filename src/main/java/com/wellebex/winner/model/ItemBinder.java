/*
 * Contract for filling one list row view from the row of a business packet at a given position.
 */
package com.wellebex.winner.model;

import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.winner.items.BaseListItemView;

public interface ItemBinder {
	void fillItem(BaseListItemView objectView, CommonBizPacket packet, int position);
}
