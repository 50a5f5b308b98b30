/*
 * Runs the refinance loan trade entrust form. A QUERY_CODE action with a code of six or more
 * characters sends a stock lookup, and its 217 reply goes to handleStockQuery. A single row there
 * sets exchangeType and the name, then sends rate and amount queries whose 9003 and 9050 replies
 * fill the rate and available amount fields. dismiss needs that exchangeType to pick the session
 * account, and sends a RefinanceLoanTrade whose 9051 reply toasts the result. Lookup problems show
 * toasts through Runnable tasks posted to the handler.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanTrade;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.items.LoanTradeEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class RefinanceLoanEntrust extends TradeEntrustHolder implements
        TradeResultView {

    // refinance terms in days, indexed by the selected term item
    private static String[] termDays = new String[]{"3", "7", "14", "28", "182"};
    /**
     * Set only by a lookup that returns exactly one row, and null before that or after any other
     * lookup reply. dismiss uses it to pick the stock account and sends it with the trade.
     */
    private String exchangeType;

    public RefinanceLoanEntrust(TradeEntrustWidget host) {
        super(host);
    }

    /**
     * Handles the stock lookup reply. No answer data returns without a message, and zero rows show
     * the not-exist toast. One row fills the name, and more than one row shows the not-unique toast.
     */
    private void handleStockQuery(INetworkEvent event) {
        // Cleared before parsing, so a reply with no data, no rows or several rows leaves no
        // exchange type from an earlier code for dismiss to use.
        exchangeType = null;
        MacsStockExQuery packet = new MacsStockExQuery(event.getMessageBody());
        // Returning here leaves exchangeType null, so dismiss will refuse to send.
        if (null == packet || null == packet.getAnsDataObj())
            return;
        int rowCount = packet.getRowCount();
        if (rowCount == 1) {
            exchangeType = packet.getExchangeType();
            getTradeInfo().setTextOnUi(QueryField.name, packet.getStockName());
            // Both values must be non-blank after trimming before the rate and amount are queried.
            // If either is blank, the no-such-code toast shows instead and exchangeType stays set.
            if (packet.getStockName().trim().length() > 0
                    && exchangeType.trim().length() > 0) {
                queryRefinanceRate();
                queryRefinanceAmount();
            } else {
                // Toasts go through the handler, so they run on its thread rather than inside this
                // callback.
                getHandler().post(new NoStockNameTask(this));
            }
        } else if (packet.getRowCount() <= 0) {
            getHandler().post(new StockCodeNotExistTask(this));
        } else
            getHandler().post(new StockCodeNotUniqueTask(this));
    }

    private void queryRefinanceRate() {
        RefinanceLoanRateQuery packet = new RefinanceLoanRateQuery();
        packet.setRefType("1");
        packet.setRefBs("2");
        // The selected term position indexes termDays, so position "2" sends "14". A non-numeric
        // position, or one above 4, throws.
        packet.setRefTerm(termDays[Integer.parseInt(getTradeInfo().getSelectedIndex(QueryField.date))]);
        packet.setStockCode(getTradeInfo().getFieldValue(QueryField.code));
        TradeRequests.sendPacket(packet, getHandler());
    }

    private void queryRefinanceAmount() {
        RefinanceLoanAmountQuery packet = new RefinanceLoanAmountQuery();
        // A 9050 reply, parsed as this packet type, fills the enableamount field.
        packet.setStockCode(getTradeInfo().getFieldValue(QueryField.code));
        TradeRequests.sendPacket(packet, getHandler());
    }

    @Override
    public void onModelResult(MessageHolder holder) {
        int cmd = holder.getType();
        if (cmd == 4104) {
            // Here a 4104 message carries the code as its obj string, not in its data entries as
            // in the contract forms.
            getTradeInfo().setTextOnUi(QueryField.code, (String) holder.message.obj);
        }
    }

    @Override
    public void onModelResult(ActionType type) {
        // Only QUERY_CODE is handled; other action types do nothing.
        switch (type) {
            case QUERY_CODE:
                String code = getTradeInfo().getFieldValue(QueryField.code);
                // A null code, or a short one such as "6000", sends nothing, so only a code of six
                // or more characters triggers a lookup.
                if (code == null || code.length() < 6)
                    return;
                // Its reply is handled under function 217 in onNetworkEvent.
                TradeRequests.queryStockEx(getHandler(), 4, code);

                break;
        }
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public TradeEntrustMainView getMainView() {
        return new LoanTradeEntrustView(getContext());
    }

    @Override
    public String getTitle() {
        return "确认进行委托？";
    }

    /**
     * Submits the trade on confirm. The account is the first one for exchangeType; without a
     * one-row lookup nothing is sent and the not-exist toast shows.
     */
    @Override
    public void dismiss() {
        if (CommonUtils.isBlank(exchangeType)) {
            getHandler().post(new StockCodeNotExistTask(this));
            return;
        }
        RefinanceLoanTrade packet = new RefinanceLoanTrade();
        packet.setStockCode(getTradeInfo().getFieldValue(QueryField.code));
        packet.setRefRate(getTradeInfo().getFieldValue(QueryField.rate));
        packet.setEntrustAmount(getTradeInfo().getFieldValue(QueryField.amount));
        // Uses the first account that the current session lists for this exchange type, so that
        // list must have at least one entry.
        packet.setStockAccount((String) WinnerApplication.getInstance().getServiceManager().getCurrentSession().getAccountsOf(exchangeType).get(0));
        packet.setExchangeType(exchangeType);
        // Type position "1" adds the entrustno field as the cbpconfer id; other positions leave it
        // unset.
        if(getTradeInfo().getSelectedIndex(QueryField.type).equals("1")){
            packet.setCbpconferId(getTradeInfo().getFieldValue(QueryField.entrustno));
        }
        // Same term mapping as the rate query, so the shown rate matches the term sent only if the
        // term selection is unchanged since the lookup.
        packet.setRefTerm(termDays[Integer.parseInt(getTradeInfo().getSelectedIndex(QueryField.date))]);
        TradeRequests.sendPacket(packet, getHandler());
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
        if (event.getFunctionId() == 217) {
            handleStockQuery(event);
        } else if (event.getFunctionId() == 9051) {
            RefinanceLoanTrade packet = new RefinanceLoanTrade(
                    event.getMessageBody());
            // A blank or "0" error number counts as success.
            if (CommonUtils.isBlank(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
                CommonUtils.toastOnMainThread(getContext(), "委托成功，委托编号：" + packet.getEntrustNo());
            } else
                CommonUtils.toastOnMainThread(getContext(), "委托失败。" + packet.getErrorInfo());
        }else if (event.getFunctionId() == 9003) {
            RefinanceLoanRateQuery packet = new RefinanceLoanRateQuery(event.getMessageBody());
            getTradeInfo().setTextOnUi(QueryField.rate, packet.getRefRate());
        }else if (event.getFunctionId() == 9050) {
            RefinanceLoanAmountQuery packet = new RefinanceLoanAmountQuery(event.getMessageBody());
            // The available amount is shown after formatVolume, called with 0 as its second
            // argument.
            getTradeInfo().setTextOnUi(QueryField.enableamount, CommonUtils.formatVolume(packet.getEnableAmount(), 0));
        }
    }
}
