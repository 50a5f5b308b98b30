/*
 * Expandable menu adapter whose groups come from the session manager's function configs, keyed by
 * the current account's business type and the menu model's URL. loadGroups runs once in the
 * constructor. A top-level config with isTabShow becomes a group carrying its sub-configs as
 * children; one without it is replaced by its sub-configs, added through addGroups. Child names
 * and codes are fetched from the session manager again on every lookup, while child counts use the
 * lists stored at load time. The group/child selection pair is used here only to choose row
 * backgrounds.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.trade.menu.FunctionConfigItem;

import java.util.ArrayList;

public class TradeExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Filled once by loadGroups; group positions from the list view index straight into this list.
	 */
	private ArrayList<FunctionConfigItem> groups;
	private MenuItem model;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * -1 means nothing is selected; callers set these and row drawing reads them.
	 */
	private int selectedGroup = -1;
	private int selectedChild = -1;
	
	public TradeExpandableAdapter(MenuItem model, Context context) {
		groups = new ArrayList<FunctionConfigItem>();
		this.model = model;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		loadGroups();
	}
	
	/**
	 * Appends the items as groups, applying the safety filter below. The account's
	 * "entrust_safety" value is read once per call from its info map. A null list adds nothing.
	 */
	private void addGroups(ArrayList<FunctionConfigItem> items) {
		if (items != null) {
			String safe = (String)WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getInfo().get("entrust_safety");
			for (FunctionConfigItem g : items) {
				// this entry is only offered when entrust_safety is "6"
				if (g.getName().equals("1-21-20-3")) {
					if ("6".equals(safe))
						groups.add(g);
				} else 
					groups.add(g);
			}
		}
	}
	
	
	/**
	 * Re-fetches the group's sub-configs from the session manager and returns the chosen child's
	 * name as its code. A group without isTabShow gives null.
	 */
	private String getChildCode(int groupPosition, int childPosition) {
		FunctionConfigItem item = groups.get(groupPosition);
		if (item.isTabShow()) {
			ArrayList<FunctionConfigItem> children = getApp().getSessionManager().getFunctionConfigs(
					getBusinessType(), model.getUrl(), item.getName());
			return children.get(childPosition).getName();
		}
		return null;
	}

	/**
	 * Uses the children stored on the group by loadGroups. Positions past the end give 0, and
	 * groups without isTabShow have no children.
	 */
	private int getChildCount(int groupPosition) {
		if (groupPosition > groups.size() - 1)
			return 0;
		
		FunctionConfigItem item = groups.get(groupPosition);
		return item.isTabShow() ? item.getChildren().size() : 0;
	}

	/**
	 * Out-of-range positions give null instead of throwing.
	 */
	private String getGroupCode(int groupPosition) {
		if (groupPosition < 0 || groupPosition >= groups.size())
			return null;
		return groups.get(groupPosition).getName();
	}

	private void loadGroups() {
		ArrayList<FunctionConfigItem> groupList = getApp().getSessionManager()
				.getFunctionConfigs(getBusinessType(), model.getUrl());
		
		// If the top-level list is null or empty, the configs fetched with a null group name
		// become flat groups instead.
		if(groupList != null && groupList.size() != 0) {
			for (FunctionConfigItem item : groupList) {
				if (item.isTabShow()) {
					groups.add(item);
					ArrayList<FunctionConfigItem> children = getApp().getSessionManager().getFunctionConfigs(
							getBusinessType(), model.getUrl(), item.getName());
					item.setChildren(children);
				} else {

					ArrayList<FunctionConfigItem> items = getApp()
							.getSessionManager().getFunctionConfigs(
									getBusinessType(), model.getUrl(),
									item.getName());
					addGroups(items);
				}
			}
		}else {
			ArrayList<FunctionConfigItem> items = getApp().getSessionManager().getFunctionConfigs(
						getBusinessType(), model.getUrl(), null);
			addGroups(items);

		}
	}

	protected WinnerApplication getApp() {
		return (WinnerApplication) context.getApplicationContext();
	}
	
	/**
	 * 获取菜单组名称
	 */
	public String getGroupName(int groupPosition) {
		return groups.get(groupPosition).getCaption();
	}
	/**
	 * 获取菜单子组名称
	 */
	public String getChildName(int groupPosition, int childPosition) {
		// A valid group without isTabShow gives null, which getChildValue reads as "use the
		// group's own code".
		if (groupPosition < 0 || groupPosition >= groups.size())
			return null;
		FunctionConfigItem item = groups.get(groupPosition);
		if (item.isTabShow()) {
			ArrayList<FunctionConfigItem> children = getApp().getSessionManager().getFunctionConfigs(
					getBusinessType(), model.getUrl(), item.getName());
			return children.get(childPosition).getCaption();
		}
		return null;
	}
	
	/**
	 * The level checks run in order, so an account that is both level two and level three maps to
	 * "futures"; with no level flag set the result is "general".
	 */
	protected final String getBusinessType(){
		boolean isFutures = getApp().getServiceManager().getCurrentAccount().isLevelTwo();
		boolean isMargin = getApp().getServiceManager().getCurrentAccount().isLevelThree();
		boolean isOption = getApp().getServiceManager().getCurrentAccount().isLevelFour();
		if(isFutures)
			return "futures";
		else if(isMargin)
			return "margin";
		else if(isOption)
			return "option";
		else
			return "general";
	}

	/**
	 * Gives the code to act on: the child's code when the group shows children, otherwise the
	 * group's own code. For example, a flat group at position 2 returns getGroupCode(2) for any
	 * child position.
	 */
	public String getChildValue(int groupPosition, int childPosition) {
		String code = getChildName(groupPosition, childPosition);
		if (code == null) {
			code = getGroupCode(groupPosition);
		} else
			code = getChildCode(groupPosition, childPosition);
		return code;
	}
	
	public void setSelectedGroup(int index) {
		selectedGroup = index;
	}
	
	public int getSelectedGroup() {
		return selectedGroup;
	}
	
	public void setSelectedChild(int index) {
		selectedChild = index;
	}
	
	public int getSelectedChild() {
		return selectedChild;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildName(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView,
			ViewGroup parent) {
		TextView name = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.trade_expand_list_child_item, null);
			name = (TextView) convertView.findViewById(R.id.child_name);
		} else {
			name = (TextView) convertView.findViewById(R.id.child_name);
		}
		// Row height is fixed at 48dp converted to pixels and is reapplied on every bind, whether
		// the view is new or recycled.
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				CommonUtils.dipToPx(context, 48.0F)));
		// A child row is highlighted only when both its group and child indices match the stored
		// selection.
		if (groupPosition == selectedGroup && childPosition == selectedChild) {
			convertView.setBackgroundResource(R.drawable.list_selected);
		} else {
			convertView.setBackgroundResource(R.drawable.list_bgd);
		}

		// 缓存里转存了Code
		convertView.setTag(getChildCode(groupPosition, childPosition));
		name.setText(getChildName(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getChildCount(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Reports no groups when there is no menu model.
		return model == null || groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			// 重载布局
			convertView = inflater
					.inflate(R.layout.trade_expand_list_group_item, null);
			holder = new GroupViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.nameView.setText(getGroupName(groupPosition));
		// The code is refreshed on every bind, so a recycled row's holder reports the group it now
		// shows.
		holder.setCode(getGroupCode(groupPosition));

		// Groups with children show the shrink icon when expanded and the expansion icon when
		// collapsed; childless groups get no icon.
		if (getChildrenCount(groupPosition) > 0) {
			if (isExpanded)
				holder.iconView.setBackgroundResource(R.drawable.shrink);
			else
				holder.iconView.setBackgroundResource(R.drawable.expansion);
		} else 
			holder.iconView.setBackgroundDrawable(null);
			
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				CommonUtils.dipToPx(context, 48.0F)));
		// A selected group is highlighted only when it has at most one child. A selected group
		// with more children keeps the background the row view already had.
		if (selectedGroup == groupPosition) {
			if(getChildrenCount(groupPosition) <= 1){
				convertView.setBackgroundResource(R.drawable.list_selected);
			}
		} else {
			convertView.setBackgroundResource(R.drawable.list_bgd);
		}
			
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
