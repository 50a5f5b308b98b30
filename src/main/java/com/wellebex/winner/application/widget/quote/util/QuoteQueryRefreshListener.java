package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

/**
 * Refresh listener.
 * 
 *
 */
class QuoteQueryRefreshListener implements View.OnClickListener {
    final QuoteQueryBase owner;
    
    QuoteQueryRefreshListener(QuoteQueryBase owner){
       this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // A click on the title opens the sector wheel.
        owner.refreshData();
    }
    
}
