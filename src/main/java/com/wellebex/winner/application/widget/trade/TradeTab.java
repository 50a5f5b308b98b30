/*
 * Data for one tab of a TradeButtonBar: its title, the widget class to build on click, and the
 * parent widget and container passed to that widget. It also holds the button that the bar creates
 * and stores here.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.winner.application.widget.base.Widget;

/**
 * 描述一个tab
 * 
 * 
 */
public class TradeTab {
	// 标签名
	String title;
	private ViewGroup container;
	/**
	 * Must name a Widget subclass with a public (Context, Widget, ViewGroup) constructor, because
	 * the raw Class passed in is not checked here.
	 */
	private Class<? extends Widget> widgetClass;
	// 按键
	Button button;
	private Widget parentWidget;

	// 所属控件
	final TradeButtonBar owner;
	
	public TradeTab(TradeButtonBar tradebuttonbar, String s,
			Class class1, Widget pw , ViewGroup vg) {
		owner = tradebuttonbar;
		title = s;
		widgetClass = class1;
		this.container = vg;
		this.parentWidget = pw;
	}
	
	public Widget getParentWidget() {
		return parentWidget;
	}


	public void setButton(Button button) {
		this.button = button;
	}

	public Button getButton() {
		return button;
	}

	public Class<? extends Widget> getWidgetClass() {
		return widgetClass;
	}

	public ViewGroup getContainer() {
		return container;
	}
}
