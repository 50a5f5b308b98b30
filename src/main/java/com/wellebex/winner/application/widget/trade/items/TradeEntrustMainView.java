/*
 * Base layout for trade entry forms. Subclasses supply the layout resource, view lookups and
 * hooks, while this class turns input and spinner changes into ActionType events for a single
 * ViewEventListener. The constructor inflates the layout, then calls afterInflate so subclasses
 * can wire fields there. Numeric fields get an InputFilterWatcher whose callback is mapped back to
 * its EditText, so onEditTextChanged can react per field. Text for keys with no resolvable
 * TextView is kept in textOverrides, so setText and getValue still round-trip.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.InputFilterWatcher;
import com.wellebex.winner.application.widget.base.ValueCallback;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeEntrustMainView extends LinearLayout {

	/**
	 * Receiver for fireEvent; events fired before setCallback are dropped.
	 */
	protected ViewEventListener callback;
	private List<EditText> editTexts;
	/**
	 * Fallback for text set on keys that findTextView cannot resolve; created lazily and read back
	 * by getValue.
	 */
	private Map<QueryField, String> textOverrides;
	/**
	 * Lets TradeTextWatcherCallback find which EditText its watcher belongs to; package-visible
	 * for that class.
	 */
	Map<ValueCallback, EditText> watchedFields;
	private AdapterView.OnItemSelectedListener spinnerListener = new TradeEntrustSpinnerListener(this);

	public TradeEntrustMainView(Context context) {
		super(context);
		initLayout();
		afterInflate();
	}

	public TradeEntrustMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
		afterInflate();
	}

	/**
	 * Null arguments are ignored; reusing a callback replaces its field.
	 */
	private void registerWatchedField(ValueCallback valueCallback, EditText editText) {
		if (valueCallback != null && editText != null) {
			if (watchedFields == null) {
				watchedFields = new HashMap<ValueCallback, EditText>();
			}
			watchedFields.put(valueCallback, editText);
		}
	}

	private void initLayout() {

		int layoutResId = getLayoutResId();
		
		// The default getLayoutResId returns -1, so nothing is inflated unless a subclass returns
		// a real resource.
		if (layoutResId != -1) 
			inflate(getContext(), layoutResId, this);
	}

	protected int getLayoutResId() {
		return -1;
	}


	public TextView findTextView(QueryField field) {
		return null;
	}

	protected void onItemSelected(AdapterView<?> spinner, int position) {}

	/**
	 * Each call creates a new callback, then adds the field to editTexts and registers it in
	 * watchedFields under that callback.
	 */
	protected final void addNumericWatcher(EditText editText, int precision) {
		if (editText != null) {
			addEditText(editText);
			TradeTextWatcherCallback callback = new TradeTextWatcherCallback(this);
			InputFilterWatcher textWatcher = new InputFilterWatcher(precision, 100);
			textWatcher.setCallback(callback);
			editText.addTextChangedListener(textWatcher);
			registerWatchedField(callback, editText);
		}
	}

	/**
	 * Only trade_code is handled: typing the sixth character gives length 6 and fires QUERY_CODE,
	 * while 5 or 7 characters call onIncompleteCode.
	 */
	protected void onEditTextChanged(EditText editText, CharSequence value) {
		switch (editText.getId()) {
			case R.id.trade_code:
				if(value.length() == 6){
					
					fireEvent(ActionType.QUERY_CODE);

				}else{
					onIncompleteCode();
				}
				break;
			default: break;
		}
	}

	final protected void bindSpinner(Spinner spinner) {
		if (spinner != null)
			spinner.setOnItemSelectedListener(spinnerListener);
	}
	
	/**
	 * Setting the listener immediately sends it VIEW_INIT through notifyViewInit; passing null
	 * clears it and that event is dropped.
	 */
	public final void setCallback(ViewEventListener lintener) {
		this.callback = lintener;
		notifyViewInit();
	}
	
	public final void fireEvent(ActionType actionType) {

		if (callback != null)
			callback.onViewEvent(actionType);
	}
	
	/**
	 * Looks up through getTextView, not findTextView, so it does nothing unless a subclass
	 * overrides getTextView.
	 */
	public final void setTextResource(QueryField key, int txtId) {
		
		TextView v = getTextView(key);
		
		if (v != null)
			v.setText(txtId);
	}
	
	public final void setSpinnerAdapter(QueryField key, SpinnerAdapter adapter) {
		
		Spinner spinner = getSpinner(key);
		
		if (spinner != null) 
			spinner.setAdapter(adapter);
	}
	
	/**
	 * With no view, the text goes into textOverrides and null removes the entry; with a view, null
	 * is shown as empty text.
	 */
	public void setText(QueryField key, String txt) {
		
		TextView v = findTextView(key);
		
		if (v == null) {
			
			if (textOverrides == null)
				textOverrides = new HashMap<QueryField, String>();
			
			if (txt == null)
				textOverrides.remove(key);
			else
				textOverrides.put(key, txt);
		} else
			v.setText(txt == null ? "" : txt);
	}
	
	/**
	 * Accepts only values of at least 0.0001: "12.5" parses to 12.5, then its parts "12" and "5"
	 * are checked; "0.00005", "-3", unparsable text or a null view give false.
	 */
	final public boolean isValidNumber(EditText v) {
		
		if (v != null) {
			
			try {
				
				Double value = Double.parseDouble(v.getText().toString());
				
				if (value > -0.0001 && value < 0.0001)
					return false;
				
				if (value <= -0.0001)
					return false;
			}catch(Exception e){
				return false;
			}
			
			// Double.parseDouble also accepts forms such as signs or exponents, so each
			// dot-separated part is checked again with CommonUtils.isNumeric.
			String[] parts = v.getText().toString().split("\\.");
			
			for (int i = 0; i < parts.length; ++i)  {
				
				if (!CommonUtils.isNumeric(parts[i]))
					return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	public Spinner getSpinner(QueryField key) {
		
		return null;
	}
	
	protected void afterInflate() {	}

	/**
	 * Created on first use, so getEditTexts returns null until a field is added.
	 */
	final protected void addEditText(EditText editText) {
		if (editTexts == null)
			editTexts = new ArrayList<EditText>();
		editTexts.add(editText);
	}

	public TableRow getRow(QueryField key) {
		return null;
	}

	public boolean isValid() {
		return true;
	}

	public TextView getTextView(QueryField key) {
		return null;
	}

	public void reset() {
	}

	public CheckBox getCheckBox(QueryField queryField) {
		return null;
	}

	protected void onIncompleteCode() {
	}

	/**
	 * Returns null when the subclass has no view for the key; unlike getValue it ignores
	 * textOverrides.
	 */
	public String getText(QueryField key) {
		TextView txt= getTextView(key);
		return txt!=null?txt.getText().toString():null;
	}

	protected void notifyViewInit() {
		fireEvent(ActionType.VIEW_INIT);
	}
	
	public LinearLayout getLayout(QueryField key) {
		return null;
	}

	final public List<EditText> getEditTexts() {
		return editTexts;
	}

	/**
	 * Counterpart of setText: the visible TextView wins, otherwise the stored override, else null.
	 */
	public String getValue(QueryField key) {
		
		String txt = null;
		
		TextView v = findTextView(key);
		
		if (v == null) {
			
			if (textOverrides != null && textOverrides.containsKey(key))
				txt = textOverrides.get(key);
		} else{
			txt = v.getText().toString();
		}
		
		return txt;
	}
}
