/*
 * Click handler, created by RankingSelector.createRefreshListener, that opens the owner's market
 * wheel.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

/**
 * RefreshListener for RankingSelector.
 *
 */
class SortMarketRefreshListener implements View.OnClickListener {
	final RankingSelector owner;
    SortMarketRefreshListener(RankingSelector owner){
       this.owner = owner;
    }
    @Override
    public void onClick(View v) {
		owner.showWheel();
    }

}
