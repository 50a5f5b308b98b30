/*
 * Runnable that attaches the widget's titleView adapter to its list view.
 */
package com.wellebex.winner.application.widget.info.detail;

class SetAdapterTask implements Runnable{
    final QuoteInfoWidget widget;
	@Override
	public void run() {
		widget.listView.setAdapter(widget.titleView);
	}
	SetAdapterTask(QuoteInfoWidget widget){
	    this.widget = widget;
	}
}
