package com.wellebex.winner.application.widget.trade.margin.base;

/**
 * RepaymentHandler forwards each successful reply to onMessage. onReady runs when the pending task
 * is posted.
 */
public interface RepaymentCallback {

	/**
	 * Invoked when the pending task runs.
	 */
	public void onReady();

	/**
	 * Got network message.
	 * 
	 * @param event function id
	 * @param msg message body
	 */
	public void onMessage(int event, byte[] msg);

}
