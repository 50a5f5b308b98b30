/*
 * Horizontal bar of equal-width buttons, one per TradeTab. A click replaces the tab's container
 * content with a fresh widget of the tab's class and highlights the clicked button. setTabs must
 * run before createContentView, which builds the buttons and stores each one on its tab. clickTab
 * and onClick rely on those stored buttons.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * 
 * 描述按钮条的控件
 * 
 * 
 */
public class TradeButtonBar extends Widget implements View.OnClickListener {

	/**
	 * 描述存放的多个tab
	 */
	private ArrayList<TradeTab> tabs;

	public TradeButtonBar(Context context, Widget hsWidget, ViewGroup contentView) {
		super(context, hsWidget, contentView);
	}

	public void clickTab(int index) {
		tabs.get(index).button.performClick();
	}

	public void setTabs(ArrayList<TradeTab> tablist) {
		tabs = tablist;
	}

	@Override
	public ViewGroup createContentView() {
		// Zero width with weight 1 splits the row evenly, so three tabs get one third of the width
		// each.
		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		if (tabs != null){//按序遍历各个TradeTab中的button，设置标签和添加点击监听器
			for (int i = 0; i < tabs.size(); i++) {
				Button button = new Button(getContext());
				button.setText(tabs.get(i).title);
				// The tag holds the tab index that onClick uses to find the tab.
				button.setTag(i);
				button.setOnClickListener(this);
				tabs.get(i).setButton(button);
				layout.addView(button, new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		layout.setPadding(0, 0, 0, 5);
		return layout;
	}

	@Override
	public void onClick(View view) {
		// The container is emptied before the new widget is built. If reflection fails, the tab
		// shows nothing, but the buttons are still restyled.
		TradeTab tradeTab = tabs.get((Integer) view.getTag());
		ViewGroup parent = tradeTab.getContainer();
		parent.removeAllViews();
		Class<? extends Widget> widget = tradeTab.getWidgetClass();
		Widget sub = null;
		try {
			// The widget class needs a public constructor taking Context, Widget and ViewGroup,
			// because getConstructor finds only public ones.
			sub = widget.getConstructor(Context.class,Widget.class,ViewGroup.class).newInstance(getContext(),tradeTab.getParentWidget(),parent);
			sub.show2();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}
		
		Button button = null;
		for (TradeTab tab : tabs) {
			button = tab.getButton();
			if (view == button) {
				button.setBackgroundResource(R.drawable.s_btn_rese_selected);
				button.setTextColor(button.getResources().getColor(
						R.color.COLOR_WHITE));
			} else {
				button.setBackgroundResource(R.drawable.s_btn_reset);
				button.setTextColor(button.getResources().getColor(
						R.color.COLOR_BLACK));
			}
		}
	}
}
