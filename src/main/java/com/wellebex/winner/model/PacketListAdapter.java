/*
 * Adapts a table packet to a list: the row count comes from the packet, items are read by moving
 * the packet's row cursor, and each row view is made by reflection from the given item class and
 * then filled by fillItem from ItemBinder with whatever getPacket returns. Subclasses can override
 * getPacket and getCount to feed other sources.
 */
package com.wellebex.winner.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.items.BaseListItemView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class PacketListAdapter<HsListItem extends BaseListItemView>
		extends BaseAdapter implements ItemBinder {
	private TablePacket packet;
	protected Context context;
	private Class<HsListItem> itemClass;

	public PacketListAdapter(Context context, Class<HsListItem> itemViewClass) {
		this.context = context;
		this.itemClass = itemViewClass;
	}

	public PacketListAdapter(Context context, Class<HsListItem> itemViewClass,
			TablePacket packet) {
		this.context = context;
		this.itemClass = itemViewClass;
		this.packet = packet;
	}

	/**
	 * Needs a public constructor taking one Context; any reflection failure is printed and null is
	 * returned, which getView would then pass to fillItem.
	 */
	@SuppressWarnings("unchecked")
	public HsListItem createItem(Context context) {
		HsListItem item = null;
		try {
			Class[] pars = new Class[] {Context.class};
			Constructor constructor = itemClass.getConstructor(pars);
			Object[] args = new Object[] {context};
			item = (HsListItem) constructor.newInstance(args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return item;
	}

	public void setPacket(TablePacket packet) {
		this.packet = packet;
	}

	public CommonBizPacket getPacket() {
		return this.packet;
	}

	@Override
	public int getCount() {
		return (packet == null) ? 0 : packet.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// Moving the cursor here changes the shared packet's current row for every other reader.
		if (packet != null && position >= 0 && position < packet.getRowCount()) {
			packet.setIndex(position);
			item = packet.getDataset();
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HsListItem hsitem;
		if (convertView == null) {
			hsitem = createItem(context);
		} else {
			// Recycled views are cast back to the item class, so the list must hold only rows this
			// adapter made.
			hsitem = (HsListItem) convertView;
		}
		fillItem(hsitem, getPacket(), position);
		return hsitem;
	}
}
