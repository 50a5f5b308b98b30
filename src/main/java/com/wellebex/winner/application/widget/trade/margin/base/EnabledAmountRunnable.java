/*
 * Refreshes the margin form for a newly chosen stock, then sends the follow-up requests its mode
 * needs. run first copies the StockInfo into the owner, then branches on owner.guaranteeMode.
 * Modes 1 and 3 ask for the cross-system seat, modes 0 and 4 load stockholders when none are
 * cached, and modes 2 and 4 may also request the enable amount; any other mode stops after
 * applyStockInfo. Every reply goes to owner.handler, and account strings come from row 1 of the
 * account service's arrays at the stock account spinner's selected position.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.view.View;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.TradeRequests;

import java.util.List;
import java.util.Map;

/**
 * 按查询模式发送席位及可用数量请求。
 * 
 */
class EnabledAmountRunnable implements Runnable {
    final MarginBaseView owner;
    final StockInfo stockInfo;
    
    EnabledAmountRunnable(MarginBaseView view, StockInfo info) {
        this.owner = view;
        this.stockInfo = info;
    }

    @Override
    public void run() {
        // Runs in every mode, including modes the branches below do not handle.
        owner.applyStockInfo(stockInfo);

        // Read up front but only consulted in modes 0 and 4, where a null or empty map means no
        // stockholder accounts are cached yet.
        Map<String, List<String>> map = owner.accountInfo.getAccountsByExchange();
        if (owner.guaranteeMode == 1
                || owner.guaranteeMode == 3) {
            // The selected position indexes the second row of the account arrays, so the spinner
            // must have a selection whose index lies within that row.
            int position = owner.stockAccountSpinner.getSelectedItemPosition();
            CharSequence[][] accounts = WinnerApplication.getInstance()
                    .getServiceManager().getAccountService().getAccountArrays();
            TradeRequests.queryCrossSysSeat(owner.handler, WinnerApplication
                    .getInstance().getServiceManager().getAccountService(),
                    owner.exchangeType, accounts[1][position].toString());
        } else if (owner.guaranteeMode == 0
                || owner.guaranteeMode == 4) {
            if (map == null || map.size() == 0) {
                TradeRequests.queryStockholder(owner.handler,
                        owner.accountInfo);
            }
            // Mode 4 with the amount row shown also sends the seat and enable-amount requests.
            if (owner.showAmountRow
                    && owner.guaranteeMode == 4) {
                if (owner.showAmountRow) {
                    CharSequence[][] accounts = WinnerApplication.getInstance()
                            .getServiceManager().getAccountService()
                            .getAccountArrays();
                    TradeRequests.queryCrossSysSeat(owner.handler,
                            WinnerApplication.getInstance()
                                    .getServiceManager().getAccountService(),
                            owner.exchangeType, accounts[1][owner.stockAccountSpinner
                                    .getSelectedItemPosition()].toString());

                    MarginEnabledAmountQuery enabledAmount = new MarginEnabledAmountQuery();
                    // The same spinner position supplies the account for both the seat query and
                    // the enable-amount query, so the two replies refer to one account.
                    enabledAmount.setStockAccount(accounts[1][owner.stockAccountSpinner
                            .getSelectedItemPosition()].toString());
                    enabledAmount.setExchangeType(owner.exchangeType);
                    enabledAmount.setStockCode(stockInfo.getCode());
                    // Entrust prop 0 and entrust bs 1 are fixed here and in the mode 2 branch
                    // below.
                    enabledAmount.setEntrustProp("0");
                    enabledAmount.setEntrustBs("1");
                    TradeRequests.sendMarginEnabledAmount(enabledAmount,
                            owner.handler);

                }
            }
        } else if (owner.guaranteeMode == 2) {
            // Mode 2 sends the same pair of requests as mode 4 when the amount row is shown, but never
            // loads stockholders.
            if (owner.showAmountRow) {
                CharSequence[][] accounts = WinnerApplication.getInstance()
                        .getServiceManager().getAccountService()
                        .getAccountArrays();
                TradeRequests.queryCrossSysSeat(owner.handler,
                        WinnerApplication.getInstance().getServiceManager()
                                .getAccountService(), owner.exchangeType,
                        accounts[1][owner.stockAccountSpinner
                                .getSelectedItemPosition()].toString());

                MarginEnabledAmountQuery enabledAmount = new MarginEnabledAmountQuery();
                enabledAmount.setStockAccount(accounts[1][owner.stockAccountSpinner
                        .getSelectedItemPosition()].toString());
                enabledAmount.setExchangeType(owner.exchangeType);
                enabledAmount.setStockCode(stockInfo.getCode());
                enabledAmount.setEntrustProp("0");
                enabledAmount.setEntrustBs("1");
                TradeRequests.sendMarginEnabledAmount(enabledAmount,
                        owner.handler);

            }
            // Exchange types 1 and D hide the seat and stock account rows, and any other type
            // shows them. This runs in mode 2 whether or not the amount row is shown, and it needs
            // a non-null exchange type.
            if (owner.exchangeType.equals("1")
                    || owner.exchangeType.equals("D")) {
                owner.seatNoRow.setVisibility(View.GONE);
                owner.stockAccountRow.setVisibility(View.GONE);
            } else {
                owner.seatNoRow.setVisibility(View.VISIBLE);
                owner.stockAccountRow.setVisibility(View.VISIBLE);
            }
        }
    }
}
