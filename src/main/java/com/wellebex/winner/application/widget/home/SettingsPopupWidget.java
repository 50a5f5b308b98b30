/*
 * Builds the settings dialog: a list of titles on one side and, for the selected title, a content
 * view on the other. initItems creates every content view, fills titles and the views map together
 * so that list position n maps to key n, then sizes and positions the dialog. createAdapter turns
 * titles into the list, and SettingsItemClickListener swaps the pane using views. The helper
 * methods fill the help, service and about views from data-manager values or fixed text.
 */
package com.wellebex.winner.application.widget.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.ListPopupWidget;
import com.wellebex.winner.items.CornerListView;
import com.wellebex.winner.items.FluxView;
import com.wellebex.winner.items.HelpDisplayView;
import com.wellebex.winner.items.HelpServiceCenterView;
import com.wellebex.winner.items.HomeNoticeSetView;
import com.wellebex.winner.items.MessageSetView;
import com.wellebex.winner.items.NewSiteSetting;
import com.wellebex.winner.items.RecommandView;
import com.wellebex.winner.items.ResetSystemView;
import com.wellebex.winner.items.SiteSetting;
import com.wellebex.winner.items.UpdateView;
import com.wellebex.winner.model.PopupListAdapter;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 设置对话框
 */
public class SettingsPopupWidget extends ListPopupWidget {

    /**
     * These four views are created once in initItems and put into the views map.
     */
    View resetView;

    View updateView;

    View siteSettingView;

    View fluxView;

    /**
     * Filled in initItems and read in createAdapter, so initItems must run first or the adapter
     * gets a null list.
     */
    private List<String> titles;

    public SettingsPopupWidget(Context context, View parent) {
        super(context, parent);

        // 隐藏菜单的背景色
        setBackgroundRes(R.drawable.transparent);
    }

    private void showAboutInfo(HelpDisplayView aboutView) {
        String productVersion = WinnerApplication.getInstance().getDataManager()
                .getValue("version_client");
        String copyRight = WinnerApplication.getInstance().getDataManager()
                .getValue("copy_right");
        String about = WinnerApplication.getInstance().getDataManager()
                .getValue("about");
        String aboutInfo = new StringBuffer().append("客户端版本号：")
                .append("5.4.2.7").append('\n')
                .append("产品版本号：").append(productVersion).append('\n').append("版权所有: ")
                .append(copyRight).append('\n').append('\n').append(about).toString();
        aboutView.setContent(aboutInfo);
    }

    /**
     * The phone number and the help text come from two separate data-manager keys.
     */
    private void showServiceCenter(HelpServiceCenterView serviceCenterView) {
        String phoneNumber = WinnerApplication.getInstance().getDataManager()
                .getValue("sercices_telephone");
        serviceCenterView.setContent(getWinnerApplication().getDataManager().getValue(
                "serveices_help"));

        serviceCenterView.setPhoneNumber(phoneNumber);
    }

    /**
     * Fixed text: a header followed by one line per shortcut code and its command, each line
     * ending in a newline.
     */
    private void showShortcutHelp(HelpDisplayView shortcutView) {
        String shortCutHelp = new StringBuffer().append("代码 命令操作 ")
                .append('\n').append('\n').append("0   首页 ").append('\n')
                .append("00  使用帮助  ").append('\n').append("03  上证指数  ").append('\n')
                .append("04  深证成指  ").append('\n').append("60 沪深A股  ").append('\n')
                .append("61  上证A股涨跌幅榜  ").append('\n').append("62  上证B股涨跌幅榜  ").append('\n')
                .append("63  深证A股涨跌幅榜  ").append('\n').append("64  深证B股涨跌幅榜  ").append('\n')
                .append("65  上证债券涨跌幅榜  ").append('\n').append("66  深证债券涨跌幅榜  ").append('\n')
                .append("31  创业板涨跌幅榜  ").append('\n').append("666  上证指数  ").append('\n').append("999  中证指数  ").append('\n').toString();
        shortcutView.setContent(shortCutHelp);
    }

