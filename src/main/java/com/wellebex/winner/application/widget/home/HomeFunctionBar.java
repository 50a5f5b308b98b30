/*
 * Builds the home screen's top menu bar from the server-supplied tab map and keeps the selected
 * tab, the message dot and the security dot in step with app state. initMenu runs in preShow and
 * turns each recognised tab key into a button with ids 5000 to 5005, then binds the side icons and
 * the search field. A tab click goes through NavClickListener, which calls selectButton and posts
 * an event carrying the button id. onEvent, which only receives events between onShow and
 * onHidden, replays a pending menu id or toggles the unread dot. MessageQueryHandler writes
 * hasNewMessage, which initMenu and MessagePointUpdater read.
 */
package com.wellebex.winner.application.widget.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event9Callback;
import com.wellebex.winner.application.event.action.Event5380Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.keyboard.SearchKeyboard;
import com.wellebex.winner.application.widget.safe.SafePopupView;
import com.wellebex.winner.items.HsEditText;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 首页上部菜单条
 */
public class HomeFunctionBar extends Widget implements Event9Callback, Event5380Callback {

    /**
     * Each tab field stays null unless initMenu created that tab, so every method that uses one
     * checks for null first.
     */
    Button homeButton;
    Button quoteButton;
    Button tradeButton;
    Button strategyButton;
    Button researchButton;
    Button secondStrategyButton;
    /**
     * The highlighted tab; null until the first selectButton call, and always a button created by
     * createNavButton.
     */
    Button selectedButton;
    Button settingButton;
    Button messageButton;
    Button safeButton;
    /**
     * Assigned only when the message module is enabled, in the same branch that sends the
     * unread-message query.
     */
    View messagePoint;

    LinearLayout menuLayout;
    HsEditText    searchText;
    SearchKeyboard searchHelper;
    /**
     * Created lazily by SafeClickListener and reused on later clicks.
     */
    SafePopupView safeWidget;

    /**
     * 允许同时存在的tab个数
     */
    private final int maxMenuCount = 5;

    /**
     * 是否有新的未读消息
     */
    boolean hasNewMessage = false;

    public HomeFunctionBar(Context context, Widget parent, ViewGroup container) {
        super(context, parent, container);
    }

