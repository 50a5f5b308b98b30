/*
 * Compound view for choosing how a margin debt is repaid, with a repayment-method spinner and a
 * contract number spinner that are both shown only when CommonUtils.isMarginPayBackWay(3) holds.
 * setRepaymentEnabled toggles the two rows and, when enabling, builds a fresh adapter.
 * loadRepayment posts the pending RepaymentCallback to the view's queue and asks for the debit
 * summary. queryContract asks for contracts of one type. Replies to both go to the
 * RepaymentHandler held in handler.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 融资偿还公用元件
 * 
 */
public class MarginRepaymentView extends LinearLayout {
    /**
     * Created at field initialization, so it exists before init runs and before any request can be
     * sent.
     */
    private Handler handler = new RepaymentHandler(this);

    private Spinner repaymentSpinner;
    private TableRow repaymentRow;
    Spinner contractNoSpinner;
    private TableRow contractNoRow;
    private ArrayAdapter<String> adapter;
    /**
     * Gates addItem and queryContract; both do nothing while it is false.
     */
    private boolean enabled;

    RepaymentCallback pendingTask;
    ArrayAdapter<String> contractAdapter;

    public MarginRepaymentView(Context context) {
        super(context);
        init(context);
    }

    public MarginRepaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.trade_margin_repayment_view, this);
        initViews();
    }

    private void initViews() {
        repaymentRow = (TableRow) findViewById(R.id.repayment_row);
        repaymentSpinner = (Spinner) findViewById(R.id.repayment_sp);
        contractNoRow = (TableRow) findViewById(R.id.contract_no_row);
        contractNoSpinner = (Spinner) findViewById(R.id.contract_no_sp);

        contractNoSpinner.setPrompt("选择合约号");

        boolean visible = CommonUtils.isMarginPayBackWay(3);
        if (visible) {
            // Enabling comes first because addItem ignores text until the flag is set and the
            // adapter exists.
            setRepaymentEnabled(true);
            addItem("系统自动顺序还款");
            addItem("指定合约还款");
        } else {
            setRepaymentEnabled(false);
        }
    }

    private void setupSpinner() {
        // Re-enabling replaces the adapter and listener, so a second call to
        // setRepaymentEnabled(true) starts from an empty list.
        if (enabled) {
            adapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            repaymentSpinner.setAdapter(adapter);
            repaymentSpinner
                    .setOnItemSelectedListener(new RepaymentItemListener(this));
        }
    }

    final void loadRepayment() {
        // post defers the wrapped callback to the view's message queue rather than running it
        // here.
        postTask(pendingTask);

        MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
        query.setMoneyType("0");
        TradeRequests.sendMarginDebitSummary(query, handler);
    }

    protected void postTask(RepaymentCallback task) {
        RepaymentCallbackTask runnable = new RepaymentCallbackTask(this, task);
        post(runnable);
    }

    public void addItem(String text) {
        if (enabled && adapter != null) {
            adapter.add(text);
        }
    }

    public void setRepaymentEnabled(boolean active) {
        enabled = active;
        if (active) {
            repaymentRow.setVisibility(View.VISIBLE);
            contractNoRow.setVisibility(View.VISIBLE);
            setupSpinner();
        } else {
            repaymentRow.setVisibility(View.GONE);
            contractNoRow.setVisibility(View.GONE);
        }
    }

    protected void queryContract(String contractType) {
        if (!enabled) {
            return;
        }

        // The contract type comes from the caller; query_type is fixed at 0.
        TradeQuery query = new TradeQuery(112, 28501);
        query.setInfoByParam("query_type", "0");
        query.setInfoByParam("compact_type", contractType);
        TradeRequests.sendPacketWithPaging(query, handler, false);
    }
}
