/*
 * One-method contract for filling a list item view from a TablePacket row at a given position;
 * both title adapters here override a bindView with this signature.
 */
package com.wellebex.winner.application.widget.info.model;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.items.BaseListItemView;

public interface ItemBinder {
	/**
	 * 绑定View，将数据现实到View中。 itemView: 列表项视图;data: 列表项的数据;position：列表项的序号；
	 */
	public void bindView(BaseListItemView itemView, TablePacket data,
			int position);
}
