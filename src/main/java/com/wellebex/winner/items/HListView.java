/*
 * Stacks a fixed-height header strip above a scrollable MyContainner list. Horizontal scrolling is
 * capped by how much the header is wider than the screen. Only the two-argument constructor builds
 * these children; the other methods assume it ran. Adapter changes are posted as tasks, so they
 * run later on the UI thread in posting order. A QuoteTableAdapter, when given, is kept for the
 * selection and header-text helpers.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.util.BaseSelector;
import com.wellebex.winner.model.QuoteTableAdapter;
import com.wellebex.winner.tools.CommonUtils;

public class HListView extends LinearLayout {

    QuoteTableAdapter dataAdapter;
    MyContainner scrollContainer;
    LinearLayout headerLayout;
    boolean pending = false;

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scrollContainer = new MyContainner(context, attrs);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(HORIZONTAL);
        // The header is 36 dp tall, converted to pixels for this device.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, CommonUtils.dipToPx(getContext(), 36.0F)));
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);

        scrollContainer.setHeaderView(headerLayout);
        scrollContainer.setSelector(getResources().getDrawable(R.drawable.transparent));
        scrollContainer.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        setOrientation(VERTICAL);
        addView(headerLayout);
        addView(scrollContainer);
    }

    /**
     * Requires a QuoteTableAdapter to have been set; unlike setSelectedCode, this does not check
     * for null.
     */
    public CodeInfo getSelectedCodeInfo() {
        return dataAdapter.getSelectedCode();
    }

    public String getItemCode(int position) {
        return dataAdapter.getRowTitle(position);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        scrollContainer.setOnItemClickListener(listener);
    }

    /**
     * The maximum scroll is the header layout's declared width minus the screen width, clamped at
     * 0. For example, 1500 px on a 1080 px screen gives 420. A negative width constant such as
     * WRAP_CONTENT also ends up as 0.
     */
    public void setHeader(LinearLayout layout) {
        headerLayout.removeAllViews();

        headerLayout.addView(layout);

        int maxScrollX = layout.getLayoutParams().width - getResources().getDisplayMetrics().widthPixels;
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        scrollContainer.setMaxScroll(maxScrollX);
    }

    /**
     * draw true turns refresh-on-adapter on and posts a set-adapter task. draw false first posts a
     * notify task (only for a QuoteTableAdapter), turns refresh off and posts a different
     * set-adapter runnable. An adapter that is not a QuoteTableAdapter still gets set, but it does
     * not replace dataAdapter.
     */
    public void setAdapter(ListAdapter adapter, boolean draw) {

        if (adapter instanceof QuoteTableAdapter) {
            dataAdapter = (QuoteTableAdapter) adapter;
        }

        if (draw) {
            scrollContainer.setRefreshOnAdapter(true);
            post(new HListSetAdapterTask(this, adapter));
        } else {
            if (adapter instanceof QuoteTableAdapter) {
                post(new HListNotifyAdapterTask(this, adapter));
            }
            scrollContainer.setRefreshOnAdapter(false);
            post(new HListSetAdapterRunnable(this, adapter));
        }
    }

    public void setSelectedCode(CodeInfo codeInfo) {
        if (dataAdapter != null) {
            dataAdapter.setSelectedCode(codeInfo);
            dataAdapter.notifyDataSetChanged();
        }
    }

    public void setQuoteListener(BaseSelector quoteHandler) {
        scrollContainer.setQuoteHandler(quoteHandler);
    }

    /**
     * Requires dataAdapter to be non-null. It stores the name in the adapter and refreshes it,
     * rather than writing into the header views.
     */
    public void updateHeaderText(String text) {

        dataAdapter.setSelectedName(text);
        dataAdapter.notifyDataSetChanged();
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }
}
