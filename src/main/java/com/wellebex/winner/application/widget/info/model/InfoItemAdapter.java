/*
 * Base adapter for info lists. PacketListAdapter asks fillItem for each row, and the row is passed
 * on to the subclass's bindView.
 */
package com.wellebex.winner.application.widget.info.model;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.items.BaseListItemView;
import com.wellebex.winner.model.PacketListAdapter;

/**
 * Packet list adapter whose rows are bound through ItemBinder.bindView with the table packet.
 */
public abstract class InfoItemAdapter<V extends BaseListItemView> extends PacketListAdapter<V> implements ItemBinder {

	public InfoItemAdapter(Context context, Class<V> itemViewClass) {
		super(context, itemViewClass);
	}

	@Override
	public void fillItem(BaseListItemView itemView, CommonBizPacket packet, int position) {
		// The cast requires every packet given here to be a TablePacket; any other CommonBizPacket
		// throws ClassCastException.
		bindView(itemView, (TablePacket) packet, position);
	}
}
