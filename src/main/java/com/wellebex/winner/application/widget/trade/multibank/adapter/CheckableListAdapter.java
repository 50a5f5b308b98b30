/*
 * List adapter over TablePacket rows. It keeps the selected row indices itself and hands each row
 * its state when fillItem binds it. fillItem also records the main row, the one with main_flag
 * "1", and selectItem, deselectItem and toggleItem all ignore that index.
 */
package com.wellebex.winner.application.widget.trade.multibank.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.wellebex.armo.sdk.common.busi.CommonBizPacket;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.widget.trade.multibank.item.MultiListItemView;
import com.wellebex.winner.items.BaseListItemView;
import com.wellebex.winner.model.PacketListAdapter;

import java.util.ArrayList;

public class CheckableListAdapter extends PacketListAdapter<MultiListItemView> {

	private CompoundButton.OnCheckedChangeListener selectListener;
	/**
	 * Holds boxed ints; contains matches by value, and selectItem never adds an index twice.
	 */
	private ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
	/**
	 * -1 until fillItem binds a main row; after that it keeps the last main row bound and is not
	 * reset by loadPacket.
	 */
	private int mainIndex = -1;
	
	public int getMainIndex() {
		return mainIndex;
	}

	public CheckableListAdapter(Context context, Class<MultiListItemView> itemClass) {
		super(context, itemClass);
	}

	public boolean isSelected(int index)
	{
		return selectedIndices.contains(index);
	}
	
	public void selectItem(int index, MultiListItemView item)
	{
		if (index != mainIndex)
		{
			if (!selectedIndices.contains(index)) {
				selectedIndices.add(index);
			}
			
			if (item != null && item != null) {
				item.setChecked(true);
			}
		}
	}
	
	public void deselectItem(int index, MultiListItemView item)
	{
		if (index != mainIndex)
		{
			if (selectedIndices.contains(index)) {
				// Removes by value; remove(int) would remove by position, so index 5 in [2, 5]
				// would throw instead of removing 5.
				selectedIndices.remove(Integer.valueOf(index));
			}
			
			if (item != null && item != null) {
				item.setChecked(false);
			}
		}
	}
	
	/**
	 * Unlike selectItem and deselectItem, this needs a non-null item, whose checkbox it flips
	 * after the selection change.
	 */
	public void toggleItem(int index, MultiListItemView item)
	{
		if (index != mainIndex)
		{
			if (this.isSelected(index))
			{
				this.deselectItem(index, null);
			}
			else
			{
				this.selectItem(index, null);
			}
			item.toggleCheck();
		}
	}
	
	/**
	 * Swaps in the packet and row listener and rebinds the rows; selected indices are kept as they
	 * were.
	 */
	public void loadPacket(TablePacket packet, CompoundButton.OnCheckedChangeListener selectListener) {
		setPacket(packet);
		
		this.selectListener = selectListener;
		
		notifyDataSetChanged();
	}

	/**
	 * Moves the packet cursor to this row before reading main_flag, so each row reads its own
	 * value. The main row's checkbox is hidden, and its index becomes mainIndex.
	 */
	@Override
	public void fillItem(BaseListItemView baseItemView,
			CommonBizPacket packet, int index) {
		TablePacket tPacket = (TablePacket) packet;
		tPacket.setIndex(index);
		
		// 主账号（main_flag 为 "1"）不可选择
		boolean enabled = !(tPacket.getInfoByParam("main_flag").equals("1"));
		
		if (!enabled)
		{
			mainIndex = index;
		}
		
		if (baseItemView != null) {
			((MultiListItemView)baseItemView).bind(tPacket, index, selectedIndices.contains(index), selectListener, enabled);
		}
	}
}
