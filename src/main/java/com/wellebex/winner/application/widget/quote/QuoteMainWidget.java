/*
 * Hosts the quote screen: a list panel, a right panel and a menu panel, plus a sliding drawer
 * whose open or closed state sets the menu's layout widths. preShow builds the children and the
 * drawer, then applies any list mode and code stored earlier by setMenuType or
 * setCodeInfoWithType. onShow then shows the children, lays out the menu for the current
 * drawerState, and subscribes to callbacks and auto-push. Through onEvent, type 513 events carry
 * menu commands that dispatchMenuCommand turns into a list mode and drawer visibility, and type 2
 * events carry the selected code.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event513Callback;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;

import java.util.ArrayList;
import java.util.List;

public class QuoteMainWidget extends Widget implements AutoPushListener,
		Event513Callback, Event2Callback {

	QuoteRightWidget rightPanel = null;
	private QuoteListWidget listPanel = null;
	/**
	 * Like rightPanel, moveImage, drawerState and the widths, this field is package-private
	 * because the drawer listeners read or update it directly.
	 */
	QuoteMenu menuPanel = null;
	/**
	 * Stores the list mode chosen before the panels exist. A value of -1 means none, and preShow
	 * hands any other value to setDefaultMode.
	 */
	private int pendingMenuType = -1;
	int barWidth = 0;
	/**
	 * Pixel widths that preShow overwrites from dimension resources, so 282 holds only until then.
	 */
	int indexMenuWidth = 282;
	int listMenuWidth = 0;
	private CodeInfo currentCodeInfo;
	private SlidingDrawer slidingDrawer;

	private final int stateOpened = 0;
	private final int stateClosed = 1;

	/**
	 * Starts as open to match slidingDrawer.open() in preShow. After that the drawer listeners set
	 * 0 on open and 1 on close.
	 */
	int drawerState = stateOpened;
	MenuStateListener menuListener;

	ImageView moveImage;

	public QuoteMainWidget(Context context, Widget parent, ViewGroup view) {
		super(context, parent, view);
	}

	/**
	 * Showing acts only when the drawer is GONE, so a drawer that is already visible keeps its
	 * position. Hiding also closes the drawer, collapses both menu columns to the parent width
	 * minus the bar width, and reselects a menu item so the highlight stays in step.
	 */
	private void setDrawerVisible(boolean visible) {
		int visibility = slidingDrawer.getVisibility();
		if (true == visible && visibility == View.GONE) {
			slidingDrawer.setVisibility(View.VISIBLE);
			slidingDrawer.close();
		} else if (false == visible) {
			slidingDrawer.setVisibility(View.GONE);
			slidingDrawer.close();

			this.menuPanel.layoutMenu(
					this.parentWidget.getWidthValue() - this.barWidth,
					this.parentWidget.getWidthValue() - this.barWidth);
			// A pending id of -1 means none is waiting, so the currently selected id is selected
			// again.
			if (-1 != this.menuPanel.getPendingId()) {
				this.menuPanel.selectMenuById(this.menuPanel.getPendingId());
			} else {
				this.menuPanel.selectMenuById(this.menuPanel.getSelectedId());
			}
		}
	}

	/**
	 * Maps a menu command to a list mode and drawer visibility. 543 hides the drawer without
	 * changing the mode; 514 and 515 (full-screen chart) hide and show the list. Unknown commands
	 * keep the mode and show the drawer.
	 */
	private void dispatchMenuCommand(int type) {

		// The drawer stays visible unless a case below clears this flag.
		boolean menuVisible = true;
		switch (type) {
		case 530:
			listPanel.setMode(1);
			break;
		case 531:
			listPanel.setMode(2);
			break;
		case 532:
			listPanel.setMode(3);
			break;
		case 533:
			listPanel.setMode(4);

			// Mode 4 hides the drawer only when the list's selected index is 0.
			if (listPanel.getSelectedIndex() == 0) {
				menuVisible = false;
			}
			break;
		case 534:
			listPanel.setMode(12);
			break;
		case 535:
			listPanel.setMode(5);
			menuVisible = false;
			break;
		case 536:
			listPanel.setMode(7);
			break;
		case 537:
			listPanel.setMode(6);
			break;
		case 538:
			listPanel.setMode(9);
			// The drawer stays only when the config value ends in "1". A value ending in any other
			// character hides it.
			if (!WinnerApplication.getInstance().getDataManager().getConfigValue(
					"outer_disc_futures_data_source").endsWith("1")) {
				menuVisible = false;
			}
			break;
		case 539:
			listPanel.setMode(8);
			if (!WinnerApplication.getInstance().getDataManager().getConfigValue(
					"foreign_exchange_data_source").endsWith("1")) {
				menuVisible = false;
			}
			break;
		case 540:
			listPanel.setMode(10);
			break;

		case 541:
			listPanel.setMode(11);
			break;
		case 542:
			listPanel.setMode(13);
			break;
		case 543:
			menuVisible = false;
			break;
		case 548:
			listPanel.setMode(14);
			break;
		case 549:
			listPanel.setMode(15);
			break;
		case 514:
			listPanel.hideWithoutCallback();
			break;
		case 515:
			listPanel.show2();
			break;
		default:
			break;
		}

		// This runs for every command, including unknown ones, so each command ends by showing or
		// hiding the drawer. For 514 and 515 the flag stays true.
		this.setDrawerVisible(menuVisible);
	}

	/**
	 * Types 4, 5, 8 and 9 hide the drawer in openCodeWithSource and selectMenuType. For example,
	 * selectMenuType(5) hides it, while selectMenuType(3) shows it.
	 */
	private boolean isSupportedType(int type) {
		if (4 == type
				|| 5 == type
				|| 8 == type
				|| 9 == type) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Maps a list type to the string resource that serves as its menu id. Type 1 and any unlisted
	 * type fall back to mystock_label.
	 */
	private int getTypeLabelRes(int type) {
		int textRes = R.string.mystock_label;
		switch (type) {
		case 2:
			textRes = R.string.index_label;
			break;
		case 3:
			textRes = R.string.rank_label;
			break;
		case 4:
			textRes = R.string.plate_label;
			break;
		case 5:
			textRes = R.string.fund_label;
			break;
		case 6:
			textRes = R.string.hk_label;
			break;
		case 7:
			textRes = R.string.future_label;
			break;
		case 8:
			textRes = R.string.exchange_label;
			break;
		case 9:
			textRes = R.string.outer_label;
			break;
		case 10:
			textRes = R.string.dde_label;
			break;
		case 11:
			textRes = R.string.recent_label;
			break;
		case 12:
			textRes = R.string.delisting_lable;
			break;
		case 13:
			textRes = R.string.global_index_label;
			break;
		default:
			break;
		}

		return textRes;
	}

	public void setTitleRes(int titleRes) {
		this.menuPanel.selectMenuById(titleRes);
	}

	/**
	 * Only stores the values. The type is a command number such as 536, which setMenuType turns
	 * into a mode, and preShow applies both to the list panel.
	 */
	public void setCodeInfoWithType(int type, CodeInfo info) {
		setMenuType(type);
		this.currentCodeInfo = info;
	}

	public void showCodeInfo(int type, CodeInfo codeInfo, int index) {
		this.listPanel.openCodeAt(type, codeInfo, index);
		setDrawerVisible(true);
		this.menuPanel.selectMenuById(R.string.recent_label);
	}

	/**
	 * When locked, the code opens on the list panel directly and the drawer and menu follow the
	 * source type. Otherwise a type 2 MessageHolder carrying the code is posted, which is the same
	 * kind of event onEvent treats as a code selection.
	 */
	public void openCodeWithSource(CodeInfo codeInfo, int source, boolean lock) {

		if (lock) {
			listPanel.openCode(codeInfo, source, true);
			setDrawerVisible(isSupportedType(source));
			menuPanel.selectMenuById(getTypeLabelRes(source));
		}

		else {
			Message msg = new Message();
			msg.obj = codeInfo;
			registerEvent(new MessageHolder(2, msg));
		}
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket autoPacket) {

	}

	@Override
	public void onEvent(MessageHolder event) {
		switch (event.getType()) {
		case 2:
			if (event.message.obj instanceof CodeInfo) {
				onCodeSelected();
			}
			// getCodeInfos reports the code stored here.
			this.currentCodeInfo = (CodeInfo) event.message.obj;
			break;
		case 513:
			// message.what carries the command number, for example 530 for mode 1.
			dispatchMenuCommand(event.message.what);
			break;
		}
	}

	public void setMenuListener(MenuStateListener listener) {
		menuListener = listener;
	}

	public void selectBySearch(String key) {
		this.listPanel.setIndexSource(key, true);
		setDrawerVisible(true);
		menuPanel.selectMenuById(R.string.recent_label);
	}

	public void selectByShortCode(short shortCode) {
		this.listPanel.setMarketType(shortCode, true);
		setDrawerVisible(true);
		menuPanel.selectMenuById(R.string.recent_label);
	}

	public Handler networkHandler = new NetworkEventHandler(this);

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterCallback(this);
		AutoPushManager.unsubscribe(this);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns null, not an empty list, when no code is set. Otherwise it returns a one-element
		// list built by an anonymous subclass initializer.
		return this.currentCodeInfo == null ? null
				: new ArrayList<CodeInfo>() {
					{
						add(currentCodeInfo);
					}
				};
	}

	/**
	 * Uses the same command-to-mode table as dispatchMenuCommand, minus 543, 514 and 515, but only
	 * records the result; 536 yields 7. Unknown commands keep the previous value.
	 */
	public void setMenuType(int menuType) {
		switch (menuType) {
		case 530:
			this.pendingMenuType = 1;
			break;
		case 531:
			this.pendingMenuType = 2;
			break;
		case 532:
			this.pendingMenuType = 3;
			break;
		case 533:
			this.pendingMenuType = 4;
			break;
		case 535:
			this.pendingMenuType = 5;
			break;
		case 536:
			this.pendingMenuType = 7;
			break;
		case 537:
			this.pendingMenuType = 6;
			break;
		case 538:
			this.pendingMenuType = 9;
			break;
		case 539:
			this.pendingMenuType = 8;
			break;
		case 540:
			this.pendingMenuType = 10;
			break;
		case 541:
			this.pendingMenuType = 11;
			break;
		case 542:
			this.pendingMenuType = 13;
			break;
		case 534:
			this.pendingMenuType = 12;
			break;
		case 548:
			this.pendingMenuType = 14;
			break;
		case 549:
			this.pendingMenuType = 15;
			break;
		default:
			break;
		}
	}

	@Override
	public ViewGroup createContentView() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup) inflater.inflate(R.layout.quote_main, null);
	}

	/**
	 * Takes a list mode directly, not a 530-series command number.
	 */
	public void selectMenuType(int menuType) {
		listPanel.setMode(menuType);
		setDrawerVisible(isSupportedType(menuType));
		this.menuPanel.selectMenuById(R.string.recent_label);
	}

	@Override
	protected void onShow() {
		super.onShow();
		this.listPanel.show2();
		this.rightPanel.show2();
		this.menuPanel.show2();

		// Restores the menu layout that matches the drawer's last known state, since the children
		// were just shown again.
		if(drawerState == stateOpened){
			this.menuPanel.layoutMenu(this.indexMenuWidth, this.listMenuWidth);
		}else if(stateClosed == drawerState){
			this.menuPanel.layoutMenu(this.parentWidget.getWidthValue()
					- this.barWidth, this.parentWidget.getWidthValue()
					- this.barWidth);
		}

		registerCallback(this);
		AutoPushManager.subscribe(this);
		registerEvent(new MessageHolder(4, null));
		CodeInfo info = listPanel.currentCode;
		// A locked list with a current code reposts it as a type 2 event so that listeners pick it
		// up again after the screen is shown.
		if (this.listPanel.isLocked() && info != null
				) {
			this.listPanel.setCurrentCode(info);
			Message msg = new Message();
			msg.obj = info;
			registerEvent(new MessageHolder(2, msg));
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		// These resource sizes replace the field defaults before onShow and the drawer listeners
		// use them.
		this.indexMenuWidth = this.context.getResources().getDimensionPixelSize(R.dimen.index_menu_width);
		this.barWidth = this.context.getResources().getDimensionPixelSize(R.dimen.index_bar_width);
		this.listMenuWidth = this.context.getResources().getDimensionPixelSize(R.dimen.list_menu_width);

		this.rightPanel = new QuoteRightWidget(this.context, this,
				(ViewGroup) this.findView(R.id.quote_right_view));

		this.listPanel = new QuoteListWidget(this.context, this,
				(ViewGroup) this.findView(R.id.quote_list_view));

		// This must follow creation of listPanel, and it uses the mode that setMenuType recorded
		// before showing.
		if (this.pendingMenuType != -1) {
			this.listPanel.setDefaultMode(this.pendingMenuType);
		}

		if (this.currentCodeInfo != null)
			listPanel.setCurrentCode(this.currentCodeInfo);

		// menuPanel must exist before the drawer listeners are attached, because they lay it out.
		this.menuPanel = new QuoteMenu(this.context, this,
				(ViewGroup) this.findView(R.id.list_menu_view));

		moveImage = (ImageView) this.findView(R.id.moveImage);

		slidingDrawer = (SlidingDrawer) this.findView(R.id.slidingdrawer);
		// The drawer is opened before any listener is set, so this open does not reach
		// DrawerOpenListener or menuListener.
		slidingDrawer.open();

		slidingDrawer
				.setOnDrawerOpenListener(new DrawerOpenListener(this));
		slidingDrawer
				.setOnDrawerCloseListener(new DrawerCloseListener(this));

		slidingDrawer
				.setOnDrawerScrollListener(new DrawerScrollListener(this));
	}

	public void onCodeSelected() {

	}

	public void refreshList() {
		this.listPanel.refreshCurrentMode();
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterCallback(this);
		AutoPushManager.unsubscribe(this);
	}

	/**
	 * Routed through hideWithoutCallback, so hiding this widget also hides all three child panels
	 * without firing a hide callback.
	 */
	@Override
	public void hide() {
		hideWithoutCallback();
	}

	@Override
	public void hideWithoutCallback() {
		super.hideWithoutCallback();
		this.rightPanel.hideWithoutCallback();
		this.listPanel.hideWithoutCallback();
		this.menuPanel.hideWithoutCallback();
	}
}
