/*
 * Trade entry form whose body is a TradeEntrustMainView, taken from its controller or created by
 * default, with submit and reset buttons below. The controller is accepted only when it is a
 * TradeView. It must be set before preShow so createEntrustView can use its main view and header.
 * Afterwards it receives view actions, network events and type 4104 model results. A submit tap
 * disables the button briefly and validates the form. It then either asks for confirmation using
 * the controller's title or submits at once, and the base doSubmit only dismisses the controller.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4104Callback;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.widget.trade.items.ViewEventListener;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class TradeEntrustWidget extends TradeWidget implements Event4104Callback
{
    /**
     * Null until setController receives a TradeView. While it is null, the forwarding methods do
     * nothing and the default view is used.
     */
    private TradeView controller;
    /**
     * Assigned in preShow, so the accessors that delegate to it need preShow to have run.
     */
    TradeEntrustMainView entrustView;
    /**
     * The field whose date picker was opened last, set by showDatePicker before the dialog shows.
     */
    QueryField dateTarget;
    /**
     * Set once any non-null EditText has been bound and never cleared.
     */
    private boolean inputBound;
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;
    private DialogInterface.OnClickListener confirmListener;
    private ViewEventListener entrustListener;


    public TradeEntrustWidget(Context context, Widget hsWidget, ViewGroup contentView)
    {
        super(context, hsWidget, contentView);
        inputBound = false;
        focusListener = new FocusLogListener(this);
        clickListener = new EntrustClickListener(this);
        confirmListener = new SubmitConfirmListener(this);
        entrustListener = new EntrustEventForwarder(this);
    }

    /**
     * A null or empty message skips the dialog. In the dialog only OK submits, and Cancel just
     * closes it.
     */
    final void confirmSubmit()
    {
        String s = getConfirmMessage();
        if (!TextUtils.isEmpty(s))
        {
            (new AlertDialog.Builder(getContext())).setIcon(android.R.drawable.ic_menu_agenda).setTitle(R.string.tradeconfirm_dialog_title).setMessage(s).setPositiveButton(android.R.string.ok, confirmListener).setNegativeButton(android.R.string.cancel, null).show();
        } else
        {
            doSubmit();
            return;
        }
    }

    public void reset()
    {
        entrustView.reset();
    }

    public final void adjustSubmitButton()
    {
        Button button = (Button)findView(R.id.trade_submit);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the button fills the row width.
        button.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    public final void hideResetButton()
    {
        findView(R.id.trade_reset).setVisibility(View.INVISIBLE);
    }

    protected String getConfirmMessage()
    {
        String s = null;
        if (controller != null)
            s = controller.getTitle();
        return s;
    }

    protected DatePickerDialog.OnDateSetListener createDateListener()
    {
        return new TradeDatePickerListener(this);
    }

    public final String getFieldValue(QueryField item)
    {
        return entrustView.getValue(item);
    }

    /**
     * Builds one label:value line per field, ending each line in \r\n. Fields with an empty label
     * are skipped, and a null array or no usable field gives null. A spinner field contributes its
     * selected item's text. For example, labels Code and Qty with values 600000 and 100 give
     * Code:600000\r\nQty:100\r\n.
     */
    public final String buildSummary(QueryField aitem[])
    {
        StringBuffer stringbuffer = null;
        if (aitem != null)
        {
            int i = aitem.length;
            for (int j = 0; j < i; j++)
            {
                QueryField item = aitem[j];
                String s = getFieldName(item);
                if (TextUtils.isEmpty(s))
                    continue;
                if (stringbuffer == null)
                    stringbuffer = new StringBuffer();
                stringbuffer.append(s);
                stringbuffer.append(":");
                if (getSpinner(item) != null)
                    stringbuffer.append(getSelectedText(item));
                else
                    stringbuffer.append(getFieldValue(item));
                stringbuffer.append("\r\n");
            }

        }
        return stringbuffer == null ? null : stringbuffer.toString();
    }

    public final void bindEditText(EditText edittext)
    {
        if (edittext != null)
        {
            CommonUtils.disableSoftInput(edittext);
            // If the field already has a focus listener, it is wrapped so it still runs after the
            // message is posted. Otherwise the shared listener is used.
            edittext.setOnFocusChangeListener(edittext.getOnFocusChangeListener() == null ? focusListener
                    : new FocusLogListener(this, edittext.getOnFocusChangeListener()));
            inputBound = true;
        }
    }

    protected void onNetworkEvent(INetworkEvent inetworkevent)
    {
        if (controller != null)
            controller.onNetworkEvent(inetworkevent);
    }

    public void onEvent(MessageHolder messageholder)
    {
        // Other message types are ignored, and so are controllers that are not TradeResultView.
        if (messageholder.getType() == 4104 && (controller instanceof TradeResultView))
            ((TradeResultView)controller).onModelResult(messageholder);
    }

    public void setController(TradeViewHelper tradeviewhelper)
    {
        // A helper that is not a TradeView leaves the current controller unchanged.
        if (tradeviewhelper != null && (tradeviewhelper instanceof TradeView))
            controller = (TradeView)tradeviewhelper;
    }

    protected void onViewAction(ActionType actiontype)
    {
        if (controller != null)
            controller.onModelResult(actiontype);
    }

    public final void setSelectionOnUi(QueryField item, int i)
    {
        // Can be called from a background thread. The selection happens later on IndexActivity's
        // UI thread, so it has not been applied when this returns.
        IndexActivity.getInstance().runOnUiThread(new SelectRowRunnable(this, item, i));
    }

    public final void setAdapter(QueryField item, SpinnerAdapter spinneradapter)
    {
        entrustView.setSpinnerAdapter(item, spinneradapter);
    }

    public final void setTextOnUi(QueryField item, String s)
    {
        // As with setSelectionOnUi, the text is applied later by a TradeQueryTask run on
        // IndexActivity's UI thread.
        IndexActivity.getInstance().runOnUiThread(new TradeQueryTask(this, item, s));
    }

    public final void setSubmitText(CharSequence charsequence)
    {
        Button button = (Button)findView(R.id.trade_submit);
        button.setText(charsequence);
    }

    public final String getFieldName(QueryField item)
    {
        return entrustView.getText(item);
    }

    public final void disableTemporarily(View view)
    {
        view.setEnabled(false);
        // An EnableViewTask for the view is posted to the TradeWidget handler 2000 ms later.
        getHandler2().postDelayed(new EnableViewTask(this, view), 2000L);
    }

    public final void setResetText(CharSequence charsequence)
    {
        Button button = (Button)findView(R.id.trade_reset);
        button.setText(charsequence);
    }

    public ViewGroup createContentView()
    {
        return inflateView(R.layout.winner_trade_entrust_widget, null);
    }

    public final Spinner getSpinner(QueryField item)
    {
        return entrustView.getSpinner(item);
    }

    public final TableRow getRow(QueryField item)
    {
        return entrustView.getRow(item);
    }

    protected void onShow()
    {
        super.onShow();
        // Each time the widget is shown, it registers itself as a model listener; it implements
        // Event4104Callback.
        addModelListener(this);
    }

    public final LinearLayout getLayout(QueryField item)
    {
        return entrustView.getLayout(item);
    }

    protected void preShow()
    {
        super.preShow();
        // createEntrustView already falls back to a new view, so this null check only matters when
        // a subclass override returns null.
        entrustView = createEntrustView();
        if (entrustView == null)
            entrustView = new TradeEntrustMainView(getContext());
        // Each EditText is bound before the view is attached, so every field has the focus
        // listener from its first focus change.
        List list = entrustView.getEditTexts();
        if (list != null && list.size() > 0)
        {
            Iterator iterator = list.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                EditText edittext = (EditText)iterator.next();
                bindEditText(edittext);
            } while (true);
        }
        entrustView.setCallback(entrustListener);
        ((LinearLayout)findView(R.id.trade_entrust_main)).addView(entrustView, new LinearLayout.LayoutParams(-1, -1));
        findView(R.id.trade_submit).setOnClickListener(clickListener);
        findView(R.id.trade_reset).setOnClickListener(clickListener);
    }

    public final CheckBox getCheckBox(QueryField item)
    {
        return entrustView.getCheckBox(item);
    }

    public final TextView getTextView(QueryField item)
    {
        return entrustView.findTextView(item);
    }

    public TradeEntrustMainView getEntrustView()
    {
        return entrustView;
    }

    public final String getSelectedText(QueryField item)
    {
        // Requires the field to have a spinner with a selected item.
        return entrustView.getSpinner(item).getSelectedItem().toString();
    }

    public final String getSelectedIndex(QueryField item)
    {
        // Gives "-1" when nothing is selected, since Spinner reports INVALID_POSITION in that
        // case.
        return String.valueOf(entrustView.getSpinner(item).getSelectedItemPosition());
    }

    public void showDatePicker(QueryField item)
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker defaults to
        // today.
        int i = calendar.get(1);
        int j = calendar.get(2);
        int k = calendar.get(5);
        String s = getFieldValue(item);
        // Requires a non-null field value. Only an 8-character value is read, as year, month and
        // day in that order. Parts that do not parse fall back to the literal defaults. The month
        // drops by one because DatePickerDialog months start at 0, so 03 becomes 2.
        if (s.length() == 8)
        {
            i = CommonUtils.parseIntOrDefault(s.substring(0, 4), 2012);
            j = CommonUtils.parseIntOrDefault(s.substring(4, 6), 1) - 1;
            k = CommonUtils.parseIntOrDefault(s.substring(6), 1);
        }
        dateTarget = item;
        DatePickerDialog datepickerdialog = new DatePickerDialog(context, createDateListener(), i, j, k);
        datepickerdialog.show();
    }

    protected void onHidden()
    {
        super.onHidden();
        registerEvent(this);
    }

    /**
     * Prefers the controller's main view, otherwise a new default view. It then appends the
     * controller's header view, if there is one, at full width and wrapped height.
     */
    protected TradeEntrustMainView createEntrustView()
    {
        TradeEntrustMainView obj = null;
        if (controller != null)
            obj = controller.getMainView();
        if (obj == null)
            obj = new TradeEntrustMainView(getContext());
        View view = getHeaderView();
        if (view != null)
            obj.addView(view, new LinearLayout.LayoutParams(-1, -2));
        return obj;
    }

    protected View getHeaderView()
    {
        View view = null;
        if (controller != null)
            view = controller.getView();
        return view;
    }

    public boolean isInputBound()
    {
        return inputBound;
    }

    /**
     * The base version only dismisses the controller and does nothing when there is none.
     */
    protected void doSubmit()
    {
        if (controller != null)
            controller.dismiss();
    }
}
