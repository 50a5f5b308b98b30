/*
 * Receives network replies for a StockCodeInputView and routes them by function id. 407 replies
 * load the stockholder or margin account list into the current session, chosen by the owner's
 * isAuthorized flag, then refill the account spinner. 217 replies become the owner's query and
 * lead to a toast, direct application or the suggestion list. 6304 replies are searched for the
 * typed code. 105 bodies go to handleData and all others to onNetworkEvent. UI work for 217 and
 * 6304 is posted as runnables.
 */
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

class QueryResultHandler extends NetworkEventHandler
{
  final StockCodeInputView owner;

  QueryResultHandler(StockCodeInputView owner)
  {
    this.owner = owner;
  }

  @Override
  protected void handleErrorInfo(INetworkEvent event)
  {
    this.owner.dispatchEvent(event);
  }

  @Override
  public void onFinished()
  {
  }

  @Override
  public void onSuccess(Message msg)
  {
    INetworkEvent event = (INetworkEvent)msg.obj;
    int functionId = event.getFunctionId();
    byte[] body = event.getMessageBody();
    // Every reply overwrites selectedIndex with its event id before it is routed.
    this.owner.selectedIndex = event.getEventId();
    if ((!this.owner.isAuthorized) && (functionId == 407))
    {
      StockholderQuery stockholderQuery = new StockholderQuery(body);
      WinnerApplication.getInstance().getServiceManager().getCurrentSession()
        .loadFromStockholderQuery(stockholderQuery);
      this.owner.fillStockAccountSpinner();
      // A value saved by a focus event is written into the input once the accounts are loaded.
      // Both fields are then cleared so it is not applied again.
      if ((this.owner.fromFocusEvent) && (this.owner.pendingObject != null))
      {
        this.owner.codeNameInput.setText(this.owner.pendingObject);
        this.owner.fromFocusEvent = false;
        this.owner.pendingObject = null;
      }
    }
    else if ((this.owner.isAuthorized) && (functionId == 407))
    {
      MarginStockAccountQuery accountQuery = new MarginStockAccountQuery(
        body);
      WinnerApplication.getInstance().getServiceManager().getCurrentSession()
        .loadFromAccountQuery(accountQuery);
      this.owner.fillStockAccountSpinner();
      if ((this.owner.fromFocusEvent) && (this.owner.pendingObject != null))
      {
        this.owner.codeNameInput.setText(this.owner.pendingObject);
        this.owner.fromFocusEvent = false;
        this.owner.pendingObject = null;
      }
    }
    else if (functionId == 217)
    {
		this.owner.query = new MacsStockExQuery(body);
		// A reply without answer data is dropped without any toast.
		if ((this.owner.query == null) || (this.owner.query.getAnsDataObj() == null))
			return;
		// The checks run in order: no rows means lookup failed; rows but zero total pages means no
		// such stock; exactly one row is selected at index 0 and applied directly; more rows open
		// the suggestions.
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
    else if (functionId == 6304)
    {
      EtfCodeInfoQuery etfQuery = new EtfCodeInfoQuery(
        body);
      if ((etfQuery == null) || (etfQuery.getAnsDataObj() == null))
        return;
      if (etfQuery.getRowCount() <= 0) {
        post(new StockCodeErrorToast(this));
      } else {
        if (etfQuery.getRowCount() <= 0) {
          post(new NoSuchStockToast(this));
          return;
        }
        // Only the first row whose code equals the current input is used. exchangeType is stored
        // on the owner before the blank check, so it changes even when a row with blank name and
        // exchange type posts nothing.
        for (int j = 0; j < etfQuery.getRowCount(); j++) {
        	etfQuery.setIndex(j);
        	if (!this.owner.getCodeText().toString().equals(etfQuery.getStockCode())) {
        		continue;
        	}
            StockInfo stockInfo = new StockInfo(etfQuery
                  .getStockCode(), (short)9);
            stockInfo.setStockName(etfQuery.getStockName());
            this.owner.exchangeType = etfQuery.getExchangeType();
            if ((etfQuery.getStockName().trim().length() <= 0) &&
              (this.owner.exchangeType.trim().length() <= 0)) break;
            post(new StockInfoTask(this, stockInfo));
            break;
        }
        
      }
    }
    else if (functionId == 105)
    {
      this.owner.handleData(body);
    }
    else this.owner.onNetworkEvent(event);
  }
}
