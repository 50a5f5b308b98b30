/*
 * Parses network replies for the margin form and writes the results into the owning
 * MarginBaseView. Function 407 carries stockholder accounts: they are loaded into the account
 * service, a matching row sets the seat and fund account, and the account spinner is filled and
 * selected before onAccountReady runs. Function 217 carries a stock code search kept in
 * owner.query, which either applies a single exact match directly or posts a Runnable for
 * suggestions or an error toast. Other function IDs are ignored.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.DebugLog;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 股东账号及股票代码查询的响应处理。
 * 
 */
class StockholderHandler extends NetworkEventHandler {
    final MarginBaseView owner;
    
    StockholderHandler(MarginBaseView view) {
        this.owner = view;
    }

    /**
     * 网络消息返回
     */
    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        int functionId = event.getFunctionId();
        byte[] data = event.getMessageBody();
        StockholderQuery query;
        DebugLog.debug("判断是否股东账号返回");
        if (functionId == 407) {
            DebugLog.debug("是否股东账号返回");
            query = new StockholderQuery(data);
            if (query == null || query.getAnsDataObj() == null) {
                return;
            }
            // A reply with zero rows falls to the else branch and only shows a toast, leaving the
            // seat, fund account and spinner untouched.
            int count = query.getRowCount();
            if (count != 0) {
                int len = query.getRowCount();
                // The account service is loaded from every row before the exchange filter below,
                // so it also receives accounts of other exchanges.
                WinnerApplication.getInstance().getServiceManager()
                        .getAccountService().loadFromStockholderQuery(query);
                DebugLog.debug("rowCount:" + len);
                List<String> list = new ArrayList<String>(len);
                boolean available = false;
                for (int i = 0; i < len; i++) {
                    query.setIndex(i);
                    String exchangeType = query.getExchangeType();
                    DebugLog.debug(" seat:" + query.getSeatNo() + " account:"
                            + query.getStockAccount() + " exName:"
                            + query.getExchangeName() + " exType:"
                            + query.getExchangeType());
                    // With no exchange type on the owner, every row counts and row 0 supplies the
                    // seat and fund account. Otherwise only rows of that exchange count, and the
                    // first of them supplies both. For row types 1, 2, 2 and owner type 2, row 1
                    // sets the seat and row 2 is only added to the list.
                    if (owner.exchangeType == null) {
                        if (i == 0) {
                            owner.seatNo = query.getSeatNo();
                            owner.seatNoView.setText(owner.seatNo);
                            DebugLog.debug("set SeatNo:" + owner.seatNo);
                            owner.accountInfo.setFundAccount(query
                                    .getFundAccount());
                            owner.fundAccountView.setText(query
                                    .getFundAccount());
                        }
                        list.add(query.getStockAccount());
                        available = true;
                    } else if (exchangeType.equals(owner.exchangeType)) {
                        if (!available) {
                            owner.seatNo = query.getSeatNo();
                            DebugLog.debug("set SeatNo:" + owner.seatNo);
                            owner.seatNoView.setText(owner.seatNo);
                            owner.accountInfo.setFundAccount(query
                                    .getFundAccount());
                            owner.fundAccountView.setText(query
                                    .getFundAccount());
                            available = true;
                        }
                        list.add(query.getStockAccount());
                    }
                }
                // No matching row means no account fits this stock, so the method stops before the
                // spinner is filled or onAccountReady is called.
                if (!available) {
                    Toast
                            .makeText(owner.context, "该股票找不到对应股东账号！",
                                    Toast.LENGTH_SHORT).show();
                    return;
                }
                CharSequence[][] choices = WinnerApplication.getInstance()
                        .getServiceManager().getAccountService()
                        .getAccountArrays();
                owner.fillAccountSpinner(choices, owner.stockAccountSpinner);
                owner.selectSpinnerByExchange();
                owner.onAccountReady();
            } else {
                DebugLog.debug("该资金账号不存在股东帐号！");
                Toast.makeText(owner.context, "该资金账号不存在股东帐号！",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (functionId == 217) {
            // Stored on the owner, not in a local, because RetryStockQuery reads owner.query later
            // when it runs.
            owner.query = new MacsStockExQuery(data);
            if (owner.query == null
                    || owner.query.getAnsDataObj() == null) {
                return;
            }
            final int count = owner.query.getRowCount();
            if (count <= 0) {
                post(new QueryFailToast(this));
            } else if (owner.query.getTotalPage() != 0) {
                for (int i = 0; i < count; i++) {
                    owner.query.setIndex(i);
                    // Only a row whose code equals the typed code counts; if none equals it,
                    // nothing is posted and the form stays as it was. With several rows, a match
                    // only triggers the suggestion list instead of being applied.
                    if (owner.getCodeText().toString().equals(
                            owner.query.getStockCode())) {
                        if (count > 1) {
                            post(new RetryStockQuery(this));
                        } else {
                            owner.applyQuery(owner.query);
                        }
                        break;
                    }
                }
            } else {
                post(new NoSuchStockToast(this));
            }
        }
    }

    @Override
    public void onFinished() {

    }

}
