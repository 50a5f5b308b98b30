/*
 * Drives an entrust page that looks up a typed security code, queries a rate and a highest
 * declarable amount for it, and then sends the entrust. onModelResult reacts to UI events:
 * VIEW_INIT builds the term spinner and the date fields, QUERY_CODE sends the lookup once the code
 * has six or more characters, and CONVENTION_DATE_CHANGE re-sends both follow-up queries.
 * onNetworkEvent routes replies by function ID, and 217 goes to onStockQueried, which stores
 * exchangeType and fires the rate and amount queries. exchangeType is the one piece of state
 * shared by those queries and dismiss, so they depend on an earlier single-row lookup.
 */
package com.wellebex.winner.application.widget.trade.convention;

import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRq;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.items.ConventionRqEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

/**
 * Field reads and UI writes go through the inherited getTradeInfo(), and every packet is sent with
 * the inherited getHandler().
 */
public class ConventionRqPage extends TradeEntrustHolder implements TradeView {
    /**
     * 质押品种对应的期限天数
     */
    private static String[] termLabels = new String[]{"3天", "7天", "14天", "28天", "182天"};
    /**
     * Runs parallel to termLabels: the date spinner's selected position indexes this array, so
     * position 2 (label "14天") sends "14". Both arrays must keep the same length and order.
     */
    private static String[] termDays = new String[]{"3", "7", "14", "28", "182"};
    /**
     * Set only when the stock query returns exactly one row; null before that or after any other
     * lookup reply, and the rate, amount and entrust requests send it as is.
     */
    private String exchangeType;

    public ConventionRqPage(TradeEntrustWidget trade) {
        super(trade);
    }

    /**
     * 查询返回了代码对应的交易所。
     */
    private void onStockQueried(INetworkEvent entry) {
        // Handles the reply to function 217. One row fills the name, account and follow-up
        // queries; more than one row posts the not-unique tip; no rows posts the not-exist tip.
        this.exchangeType = null;
        MacsStockExQuery rq = new MacsStockExQuery(entry.getMessageBody());
        // With no answer data object nothing is shown, and exchangeType stays null from the reset
        // above.
        if (rq != null && rq.getAnsDataObj() != null) {
            int count = rq.getRowCount();
            if (count >= 0) {
                if (count == 1) {
                    this.exchangeType = rq.getExchangeType();
                    getTradeInfo().setTextOnUi(QueryField.name, rq.getStockName());
                    // A single row with a blank name or a blank exchange type posts the
                    // no-such-code tip and sends no follow-up queries, though exchangeType keeps
                    // the value just read.
                    if (rq.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0) {
                        // 设置股东帐户
                        getTradeInfo().setTextOnUi(QueryField.stockaccount, WinnerApplication.getInstance().getServiceManager().getCurrentSession().getAccount(exchangeType, 0));
                        // 再次查询合适的质押率，以便显示
                        this.requestRateQuery();
                        // The amount query goes out right after the rate query without waiting for
                        // it; their replies are read separately in the 9003 and 9010 branches.
                        this.requestAmountQuery();
                    } else {
                        // Tips are posted to getHandler() rather than shown directly from this
                        // reply callback.
                        getHandler().post(new NoStockCodeTip(this));
                    }

                } else if (rq.getRowCount() <= 0) {
                    getHandler().post(new StockNotExistTip(this));
                } else {
                    // Two or more rows post the not-unique tip and leave exchangeType null.
                    getHandler().post(new StockNotUniqueTip(this));
                }
            }
        }
    }

    /**
     * 合适质押率查询
     */
    private void requestRateQuery() {
        RefinanceConventionRateQuery rq = new RefinanceConventionRateQuery();
        // RefType "1" is what this page's rate query sends; ConventionRzPage sends "0" with the
        // same RefBs "1".
        rq.setRefType("1");
        rq.setRefBs("1");
        rq.setStockCode(getTradeInfo().getFieldValue(QueryField.code));
        rq.setExchangeType(exchangeType);
        String selectedIndex = getTradeInfo().getSelectedIndex(QueryField.date);
        // The selected position arrives as a string and is parsed to index termDays. A non-numeric
        // value throws NumberFormatException, and a position above 4 throws
        // ArrayIndexOutOfBoundsException.
        rq.setRefTerm(termDays[Integer.parseInt(selectedIndex)]);

        // The reply is read in onNetworkEvent's 9003 branch.
        TradeRequests.sendPacket(rq, getHandler());
    }

    /**
     * 查询最高可申报数量
     */
    private void requestAmountQuery() {
        RefinanceConventionAmountQuery rq = new RefinanceConventionAmountQuery();
        rq.setStockCode(getTradeInfo().getFieldValue(QueryField.code));
        rq.setExchangeType(this.exchangeType);
        // The apply mode is the type spinner's selected position as a string, not its label.
        rq.setRefpreapplyMode(getTradeInfo().getSelectedIndex(QueryField.type));
        rq.setRefTerm(termDays[Integer.parseInt(getTradeInfo().getSelectedIndex(QueryField.date))]);
        // The reply is read in the 9010 branch.
        TradeRequests.sendPacket(rq, getHandler());
    }