    /**
     * 加载主菜单
     */
    private void initMenu() {
        // Tab buttons are appended to this layout in the map's insertion order.
        menuLayout = (LinearLayout) findView(R.id.main_menu_layout);

        // 加载首页上部菜单按钮
        LinkedHashMap<String, String> tabMap = getWinnerApplication().getConnectionManager().getHomeTabs();
        // With a null map no tabs are added, but the safe, message, setting and search parts below
        // are still set up.
        if (tabMap != null) {
            Resources resourcs = context.getResources();

            int count = 0;
            Iterator<String> ir = tabMap.keySet().iterator();
            // count only grows for recognised keys, so at most maxMenuCount (5) tabs are added.
            // For example, with six recognised keys only the first five in map order appear, and
            // an unknown key in between uses up no slot.
            while (count < maxMenuCount && ir.hasNext()) {
                String tabKey = ir.next();
                // An empty key is skipped without counting toward the limit.
                if (TextUtils.isEmpty(tabKey))
                    continue;

                String tabValue = tabMap.get(tabKey);
                Button navButton = null;

                // The tab value becomes the button text, and the key fixes the button id that
                // dispatchMenuClick and the nav event use.
                if (tabKey.equals("1-a")) {

                    navButton = createNavButton(5000, tabValue, R.drawable.nav_home, navClickListener);
                    // The tag holds the normal and highlighted icons in that order; selectButton
                    // reads index 0 to restore and index 1 to highlight.
                    navButton.setTag(new Drawable[]{resourcs.getDrawable(R.drawable.nav_home),
                            resourcs.getDrawable(R.drawable.nav_home_highlighted)});
                    homeButton = navButton;

                } else if (tabKey.equals("1-b")) {

                    navButton = createNavButton(5001, tabValue, R.drawable.nav_hangqing,
                            navClickListener);
                    navButton.setTag(new Drawable[]{resourcs.getDrawable(R.drawable.nav_hangqing),
                            resourcs.getDrawable(R.drawable.nav_hangqing_highlighted)});
                    quoteButton = navButton;

                } else if (tabKey.equals("1-21")) {

                    navButton = createNavButton(5002, tabValue, R.drawable.nav_trade, navClickListener);
                    navButton.setTag(new Drawable[]{resourcs.getDrawable(R.drawable.nav_trade),
                            resourcs.getDrawable(R.drawable.nav_trade_highlighted)});
                    tradeButton = navButton;

                } else if (tabKey.equals("1-18")) {

                    navButton = createNavButton(5003, tabValue, R.drawable.nav_caopan, navClickListener);
                    navButton.setTag(new Drawable[]{resourcs.getDrawable(R.drawable.nav_caopan),
                            resourcs.getDrawable(R.drawable.nav_caopan_highlighted)});
                    strategyButton = navButton;

                } else if (tabKey.equals("1-24")) {

                    navButton = createNavButton(5004, tabValue, R.drawable.nav_caopan, navClickListener);
                    navButton.setTag(new Drawable[]{resourcs.getDrawable(R.drawable.nav_caopan),
                            resourcs.getDrawable(R.drawable.nav_caopan_highlighted)});
                    secondStrategyButton = navButton;

                } else if (tabKey.equals("1-25")) {

                    navButton = createNavButton(5005, tabValue, R.drawable.nav_yanbao, navClickListener);
                    navButton.setTag(new Drawable[]{resourcs.getDrawable(R.drawable.nav_yanbao),
                            resourcs.getDrawable(R.drawable.nav_yanbao_highlighted)});
                    researchButton = navButton;
                }

                // Unknown keys leave navButton null, so nothing is added for them.
                if (navButton != null) {
                    menuLayout.addView(navButton);
                    count++;
                }
            }
        }

        // 首页安全设置图标
        View safeLayout = findView(R.id.safe_layout);
        // The security icon is shown only when module "1-31" is enabled; otherwise its whole
        // layout is hidden.
        if (WinnerApplication.getInstance().getConnectionManager().isModuleEnabled("1-31")) {
            safeButton = (Button) findView(R.id.safe);
            safeButton.setVisibility(View.VISIBLE);

            View point = findView(R.id.safe_point);
            // The dot appears only when more than 30 days have passed since the last scan: 31
            // shows it, 30 hides it.
            if (CommonUtils.getDaysSinceLastScan() > 30) {
                point.setVisibility(View.VISIBLE);
            } else {
                point.setVisibility(View.GONE);
            }
            safeLayout.setVisibility(View.VISIBLE);
        } else {
            safeLayout.setVisibility(View.GONE);
        }

        View messageLaytou = findView(R.id.message_layout);
        boolean hasMessage = WinnerApplication.getInstance().getConnectionManager()
                .isModuleEnabled("1-22");
        // Module "1-22" gates the message icon; the settings dialog checks the same key for its
        // message item.
        if (hasMessage) {
            messageButton = (Button) findView(R.id.message);
            messagePoint = findView(R.id.message_point);
            // 为消息图标添加提示信息，如果已经收到新的消息，则显示红点，如果没有，则继续查询
            if (hasNewMessage) {
                // A flag already set skips the query, so the dot shows at once.
                messagePoint.setVisibility(View.VISIBLE);
            } else {
                // Sends the query with arguments 1 and 20; the dot stays hidden until
                // MessageQueryHandler answers and posts MessagePointUpdater.
                TradeRequests.queryMsgList(CommonUtils.getAccountName(), 1, 20, messageHandler);
                messagePoint.setVisibility(View.GONE);
            }

            // Inside this branch hasMessage is true, so the button always becomes visible.
            messageButton.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
            messageLaytou.setVisibility(View.VISIBLE);

        } else {
            messageLaytou.setVisibility(View.GONE);
        }

        // 首页设置按钮
        settingButton = (Button) findView(R.id.setting);

        // 搜索框
        searchText = (HsEditText) findView(R.id.searchText);
        // With input type TYPE_NULL the system input method does not open for this field;
        // SearchKeyboard is attached to it in bindListeners.
        searchText.setInputType(InputType.TYPE_NULL);

        // Called last because it needs settingButton and searchText found and the optional buttons
        // already decided.
        bindListeners();
    }

