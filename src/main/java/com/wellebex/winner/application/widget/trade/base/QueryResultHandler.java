package com.wellebex.winner.application.widget.trade.base;

import android.os.Message;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.NetworkEventHandler;

/**
 * Routes network replies by function id to the owner view; error events are forwarded to the owner
 * unchanged.
 */
class QueryResultHandler extends NetworkEventHandler
{
  final StockCodeInputView owner;

  QueryResultHandler(StockCodeInputView paramStockCodeInputView)
  {
    this.owner = paramStockCodeInputView;
  }

  @Override
  protected void handleErrorInfo(INetworkEvent paramINetworkEvent)
  {
    this.owner.dispatchEvent(paramINetworkEvent);
  }

  @Override
  public void onFinished()
  {
  }

  @Override
  public void onSuccess(Message paramMessage)
  {
    INetworkEvent localINetworkEvent = (INetworkEvent)paramMessage.obj;
    int i = localINetworkEvent.getFunctionId();
    byte[] arrayOfByte = localINetworkEvent.getMessageBody();
    // Set for every reply, whatever its function id.
    this.owner.selectedIndex = localINetworkEvent.getEventId();
    // The reply body is parsed as a stockholder or margin account query depending on isAuthorized,
    // then stored in the session.
    if ((!this.owner.isAuthorized) && (i == 407))
    {
      StockholderQuery localStockholderQuery = new StockholderQuery(arrayOfByte);
      WinnerApplication.getInstance().getServiceManager().getCurrentSession()
        .loadFromStockholderQuery(localStockholderQuery);
      this.owner.fillStockAccountSpinner();
      // Text held back during a focus event is restored once the accounts are loaded, then both
      // markers are reset.
      if ((this.owner.fromFocusEvent) && (this.owner.pendingObject != null))
      {
        this.owner.codeNameInput.setText(this.owner.pendingObject);
        this.owner.fromFocusEvent = false;
        this.owner.pendingObject = null;
      }
    }
    else if ((this.owner.isAuthorized) && (i == 407))
    {
      MarginStockAccountQuery localMarginStockAccountQuery = new MarginStockAccountQuery(
        arrayOfByte);
      WinnerApplication.getInstance().getServiceManager().getCurrentSession()
        .loadFromAccountQuery(localMarginStockAccountQuery);
      this.owner.fillStockAccountSpinner();
      if ((this.owner.fromFocusEvent) && (this.owner.pendingObject != null))
      {
        this.owner.codeNameInput.setText(this.owner.pendingObject);
        this.owner.fromFocusEvent = false;
        this.owner.pendingObject = null;
      }
    }
    else if (i == 217)
    {
		this.owner.query = new MacsStockExQuery(arrayOfByte);
		if ((this.owner.query == null) || (this.owner.query.getAnsDataObj() == null))
			return;
		// Checked in this order: no rows, no pages, one row, several rows. A single row is
		// selected before posting because the posted task applies the current row.
		if (this.owner.query.getRowCount() <= 0) {
			post(new LookupFailedToast(this));
		} else if (this.owner.query.getTotalPage() == 0L) {
			post(new NoStockToast(this));
		} else if (this.owner.query.getRowCount() == 1) {
			this.owner.query.setIndex(0);
			post(new ShowSingleResultTask(this));
		} else {
			post(new ShowMultipleResultsTask(this));
		}
    }
    else if (i == 6304)
    {
      EtfCodeInfoQuery localEtfCodeInfoQuery = new EtfCodeInfoQuery(
        arrayOfByte);
      if ((localEtfCodeInfoQuery == null) || (localEtfCodeInfoQuery.getAnsDataObj() == null))
        return;
      if (localEtfCodeInfoQuery.getRowCount() <= 0) {
        post(new StockCodeErrorToast(this));
      } else {
        if (localEtfCodeInfoQuery.getRowCount() <= 0) {
          post(new NoSuchStockToast(this));
          return;
        }
        // Uses only the first row whose code equals the typed code; if both its name and exchange
        // type are blank, nothing is posted.
        for (int j = 0; j < localEtfCodeInfoQuery.getRowCount(); j++) {
        	localEtfCodeInfoQuery.setIndex(j);
        	if (!this.owner.getCodeText().toString().equals(localEtfCodeInfoQuery.getStockCode())) {
        		continue;
        	}
            StockInfo localStockInfo = new StockInfo(localEtfCodeInfoQuery
                  .getStockCode(), (short)9);
            localStockInfo.setStockName(localEtfCodeInfoQuery.getStockName());
            // The exchange type is stored even when no result is posted afterwards.
            this.owner.exchangeType = localEtfCodeInfoQuery.getExchangeType();
            if ((localEtfCodeInfoQuery.getStockName().trim().length() <= 0) &&
              (this.owner.exchangeType.trim().length() <= 0)) break;
            post(new StockInfoTask(this, localStockInfo));
            break;
        }
        
      }
    }
    else if (i == 105)
    {
      // The raw body is handed over unparsed.
      this.owner.handleData(arrayOfByte);
    }
    else this.owner.onNetworkEvent(localINetworkEvent);
  }
}
