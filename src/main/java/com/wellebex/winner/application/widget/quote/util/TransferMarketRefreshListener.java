/*
 * Click handler, created by ShareTransferSelector.createRefreshListener, that opens the owner's
 * market wheel.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

/**
 * RefreshListener for ShareTransferSelector.
 * 
 *
 */
class TransferMarketRefreshListener implements View.OnClickListener {
	final ShareTransferSelector owner;
    TransferMarketRefreshListener(ShareTransferSelector owner){
       this.owner = owner;
    }
    @Override
    public void onClick(View v) {
		owner.showWheel();
    }

}