    /**
     * 注册点击监听
     */
    private void bindListeners() {

        // The safe and message buttons exist only when their modules are enabled; the setting
        // button is always expected in the layout.
        if (null != safeButton) {
            safeButton.setOnClickListener(new SafeClickListener(this));
        }

        // 设置按钮
        settingButton.setOnClickListener(new SettingClickListener(this));

        // 消息按钮
        if (null != messageButton) {
            messageButton.setOnClickListener(new MessageClickListener(this));
        }

        // 注册搜索框中事件
        searchHelper = new SearchKeyboard(context, searchText, searchText);
    }

    /**
     * 创建一个Button
     *
     * @param id  按钮Id
     * @param tip 按钮显示文字
     */
    private Button createNavButton(int id, String tip, int image, View.OnClickListener listener) {
        // Only tabs built here carry the two-icon tag that selectButton needs.
        Button navButton = new Button(context);
        navButton.setId(id);
        navButton.setGravity(Gravity.CENTER);
        navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        navButton.setTextColor(context.getResources().getColor(R.color.FUNCTION_BAR_TEXT_COLOR_UNSELECTED));
        navButton.setText(tip);
        navButton.setBackgroundResource(0);
        navButton.setPadding(10, 0, 0, 0);
        // The negative padding pulls the text toward the icon in the unselected state;
        // selectButton later sets it to 10 for both states.
        navButton.setCompoundDrawablePadding(-8);
        navButton.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);

        // Width comes from the index_button_width dimension; height fills the bar.
        float width = context.getResources().getDimensionPixelSize(R.dimen.index_button_width);
        navButton.setLayoutParams(new ViewGroup.LayoutParams((int) width,
                ViewGroup.LayoutParams.FILL_PARENT));