    /**
     * Shows the disclaimer text stored in the data manager as it is.
     */
    private void showDisclaimer(HelpDisplayView disclaimerView) {
        String disclaimerInfo = WinnerApplication.getInstance().getDataManager()
                .getValue("disclaimer");
        disclaimerView.setContent(disclaimerInfo);
    }

    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.popup_widget);
    }

    @Override
    protected PopupListAdapter createAdapter() {
        // The list entries are the titles in the order initItems added them.
        PopupListAdapter menuAdapter = new PopupListAdapter(context, titles.toArray(new String[0]));
        return menuAdapter;
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener() {
        return new SettingsItemClickListener(this);
    }

    /**
     * Every entry adds one title and one view under the same keyIndex, which keeps list positions
     * and map keys equal. Three entries are optional: message centre (module "1-22"), site
     * selection (setting "site_select_show") and recommend (config "reg_recommend"). With all
     * three off there are 9 entries with keys 0 to 8; with all three on there are 12 entries with
     * keys 0 to 11.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initItems() {
        ((TextView) findView(R.id.title)).setText("设置");
        // The views are built before the lists so the help and about views already hold their text
        // when they are added.
        resetView = new ResetSystemView(context);
        siteSettingView = new NewSiteSetting(context);
        fluxView = new FluxView(context);
        updateView = new UpdateView(context);

        HelpServiceCenterView serviceCenterView = new HelpServiceCenterView(context);
        showServiceCenter(serviceCenterView);

        HelpDisplayView disclaimerView = new HelpDisplayView(context);
        showDisclaimer(disclaimerView);

        HelpDisplayView aboutView = new HelpDisplayView(context);
        showAboutInfo(aboutView);

        HelpDisplayView shortcutView = new HelpDisplayView(context);
        showShortcutHelp(shortcutView);

        // 初始化
        int keyIndex = 0;

        // Rebuilt on each call, so entries never pile up from earlier runs.
        titles = new ArrayList<String>();
        views = new TreeMap<Integer, View>();

        // 重置系统
        titles.add("重置系统");
        views.put(keyIndex++, resetView);

        // 消息设置
        if (WinnerApplication.getInstance().getConnectionManager()
                .isModuleEnabled("1-22")) {
            titles.add("消息中心");
            MessageSetView messageWidget = new MessageSetView(context);
            views.put(keyIndex++, messageWidget);
        }

        // 站点设置
        if (WinnerApplication.getInstance().getSettings().getBoolean("site_select_show")) {
            titles.add("站点选择");
            views.put(keyIndex++, siteSettingView);
        }
        // Site settings is always added, whether or not site selection is shown.
        titles.add("站点设置");
        views.put(keyIndex++, new SiteSetting(context));

        // 首页设置
        titles.add("首页设置");
        HomeNoticeSetView noticeView = new HomeNoticeSetView(context);
        views.put(keyIndex++, noticeView);

        // 流量统计
        titles.add("流量统计");
        views.put(keyIndex++, fluxView);

        // 版本更新
        titles.add("更新检测");
        views.put(keyIndex++, updateView);

        // 客服中心
        titles.add("客服中心");
        views.put(keyIndex++, serviceCenterView);

        // 推荐好友
        if (WinnerApplication.getInstance().getDataManager().getConfigBoolean("reg_recommend")) {
            titles.add("推荐好友");
            views.put(keyIndex++, new RecommandView(context));
        }

        // 快捷用法
        titles.add("快捷键说明");
        views.put(keyIndex++, shortcutView);

        // 免责声明
        titles.add("免责声明");
        views.put(keyIndex++, disclaimerView);

        // 关于
        titles.add("关于");
        views.put(keyIndex++, aboutView);

        // The dialog is 600 by 565 dp, converted to pixels for the current screen.
        int dialogHeight = CommonUtils.dipToPx(context, 565.0F);
        int dialogWidth = CommonUtils.dipToPx(context, 600.0F);

        setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        // Each offset is half the screen size minus half the dialog size on that axis. For
        // example, a 1280 px wide screen and a 900 px wide dialog give an x offset of 640 - 450 =
        // 190.
        setOffset(getContext().getResources().getDisplayMetrics().widthPixels / 2 - dialogWidth / 2,
                getContext().getResources().getDisplayMetrics().heightPixels / 2 - dialogHeight / 2);
        setSize(dialogWidth, dialogHeight);
        CornerListView listView = (CornerListView) findView(R.id.list);
        // The transparent selector removes the list's default press highlight; the adapter's
        // selected index marks the chosen row instead.
        listView.setSelector(getContext().getResources().getDrawable(R.drawable.transparent));
    }
}
