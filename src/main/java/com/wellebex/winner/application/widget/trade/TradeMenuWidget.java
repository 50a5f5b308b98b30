/*
 * Builds the trade screen's menu from three parts: a bottom bar of toggle buttons for top-level
 * menu items, a popup holding the child items of items that have them, and an expandable list
 * showing the functions of the chosen item. preShow fills the account header, builds the bar with
 * buildMenuButtons and then loads the first item. Taps flow through the listener classes back into
 * selectMenuItem, setSelectedButton and postCodeMessage, which sends the chosen function code as
 * an event of type 4097. selectByCode rebuilds the bar and selection from a code, onEvent ends a
 * logged-in session on events of type 4105, and an account-switch popup lets the user change or
 * add accounts.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4105Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeExpandableAdapter;
import com.wellebex.winner.trade.menu.FunctionConfigItem;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.WheelView;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeMenuUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class TradeMenuWidget extends Widget implements View.OnClickListener,
        Event4105Callback {
    public TradeMenuWidget(final Context context, final Widget parentWidget,
            final ViewGroup parentLayout) {
        super(context, parentWidget, parentLayout);
    }

    public static String lastRequest = null;
    /**
     * Adapter for the expandable list, replaced each time a menu item is loaded; the click
     * listeners read and change its selected group and child.
     */
    TradeExpandableAdapter menuAdapter;
    /**
     * Popup listing the child menu buttons. showMorePopup creates it lazily, and it is set to null
     * after logout so it is rebuilt.
     */
    PopupWindow morePopup;

    private PopupWindow switchPopup;

    private WheelView accountWheel;
    private LinearLayout popupContent;
    private Button switchButton;

    /**
     * Account list captured when the switcher was last shown. onClick indexes it with the wheel
     * position, so both must come from the same showAccountSwitcher call.
     */
    private ArrayList<AccountInfo> accounts;

    /**
     * Buttons for child items, collected when buildMenuButtons runs with index 0 and placed in the
     * popup by fillPopupContent.
     */
    private ArrayList<ToggleButton> menuButtons = new ArrayList<ToggleButton>();

    /**
     * Maps each menu item's url to the item. buildMenuButtons fills it, including items left off
     * the bar, and selectByCode reads it.
     */
    private HashMap<String, MenuItem> menuItemsByCode = new HashMap<String, MenuItem>();

    /**
     * The highlighted bar button; setSelectedButton unchecks it before moving the highlight.
     */
    private ToggleButton selectedButton = null;
    private View.OnClickListener menuClickListener = new MenuItemClickListener(this);
    private ExpandableListView listView;
    private TextView accountView;
    private TextView lastLoginTimeView;
    private TextView titleView;
    private LinearLayout lastLoginRow;
    private AlertDialog messageDialog;

    private LinearLayout bottomButtonLayout;

    /**
     * Static, so every instance shares it. When true, selectDefaultMenu loads nothing;
     * selectByCode sets it back to false.
     */
    public static boolean autoSelectDisabled = false;

    // 添加弹出菜单的按钮
    private void fillPopupContent() {
        // A view can have only one parent, so the buttons are detached from the previous container
        // before being added to the new one; otherwise addView would throw.
        if (popupContent != null) {
            popupContent.removeAllViews();
        }
        popupContent = new LinearLayout(this.context);
        for (ToggleButton button : menuButtons) {
            popupContent.addView(button);
        }
    }

    /**
     * Logs out every account and sends TradeMainWidget two events, what 5000 and what 5002,
     * through the application queue. It then hides the parent and drops the popup so the popup is
     * rebuilt for the next session.
     */
    private void clearSession() {
        WinnerApplication.getInstance().getServiceManager().logoutAll();
        Message message = new Message();
        message.what = 5000;
        WinnerApplication.enqueueEvent(new MessageHolder(
                1, message,
                TradeMainWidget.class.getSimpleName()));

        Message accountSessionMsg = new Message();
        accountSessionMsg.what = 5002;
        WinnerApplication.enqueueEvent(new MessageHolder(
                1, accountSessionMsg,
                TradeMainWidget.class.getSimpleName()));

        parentWidget.hide();
        dismissMorePopup();
        morePopup = null;
    }

    private ToggleButton createMenuButton(MenuItem item, String title, int id,
            View.OnClickListener onClickListener, int bgdResource) {
        android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        param.setMargins(0, 0, 0, 0);
        param.weight = 1;

        ToggleButton button = new ToggleButton(context);
        // The same title is set for the on and off states, so toggling does not replace the label
        // with ToggleButton's default on/off text.
        button.setText(title);
        button.setTextOn(title);
        button.setTextOff(title);
        button.setLayoutParams(param);
        button.setPadding(0, 0, 0, 0);
        // The font dimension is read in pixels and converted with CommonUtils.pxToDip before it is
        // passed to setTextSize.
        button.setTextSize(CommonUtils.pxToDip(context, context.getResources()
                .getDimension(R.dimen.font_smallest)));
        button.setTextColor(0xff929292);
        // id is used as a drawable resource drawn above the label.
        button.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
        // The tag carries the MenuItem that MenuItemClickListener and selectDefaultMenu read back.
        button.setTag(item);
        button.setOnClickListener(onClickListener);
        button.setBackgroundResource(bgdResource);
        return button;
    }

    /**
     * index is the position in getMenuItems of the item to highlight. Only index 0 also rebuilds
     * the child buttons for the popup, so calls with other indexes keep the child buttons from the
     * last index-0 build.
     */
    private void buildMenuButtons(int index) {
        bottomButtonLayout.removeAllViews();
        if (index == 0) {
            menuButtons.clear();
        }

        android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        param.setMargins(0, 0, 0, 0);
        param.weight = 1;

        HashMap<String, String> unsupportedFuncs = WinnerApplication.getInstance()
                .getConnectionManager().getFunctionMap();
        Set<String> listConfig = WinnerApplication.getInstance().getConnectionManager()
                .getMenuConfig();

        List<MenuItem> items = getMenuItems();

        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            String url = item.getUrl();
            // Every item is recorded here, even one skipped just below; an item without a url is
            // stored under a null key.
            menuItemsByCode.put(url, item);
            if (url != null && !"".equals(url)) {
                // 菜单单独配置
                if (listConfig.contains(url)) {
                    if (!unsupportedFuncs.containsKey(url)) {
                        // 仅保留支持的功能
                        continue;
                    }
                }
            }
            ToggleButton button = createMenuButton(item, item.title, item.id,
                    menuClickListener, R.drawable.menu_more_item_selector);
            // i counts every item, including skipped ones, so if the item at index is skipped no
            // button is highlighted in this call.
            if (i == index) {
                selectedButton = button;
                // With checkSelected true the previous highlight is not cleared, but the bar was
                // emptied at the start of this method, so the old button is no longer shown.
                setSelectedButton(selectedButton, true);
            }
            bottomButtonLayout.addView(button);

            MenuItem[] children = item.getChildren();

            if (children != null && children.length > 0) {
                if (index == 0) {
                    for (MenuItem child : children) {
                        ToggleButton childButton = createMenuButton(child,
                                child.title, child.id, menuClickListener,
                                R.drawable.menu_more_item_selector);
                        menuButtons.add(childButton);
                    }
                }
            }
        }
    }

    private List<MenuItem> getMenuItems() {
        List<MenuItem> items = TradeMenuUtils.getMenuItems(getAccountType());
        return items;
    }

    /**
     * Moves the highlight to button. With checkSelected false a current selection is needed: the
     * old button is unchecked and greyed and button becomes the selection; if there is no
     * selection nothing happens. With checkSelected true button is only checked and coloured, and
     * the caller sets selectedButton itself.
     */
    void setSelectedButton(ToggleButton button, boolean checkSelected) {
        if (selectedButton != null || checkSelected) {
            if (!checkSelected) {
                selectedButton.setChecked(false);
                selectedButton.setTextColor(0xff929292);
                selectedButton = button;
            }
            button.setChecked(true);
            button.setTextColor(0xff73b4e5);
        }
    }

    // 注销确认
    private void showConfirmLogout() {
        // The positive button logs out through LogoutConfirmListener; the negative button leaves
        // the session as it is.
        new AlertDialog.Builder(context)
                .setTitle("确认注销？")
                .setPositiveButton("确定", new LogoutConfirmListener(this))
                .setNegativeButton("取消", new CancelClickListener(this)).show();
    }

    // 切换账户
    private void showAccountSwitcher() {
        // The popup and wheel are built once and reused until onClick confirms a choice and nulls
        // them. The OK and cancel clicks go to this widget's onClick.
        if (switchPopup == null) {
            switchPopup = new PopupWindow(context);
            switchPopup.setOutsideTouchable(true);

            View view = inflateLayout(R.layout.switch_popupwindow);
            Button buttonOK = (Button) view.findViewById(R.id.switch_ok_button);
            Button buttonCancel = (Button) view
                    .findViewById(R.id.switch_cancel_button);

            buttonOK.setOnClickListener(this);
            buttonCancel.setOnClickListener(this);

            accountWheel = ((WheelView) view
                    .findViewById(R.id.switch_account_list));

            int textSize = CommonUtils.pxToDip(context, context.getResources()
                    .getDimension(R.dimen.font_large));

            accountWheel.setTextSize(textSize);
            accountWheel.setVisibleItems(7);

            switchPopup.setContentView(view);
            switchPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            switchPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        accounts = (ArrayList<AccountInfo>) WinnerApplication.getInstance()
                .getServiceManager().getAccounts();
        // One extra slot holds the add-account entry at the end. For example, two accounts give
        // three items with that entry at index 2, which onClick recognises as the adapter count
        // minus 1.
        String[] items = new String[accounts.size() + 1];
        int defIndex = 0;
        AccountInfo acc = WinnerApplication.getInstance().getServiceManager()
                .getCurrentAccount();
        String accountContent = acc.getAccountContent();
        // defIndex ends on the last account that matches the current one by level and fund
        // account, or stays 0 if none matches. Labels are prefixed by account level, and an
        // asterisk marks each account whose content equals the current account's.
        for (int i = 0; i < accounts.size(); i++) {
            if ((acc.getLevelInfo().getLevel() == accounts.get(i)
                    .getLevelInfo().getLevel())
                    && acc.getFundAccount().equals(
                            accounts.get(i).getFundAccount())) {
                defIndex = i;
            }
            if (accounts.get(i).isLevelOne()) {
                items[i] = "股票账户" + accounts.get(i).getAccountContent();
            } else if (accounts.get(i).isLevelTwo()) {
                items[i] = "期货账户" + accounts.get(i).getAccountContent();
            } else {
                items[i] = "融资融券" + accounts.get(i).getAccountContent();
            }
            // 标注主账户
            if (accounts.get(i).getAccountContent().equals(accountContent)) {
                items[i] += "*";
            }
        }
        items[items.length - 1] = "新增账号";
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(items);
        accountWheel.setAdapter(adapter);
        accountWheel.setItemInstant(defIndex);
        if (!switchPopup.isShowing()) {
            switchPopup.showAsDropDown(switchButton);
        }
    }

    // 弹出菜单
    private void showMorePopup() {
        // The width is fixed from the bar when the popup is first made, and the content is filled
        // from menuButtons at that moment.
        if (morePopup == null) {
            morePopup = new PopupWindow(context);

            morePopup.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.s_more_bgd));
            morePopup.setOutsideTouchable(true);
            this.fillPopupContent();
            morePopup.setWidth(bottomButtonLayout.getWidth());
            morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!morePopup.isShowing()) {
            morePopup.setContentView(popupContent);
            // Anchored at the bottom-left of the bar's window and raised by the bar height minus
            // 10 pixels, for example 90 pixels for a 100-pixel bar.
            morePopup.showAtLocation(bottomButtonLayout, Gravity.LEFT
                    | Gravity.BOTTOM, 0, bottomButtonLayout.getHeight() - 10);
        }
    }

    // 隐藏弹出菜单
    final void dismissMorePopup() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    /**
     * There are three outcomes. An item with children opens the popup, and the code 1-21-3 asks to
     * confirm logout. Any other item gets a new adapter with the given group and child selected,
     * the group expanded and the item's title shown. Only this last branch replaces menuAdapter.
     */
    final void selectMenuItem(final MenuItem item, int group, int child) {
        if (item.getChildren() != null) {
            // 打开弹出小菜单
            showMorePopup();
        } else if (item.url.equals("1-21-3")) {
            // 确认注销
            showConfirmLogout();
        } else {
            // 选择展开菜单
            menuAdapter = new TradeExpandableAdapter(item, context);
            menuAdapter.setSelectedGroup(group);
            menuAdapter.setSelectedChild(child);
            listView.setAdapter(menuAdapter);
            listView.setGroupIndicator(null);
            listView.expandGroup(group);

            this.titleView.setText(item.title);
        }
    }

    final void postCodeMessage(String code) {
        // A code whose first character CommonUtils.isNumeric rejects is dropped. Any other code is
        // sent as the message obj of an event of type 4097.
        if (code == null || !CommonUtils.isNumeric(code.substring(0, 1))
                || code == null) {
            return;
        }

        Message msg = new Message();
        msg.obj = code;
        registerEvent(new MessageHolder(4097, msg));
    }

    // 默认选择第一个菜单
    private void selectDefaultMenu() {
        if (!autoSelectDisabled) {
            // Reads the MenuItem tag of the first bar button, so buildMenuButtons must have run
            // first. It then mirrors the last branch of selectMenuItem with group 0 and child 0
            // and posts that entry's code.
            MenuItem item = (MenuItem) bottomButtonLayout.getChildAt(0).getTag();

            menuAdapter = new TradeExpandableAdapter(item, context);
            menuAdapter.setSelectedGroup(0);
            menuAdapter.setSelectedChild(0);
            listView.setAdapter(menuAdapter);
            listView.setGroupIndicator(null);
            listView.expandGroup(0);
            this.titleView.setText(item.title);

            String code = menuAdapter.getChildValue(0, 0);
            postCodeMessage(code);
        }
    }

    /**
     * Opens the menu entry for a function code. First the bar is rebuilt with the first top-level
     * item whose url is a prefix of the code highlighted, so list order decides between
     * overlapping prefixes. The code is then matched against a fixed set of item urls. For a
     * match, the group and child positions come from the session's function lists, the item is
     * selected and the code is posted. A code matching none of the set only rebuilds the bar.
     */
    public void selectByCode(String code) {
        // 构建缓存菜单
        int i = 0;
        List<MenuItem> items = getMenuItems();
        for (MenuItem item : items) {
            if (item.getUrl() != null && code.startsWith(item.getUrl())) {
                buildMenuButtons(i);
                break;
            }
            i++;
        }

        MenuItem item = null;
        if (code.startsWith("1-21-4")) {
            item = menuItemsByCode.get("1-21-4");
        } else if (code.startsWith("1-21-5")) {
            item = menuItemsByCode.get("1-21-5");
        } else if (code.startsWith("1-21-9")) {
            item = menuItemsByCode.get("1-21-9");
        } else if (code.startsWith("1-21-8")) {
            item = menuItemsByCode.get("1-21-8");
        } else if (code.startsWith("1-21-24")) {
            item = menuItemsByCode.get("1-21-24");
        } else if (code.startsWith("1-21-30")) {
            item = menuItemsByCode.get("1-21-30");
        }
        autoSelectDisabled = false;// 是否禁止切换菜单页
        if (item != null) {
            ArrayList<FunctionConfigItem> listDatas = getWinnerApplication()
                    .getSessionManager().getFunctionGroups(getAccountType(),
                            item.getUrl());
            // Without groups the function list is flat: the group position is the index of the
            // function whose name equals the code, or 0 if none does.
            if (listDatas == null || listDatas.size() == 0) {
                listDatas = getWinnerApplication()
                        .getSessionManager().getFunctions(getAccountType(),
                                item.getUrl(), null);
                int j = 0;
                for (int k = 0; k < listDatas.size(); k++) {
                    if (!listDatas.get(k).getName().equals(code))
                        continue;
                    else {
                        j = k;
                        break;
                    }
                }
                selectMenuItem(item, j, 0);
            } else {
                // j counts only tab groups, so it is the adapter position of the current tab
                // group; a child k whose name equals the code selects (j, k).
                int j = 0;
                for (FunctionConfigItem config : listDatas) {
                    if (config.isTabShow()) {
                        ArrayList<FunctionConfigItem> tempItems = getWinnerApplication()
                                .getSessionManager().getFunctions(getAccountType(),
                                        item.getUrl(), config.getName());
                        config.setChildren(tempItems);
                        for (int k = 0; k < tempItems.size(); k++) {
                            FunctionConfigItem tempConfig = tempItems.get(k);
                            if ((tempConfig.getName().equals(code))) {
                                selectMenuItem(item, j, k);
                                break;
                            } else
                                continue;
                        }
                        j++;
                    } else {
                        // A non-tab group selects by index in the flat function list instead. Each
                        // selectMenuItem call builds a new adapter, so when several calls run, the
                        // last one decides the final selection.
                        ArrayList<FunctionConfigItem> stockConfig = getWinnerApplication()
                                .getSessionManager().getFunctions(getAccountType(),
                                        item.getUrl(), null);
                        int index = 0;
                        for (int k = 0; k < stockConfig.size(); k++) {
                            if ((stockConfig.get(k).getName()
                                    .equals(code))) {
                                index = k;
                                break;
                            } else
                                continue;
                        }
                        selectMenuItem(item, index, 0);
                    }
                }
            }
            // The code is posted even when no function name matched it.
            postCodeMessage(code);
        }

    }

    @Override
    public void onEvent(MessageHolder holder) {
        // 显示提示消息并结束会话
        if (holder.getType() == 4105) {
            String message = holder.message.obj.toString();
            if (!TextUtils.isEmpty(message)) {
                // A non-empty message ends the session and shows the message in a dialog that
                // cannot be cancelled; an empty one ends the session silently. Neither branch does
                // anything when no one is logged in.
                if (WinnerApplication.getInstance()
                        .getServiceManager().isLoggedIn()) {
                    this.clearSession();
                    // The builder's title, message and listener take effect only when the dialog
                    // is first created; later events change just the message.
                    AlertDialog.Builder builre = new AlertDialog.Builder(context);
                    builre.setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok,
                                    new DialogOkListener(this));
                    // The dialog is created once and then reused with the latest message, and
                    // shown only if it is not already showing.
                    if (messageDialog == null) {
                        messageDialog = builre.create();
                    }
                    messageDialog.setMessage(message);
                    if (!messageDialog.isShowing())
                        messageDialog.show();
                }
            } else {
                if (WinnerApplication.getInstance()
                        .getServiceManager().isLoggedIn()) {
                    this.clearSession();
                }
            }
        }
    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
    }

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.trade_list_widget, null);
    }

    /**
     * onShow registers the callback and onHidden removes it, so events of type 4105 are handled
     * only between the two.
     */
    @Override
    protected void onShow() {
        super.onShow();
        // 注册事件通知
        registerCallback(this);
    }

    @Override
    protected void preShow() {
        super.preShow();
        listView = (ExpandableListView) findView(R.id.trade_expand_list);
        bottomButtonLayout = (LinearLayout) findView(R.id.bottom_btn_layout);
        switchButton = (Button) findView(R.id.switch_btn);

        HashMap<String, String> unsupportedFuncs = WinnerApplication.getInstance()
                .getConnectionManager().getFunctionMap();

        // The switch button is wired only when the function map holds a non-null value for
        // 1-21-10; otherwise it is removed from the layout.
        if (unsupportedFuncs.containsKey("1-21-10")
                && unsupportedFuncs.get("1-21-10") != null) {
            switchButton.setOnClickListener(this);
        } else {
            switchButton.setVisibility(View.GONE);
        }

        accountView = (TextView) findView(R.id.trade_account);
        lastLoginTimeView = (TextView) findView(R.id.trade_last_login_time);
        lastLoginRow = (LinearLayout) findView(R.id.last_login_row);

        // Requires a current account. Its number is shown through maskFirstHalf.
        accountView.setText(CommonUtils.maskFirstHalf(getWinnerApplication()
                .getServiceManager().getCurrentAccount().getAccountContent()));
        String lastLoginDate = getWinnerApplication()
                .getServiceManager().getCurrentAccount().getLoginDate();

        // A blank login date hides the row with INVISIBLE, which keeps the row's space in the
        // layout.
        if (lastLoginDate != null && lastLoginDate.trim().length() > 0) {
            lastLoginTimeView.setText(lastLoginDate);
        } else {
            lastLoginRow.setVisibility(View.INVISIBLE);
        }

        titleView = (TextView) findView(R.id.trade_list_title);

        listView.setOnGroupClickListener(new GroupClickListener(this));
        listView.setOnChildClickListener(new ChildClickListener(this));

        // 构建缓存菜单
        buildMenuButtons(0);
        // selectDefaultMenu reads the bar built on the line above, so these two calls must stay in
        // this order.
        this.selectDefaultMenu();
    }

    protected final String getAccountType() {
        boolean futuresType = this.getWinnerApplication()
                .getServiceManager().getCurrentAccount().isLevelTwo();
        boolean marginType = this.getWinnerApplication()
                .getServiceManager().getCurrentAccount().isLevelThree();
        boolean optionType = this.getWinnerApplication()
                .getServiceManager().getCurrentAccount().isLevelFour();
        // The checks run futures, then margin, then option. An account reporting both isLevelTwo
        // and isLevelThree therefore gets futures, and an account with none of the three gets
        // general.
        String type = futuresType ? "futures" : (marginType ? "margin"
                : (optionType ? "option" : "general")); // 默认为一级
        return type;
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // 注销事件通知
        unregisterCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_ok_button: {
                // The popup is dismissed first, then the wheel position is acted on. Nulling the
                // popup and wheel afterwards makes the next showAccountSwitcher build them anew.
                switchPopup.dismiss();
                if (accountWheel != null) {
                    int index = accountWheel.getCurrentItem();
                    // The last wheel item is the add-account entry, which posts an event whose
                    // what is the OK button's id. Any other position switches to that account from
                    // the captured list and posts what 5002.
                    if (index == accountWheel.getAdapter().getCount() - 1) {
                        // 跳转到新增页
                        Message msg = new Message();
                        msg.what = R.id.switch_ok_button;
                        registerEvent(new MessageHolder(
                                1, msg));
                    } else {
                        WinnerApplication.getInstance()
                                .getServiceManager().switchAccount(
                                        accounts.get(index));
                        Message message = new Message();
                        message.what = 5002;
                        registerEvent(new MessageHolder(
                                1, message));
                    }
                }
                accountWheel = null;
                switchPopup = null;
                break;
            }
            case R.id.switch_cancel_button: {
                // Cancel only dismisses, so the popup and wheel are reused next time.
                switchPopup.dismiss();
                break;
            }
            case R.id.switch_btn: {
                showAccountSwitcher();
                break;
            }
        }
    }

}
