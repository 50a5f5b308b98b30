/*
 * Builds a horizontal row of shortcut buttons for market quote functions, led by a settings image
 * button. buildShortcutMap turns the configured desktop items into a LinkedHashMap keyed by name
 * that holds {message what, icon, arg1}. Ids 1-7, 1-8 and 1-9 are always kept; the others are kept
 * only when their function is added. addSavedShortcuts then creates a button for each saved name
 * found in that map, or for every map entry when nothing is saved. Each button carries a Message
 * tag and shares one IndexShortCutMessageClickListener.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.config2.DesktopItem;
import com.wellebex.winner.config2.RequirementsConfig;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description: 指数快捷菜单
 * </p>
 */

public class IndexShortCutEditableHorizonScroll extends EditableHorizonScrollView{
    /**
     * Shared by all shortcut buttons. Each constructor creates it before initView, because
     * addShortcutButton attaches it to every button it builds.
     */
    View.OnClickListener shortcutClickListener;
    /**
     * Maps a display name to {what, icon resource, arg1}; the LinkedHashMap keeps desktop item
     * order, which sets the default button order.
     */
    Map<String,Integer[]> shortcutMap;
    ImageButton settingsButton;
    public IndexShortCutEditableHorizonScroll(Context context,
                                              AttributeSet attrs) {
        super(context, attrs);
        shortcutClickListener=new IndexShortCutMessageClickListener(this);
        initView();
    }

    public IndexShortCutEditableHorizonScroll(Context context) {
        super(context);
        shortcutClickListener=new IndexShortCutMessageClickListener(this);
        initView();
    }
    private void initView(){
        // The map must exist first, because addSavedShortcuts and addShortcutButton look names up
        // in it.
        buildShortcutMap();
        addSavedShortcuts();
    }
    private void addSavedShortcuts(){
        List<String> shortcuts = WinnerApplication.getInstance().getSettings().getIndexShortcutNames();
        // A null list means nothing was saved; an empty list produces no buttons.
        if(shortcuts==null){
            //默认添加全部菜单
            shortcuts=  new ArrayList<String>(shortcutMap.keySet());
        }
        for(String shortcut:shortcuts){
            // Saved names whose function is not in the map are skipped.
            if(shortcutMap.containsKey(shortcut)){
                int picId=shortcutMap.get(shortcut)[1];
                addShortcutButton(shortcut,picId);
            }
        }
    }

    /**
     * 初始化菜单项
     */
    private void buildShortcutMap(){
        shortcutMap = new LinkedHashMap<String,Integer[]>();
        RequirementsConfig requirementsConfig = WinnerApplication.getInstance().getConnectionManager();
        LinkedHashMap<String,DesktopItem> desktopItems=requirementsConfig.getDesktopItems();
        // Ids not named below are ignored. If two ids share a display name, the later entry
        // replaces the earlier value but keeps the first entry's position.
        for (String desktopId:desktopItems.keySet()) {
            if(TextUtils.isEmpty(desktopId)){
                continue;
            }
            String name = desktopItems.get(desktopId).getName();
            // Example: id 1-9 maps to what 5001, the mi_paiming icon and arg1 3.
            if (desktopId.equals("1-8")) {

                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_dapan, 2});

            } else if (desktopId.equals("1-9")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_paiming, 3});

            } else if (desktopId.equals("1-7")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_selfselected, 1});

            } else if (desktopId.equals("1-10")) {
                // From here on each shortcut is added only when isFunctionAdded reports that its
                // function is enabled.
                if(requirementsConfig.isFunctionAdded("1-10")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_bankuai, 4});
                }

            } else if (desktopId.equals("1-17")) {
                if(requirementsConfig.isFunctionAdded("1-17")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_fund, 5});
                }

            } else if (desktopId.equals("1-13")) {
                if(requirementsConfig.isFunctionAdded("1-13")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_futures, 7});
                }

            } else if (desktopId.equals("1-14")) {
                if(requirementsConfig.isFunctionAdded("1-14")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_ganggu, 6});
                }

            } else if (desktopId.equals("1-15")) {
                if(requirementsConfig.isFunctionAdded("1-15")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_waipan, 9});
                }

            } else if (desktopId.equals("1-16")) {
                if(requirementsConfig.isFunctionAdded("1-16")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_waihui, 8});
                }
            } else if (desktopId.equals("1-27")) {
                if(requirementsConfig.isFunctionAdded("1-27")) {
                    shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_delisting, 12});
                }

            } else if(desktopId.equals("1-32")){
            	if(requirementsConfig.isFunctionAdded("1-32")) {
            		shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_delisting, 13});
            	}
            	
            } else if(desktopId.equals("1-35")){
            	if(requirementsConfig.isFunctionAdded("1-35")) {
            		shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_delisting, 14});
            	}
            } else if(desktopId.equals("1-48")){
            	if(requirementsConfig.isFunctionAdded("1-48")) {
            		shortcutMap.put(name, new Integer[]{5001, R.drawable.mi_transfer_normal, 15});
            	}
            }
        }
    }

    @Override
    protected View createHeaderView() {
       // Clicks on this button go to IndexShortCutEditClickListener. Its right padding of 10
       // pixels separates it from the first shortcut.
       settingsButton = new ImageButton(context);
       settingsButton.setBackgroundResource(android.R.color.transparent);
       settingsButton.setImageResource(R.drawable.set2);
       LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
       settingsButton.setLayoutParams(layoutParams);
       settingsButton.setPadding(0, 0, 10, 0);
       settingsButton.setOnClickListener(new IndexShortCutEditClickListener(this));
       return settingsButton;

    }
    /**
     * @param shortcutName
     */
    public void addShortcutButton(String shortcutName,int resourceId){
        Button sb;
        // Names not in the map are ignored, so no button is made for an unknown or disabled
        // shortcut.
        if(shortcutMap.get(shortcutName)==null){
            return;
        }
        sb = new Button(context);
        Message msg;
        sb.setTextColor(TradeColors.getColorById(R.color.COLOR_WHITE));
        sb.setText(shortcutName);
        msg = new Message();
        // Every shortcut button gets the same id, 5001. The per-shortcut arg1 in the tagged
        // Message is what tells them apart, e.g. 3 for the 1-9 item.
        sb.setId(shortcutMap.get(shortcutName)[0]);
        msg.what = shortcutMap.get(shortcutName)[0];
        msg.arg1 = shortcutMap.get(shortcutName)[2];
        sb.setTag(msg);
        sb.setBackgroundDrawable(null);
        sb.setOnClickListener(shortcutClickListener);
        // The icon comes from the resourceId argument, not from the map, and sits to the left of
        // the text with 10 dp of padding.
        sb.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(resourceId), null, null,null);
        sb.setCompoundDrawablePadding(CommonUtils.dipToPx(context, 10.0F));
        addView(sb);

    }
}
