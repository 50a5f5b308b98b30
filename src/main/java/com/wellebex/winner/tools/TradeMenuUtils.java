/*
 * Builds the trade menu for a function group from the session's configured main functions, pairing
 * each function name with an icon from a fixed table. getMenuItems is the entry point. It gets the
 * singleton, whose constructor fills the shared icon table, then copies the array from
 * buildMenuItems into a list. Groups with more than five functions show the first five directly
 * and nest the rest under a More entry.
 */
package com.wellebex.winner.tools;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.trade.menu.FunctionConfigItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeMenuUtils {
    private static TradeMenuUtils instance;

    /**
     * Maps function names to drawable IDs. It is static but filled only by the constructor, so
     * createMenuItem finds nothing if it runs before getInstance has.
     */
    private static HashMap<String, Integer> iconMap = new HashMap<String, Integer>();

    private TradeMenuUtils() {
        iconMap.put("1-21-4", R.drawable.mi_securities_selector);
        iconMap.put("1-21-4-27", R.drawable.mi_syxgl_selector);
        iconMap.put("1-21-5", R.drawable.mi_fund_selector);
        iconMap.put("1-21-8", R.drawable.mi_sanban_selector);
        iconMap.put("1-21-11", R.drawable.mi_baojiahuigou_selector);
        iconMap.put("1-21-7", R.drawable.mi_duoyinhang_selector);
        iconMap.put("1-21-6", R.drawable.mi_yinzheng_selector);
        iconMap.put("1-21-9", R.drawable.mi_rongzirongquan_selector);
        iconMap.put("1-21-17", R.drawable.mi_cash_protect_selector);
        iconMap.put("1-21-13", R.drawable.mi_etf_selector);
        iconMap.put("1-21-3", R.drawable.mi_logout_selector);
        iconMap.put("1-21-2", R.drawable.mi_pwd_selector);
        iconMap.put("1-21-20", R.drawable.mi_safty_selector);

        // Several names here reuse the same drawable as other entries.
        iconMap.put("1-21-9-1", R.drawable.mi_securities_selector);
        iconMap.put("1-21-21", R.drawable.mi_securities_selector);
        iconMap.put("1-21-22-1", R.drawable.mi_securities_selector);
        iconMap.put("1-21-22-2", R.drawable.mi_securities_selector);
        iconMap.put("1-21-22-3", R.drawable.mi_securities_selector);
        iconMap.put("1-21-23", R.drawable.mi_cash_protect_selector);
        iconMap.put("1-21-24", R.drawable.mi_cash_protect_selector);
        iconMap.put("1-21-30", R.drawable.mi_transfer_selector);
    }

    private static MenuItem createMenuItem(final String name, final String text) {
        // Names missing from iconMap give null from the lookup, and that null is what MenuItem
        // receives as the icon.
        return new MenuItem(text, iconMap.get(name), name);
    }

    public static TradeMenuUtils getInstance() {
        if (instance == null) {
            instance = new TradeMenuUtils();
        }
        return instance;
    }

    public static ArrayList<MenuItem> getMenuItems(String group) {
        ArrayList<MenuItem> menulist = new ArrayList<MenuItem>();
        // Going through getInstance ensures iconMap is filled before buildMenuItems looks up
        // icons.
        MenuItem[] menuItems = TradeMenuUtils.getInstance().buildMenuItems(group);
        if (menuItems != null && menuItems.length > 0) {
            for (int i = 0; i < menuItems.length; i++) {
                menulist.add(menuItems[i]);
            }
        }
        return menulist;
    }


    /**
     * 创建Menu列表
     *
     * @return 菜单项列表
     */
    public MenuItem[] buildMenuItems(String group) {
        WinnerApplication application = WinnerApplication.getInstance();
        // Function entries come from the session manager for this group under main_function; their
        // order sets the menu order.
        ArrayList<FunctionConfigItem> list = application.getSessionManager().getFunctionItems(group, "main_function");
        List<MenuItem> itemList = new ArrayList<MenuItem>();
        List<MenuItem> moremenuList = new ArrayList<MenuItem>();


        int nlen = list.size();
        // With more than five entries, the first five go on the bar and the rest into
        // moremenuList. Seven functions give five items plus a More item holding two, six entries
        // in all; exactly five give five items and no More entry.
        if (nlen > 5) {
            for (int i = 0; i < nlen; i++) {
                if (i < 5) {
                    itemList.add(createMenuItem(list.get(i).getName(), list.get(i).getCaption()));
                } else {
                    moremenuList.add(createMenuItem(list.get(i).getName(), list.get(i).getCaption()));
                }
            }
            // The More entry has a null function name and carries the overflow items as its
            // sub-menu array.
            itemList.add(new MenuItem("更多", R.drawable.mi_more_selector, null, (MenuItem[]) moremenuList.toArray(new MenuItem[moremenuList.size()])));
        } else {
            for (int i = 0; i < nlen; i++) {
                itemList.add(createMenuItem(list.get(i).getName(), list.get(i).getCaption()));
            }
        }
        // An empty function list yields an empty array, not null.
        return (MenuItem[]) itemList.toArray(new MenuItem[itemList.size()]);
    }

}