        navButton.setOnClickListener(listener);
        return navButton;
    }

    /**
     * 选中指定的菜单按钮，并恢复之前选中按钮的样式
     */
    void selectButton(Button button) {
        // Restores the old tab's normal look before highlighting the new one. Selecting the same
        // tab again restores it and then highlights it once more.
        if (selectedButton != null) {
            selectedButton.setBackgroundDrawable(null);
            selectedButton.setTextColor(TradeColors.getColorById(R.color.FUNCTION_BAR_TEXT_COLOR_UNSELECTED));
            selectedButton.setCompoundDrawablesWithIntrinsicBounds(((Drawable[]) selectedButton.getTag())[0], null,
                    null, null);
            selectedButton.setCompoundDrawablePadding(10);
        }

        // Precondition: button is non-null and carries the Drawable[] tag from initMenu.
        selectedButton = button;

        selectedButton.setTextColor(TradeColors.getColorById(R.color.FUNCTION_BAR_TEXT_COLOR_SELECTED));
        selectedButton.setBackgroundResource(R.drawable.s_nav_bg);
        selectedButton.setCompoundDrawablesWithIntrinsicBounds(((Drawable[]) selectedButton.getTag())[1], null, null,
                null);
        selectedButton.setCompoundDrawablePadding(10);
    }

    /**
     * A menu id saved for replay when event type 9 arrives; left at 0 it matches no case in
     * dispatchMenuClick.
     */
    private int pendingMenuId;

    public void setPendingMenuId(int menuId) {
        this.pendingMenuId = menuId;
    }

    @Override
    public void onEvent(MessageHolder holder) {
        switch (holder.getType()) {
            // Replays the stored menu id by selecting that tab only; no nav event is posted.
            case 9: {
                dispatchMenuClick(pendingMenuId);
                break;
            }
            // 未读消息提示点的显示状态
            case 5380: {
                // arg1 5381 shows the unread dot, 5382 hides it, and any other value is ignored.
                switch (holder.message.arg1) {
                    case 5381:
                        messagePoint.setVisibility(View.VISIBLE);
                        break;
                    case 5382:
                        messagePoint.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
                break;
            }
        }
    }

    /**
     * Maps ids 5000 to 5005 back to their tabs; any other id does nothing. The open methods only
     * change the highlight.
     */
    public void dispatchMenuClick(int menuId) {
        switch (menuId) {
            case 5000: {
                openHomePage();
                break;
            }
            case 5001: {
                openQuotePage();
                break;
            }
            case 5002: {
                openTradePage();
                break;
            }
            case 5003: {
                openStrategyPage();
                break;
            }
            case 5004:
            {
                openSecondStrategyPage();
                break;
            }
            case 5005: {
                openResearchPage();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 首页上部菜单点击监听
     */
    View.OnClickListener navClickListener = new NavClickListener(this);

    /**
     * The stored page id is read only when the "index_quote_switch" setting is on; otherwise the
     * home tab is used.
     */
    public void openDefaultPage() {
        String defaultModuleId;
        if (WinnerApplication.getInstance().getSettings().getBoolean("index_quote_switch")) {
            defaultModuleId = WinnerApplication.getInstance().getDataManager().getValue("home_show_page_id");
        } else {
            defaultModuleId = null;
        }
        Button defaultButton;
        // An empty id or "1-a" selects home, while an unrecognised non-empty id falls back to
        // quote.
        if (TextUtils.isEmpty(defaultModuleId) || defaultModuleId.equals("1-a")) {
            defaultButton = homeButton;
        } else if (defaultModuleId.equals("1-b")) {
            defaultButton = quoteButton;
        } else if (defaultModuleId.equals("1-21")) {
            defaultButton = tradeButton;
        } else if (defaultModuleId.equals("1-18")) {
            defaultButton = strategyButton;
        } else if (defaultModuleId.equals("1-25")) {
            defaultButton = researchButton;
        } else if (defaultModuleId.equals("1-24")) {
            defaultButton = secondStrategyButton;
        } else {
            defaultButton = quoteButton;
        }
        // If the chosen tab was not created (say the id is "1-24" but the map had no such key),
        // neither the click nor event 4 happens.
        if (defaultButton != null) {
            // performClick runs NavClickListener, which highlights the tab and posts event 1 with
            // its id before event 4 is registered.
            defaultButton.performClick();
            registerEvent(new MessageHolder(4, null));
        }
    }

    /**
     * Each open method only highlights its tab when it exists; none of them posts a navigation
     * event.
     */
    public void openHomePage() {
        if (homeButton != null) {
            this.selectButton(homeButton);
        }
    }

    public void openQuotePage() {
        if (quoteButton != null) {
            this.selectButton(quoteButton);
        }
    }

    public void openResearchPage() {
        if (researchButton != null) {
            this.selectButton(researchButton);
        }
    }

    public void openSecondStrategyPage() {
        if (secondStrategyButton != null) {
            this.selectButton(secondStrategyButton);
        }
    }

    public void openTradePage() {
        if (tradeButton != null) {
            this.selectButton(tradeButton);
        }
    }

    public void openStrategyPage() {
        if (strategyButton != null) {
            this.selectButton(strategyButton);
        }
    }

    /**
     * The content comes from function_widget, which must contain every id looked up in initMenu.
     */
    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.function_widget);
    }

    /**
     * The menu is built just before showing, so module and tab settings are read at that point.
     */
    @Override
    protected void preShow() {
        super.preShow();
        initMenu(); // 加载菜单
    }

    /**
     * Events reach onEvent only while the bar is shown; onHidden removes the listener.
     */
    @Override
    protected void onShow() {
        super.onShow();
        addEventListener(this);// 首页加载时注册监听
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        removeEventListener(this);
    }

    /**
     * 未读消息查询的回调
     */
    private Handler messageHandler = new MessageQueryHandler(this);


}
