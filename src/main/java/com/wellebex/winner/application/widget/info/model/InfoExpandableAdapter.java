/*
 * Expandable list adapter over a two-level list of InfoGroup nodes. Each group and each of its
 * children is drawn as an InfoServiceItemView that shows the node's code as title, its name as
 * subtitle, its children and its extra. setGroups supplies the list, which is kept by reference.
 * setSelectedGroup and setSelectedChild choose the highlighted group and child, and they take
 * effect when rows are next drawn. Group and child ids are just positions.
 */
package com.wellebex.winner.application.widget.info.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.item.InfoServiceItemView;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;

public class InfoExpandableAdapter extends BaseExpandableListAdapter{
	/**
	 * Null until setGroups is called; getGroupCount then reports 0, so the list asks for no rows.
	 */
	private ArrayList<InfoGroup> groups;
	private Context context;
	/**
	 * Both selections default to 0, which highlights the first group and the first child within
	 * it.
	 */
	private int selectedGroup = 0;
	private int selectedChild = 0;
	public InfoExpandableAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setSelectedGroup(int selectedGroup){
		this.selectedGroup = selectedGroup;
	}
	
	public void setGroups(ArrayList<InfoGroup> groups){
		this.groups = groups;
	}
	
	public void setSelectedChild(int selectedChild){
		this.selectedChild = selectedChild;
	}

	/**
	 * Returns null instead of throwing for a missing list or any out-of-range index.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		if(groups==null||groupPosition<0||groupPosition>=groups.size()){
			return null;
		}
		if(groups.get(groupPosition).getChildren()==null||childPosition<0||childPosition>=groups.get(groupPosition).getChildren().size()){
			return null;
		}
		return groups.get(groupPosition).getChildren().get(childPosition);
	}

	/**
	 * The id is only the child position, so children in different groups share ids.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View itemView = null;
		// Unlike getChild, this does not check groups or groupPosition, so it relies on the list
		// asking only for positions within getGroupCount and getChildrenCount.
		if(childPosition>=0&&groups.get(groupPosition)!=null&&childPosition<groups.get(groupPosition).getChildren().size()){
			// A reused view is cast to InfoServiceItemView, which holds because this adapter
			// creates every row it hands out.
			if (convertView == null) {
				itemView = new InfoServiceItemView(context);
			} else {
				itemView = convertView;
			}
			itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(context, 48)));
			((InfoServiceItemView)itemView).setIconResource(R.drawable.arrow_right1);
			// Both indexes must match: child 2 of group 1 is highlighted only when selectedGroup
			// is 1 and selectedChild is 2.
			if(groupPosition==selectedGroup&&childPosition==selectedChild){
				itemView.setBackgroundResource(R.drawable.info_service_second_down_color);
			}else{
				itemView.setBackgroundResource(R.drawable.info_service_second_up_color);
			}
			((InfoServiceItemView)itemView).setTitle(groups.get(groupPosition).getChildren().get(childPosition).getCode());
			((InfoServiceItemView)itemView).setSubtitle(groups.get(groupPosition).getChildren().get(childPosition).getName());
			((InfoServiceItemView)itemView).setInfos(groups.get(groupPosition).getChildren().get(childPosition).getChildren());
			((InfoServiceItemView)itemView).setExtra(groups.get(groupPosition).getChildren().get(childPosition).getExtra());
		}
		// Null is returned when childPosition is out of range.
		return itemView;
	}

	public int getChildrenCount(int groupPosition) {
		// groupPosition must be a valid index; InfoGroup.getChildren creates an empty list when
		// needed, so the result here is the list's size.
		return groups.get(groupPosition).getChildren()!=null?groups.get(groupPosition).getChildren().size():0;
	}

	public Object getGroup(int groupPosition) {
		if(groups==null||groupPosition<0||groupPosition>=groups.size()){
			return null;
		}
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups!=null?groups.size():0;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View itemView = null;
		// Out-of-range positions or a missing list yield a null view.
		if (groupPosition>=0&&groups != null && groupPosition<groups.size()) {
			if (convertView == null) {
				itemView = new InfoServiceItemView(context);
			} else {
				itemView = convertView;
			}
			itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(context, 48)));
			if(groupPosition == selectedGroup){
				itemView.setBackgroundResource(R.drawable.info_service_first_down_color);
			}else{
				itemView.setBackgroundResource(R.drawable.transparent);
			}
			((InfoServiceItemView)itemView).setTitle(groups.get(groupPosition).getCode());
			((InfoServiceItemView)itemView).setSubtitle(groups.get(groupPosition).getName());
			((InfoServiceItemView)itemView).setInfos(groups.get(groupPosition).getChildren());
			((InfoServiceItemView)itemView).setExtra(groups.get(groupPosition).getExtra());
			// The expand or collapse icon follows the group's current state.
			if(isExpanded){
				((InfoServiceItemView)itemView).setIconResource(R.drawable.shrink);
			}else{
				((InfoServiceItemView)itemView).setIconResource(R.drawable.expansion);
			}
			// This runs after the expand or collapse icon is set and overrides it, so a group with
			// no children shows no toggle icon.
			if(getChildrenCount(groupPosition)==0){
				((InfoServiceItemView)itemView).setIconResource(R.drawable.transparent);
			}
		}
		return itemView;
	}

	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Every child is selectable, so child clicks reach the list's child click listener.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
