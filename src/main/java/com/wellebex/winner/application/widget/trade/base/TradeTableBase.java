/*
 * Shows a paged trade query as a table in three parts: an optional fixed first column, a scrolling
 * data table and an optional button column. preShow finds the tables and builds the cell template
 * and scroll listener, then calls initExtra and the abstract initData. Replies reach
 * onDataReceived through TableEventHandler, which keeps only the configured function id, clamps
 * pageSize and hands the query to setQuery to rebuild header and rows. Row views get ids from 1,
 * which selection and notification turn back into 0-based query rows. pageStart and pageSize are
 * shared with PagingTouchListener and RowCountRunnable.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

public abstract class TradeTableBase extends Widget implements View.OnClickListener {
    /**
     * Colour id for the current row's text; buildRows recomputes it for each cell and passes it to
     * TradeColors.getColorById.
     */
    protected int bsColor = TradeColors.fontColor;
    private TableLayout buttonTable;
    private int normalColor = -855310;
    private TableLayout dataTable = null;
    private TableLayout fixedColumnTable = null;
    private ScrollView scrollView = null;
    /**
     * Starts as 40 in dp; preShow replaces it with the pixel value.
     */
    private int rowHeight = 40;
    private int selectedColor = -2761246;
    /**
     * Counts move events since the last touch-up. PagingTouchListener pages only on an up that
     * follows at least one move.
     */
    int scrollMoves = 0;
    /**
     * pageStart is the first query row shown and pageStart + pageSize the exclusive end; pageSize
     * starts at 30 and is clamped to the row count on each load.
     */
    int pageSize = 30;
    int pageStart = 0;
    /**
     * Stays true until the first matching reply is processed, so the row-count toast is skipped on
     * the first load.
     */
    protected boolean firstData = true;
    private View.OnClickListener rowClickListener = new RowClickListener(this);
    /**
     * onDataReceived accepts only replies with this function id; a subclass such as
     * GeneralQueryWidget sets it.
     */
    protected int functionId = 0;
    public TradeQuery tradeQuery = null;
    /**
     * View id of the highlighted data row; 0 means none, since row views are numbered from 1 and
     * child 0 of the data table is the header.
     */
    private int selectedRow = 0;
    /**
     * Template for every cell. Each builder sets its own margins before adding cells, and each cell
     * gets its own copy. It is null until preShow runs.
     */
    private LinearLayout.LayoutParams rowLayoutParams = null;

    protected abstract void initData();

    /**
     * When true, buildRows passes each row's trans_type to onRowButtonAdded.
     */
    protected boolean needsTransType() {
        return false;
    }

    public TradeTableBase(Context context, Widget parent, ViewGroup parentLayout) {
        super(context, parent, parentLayout);
    }

    /**
     * Adds one button row per row of the current page, using the subclass text when given and the
     * default otherwise. Margins are set first because the shared template was last changed by
     * buildRows. Button ids here are 0-based query rows, unlike the 1-based data row ids.
     */
    protected void addButtonRows() {
        this.rowLayoutParams.setMargins(1, 0, 0, 1);
        for (int row = this.pageStart; row < this.pageStart + this.pageSize; row++) {
            String text = getDefaultButtonText();
            if (getRowButtonText(row) != null) {
                text = getRowButtonText(row);
            }
            addButtonRow(text, row, null);
        }
    }

    /**
     * When false, the fixed-column table is hidden and column 0 goes into the scrolling table with
     * the rest.
     */
    protected boolean hasFixedColumn() {
        return true;
    }

    /**
     * Off by default; when true, the button table is shown and filled after each page of rows.
     */
    protected boolean hasButtonColumn() {
        return false;
    }

    protected String getDefaultButtonText() {
        return "按钮";
    }

    /**
     * Null means the default button text is used for that row.
     */
    protected String getRowButtonText(int row) {
        return null;
    }

    protected void onRowButtonAdded(String transType, int rowIndex) {
    }

    protected void onButtonClicked(int id) {
    }

    /**
     * Names the query field sent with event 4099 when a row is selected.
     */
    protected String getCodeKey() {
        return "stock_code";
    }

    protected void onItemClick(View view) {
        onButtonClicked(view.getId());
    }

    protected void updateBsColor(TradeQuery tradeQuery) {
        this.bsColor = getTradeColor(tradeQuery, 0);
    }

    /**
     * Parses a reply only when it carries this table's function id. Example: with pageSize 30, a
     * 12-row reply clamps pageSize to 12. On later loads with rows, a count toast is posted. An
     * empty reply leaves the tables cleared and posts the no-records toast.
     */
    protected void onDataReceived(int responseFunctionId, byte[] data) {
        if (responseFunctionId == this.functionId) {
            TradeQuery tq = new TradeQuery(data);
            tq.setFunctionId(responseFunctionId);
            if (tq != null && tq.getAnsDataObj() != null) {
                if (this.pageSize > tq.getRowCount()) {
                    this.pageSize = tq.getRowCount();
                }
                if (tq.getRowCount() > 0 && !this.firstData) {
                    runOnUiThread2(new RowCountRunnable(this, tq));
                }
                setQuery(tq);
                if (tq.getRowCount() == 0) {
                    runOnUiThread2(new EmptyToastRunnable(this));
                }
                this.firstData = false;
            }
        }
    }

    /**
     * Clears all three tables before rebuilding, so a second call replaces rather than appends; a
     * null query leaves them empty. pageStart is not changed here, and the rows built start from
     * it.
     */
    public void setQuery(TradeQuery tq) {
        this.tradeQuery = tq;
        this.dataTable.removeAllViews();
        if (hasFixedColumn()) {
            this.fixedColumnTable.removeAllViews();
        }
        this.buttonTable.removeAllViews();
        if (tq != null) {
            if (this.pageSize > tq.getRowCount()) {
                this.pageSize = tq.getRowCount();
            }
            buildHeader();
            buildRows();
        }
    }

    /**
     * Builds one row of the button column. The button's id is rowIndex, and its clicks reach this
     * widget's onClick, then onItemClick and onButtonClicked.
     */
    public void addButtonRow(String text, int rowIndex, Object tag) {
        TableRow tr = new TableRow(this.context);
        tr.setBackgroundColor(-3750202);
        LinearLayout container = new LinearLayout(this.context);
        container.setLayoutParams(copyCellParams());
        container.setBackgroundColor(-855310);
        container.setGravity(16);
        container.setPadding(10, 0, 10, 0);
        // A negative rowIndex or a row refused by showButton still adds the row, but with an empty
        // cell.
        if (rowIndex >= 0 && showButton(rowIndex)) {
            Button button = new Button(this.context);
            button.setText(text);
            button.setId(rowIndex);
            button.setTextColor(-855310);
            button.setBackgroundResource(R.drawable.btn_b_selector);
            if (tag != null) {
                button.setTag(tag);
            }
            button.setOnClickListener(this);
            container.addView(button);
        }
        tr.addView(container);
        this.buttonTable.addView(tr);
    }

    @Override // com.wellebex.winner.application.widget.base.Widget
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.trade_table_base_widget);
    }

    /**
     * Moves back to the first page without rebuilding and needs a non-null tradeQuery. Example: 12
     * rows give pageSize 12 and pageStart 0; with 0 rows, pageSize becomes 0 and the cursor is
     * left alone.
     */
    public void resetToFirstPage() {
        this.pageSize = 30;
        if (this.pageSize > this.tradeQuery.getRowCount()) {
            this.pageSize = this.tradeQuery.getRowCount();
        }
        if (this.tradeQuery.getRowCount() > 0) {
            this.tradeQuery.setIndex(0);
        }
        this.pageStart = 0;
    }

    protected boolean showButton(int rowIndex) {
        return true;
    }

    /**
     * Moves the highlight from the previous row to the row with view id, painting every cell. It
     * looks rows up by child index, which matches the view id when rows were built from query row
     * 0 after the header. A previous id of 0 counts as nothing selected; repeating the current id
     * does nothing.
     */
    protected void selectRow(int id) {
        if (this.selectedRow != id) {
            if (this.selectedRow != 0) {
                TableRow tr = (TableRow) this.dataTable.getChildAt(this.selectedRow);
                if (tr != null) {
                    for (int i = 0; i < tr.getChildCount(); i++) {
                        tr.getChildAt(i).setBackgroundColor(this.normalColor);
                    }
                }
            }
            TableRow tr2 = (TableRow) this.dataTable.getChildAt(id);
            if (tr2 != null) {
                for (int i2 = 0; i2 < tr2.getChildCount(); i2++) {
                    tr2.getChildAt(i2).setBackgroundColor(this.selectedColor);
                }
            }
            this.selectedRow = id;
        }
    }

    /**
     * Turns the 1-based view id into a query row and moves the query cursor there. It then
     * registers two events: 4099 carrying that row's field named by getCodeKey, and 4100 carrying
     * the 0-based row in what and the query itself. Example: id 3 needs at least 3 rows and
     * selects row 2.
     */
    protected void notifyRowSelected(int id) {
        int rowIndex = id - 1;
        if (this.tradeQuery != null && this.tradeQuery.getRowCount() >= id) {
            this.tradeQuery.setIndex(rowIndex);
            Message msg = new Message();
            msg.obj = this.tradeQuery.getInfoByParam(getCodeKey());
            registerEvent(new MessageHolder(4099, msg));
            Message rowMsg = new Message();
            rowMsg.what = rowIndex;
            rowMsg.obj = this.tradeQuery;
            registerEvent(new MessageHolder(4100, rowMsg));
        }
    }

    protected void initExtra() {
    }

    /**
     * Each cell needs its own params object, so this copies size, weight and margins from the
     * shared template into a new TableRow params.
     */
    private TableRow.LayoutParams copyCellParams() {
        LinearLayout.LayoutParams src = this.rowLayoutParams;
        TableRow.LayoutParams p = new TableRow.LayoutParams(src.width, src.height, src.weight);
        p.setMargins(src.leftMargin, src.topMargin, src.rightMargin, src.bottomMargin);
        return p;
    }

    /**
     * The tables, template and handler must exist before initData, since replies travel through
     * handler into setQuery, which uses all of them.
     */
    @Override // com.wellebex.winner.application.widget.base.Widget
    protected void preShow() {
        super.preShow();
        // Converted once from dp to pixels; header and row text heights use this pixel value.
        this.rowHeight = CommonUtils.dipToPx(this.context, this.rowHeight);
        this.handler = new TableEventHandler(this);
        this.dataTable = (TableLayout) findView(R.id.trade_tablelayout);
        this.fixedColumnTable = (TableLayout) findView(R.id.table_fix_col);
        if (!hasFixedColumn()) {
            this.fixedColumnTable.setVisibility(View.GONE);
        }
        this.buttonTable = (TableLayout) findView(R.id.table_button_col);
        if (!hasButtonColumn()) {
            this.buttonTable.setVisibility(View.GONE);
        }
        // -1 is MATCH_PARENT width; weight and margins are set later by each builder before it
        // adds cells.
        this.rowLayoutParams = new TableRow.LayoutParams(-1, this.rowHeight);
        this.scrollView = (ScrollView) findView(R.id.table_scroll);
        this.scrollView.setOnTouchListener(new PagingTouchListener(this));
        initExtra();
        initData();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        onItemClick(v);
    }

    /**
     * Resets paging to the first 30 rows without clamping or touching the query; the next load
     * clamps pageSize.
     */
    public void clearPaging() {
        this.pageSize = 30;
        this.pageStart = 0;
    }

    /**
     * Adds the title row built from the query's detail indexes. With a fixed column, the first
     * title goes into its own table so it stays in place while the rest scroll. Weight 1 and a
     * right margin of 1 are written into the shared template, and rows built later keep that
     * weight.
     */
    protected void buildHeader() {
        this.rowLayoutParams.setMargins(0, 0, 1, 0);
        this.rowLayoutParams.weight = 1.0f;
        int[] indexes = this.tradeQuery.getDetailindexs();
        TableRow header = new TableRow(this.context);
        TableRow fixedHeader = new TableRow(this.context);
        fixedHeader.setBackgroundColor(-3750202);
        header.setBackgroundColor(-3750202);
        for (int i = 0; i < indexes.length; i++) {
            TextView text = new TextView(this.context);
            String title = this.tradeQuery.getTitle(indexes[i]);
            LinearLayout container = new LinearLayout(this.context);
            container.setBackgroundResource(R.drawable.zixun_tabletitle_bgd);
            container.setLayoutParams(copyCellParams());
            text.setText(title);
            text.setHeight(this.rowHeight);
            text.setTextColor(-13158601);
            text.getPaint().setFakeBoldText(true);
            // Font size is the dimension resource converted from pixels to dp and applied in sp
            // units.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, CommonUtils.pxToDip(this.context, this.context.getResources().getDimension(R.dimen.font_smaller)));
            text.setPadding(5, 5, 5, 5);
            text.setGravity(Gravity.CENTER_VERTICAL);
            container.addView(text);
            if (i != 0 || !hasFixedColumn()) {
                header.addView(container);
            } else {
                fixedHeader.addView(container);
            }
        }
        if (hasFixedColumn()) {
            this.fixedColumnTable.addView(fixedHeader);
        }
        this.dataTable.addView(header);
        // With a button column, a header cell with the operation title is added to that table too.
        if (hasButtonColumn()) {
            TableRow fixedHeader2 = new TableRow(this.context);
            fixedHeader2.setBackgroundColor(-3750202);
            TextView text2 = new TextView(this.context);
            text2.setText("操作");
            text2.setTextColor(-13158601);
            text2.getPaint().setFakeBoldText(true);
            text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CommonUtils.pxToDip(this.context, this.context.getResources().getDimension(R.dimen.font_smaller)));
            text2.setHeight(this.rowHeight);
            text2.setPadding(5, 5, 5, 5);
            text2.setGravity(Gravity.CENTER);
            text2.setBackgroundResource(R.drawable.zixun_tabletitle_bgd);
            fixedHeader2.addView(text2);
            this.buttonTable.addView(fixedHeader2);
        }
    }

    /**
     * Appends rows for query rows pageStart through pageStart + pageSize - 1 without clearing, so
     * PagingTouchListener can call it to add the next page below the current one.
     */
    protected void buildRows() {
        int[] indexes = this.tradeQuery.getDetailindexs();
        this.rowLayoutParams.setMargins(0, 0, 1, 1);
        for (int i = this.pageStart; i < this.pageStart + this.pageSize; i++) {
            // Moving the query cursor makes getTradeContent, the colour and trans_type read this
            // row.
            this.tradeQuery.setIndex(i);
            TableRow tr = new TableRow(this.context);
            TableRow fixedCol = new TableRow(this.context);
            fixedCol.setBackgroundColor(-3750202);
            tr.setBackgroundColor(-3750202);
            for (int col = 0; col < indexes.length; col++) {
                String content = this.tradeQuery.getTradeContent(indexes[col]);
                LinearLayout container = new LinearLayout(this.context);
                container.setBackgroundColor(-855310);
                container.setLayoutParams(copyCellParams());
                TextView text = new TextView(this.context);
                text.setText(content);
                text.setPadding(5, 5, 5, 5);
                // updateBsColor runs for each cell, so an override sees the cursor on the current
                // row each time.
                updateBsColor(this.tradeQuery);
                text.setTextColor(TradeColors.getColorById(this.bsColor));
                text.setHeight(this.rowHeight);
                text.setGravity(Gravity.CENTER_VERTICAL);
                container.addView(text);
                if (col != 0 || !hasFixedColumn()) {
                    tr.addView(container);
                } else {
                    fixedCol.addView(container);
                }
            }
            // View ids are 1-based: query row 0 gets id 1, matching its child index after the
            // header, and notifyRowSelected subtracts 1.
            tr.setId(i + 1);
            tr.setOnClickListener(this.rowClickListener);
            this.dataTable.addView(tr);
            if (hasFixedColumn()) {
                this.fixedColumnTable.addView(fixedCol);
            }
            if (needsTransType()) {
                String transType = this.tradeQuery.getInfoByParam("trans_type");
                onRowButtonAdded(transType, i);
            }
        }
        // Button rows are added after all data rows and cover the same pageStart range.
        if (hasButtonColumn()) {
            addButtonRows();
        }
    }

    // type 1 colours by profit sign, type 0 by buy/sell direction
    public int getTradeColor(TradeQuery yieldQuery, int type) {
        // For type 1, income_balance is used, or hold_profit when that is empty. A positive number
        // gives red and zero or negative gives green; an unparsable value is green only when it
        // starts with a minus sign. Example: "12.5" is red, "0" green.
        double yieldVal;
        if (type == 1) {
            String rate = yieldQuery.getInfoByParam("income_balance");
            if (rate.length() == 0) {
                rate = yieldQuery.getInfoByParam("hold_profit");
            }
            if (rate.length() != 0) {
                try {
                    yieldVal = Double.parseDouble(rate);
                } catch (NumberFormatException e) {
                    if (rate.startsWith("-")) {
                        return TradeColors.greenColor;
                    }
                    return TradeColors.redColor;
                }
                if (yieldVal > 0.0d) {
                    return TradeColors.redColor;
                }
                return TradeColors.greenColor;
            }
        } else if (type == 0) {
            // For type 0, the first non-empty of bs_name, entrust_bs and entrust_bs_name decides.
            // Buy values (买入, 买, or 1 for entrust_bs) give red; sell values (卖出, 卖, or 2) give
            // green. A non-empty field with any other value stops the search.
            String bs_name = yieldQuery.getInfoByParam("bs_name");
            if (bs_name.length() == 0) {
                String entrustBs = yieldQuery.getInfoByParam("entrust_bs");
                if (entrustBs.length() == 0) {
                    String entrust = yieldQuery.getInfoByParam("entrust_bs_name");
                    if (entrust.length() != 0) {
                        if ("买入".equals(entrust)) {
                            return TradeColors.redColor;
                        }
                        if ("卖出".equals(entrust)) {
                            return TradeColors.greenColor;
                        }
                    }
                } else if ("1".equals(entrustBs) || "买入".equals(entrustBs) || "买".equals(entrustBs)) {
                    return TradeColors.redColor;
                } else {
                    if ("2".equals(entrustBs) || "卖出".equals(entrustBs) || "卖".equals(entrustBs)) {
                        return TradeColors.greenColor;
                    }
                }
            } else if ("买入".equals(bs_name) || "买".equals(bs_name)) {
                return TradeColors.redColor;
            } else {
                if ("卖出".equals(bs_name) || "卖".equals(bs_name)) {
                    return TradeColors.greenColor;
                }
            }
        }
        // Any other type, or no deciding field, yields the default font colour.
        return TradeColors.fontColor;
    }
}
