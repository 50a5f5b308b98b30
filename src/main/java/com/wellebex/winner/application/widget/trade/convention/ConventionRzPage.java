/*
 * Drives an entrust page whose requests carry no security code and are keyed on the selected term
 * and type. VIEW_INIT sets up the term spinner and the dates and then at once sends the balance
 * and rate queries. After that, a type change re-sends only the balance query and a term change
 * re-sends only the rate query. onNetworkEvent fills the available balance (9011) and the rate
 * (9003), and reports the entrust reply (9013) with a toast. dismiss builds the entrust packet
 * from the form and sends it, and no state is kept between calls beyond the form itself.
 */
package com.wellebex.winner.application.widget.trade.convention;

import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionMoneyQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRz;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.items.ConventionRzEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

public class ConventionRzPage extends TradeEntrustHolder implements TradeView {

    /**
     * 质押品种对应的期限天数
     */
    private static String[] termLabels = new String[]{"3天", "7天", "14天", "28天", "182天"};
    /**
     * Runs parallel to termLabels: the date spinner's selected position indexes this array, so
     * position 4 (label "182天") sends "182". Both arrays must keep the same length and order.
     */
    private static String[] termDays = new String[]{"3", "7", "14", "28", "182"};

    public ConventionRzPage(TradeEntrustWidget trade) {
        super(trade);
    }

    /**
     * 账户可融资余额查询
     */
    private void requestMoneyQuery() {
        RefinanceConventionMoneyQuery rq = new RefinanceConventionMoneyQuery();
        // Only the type spinner's position is sent, so this query carries no term, code or
        // exchange type.
        rq.setRefpreapplyMode(getTradeInfo().getSelectedIndex(QueryField.type));
        TradeRequests.sendPacket(rq, getHandler());
    }

    /**
     * 融资利率查询
     */
    private void requestRateQuery() {
        RefinanceConventionRateQuery rq = new RefinanceConventionRateQuery();
        // RefType "0" sets this page's rate query apart from ConventionRqPage, which sends "1"
        // with the same RefBs.
        rq.setRefType("0");
        rq.setRefBs("1");
        // Parsing the selected position and indexing termDays throws if the position is not a
        // number from 0 to 4.
        rq.setRefTerm(termDays[Integer.parseInt(getTradeInfo().getSelectedIndex(QueryField.date))]);
        TradeRequests.sendPacket(rq, getHandler());
    }

    private void setupViews() {
        @SuppressWarnings({"rawtypes"})
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, termLabels);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getTradeInfo().setAdapter(QueryField.date, arrayAdapter);

        getTradeInfo().setTextOnUi(QueryField.start_date, CommonUtils.formatCalendarDate(Calendar.getInstance()));
        getTradeInfo().setTextOnUi(QueryField.end_date, CommonUtils.formatCalendarDate(Calendar.getInstance()));
        getTradeInfo().getTextView(QueryField.start_date).setOnClickListener(new RzStartDateClickListener(this));
        getTradeInfo().getTextView(QueryField.end_date).setOnClickListener(new RzEndDateClickListener(this));

        // 进行账户可融资余额查询和融入利率查询
        this.requestMoneyQuery();
        this.requestRateQuery();
    }

    /**
     * 单数据包回调
     */
    @Override
    public void onNetworkEvent(INetworkEvent entry) {
        // Replies are told apart only by function ID, and any other ID is ignored.
        if (entry.getFunctionId() == 9013) {
            // 委托返回了申请编号
            RefinanceConventionRz rz = new RefinanceConventionRz(entry.getMessageBody());
            // A blank or "0" error number counts as success and shows the application id; any
            // other value shows the server's error info.
            if (CommonUtils.isBlank(rz.getErrorNum()) || "0".equals(rz.getErrorNum())) {
                CommonUtils.toastOnMainThread(getContext(), "委托成功，申请编号：" + rz.getRefpreapplyId());

            } else {
                CommonUtils.toastOnMainThread(getContext(), "委托失败。" + rz.getErrorInfo());
            }
        } else if (entry.getFunctionId() == 9011) {
            // 账户可融资余额查询
            RefinanceConventionMoneyQuery mq = new RefinanceConventionMoneyQuery(entry.getMessageBody());
            String highBalance = mq.getHighBalance();
            // A blank balance leaves the field and its row untouched.
            if (!CommonUtils.isBlank(highBalance)) {
                getTradeInfo().setTextOnUi(QueryField.enable_balance, highBalance);
                getTradeInfo().getRow(QueryField.enable_row).setVisibility(View.VISIBLE);
            }
        } else if (entry.getFunctionId() == 9003) {
            // 融入利率查询
            RefinanceConventionRateQuery rateq = new RefinanceConventionRateQuery(entry.getMessageBody());
            String refRate = rateq.getRefRate();
            // A blank rate likewise changes nothing on screen.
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
        // Each change re-sends only the query that reads it: the type feeds the balance query, and
        // the term feeds the rate query.
        if (ActionType.CONVENTION_TYPE_CHANGE == type) {
            this.requestMoneyQuery();
        } else if (ActionType.CONVENTION_DATE_CHANGE == type) {
            requestRateQuery();
        } else if (ActionType.VIEW_INIT == type) {
            this.setupViews();
        }
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public TradeEntrustMainView getMainView() {
        return new ConventionRzEntrustView(getContext());
    }

    @Override
    public String getTitle() {
        return "确认进行委托？";
    }

    @Override
    public void dismiss() {
        // Sends the entrust packet from the current form values; the reply is read in the 9013
        // branch.
        RefinanceConventionRz rz = new RefinanceConventionRz();
        String selectedIndex = getTradeInfo().getSelectedIndex(QueryField.date);
        rz.setRefTerm(termDays[Integer.parseInt(selectedIndex)]);
        rz.setRefpreapplyMode(getTradeInfo().getSelectedIndex(QueryField.type));
        // The amount field is sent as the entrust balance, and the money type is sent as its
        // spinner position rather than its label.
        rz.setEntrustBalance(getTradeInfo().getFieldValue(QueryField.amount));
        rz.setMoneyType(getTradeInfo().getSelectedIndex(QueryField.moneytype));
        rz.setStartDate(getTradeInfo().getFieldValue((QueryField.start_date)));
        rz.setEndDate(getTradeInfo().getFieldValue(QueryField.end_date));
        TradeRequests.sendPacket(rz, getHandler());
    }
}
