/*
 * Horizontally scrolling table that shows the rows of the query whose key column equals
 * selectedKey. Rows that share a group-column value are merged into a single table row: the first
 * such row fills the left half and the central group cell, and the next fills the mirrored right
 * half. configure must be called first. While selectedKey is null, refreshContent fills up to four
 * tab buttons from the key column and toggles the first one on. Once selectedKey is set, it
 * rebuilds the table through the base class and reports the query to the listener. Fixed columns
 * show placeholders that setLabelText fills in later.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.util.HashMap;

public class HScrollTableTReport extends HScrollTable {
    /**
     * Both codes are static, so configure overwrites them for every instance of this table.
     * fillRows compares flagCode with the direction column of the first row of each group.
     */
    private static String flagCode = "C";
    private static String altFlagCode = "P";
    private String keyColumn;
    private QueryCallback listener;
    private String idColumn;
    private RadioButton[] tabButtons;
    private String[] columnSpecs;
    /**
     * Built once by prepareColumns with length 2n+1 for n specs: specs in order, then the group
     * column in the middle, then the specs in reverse. Negative entries mark fixed columns.
     */
    private int[] columnIndexes;
    /**
     * Key-column value whose rows fillRows shows; while it is null, refreshContent fills the tabs
     * instead of rows.
     */
    String selectedKey;
    /**
     * Placeholder cells of fixed columns, keyed as built in putLabelView. They are cleared at each
     * refresh before the table is rebuilt, so old cells are not updated.
     */
    private HashMap<String, TextView> labelViews = new HashMap();
    /**
     * Maps the row tag used in fillRows to the index of its table row among the contentTable
     * children, minus one. Both data rows of a group map to the same value.
     */
    private HashMap<Integer, Integer> rowPositions = new HashMap<Integer, Integer>();
    private String groupColumnSpec;
    private String directionColumn;
    private CompoundButton.OnCheckedChangeListener checkListener = new CheckedChangeListener(
            this);

    public HScrollTableTReport(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public HScrollTableTReport(Context context) {
        super(context);
    }

    /**
     * columnIndex is the negated spec position minus one of a fixed column. The key is id value + "_" + name
     * before ":", e.g. "10001" and "price:价格" give "10001_price"; setLabelText must build the same
     * key.
     */
    private void putLabelView(int columnIndex, TextView textView) {
        // Reads idColumn from the query's current row, so this must be called while the cursor is
        // still on the row that produced the cell.
        String s = query.getInfoByParam(idColumn)
                + "_" + columnSpecs[-columnIndex - 1].split(":")[0];
        this.labelViews.put(s, textView);
    }

    /**
     * 填写交割期选项卡 </br> 说明：把最新的4个交割期填在4个按钮上
     */
    private void fillTabs() {
        // j counts filled buttons, and a key fills the next button only when it differs from the
        // previous button's tag. Keys A,A,B,C,C,D,E fill A,B,C,D and then stop. With fewer than
        // four distinct values, the remaining buttons keep their old text and tag.
        int j = 0;
        query.beforeFirst(); // 查询开始
        while (query.nextRow()) {
            if (j > 3) { // 交割期最大保留4个月 0=当月，1=次月，2=当季，3=次季
                break;
            }
            String keyValue = query.getInfoByParam(keyColumn);
            if (j == 0 // 当月切换时第一个不执行判断切换
                    || !tabButtons[j - 1].getTag().equals(keyValue)) {//判断是否需要切换
                tabButtons[j].setText(keyValue);
                tabButtons[j].setTag(keyValue);
                tabButtons[j].setOnCheckedChangeListener(checkListener);
                j += 1;
            }
        }
    }

    /**
     * Runs only while columnIndexes is null. For specs {"a","b:B"} the result is [col(a), -2,
     * group, -2, col(a)]. The offset -i-1 keeps fixed columns distinct from dataset column 0.
     */
    private void prepareColumns() {
        if (columnIndexes == null) {
            columnIndexes = new int[columnSpecs.length * 2 + 1];
            for (int i = 0; i < columnSpecs.length; ++i) {
                int j = columnSpecs[i].indexOf(":");
                if (j != -1) { // 含“:”的列为固定列，id=-i-1
                    j = -i - 1;
                } else { // 其他为数据集id=j
                    j = query.getDataset().findColumn(columnSpecs[i]);
                }
                columnIndexes[i] = j; // 顺序记录
                columnIndexes[columnIndexes.length - i - 1] = j; // 逆序记录逆序插入
            }
            // The group column's dataset name is the part of groupColumnSpec before ':', or the
            // whole spec when there is no ':'.
            int i = groupColumnSpec.indexOf(":");
            String str = null;
            if (i == -1) {
                str = groupColumnSpec;
            } else {
                str = groupColumnSpec.substring(0, i);
            }
            // 中间一列为分组列
            columnIndexes[columnIndexes.length / 2] = query.getDataset()
                    .findColumn(str);

        }
    }

    @Override
    protected void buildHeader() {

        // Nothing is drawn until a query exists, because prepareColumns needs its dataset to
        // resolve column names.
        if (query == null) {
            return;
        }
        prepareColumns();

        TableRow tableRowL = new TableRow(getContext());
        tableRowL.setBackgroundResource(R.drawable.zixun_tabletitle_bgd);
        TableRow tableRowR = new TableRow(getContext());
        tableRowR.setBackgroundResource(R.drawable.zixun_tabletitle_bgd);

        // 遍历全部列
        for (int i = 0; i < columnIndexes.length; ++i) {
            String value;
            int j = columnIndexes[i];
            // Fixed columns take their title from the text after ':' in the spec; dataset columns
            // take the query's own title.
            if (j < 0) { // 固定列取“:”后的标题
                value = columnSpecs[-j - 1].split(":")[1];
            } else { // 其他取数据集的标题
                value = query.getTitle(j);
            }

            // The middle header uses the text after ':' in groupColumnSpec when present; otherwise
            // it keeps the dataset title of the group column.
            if (i == columnIndexes.length / 2) {
                int z = groupColumnSpec.indexOf(":");
                if (z != -1) {
                    value = groupColumnSpec.substring(z + 1);
                }
            }

            TextView textView = new TextView(getContext());
            textView.setLayoutParams(rowLayoutParams);
            textView.setHeight(rowHeight);
            textView.setTextColor(0xFF373737);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextSize(textSize);
            if (i > 0) {
                textView.setBackgroundResource(R.drawable.hscrolltable_border_left);
            }
            textView.setPadding(5, 5, 5, 5);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(value);
            // Only column 0 moves to the fixed left table, and only while that table is visible.
            if ((fixTable.isShown()) && (i == 0)) {
                tableRowL.addView(textView);
            } else {
                tableRowR.addView(textView);

            }
        }

        if (fixTable.isShown()) {
            fixTable.addView(tableRowL);
        }

        contentTable.addView(tableRowR);

        if (optionTable.isShown()) {
            TableRow tableRow = new TableRow(getContext());
            tableRow.setBackgroundResource(R.drawable.zixun_tabletitle_bgd);
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.hscrolltable_border_left);
            textView.setTextColor(0xFF373737);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextSize(textSize);
            textView.setHeight(rowHeight);
            textView.setPadding(5, 5, 5, 5);
            textView.setGravity(Gravity.CENTER);
            textView.setText("操作");
            tableRow.addView(textView);
            optionTable.addView(tableRow);
        }
    }

    @Override
    public void fillRows() {
        // Returns silently until configure has run and a key is selected. An empty result shows a
        // toast instead.
        if (query == null || selectedKey == null || idColumn == null
                || groupColumnSpec == null) {
            return;
        }
        if (query.getRowCount() == 0) {
            CommonUtils.showToast(getContext(), "无记录");
            return;
        }

        prepareColumns();

        // The map is built fresh on each call, so grouping only merges rows within one fill.
        HashMap<String, TableRow> map = new HashMap<String, TableRow>();
        this.query.beforeFirst();
        while (this.query.nextRow()) {
            if (!this.query.getInfoByParam(this.keyColumn).equals(
                    this.selectedKey)) {
                continue;
            }

            int tmp = this.groupColumnSpec.indexOf(":");
            String strL = null;
            if (tmp == -1) {
                strL = this.groupColumnSpec;
            } else {
                strL = this.groupColumnSpec.substring(0, tmp);
            }
            String str = this.query.getInfoByParam(strL);
            // This number tags every cell and button of the row, keys rowPositions, and is passed
            // to buttonTextProvider.
            int rowIndex = this.query.getDataset().getIndex() - 2;
            TableRow tableRowL = new TableRow(getContext());
            tableRowL.setBackgroundColor(0xFFF2F2F2);

            TableRow tableRowR;
            int i;
            int j;
            // With n specs, a new group fills positions 0..n (the left half plus the middle). A
            // group seen before gets n+1..2n appended to its existing row. For n=3 that is 0..3,
            // then 4..6.
            if (map.containsKey(str)) {
                tableRowR = (TableRow) map.get(str);
                i = this.columnIndexes.length / 2 + 1;
                j = this.columnIndexes.length;
            } else {
                tableRowR = new TableRow(getContext());
                tableRowR.setBackgroundColor(0xFFF2F2F2);
                i = 0;
                j = this.columnIndexes.length / 2 + 1;
            }
            while (i < j) {
                String value;

                // Fixed columns show "--" until setLabelText replaces the text through labelViews.
                if (columnIndexes[i] < 0) {
                    value = "--";
                } else {
                    value = this.query.getTradeContent(this.columnIndexes[i]);
                }
                // The colour comes from the current query row, so every cell of one data row
                // shares it.
                int k = TradeColors.getTradeColor(this.query, this.colorIndex);
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(rowLayoutParams);
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.hscrolltable_border_bottom);
                } else {
                    textView.setBackgroundResource(R.drawable.hscrolltable_border_left_bottom);
                }
                textView.setPadding(5, 5, 5, 5);
                textView.setTextColor(TradeColors.getColorById(k));
                textView.setHeight(rowHeight);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setText(value);
                textView.setTag(Integer.valueOf(rowIndex));
                // The middle group cell is shaded and gets no click listener; every other cell
                // reports clicks through rowClickListener.
                if (i == this.columnIndexes.length / 2) {
                    textView.setBackgroundColor(TradeColors
                            .getColorById(R.color.background_gray));
                } else {
                    textView.setOnClickListener(this.rowClickListener);
                }

                if ((this.fixTable.isShown()) && (i == 0)
                        && (!map.containsKey(str))) {
                    tableRowL.addView(textView);
                } else {
                    String str2 = this.query
                            .getInfoByParam(this.directionColumn);
                    // For the first row of a group whose direction equals flagCode, the group cell
                    // goes to position 0 ahead of the cells already added. The index i or i-1
                    // equals the current child count, so those cells keep column order. Other rows
                    // simply append.
                    if (!map.containsKey(str) && flagCode.equals(str2)) {
                        if (i == this.columnIndexes.length / 2) {
                            tableRowR.addView(textView, 0);
                        } else {
                            tableRowR.addView(textView,
                                    this.fixTable.isShown() ? i - 1 : i);
                        }
                    } else {
                        tableRowR.addView(textView);
                    }
                }
                if (columnIndexes[i] < 0) {
                    this.putLabelView(columnIndexes[i], textView);
                }
                ++i;
            }

            // The left and content rows are added only for the first row of a group; later rows
            // only extend the existing content row.
            if ((this.fixTable.isShown()) && (!map.containsKey(str))) {
                this.fixTable.addView(tableRowL);
            }

            if (!map.containsKey(str)) {
                this.contentTable.addView(tableRowR);
                map.put(str, tableRowR);
            }
            // The minus one lines the value up with the row positions used by setRowHighlight. It
            // assumes the header row from buildHeader is the first child.
            this.rowPositions.put(Integer.valueOf(rowIndex),
                    Integer.valueOf(this.contentTable.indexOfChild(tableRowR) - 1));
            // One option row is added for every matching data row, including the second row of a
            // group. A null button text leaves an empty bordered cell of the same height.
            if (this.optionTable.isShown()) {
                TableRow tableRow = new TableRow(getContext());
                tableRow.setBackgroundColor(0xFFF2F2F2);
                String text = this.buttonTextProvider
                        .getColumnText(rowIndex);
                if (text != null) {
                    Button button = new Button(getContext());
                    button.setId(rowIndex);
                    button.setTextColor(0xFFF2F2F2);
                    button.setBackgroundResource(R.drawable.btn_b_selector);

                    button.setTag(Integer.valueOf(rowIndex));
                    button.setOnClickListener(this.buttonClickListener);
                    button.setText(text);
                    LinearLayout wrapper = new LinearLayout(this.getContext());
                    wrapper.setGravity(Gravity.CENTER);
                    wrapper.setBackgroundResource(R.drawable.hscrolltable_border_left_bottom);
                    wrapper.setPadding(10, 0, 10, 0);
                    wrapper.addView(button);
                    tableRow.addView(wrapper, -2, rowHeight);
                } else {
                    TextView textView = new TextView(getContext());
                    textView.setHeight(rowHeight);
                    textView.setBackgroundResource(R.drawable.hscrolltable_border_left_bottom);
                    tableRow.addView(textView);
                }
                this.optionTable.addView(tableRow);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.winner_hscrolltable_treport;
    }

    @Override
    protected void init() {
        super.init();
        // The array order matters: fillTabs fills buttons by index, and refreshContent checks
        // index 0 by default.
        this.tabButtons = new RadioButton[4];
        this.tabButtons[0] = (RadioButton) findViewById(R.id.trade_treport_tab_cur_month);
        this.tabButtons[1] = (RadioButton) findViewById(R.id.trade_treport_tab_next_month);
        this.tabButtons[2] = (RadioButton) findViewById(R.id.trade_treport_tab_cur_season);
        this.tabButtons[3] = (RadioButton) findViewById(R.id.trade_treport_tab_next_season);
    }

    public void setListener(QueryCallback queryCallback) {
        listener = queryCallback;
    }

    /**
     * The key must be built exactly as in putLabelView, e.g. "10001" and "price" give
     * "10001_price". An unknown key does nothing.
     */
    public void setLabelText(String keyColumnValue, String columnSpec,
                             String text) {
        TextView textView = labelViews.get(keyColumnValue + "_"
                + columnSpec);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * refreshContent returns early until this has supplied keyColumn and columnSpecs.
     */
    public void configure(String[] columnSpecs, String keyColumn,
                          String idColumn, String groupColumnSpec,
                          String directionColumn, String flagCode, String altFlagCode) {
        this.columnSpecs = columnSpecs;
        this.keyColumn = keyColumn;
        this.idColumn = idColumn;
        this.groupColumnSpec = groupColumnSpec;
        this.directionColumn = directionColumn;
        HScrollTableTReport.flagCode = flagCode; // 认购编码
        HScrollTableTReport.altFlagCode = altFlagCode; // 认沽编码
    }

    @Override
    protected void refreshContent() {
        if (keyColumn == null || columnSpecs == null) {
            return;
        }
        if (selectedKey == null) {
            fillTabs(); // 主程序调用刷新画面的第一步，填入顶部按钮
            // Unchecking first makes setChecked(true) a real state change, so checkListener fires
            // even when the first tab was already checked.
            if (this.tabButtons[0].isChecked()) { // 默认刷新第一个按钮
                this.tabButtons[0].setChecked(false); // 先关闭
            }
            this.tabButtons[0].setChecked(true); // 再设置激活
        } else {
            labelViews.clear(); // 清空标签视图
            super.refreshContent();
            if (this.listener != null) {
                this.listener.onQueryLoaded(this.selectedKey, this.query);
            }
        }
    }

    @Override
    protected void setSelectedRow(int paramInt) {
        // Converts the data row tag into the table row position recorded by fillRows, so both data
        // rows of a group highlight the same row.
        setRowHighlight(this.selectedRow, false); // 去除原有
        this.selectedRow = this.rowPositions.get(Integer.valueOf(paramInt))
                .intValue(); // 重新设置选择
        setRowHighlight(this.selectedRow, true);
    }
}
