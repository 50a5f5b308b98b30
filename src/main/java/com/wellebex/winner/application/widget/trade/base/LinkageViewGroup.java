/*
 * Compound view that pairs a code EditText with a name field and labels. Edits to the code pass
 * through an InputFilterWatcher whose callback is a TextChangeListener. onTextEntered stores the
 * code in the static lastText and starts a stock query whose reply goes to validationHandler;
 * subclasses replace it with their own query. postChange posts a LinkageCallbackRunnable onto the
 * view's queue for a non-null callback.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.InputFilterWatcher;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class LinkageViewGroup extends LinearLayout
{
    /**
     * Static, so the last entered code is shared by every instance.
     */
    static String lastText = null;
    TextView nameText;
    LinkageQueryCallback changeListener;
    Handler validationHandler = new LinkageHandler(this);
    int maxCodeLength = 6;
    /**
     * Holds the value returned by queryStockEx for the latest query.
     */
    int validState;
    private EditText codeEdit;
    private TextView codeLabel;
    private TextView nameLabel;

    public LinkageViewGroup(Context context)
    {
        super(context);
        init(context);
    }

    public LinkageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.linkage_view, this);
        bindViews();
        // Must come after bindViews, since codeEdit is only assigned there.
        InputFilterWatcher watcher = new InputFilterWatcher(3, 6);
        watcher.setCallback(new TextChangeListener(this));
        codeEdit.addTextChangedListener(watcher);
    }

    private void bindViews() {
        codeEdit = ((EditText)findViewById(R.id.code_et));
        CommonUtils.disableSoftInput(codeEdit);
        codeEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        codeLabel = ((TextView)findViewById(R.id.code_label));
        nameLabel = ((TextView)findViewById(R.id.name_label));
        nameText = ((TextView)findViewById(R.id.name_et));
        codeLabel.getPaint().setFakeBoldText(true);
        nameLabel.getPaint().setFakeBoldText(true);
    }

    public String getNameText() {
        return nameText.getText().toString();
    }

    public void setChangeListener(LinkageQueryCallback queryCallback)
    {
        changeListener = queryCallback;
    }

    /**
     * lastText is set before the request is sent, so it already holds this code when the reply
     * arrives.
     */
    protected void onTextEntered(CharSequence code) {
        lastText = code.toString();
        validState = TradeRequests.queryStockEx(validationHandler, 4, lastText);
    }

    public void setCodeLabel(String text) {
        codeLabel.setText(text);
    }

    /**
     * The name is always cleared; the code is cleared only when clearCode is true.
     */
    public void clearFields(boolean clearCode)
    {
        if (clearCode) {
            codeEdit.setText("");
        }
        nameText.setText("");
    }

    public String getCode() {
        return codeEdit.getText().toString();
    }

    protected void postChange(LinkageQueryCallback callback) {
        // A null callback is ignored, so nothing is posted.
        if (callback == null) {
            return;
        }
        post(new LinkageCallbackRunnable(this, callback));
    }

    public void setNameLabel(String text) {
        nameLabel.setText(text);
    }

    public void setCode(String code) {
        codeEdit.setText(code);
    }
}