    /**
     * Runs on VIEW_INIT: binds termLabels to the date spinner and sets both dates to today, each
     * opening a date picker when tapped.
     */
    private void setupViews() {
        @SuppressWarnings("rawtypes")
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, termLabels);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        getTradeInfo().setAdapter(QueryField.date, arrayAdapter);

        // Calendar.getInstance() is taken once per field, so both fields show the current date in
        // CommonUtils' format.
        getTradeInfo().setTextOnUi(QueryField.start_date, CommonUtils.formatCalendarDate(Calendar.getInstance()));
        getTradeInfo().setTextOnUi(QueryField.end_date, CommonUtils.formatCalendarDate(Calendar.getInstance()));
        getTradeInfo().getTextView(QueryField.start_date).setOnClickListener(new StartDateClickListener(this));
        getTradeInfo().getTextView(QueryField.end_date).setOnClickListener(new EndDateClickListener(this));

    }

    /**
     * 单数据包回调
     */
    @Override
    public void onNetworkEvent(INetworkEvent entry) {
        // Replies are told apart only by function ID, and any other ID is ignored.
        if (entry.getFunctionId() == 217) {
            this.onStockQueried(entry);
        } else if (entry.getFunctionId() == 9014) {
            // 回购委托返回了申请编号
            RefinanceConventionRq reqo = new RefinanceConventionRq(entry.getMessageBody());
            // A blank or "0" error number counts as success and shows the application id; any
            // other value shows the server's error info.
            if (CommonUtils.isBlank(reqo.getErrorNum()) || "0".equals(reqo.getErrorNum())) {
                CommonUtils.toastOnMainThread(getContext(), "委托成功，申请编号：" + reqo.getRefpreapplyId());

            } else {
                CommonUtils.toastOnMainThread(getContext(), "委托失败。" + reqo.getErrorInfo());
            }
        } else if (entry.getFunctionId() == 9010) {
            // 最高可申报数量查询返回
            RefinanceConventionAmountQuery rq = new RefinanceConventionAmountQuery(entry.getMessageBody());
            String highAmount = rq.getHighAmount();
            // A blank amount leaves the field and its row untouched.
            if (!CommonUtils.isBlank(highAmount)) {
                getTradeInfo().setTextOnUi(QueryField.enable_balance, highAmount);
                getTradeInfo().getRow(QueryField.enable_row).setVisibility(View.VISIBLE);
            }
        } else if (entry.getFunctionId() == 9003) {
            // 质押率查询
            RefinanceConventionRateQuery rateq = new RefinanceConventionRateQuery(entry.getMessageBody());
            String refRate = rateq.getRefRate();
            // The rate follows the same rule: a blank value changes nothing on screen.
            if (!CommonUtils.isBlank(refRate)) {
                getTradeInfo().setTextOnUi(QueryField.rate, refRate);
                getTradeInfo().getRow(QueryField.rate_row).setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * model事件回调
     */
    @Override
    public void onModelResult(ActionType type) {
        switch (type) {
            case QUERY_CODE: {
                String code = getTradeInfo().getFieldValue(QueryField.code);
                // A null code or one shorter than six characters sends no lookup. A code of six or
                // more characters sends one with the literal 4 and the code.
                if (code != null && code.length() >= 6) {
                    TradeRequests.queryStockEx(getHandler(), 4, code);
                }
                break;
            }
            case CONVENTION_DATE_CHANGE:
                // A term change re-queries only when a code is present, and uses whatever
                // exchangeType the last lookup left, which may be null.
                if (!CommonUtils.isBlank(getTradeInfo().getFieldValue(QueryField.code))) {
                    this.requestRateQuery();
                    this.requestAmountQuery();
                }
                break;
            case VIEW_INIT:
                this.setupViews();
                break;
            default:
                break;
        }

    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public TradeEntrustMainView getMainView() {
        // A new ConventionRqEntrustView is created on every call.
        return new ConventionRqEntrustView(getContext());
    }

    @Override
    public String getTitle() {
        return "确认进行委托？";
    }

    @Override
    public void dismiss() {
        // Sends the entrust packet built from the current form values plus the stored
        // exchangeType; the reply is read in the 9014 branch.
        RefinanceConventionRq rq = new RefinanceConventionRq();
        rq.setExchangeType(exchangeType);
        rq.setStockCode(getTradeInfo().getFieldValue(QueryField.code));
        String selectedIndex = getTradeInfo().getSelectedIndex(QueryField.date);
        // Uses the same position-to-days lookup as the queries, so the entrust carries the term
        // shown in the spinner.
        rq.setRefTerm(termDays[Integer.parseInt(selectedIndex)]);
        rq.setRefpreapplyMode(getTradeInfo().getSelectedIndex(QueryField.type));
        rq.setEntrustAmount(getTradeInfo().getFieldValue(QueryField.amount));
        rq.setStartDate(getTradeInfo().getFieldValue((QueryField.start_date)));
        rq.setEndDate(getTradeInfo().getFieldValue(QueryField.end_date));

        TradeRequests.sendPacket(rq, getHandler());
    }
}
