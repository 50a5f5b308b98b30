/*
 * Builds the quote page's navigation bar of toggle buttons and turns each choice into a
 * page-switch event. preShow calls initListMenu, which builds the items from fixed parallel
 * arrays, fits them to the menu width and creates the buttons; layoutMenu later re-fits them to a
 * new width. Items that do not fit are marked overflow and shown in a popup opened by a 'more'
 * item inserted at the last visible slot. selectedId, selectedButton and pendingMenuId, shared
 * with MenuClickListener, track the chosen item and any chosen from the popup.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.config2.RequirementsConfig;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;

public class QuoteMenu extends Widget implements Event2Callback {

	/**
	 * Paired by index with labelIds and the drawable arrays. Those arrays hold one more entry than
	 * this one, and loops bounded by this length never reach that last entry.
	 */
	public static final String[] menuFunctionIds = { "1-7", "1-8", "1-9",
			"1-10", "1-27", "1-17", "1-14", "1-13", "1-15", "1-16", "1-32",
			"1-23", "1-35", "1-48"

	};

	private static final int[] iconNormalIds = { R.drawable.mi_selfselected,
			R.drawable.mi_dapan, R.drawable.mi_paiming, R.drawable.mi_bankuai,
			R.drawable.mi_delisting, R.drawable.mi_fund, R.drawable.mi_ganggu,
			R.drawable.mi_futures, R.drawable.mi_waipan, R.drawable.mi_waihui,
			R.drawable.mi_quanqiuzs, R.drawable.mi_dde,
			R.drawable.mi_geguqiquan,R.drawable.mi_transfer_normal,R.drawable.mi_scan };

	private static final int[] iconHighlightIds = {
			R.drawable.mi_selfselected_highlighted, R.drawable.mi_dapan_highlighted,
			R.drawable.mi_paiming_highlighted, R.drawable.mi_bankuai_highlighted,
			R.drawable.mi_delisting_highlighted, R.drawable.mi_fund_highlighted,
			R.drawable.mi_ganggu_highlighted, R.drawable.mi_futures_highlighted,
			R.drawable.mi_waipan_highlighted, R.drawable.mi_waihui_highlighted,
			R.drawable.mi_quanqiuzs_highlighted, R.drawable.mi_dde_highlighted, 
			R.drawable.mi_geguqiquan_highlighted,R.drawable.mi_transfer_highlighted, R.drawable.mi_liulan_highlighted};

	private static final int[] selectorIds = {
			R.drawable.quote_menu_mystock_selector, R.drawable.quote_menu_dapan_selector,
			R.drawable.quote_menu_paiming_selector, R.drawable.quote_menu_bankuai_selector,
			R.drawable.quote_menu_delisting_selector, R.drawable.quote_menu_fund_selector,
			R.drawable.quote_menu_hk_selector, R.drawable.quote_menu_future_selector,
			R.drawable.quote_menu_waipan_selector, R.drawable.quote_menu_waihui_selector,
			R.drawable.quote_menu_quanqiuzs_selector, R.drawable.quote_menu_dde_selector,
			R.drawable.quote_menu_geguqiquan_selector,R.drawable.mi_transfer_selector, R.drawable.quote_menu_zuijin_selector };

	private static final int[] labelIds = { R.string.mystock_label,
			R.string.index_label, R.string.rank_label, R.string.plate_label,
			R.string.delisting_lable, R.string.fund_label, R.string.hk_label,
			R.string.future_label, R.string.outer_label, R.string.exchange_label,
			R.string.global_index_label, R.string.dde_label,
			R.string.option_label,R.string.transfer_label, R.string.recent_label };

	/**
	 * Outer bar container; initListMenu gives it the menu width and layoutMenu resizes it.
	 */
	private LinearLayout listMenuView;

	/**
	 * Row holding the visible buttons; its children match menuItems index by index up to
	 * visibleCount.
	 */
	private LinearLayout functionButtons;

	private PopupWindow popupWindow;
	private LinearLayout popupContainer;
	private ToggleButton selectedButton;
	/**
	 * Label string id of the selected item, or -1 before any choice; since label ids double as
	 * view ids, it is compared with View.getId().
	 */
	private int selectedId;
	/**
	 * Label id of an overflow item chosen while only 'more' can show as selected, or -1.
	 * showMorePopup highlights it, and layoutMenu selects it directly once it fits in the bar.
	 */
	int pendingMenuId;
	ArrayList<MenuItem> menuItems;
	/**
	 * Count of menuItems shown in the bar, including an inserted 'more' item; items at or past
	 * this index are overflow.
	 */
	private int visibleCount;
	private int itemWidth;
	private int menuWidth;
	private int itemHeight;
	/**
	 * Index of the inserted 'more' item in menuItems, or -1; updateVisibleCount removes it before
	 * re-fitting so repeated calls never stack extra entries.
	 */
	private int moreItemIndex;
	private int itemPadding;

	/**
	 * Set only by MenuClickListener when 'more' is clicked, so it stays null until then.
	 */
	ToggleButton moreToggle;
	private View.OnClickListener itemClickListener;

	public QuoteMenu(Context context, Widget parent,
			ViewGroup viewGroup) {
		super(context, parent, viewGroup);
		menuItems = new ArrayList<MenuItem>();
		visibleCount = 0;
		// Defaults in pixels; initListMenu overwrites the width and height from dimension
		// resources before anything is laid out.
		itemWidth = 56;
		menuWidth = 280;
		itemHeight = 50;
		moreItemIndex = -1;
		itemPadding = 0;
		selectedId = -1;
		pendingMenuId = -1;
		itemClickListener = new MenuClickListener(QuoteMenu.this);
	}

	private void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Gives selectedButton the highlighted icon of the item whose label id equals selectedId;
	 * selectedButton must be non-null, which populateButtons checks first.
	 */
	private void applySelectedIcon() {
		int i = 0;
		for (i = 0; i < menuItems.size(); i++) {
			if (selectedId == menuItems.get(i).labelId) {
				selectedButton.setCompoundDrawablesWithIntrinsicBounds(0,
						menuItems.get(i).highlightIconId, 0, 0);

			}
		}

	}

	/**
	 * Puts the normal selector drawable back on the current selectedButton, so it must run before
	 * selectedId moves to a new item.
	 */
	private void applySelectedSelector() {
		int i = 0;
		ToggleButton _selectedButton = selectedButton;
		int selectedId = this.selectedId;
		for (i = 0; i < menuItems.size(); i++) {
			if (selectedId == menuItems.get(i).labelId) {
				_selectedButton.setCompoundDrawablesWithIntrinsicBounds(0,
						menuItems.get(i).selectorId, 0, 0);

			}
		}
	}

	/**
	 * Creates a toggle whose view id is the label id; a null label falls back to the label's
	 * string resource. A checked item makes the new button the selectedButton as a side effect.
	 */
	private Button createMenuButton(int labelId, String label, int iconId,
			int highlightId, int selectorId, View.OnClickListener listener,
			boolean visible) {
		ToggleButton btn = new ToggleButton(context);
		if (label == null) {
			label = context.getResources().getString(labelId);
		}
		btn.setText(label);
		btn.setTextOn(label);
		btn.setTextOff(label);
		btn.setId(labelId);
		btn.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
		// The text size is the font_smallest dimension converted from pixels to dip.
		int paddingHalfPs = CommonUtils.pxToDip(context, context
				.getResources().getDimension(R.dimen.font_smallest));

		btn.setChecked(visible);

		if (btn.isChecked()) {
			selectedButton = btn;
			btn.setTextColor(TradeColors
					.getColorById(R.color.MENU_FOCUS_COLOR));
		}
		ViewGroup.LayoutParams menuItemLayoutParams = new LinearLayout.LayoutParams(
				itemWidth, itemHeight);
		((LinearLayout.LayoutParams) menuItemLayoutParams).weight = 1.0f;
		((LinearLayout.LayoutParams) menuItemLayoutParams).gravity = Gravity.CENTER;
		btn.setLayoutParams(menuItemLayoutParams);
		btn.setPadding(itemPadding, 0, itemPadding, 0);
		btn.setOnClickListener(listener);
		btn.setLayoutParams(menuItemLayoutParams);
		btn.setTextSize(paddingHalfPs);
		btn.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));

		// Every button starts with its selector drawable; the selection code swaps in
		// highlightIconId.
		btn.setCompoundDrawablesWithIntrinsicBounds(0, selectorId, 0, 0);
		btn.setBackgroundResource(R.drawable.menu_more_item_selector);
		return btn;
	}

	/**
	 * Rebuilds the bar from the first visibleCount items, reusing each item's cached button and
	 * creating only missing ones, then reapplies the focus color and highlighted icon to the item
	 * matching selectedId. Reused buttons keep their checked state across re-layouts.
	 */
	private void populateButtons(LinearLayout menu) {
		menu.removeAllViews();
		for (int i = 0; i < visibleCount; i++) {
			Button btn = null;

			if (menuItems.get(i).button == null) {
				String label = null;
				// The fund item's label comes from the config's added-function map under id 1-17;
				// if that lookup gives null, createMenuButton falls back to the string resource.
				if (menuItems.get(i).labelId == R.string.fund_label) {
					label = (String) WinnerApplication.getInstance()
							.getConnectionManager().getAddedFunctions()
							.get("1-17");
				}
				btn = createMenuButton(menuItems.get(i).labelId, label,
						menuItems.get(i).iconId, menuItems.get(i).highlightIconId,
						menuItems.get(i).selectorId, itemClickListener,
						menuItems.get(i).checked);
				menuItems.get(i).button = (ToggleButton) btn;
			} else {
				btn = menuItems.get(i).button;
			}

			menu.addView(btn);
			if (menuItems.get(i).labelId == selectedId) {
				selectedButton = (ToggleButton) btn;
				selectedButton.setTextColor(TradeColors
						.getColorById(R.color.MENU_FOCUS_COLOR));
			}
		}
		if (selectedButton != null)
			applySelectedIcon();
	}

	/**
	 * Moves the selection to v. The old button gets its selector back and, if it differs from v,
	 * is unchecked and given the normal background and color; v then gets the bottom_over
	 * background, focus color and highlighted icon, and its id becomes selectedId. Clicking the
	 * selected button again keeps it checked, so the toggle cannot be switched off.
	 */
	void onMenuItemClicked(View v) {
		dismissPopup();
		ToggleButton btn = (ToggleButton) v;
		applySelectedSelector();
		if (selectedButton != null) {

			if (selectedButton.getId() != v.getId()) {

				selectedButton.setChecked(false);
				selectedButton
						.setBackgroundResource(R.drawable.menu_more_item_selector);
				selectedButton.setTextColor(TradeColors
						.getColorById(R.color.MENU_COLOR));

			} else {
				btn.setChecked(true);
			}
		}
		selectedButton = btn;
		selectedButton.setBackgroundResource(R.drawable.bottom_over);
		selectedButton.setTextColor(TradeColors
				.getColorById(R.color.MENU_FOCUS_COLOR));
		selectedId = v.getId();

		for (int i = 0; i < menuItems.size(); i++) {
			if (selectedId == menuItems.get(i).labelId) {
				selectedButton.setCompoundDrawablesWithIntrinsicBounds(0,
						menuItems.get(i).highlightIconId, 0, 0);

			}
		}

	}

	// 判定配置文件类型和指标页的显示
	private void initMenuFromSettings(LinearLayout menu) {
		// The saved home page id is read only while index_quote_switch is on, then turned into a
		// label id through the index pairing of menuFunctionIds and labelIds; for example "1-9",
		// at index 2, gives rank_label.
		String currPageId = null;
		if (WinnerApplication.getInstance().getSettings()
				.getBoolean("index_quote_switch")) {
			currPageId = WinnerApplication.getInstance().getDataManager()
					.getString("home_show_page_id");

		}

		int menuLabelId = -1;
		if (!TextUtils.isEmpty(currPageId)) {
			for (int i = 0; i < menuFunctionIds.length; i++) {
				if (currPageId.equals(menuFunctionIds[i])) {
					menuLabelId = labelIds[i];
					break;
				}
			}
		}

		if (menuLabelId != -1) {
			selectedId = menuLabelId;
		}

		// Creates a fresh button for each visible item but caches it only on items that had none;
		// the button whose label matches the saved page becomes selectedButton.
		for (int i = 0; i < visibleCount; i++) {
			MenuItem item = (MenuItem) menuItems.get(i);
			if (item != null) {
				String label = null;
				if (item.labelId == R.string.fund_label) {
					label = (String) WinnerApplication.getInstance()
							.getConnectionManager().getAddedFunctions()
							.get("1-17");
				}
				Button uiButton = createMenuButton(item.labelId, label,
						item.iconId, item.highlightIconId, item.selectorId,
						itemClickListener, item.checked);
				if (menuItems.get(i).button == null) {
					menuItems.get(i).button = (ToggleButton) uiButton;

				}
				menu.addView(uiButton);
				if (menuLabelId == item.labelId) {
					selectedButton = (ToggleButton) uiButton;
				}
			}
		}

		// When the saved page's item is not in the bar, the last visible child, which is 'more'
		// whenever the bar overflows, takes the selection, and the page event is still posted.
		if (menuLabelId != -1) {
			if (selectedButton == null) {
				selectedButton = ((ToggleButton) menu.getChildAt(menu
						.getChildCount() - 1));
			}
			mapMenuIdToEvent(menuLabelId);
		}
	}

	/**
	 * Only the message type travels in the message; it is wrapped in a MessageHolder of type 513.
	 */
	private void postMenuMessage(int messageType, int menuId) {

		Message localMessage = new Message();
		localMessage.what = messageType;

		registerEvent(new MessageHolder(513, localMessage));
	}

	/**
	 * The order matters: dimensions are read before buildMenuItems and updateVisibleCount, which
	 * divides the width by itemWidth, and the buttons exist before selectedButton is styled.
	 * initFunctionButtons guarantees selectedButton by falling back to the first child.
	 */
	private void initListMenu() {
		itemWidth = context.getResources().getDimensionPixelSize(
				R.dimen.list_menu_item_width);
		menuWidth = context.getResources().getDimensionPixelSize(
				R.dimen.list_menu_width);
		itemHeight = context.getResources().getDimensionPixelSize(
				R.dimen.list_menu_height);
		buildMenuItems();
		listMenuView = ((LinearLayout) findView(R.id.list_menu_view));
		// -2 is LayoutParams.WRAP_CONTENT, so only the width is fixed.
		listMenuView.setLayoutParams(new LinearLayout.LayoutParams(menuWidth, -2));
		updateVisibleCount(menuWidth);
		initFunctionButtons();

		// Without a choice from the saved home page, the selection defaults to the my-stock item.
		if (selectedId == -1) {
			selectedId = R.string.mystock_label;
		}
		selectedButton.setBackgroundResource(R.drawable.bottom_over);
		selectedButton.setTextColor(TradeColors
				.getColorById(R.color.MENU_FOCUS_COLOR));
		for (int i = 0; i < menuItems.size(); i++) {
			if (selectedButton.getId() == menuItems.get(i).labelId) {
				selectedButton.setCompoundDrawablesWithIntrinsicBounds(0,
						menuItems.get(i).highlightIconId, 0, 0);
			}
		}
	}

	/**
	 * Creates the popup container once; later calls only reset its vertical orientation and
	 * wrap-content layout params.
	 */
	private void ensurePopupContainer() {
		if (popupContainer == null) {
			popupContainer = new LinearLayout(context);
		}
		popupContainer.setOrientation(LinearLayout.VERTICAL);
		popupContainer.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The first three items are always added and the rest only when the connection config reports
	 * their function id as added; 'recent' is appended last, so each call adds at least four
	 * items.
	 */
	private void buildMenuItems() {
		RequirementsConfig config = WinnerApplication.getInstance()
				.getConnectionManager();
		for (int i = 0; i < menuFunctionIds.length; i++) {
			if (i < 3) {
				menuItems.add(new MenuItem(QuoteMenu.this,
						labelIds[i], iconNormalIds[i], iconHighlightIds[i],
						selectorIds[i]));
			}

			else {
				if (true == config.isFunctionAdded(menuFunctionIds[i])) {
					menuItems.add(new MenuItem(QuoteMenu.this,
							labelIds[i], iconNormalIds[i],
							iconHighlightIds[i], selectorIds[i]));
				}
			}
		}
		menuItems.add(new MenuItem(QuoteMenu.this,
				R.string.recent_label, R.drawable.mi_scan,
				R.drawable.mi_liulan_highlighted,
				R.drawable.quote_menu_zuijin_selector));
		// updateVisibleCount recomputes every item's overflow flag right after this, so this flag
		// only matters until then.
		menuItems.get(0).setOverflow(true);
	}

	/**
	 * Fills the popup with fresh buttons for the overflow items, from index visibleCount onward,
	 * drawing the pendingMenuId item highlighted. The first five go in one row and the rest in a
	 * second row; for example, visibleCount 5 and 12 items put indices 5 to 9 in row one and 10 to
	 * 11 in row two.
	 */
	private void showMorePopup() {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(context);
			popupWindow.setOutsideTouchable(true);
		}
		popupContainer.removeAllViews();
		LinearLayout popupMenuContainer = new LinearLayout(context);
		popupMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
		popupMenuContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));

		LinearLayout popupMenuContainer_n = null;

		if (menuItems.size() > visibleCount + 4) {
			popupMenuContainer_n = new LinearLayout(context);
			popupMenuContainer_n.setOrientation(LinearLayout.HORIZONTAL);
			popupMenuContainer_n.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		}

		for (int i = visibleCount; i < menuItems.size(); i++) {
			String label = null;
			if (menuItems.get(i).labelId == R.string.fund_label) {
				label = (String) WinnerApplication.getInstance()
						.getConnectionManager().getAddedFunctions()
						.get("1-17");
			}
			Button btn = createMenuButton(menuItems.get(i).labelId, label,
					menuItems.get(i).iconId, menuItems.get(i).highlightIconId,
					menuItems.get(i).selectorId, itemClickListener,
					menuItems.get(i).checked);
			if (pendingMenuId == menuItems.get(i).labelId) {
				btn.setBackgroundResource(R.drawable.bottom_over);
				btn.setTextColor(TradeColors
						.getColorById(R.color.MENU_FOCUS_COLOR));

				btn.setCompoundDrawablesWithIntrinsicBounds(0,
						menuItems.get(i).highlightIconId, 0, 0);
			}

			if (i > visibleCount + 4) {
				popupMenuContainer_n.addView(btn);
			} else {
				popupMenuContainer.addView(btn);
			}
		}

		popupContainer.addView(popupMenuContainer);
		if (popupMenuContainer_n != null) {
			popupContainer.addView(popupMenuContainer_n);
		}

		ensurePopupContainer();
		popupWindow.setBackgroundDrawable(context.getResources().
				getDrawable(R.drawable.s_more_bgd));
		popupWindow.setWidth(-2);
		popupWindow.setHeight(-2);
		// The content and position are set only when the popup is not already showing; an open
		// popup keeps its location.
		if (!popupWindow.isShowing()) {
			popupWindow.setContentView(popupContainer);
			// The left offset is the menu width minus one item width per overflow item; for
			// example, 280 px with 56 px items and 3 overflow items gives 280 - 168 = 112.
			int popupWindowMarginLeft = context.getResources()
					.getDimensionPixelSize(R.dimen.list_menu_width)
					- ((menuItems.size() - visibleCount) * context
							.getResources().getDimensionPixelSize(
									R.dimen.list_menu_item_width));

			popupWindow.showAtLocation(functionButtons, 83, popupWindowMarginLeft,
					functionButtons.getHeight() - 10);
		}
	}

	/**
	 * Re-fits the items to the given pixel width. After dropping any earlier 'more' item, the slot
	 * count is width / itemWidth capped at the item count; for example, width 280, itemWidth 56
	 * and 8 items give 5 slots, so 'more' takes index 4 and the last 4 of the now 9 items are
	 * overflow. A width below itemWidth gives zero slots, no 'more' item, and every item marked
	 * overflow.
	 */
	public void updateVisibleCount(int width) {
		if (moreItemIndex >= 0 && moreItemIndex < menuItems.size()) {
			menuItems.remove(moreItemIndex);
			moreItemIndex = -1;
		}

		visibleCount = width / itemWidth;
		visibleCount = visibleCount > menuItems.size() ? menuItems.size()
				: visibleCount;
		// 放不下时在最后一个可见位置插入“更多”项
		if (visibleCount > 0 && visibleCount < menuItems.size()) {
			menuItems.add(visibleCount - 1, new MenuItem((QuoteMenu) QuoteMenu.this,
					R.string.more_label, R.drawable.mi_more,
					R.drawable.mi_more_highlighted,
					R.drawable.quote_menu_more_selector));
			moreItemIndex = visibleCount - 1;
			for (int i = 0; i < menuItems.size(); i++) {
				if (i >= visibleCount)
					menuItems.get(i).overflow = true;
				else
					menuItems.get(i).overflow = false;
			}

		} else {
			for (int i = 0; i < menuItems.size(); i++) {
				if (i >= visibleCount)
					menuItems.get(i).overflow = true;
				else
					menuItems.get(i).overflow = false;
			}
		}
	}

	/**
	 * left is the width available to buttons and right the full bar width; their difference
	 * becomes right padding. After re-fitting and repopulating, a pending overflow choice that now
	 * fits is selected directly and cleared; otherwise, if the current selection sits in the
	 * overflow, 'more' is selected and that choice is kept pending.
	 */
	public void layoutMenu(int left, int right) {
		int width = left;
		int nWidth = right;

		listMenuView.setLayoutParams(new LinearLayout.LayoutParams(nWidth, itemHeight));
		listMenuView.setPadding(0, 0, nWidth - width, 0);
		updateVisibleCount(width);
		populateButtons(functionButtons);
		if (-1 != pendingMenuId) {
			for (int i = 0; i < menuItems.size(); i++) {
				if (pendingMenuId == menuItems.get(i).labelId == true
						&& menuItems.get(i).overflow == false) {
					// Within the visible range, functionButtons children line up with menuItems
					// indices, so i addresses the matching button.
					onMenuItemClicked(functionButtons.getChildAt(i));
					pendingMenuId = -1;
				}
			}
		} else {
			for (int i = 0; i < menuItems.size(); i++) {
				if (moreItemIndex >= 0
						&& (selectedId == menuItems.get(i).labelId == true && menuItems
								.get(i).overflow == true)) {
					onMenuItemClicked(functionButtons.getChildAt(moreItemIndex));
					pendingMenuId = menuItems.get(i).labelId;
				}
			}
		}
	}

	@Override
	public void onEvent(MessageHolder holder) {
		switch(holder.getType()) {
		case 2:
			Object obj = holder.message.obj;
			if(obj instanceof CodeInfo){
			}
			break;
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterCallback(this);
	}

	/**
	 * Turns a label id into a page message type between 530 and 549. 'more' only opens the
	 * overflow popup, and an unmatched id leaves -1, so neither posts a message.
	 */
	public void mapMenuIdToEvent(int menuId) {
		/* 行情主页点击　自选股 */
		int messageType = -1;
		switch (menuId) {
		case R.string.mystock_label:
			messageType = 530;
			break;
		case R.string.index_label:
			messageType = 531;
			break;
		case R.string.rank_label:
			messageType = 532;
			break;
		case R.string.plate_label:
			messageType = 533;
			break;
		/* 行情主页点击 退市整理 */
		case R.string.delisting_lable:
			messageType = 534;
			break;
		case R.string.more_label:
			showMorePopup();
			break;
		/* 行情主页点击 基金 */
		case R.string.fund_label:
			messageType = 535;
			break;
		/* 行情主页点击 期货 */
		case R.string.future_label:
			messageType = 536;
			break;
		case R.string.transfer_label:
			messageType = 549;
			break;
		/* 行情主页点击 港股 */
		case R.string.hk_label:
			messageType = 537;
			break;
		/* 行情主页点击 外盘 */
		case R.string.outer_label:
			messageType = 538;
			break;
		/* 行情主页点击 外汇 */
		case R.string.exchange_label:
			messageType = 539;
			break;
		/* 行情主页点击 DDE决策 */
		case R.string.dde_label:
			messageType = 540;
			break;
			
		/* 行情主页点击 最近 */
		case R.string.recent_label:
			messageType = 541;
			break;
		/* 行情主页点击 个股期权 */
		case R.string.option_label:
			messageType = 548;
			break;
			
		case R.string.global_index_label:
			messageType = 542;
			break;

		}
		if (-1 != messageType)
			postMenuMessage(messageType, menuId);
	}

	@Override
	public ViewGroup createContentView() {
		LayoutInflater layout = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup) layout.inflate(R.layout.quote_list_menu, null);
	}

	/**
	 * 选中某个导航项
	 * 
	 * @param menuId
	 */
	public void selectMenuById(int menuId) {
		// Does nothing when menuId is already selected. A button in the bar is selected directly;
		// otherwise, if a 'more' item exists, 'more' is selected and menuId kept pending for the
		// popup. An id in neither place is ignored.
		if (menuId != selectedId) {
			for (int i = 0; i < functionButtons.getChildCount(); i++) {
				if (functionButtons.getChildAt(i).getId() == menuId) {
					onMenuItemClicked(functionButtons.getChildAt(i));
					pendingMenuId = -1;
					return;
				}
			}
			// moreItemIndex is a menuItems index; it works as a child index because the bar's
			// children mirror the visible items.
			if (moreItemIndex >= 0 && moreItemIndex < functionButtons.getChildCount()) {
				onMenuItemClicked(functionButtons.getChildAt(moreItemIndex));
				pendingMenuId = menuId;
			}
		}

	}

	/**
	 * Callbacks are registered on show and unregistered on hide, so events reach the menu only
	 * while it is visible.
	 */
	@Override
	protected void onShow() {
		super.onShow();
		registerCallback(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		initListMenu();
	}

	/**
	 * Must run after updateVisibleCount, because initMenuFromSettings adds only the first
	 * visibleCount items; with no button selected by then, the first child becomes selectedButton.
	 */
	public void initFunctionButtons() {

		functionButtons = ((LinearLayout) findView(R.id.list_function_buttons));
		initMenuFromSettings(functionButtons);
		if (selectedButton == null) {
			selectedButton = ((ToggleButton) functionButtons.getChildAt(0));
		}
		ensurePopupContainer();
	}

	public int getSelectedId() {
		return selectedId;
	}

	public int getPendingId() {
		return pendingMenuId;
	}

	@Override
	protected void onHidden() {

		super.onHidden();
		unregisterCallback(this);
	}

}
