/*
 * Abstract base for trade widgets. It gives each instance its own TradeMessageHandler, and
 * provides empty onNetworkEvent and onReset hooks for subclasses.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;

/**
 * 描述Trade一些通用操作及获取Handler等的控件
 */
public abstract class TradeWidget extends Widget {

	/**
	 * Field initializers run after the Widget constructor returns, so getHandler2 yields null if
	 * called during that constructor.
	 */
	protected final Handler handler = new TradeMessageHandler(this);

	public TradeWidget(Context context, Widget hsWidget, ViewGroup contentView) {
		super(context, hsWidget, contentView);
	}

	protected void onNetworkEvent(INetworkEvent event) {

	}

	@Override
	protected void preShow() {
		super.preShow();
	}

	protected void onReset() {
	}

	public Handler getHandler2() {
		return handler;
	}
}
