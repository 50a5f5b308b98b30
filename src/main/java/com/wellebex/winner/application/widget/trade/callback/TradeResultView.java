/*
 * Extends TradeView with a second onModelResult overload that takes a MessageHolder.
 */
package com.wellebex.winner.application.widget.trade.callback;

import com.wellebex.winner.message.MessageHolder;

/**
 * Trade 结果视图
 */
public interface TradeResultView extends TradeView {

	void onModelResult(MessageHolder msg);
}
