/*
 * Drives the cash order form. It requests available funds on construction and after each
 * successful order, and shows the session's fund account on VIEW_INIT. On dismiss it sends an
 * SZBjhgCashOrder carrying the balance field and action "1". The 28513 answer is judged by its
 * error number: success posts a type 7 message and resets the form, while failure toasts the
 * server's error info.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCashOrder;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class CashOrderPresenter extends TradeEntrustHolder implements TradeView {
    public CashOrderPresenter(TradeEntrustWidget host) {
        super(host);
        // The 405 answer fills the enable_balance field.
        TradeRequests.queryBankCapital(String.valueOf(0), this.getHandler());
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
        if (28513 == event.getFunctionId()) {
            SZBjhgCashOrder bjhgCashOrder = new SZBjhgCashOrder(event.getMessageBody());
            String num = bjhgCashOrder.getErrorNum();
            // A blank error number or "0" counts as success, and the answer's serial number is
            // shown in the toast.
            if (CommonUtils.isBlank(num) || "0".equals(num)) {
                CommonUtils.toastOnMainThread(getContext(), "委托成功，流水号："+bjhgCashOrder.getSerialNo());
                // Funds are re-requested so the shown balance follows the order.
                TradeRequests.queryBankCapital(String.valueOf(0), this.getHandler());
                Message message = new Message();
                MessageHolder messageHolder = new MessageHolder(7, message);
                getTradeInfo().postMessage(messageHolder);
                getTradeInfo().reset();
            } else {
                CommonUtils.toastOnMainThread(getContext(), "委托失败。" + bjhgCashOrder.getErrorInfo());
            }
        } else if (405 == event.getFunctionId()) {
            BankCapitalQuery bkcapt = new BankCapitalQuery(event.getMessageBody());
            getTradeInfo().setTextOnUi(QueryField.enable_balance, bkcapt.getEnableBalance());
        }
    }

    @Override
    public void onModelResult(ActionType action) {
        if (ActionType.VIEW_INIT == action) {
            // Only VIEW_INIT is handled. The fund account is read from the current session, so a
            // session must exist by then.
            getTradeInfo().setTextOnUi(QueryField.fundaccount,
                    WinnerApplication.getInstance().getServiceManager().getCurrentSession().getFundAccount());
        }
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public TradeEntrustMainView getMainView() {
        return new CashOrderEntrustView(this.getContext());
    }

    @Override
    public String getTitle() {
        return "确定委托？";
    }

    @Override
    public void dismiss() {
        // The order goes out at once, with no status query first.
        SZBjhgCashOrder szBjhgCashOrder = new SZBjhgCashOrder();
        szBjhgCashOrder.setEntrustBalance(getTradeInfo().getFieldValue(QueryField.balance));
        szBjhgCashOrder.setActionIn("1");
        TradeRequests.sendPacket(szBjhgCashOrder, this.getHandler());
    }
}
