/*
 * Runnable posted by IndexBarHandler that redraws the handler's bar by calling its updateViews.
 */
package com.wellebex.winner.application.widget.quote;

/**
 * 刷新指数视图
 *
 */
class IndexBarRefreshTask implements Runnable{
	
	final IndexBarHandler handler;
	
	IndexBarRefreshTask(IndexBarHandler h) {
		handler = h;
	}
	
	@Override
	public void run() {
		// 更新widget界面
		handler.barView.updateViews();		
	}
}
