/*
 * Provides a popup search keyboard bound to an HsEditText, with number, English-letter and futures
 * key layouts for typing stock codes. The constructor creates listener and handler objects, each
 * given this instance, which call back into the package-private methods here. preShow finds the
 * views and wires the numeric pad, onShow reloads the saved stock list and asks for its quotes,
 * and onInputChanged sends one code query per text change. handleCode turns a finished code into a
 * shortcut action or a stock-open message. onAfterHide clears the results and the input and sets
 * needReset.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.application.widget.home.SettingsPopupWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.HsEditText;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索键盘
 */
public class SearchKeyboard extends PopupWidget {
	/**
	 * Shared by every instance; handleSiteCode shows the value as it stands when the site dialog
	 * opens.
	 */
	public static String tradeSite = "";
	public static String quoteSite = "";
	
	/**
	 * Each entry is a shortcut number, exactly four spaces, then a label. filterMarketItems
	 * matches on the number prefix, and buildSearchItems splits names on the same four-space
	 * separator.
	 */
	public static final String[] marketItems = { "0    首页", "00    使用帮助", "03    上证指数", "04    深证成指",
		"31    创业板涨跌幅", "60    沪深A股", "61    上A涨幅", "62    上B涨幅", "63    深A涨幅", "64    深B涨幅",
		"65    上债涨幅", "66    深债涨幅", "999    中证指数", "666    上证指数" };
	private final int modeDefault = 0;
	private final int modeFull = 1;
	/**
	 * Enforced twice: by the LengthFilter set in bindInput and by the length check in appendText.
	 */
	private final int maxInputLength = 20;
	StockInfo[] stockArray;
	Button switchKeyboardButton;
	Button engCaseButton;
	private Button[] numButtons;
	private Button ifButton;
	private Button deleteButton;
	private Button hideButton;
	private Button enterButton;
	private Button changeKeyboardButton;
	private Button cleanHistoryButton;

	private Button blankSpaceButton;

	/**
	 * onInputChanged adds one entry per query, keyed by the id that TradeRequests.queryCode
	 * returned and holding the text that was queried.
	 */
	Map<Integer, String> requestMap = new HashMap<Integer, String>();

	HsEditText inputEdit;
	PendingInput[] searchItems;
	/**
	 * numMode, futuresMode and englishMode are the values keyboardMode may hold.
	 * updateKeyboardVisibility compares against them to pick the visible layout.
	 */
	int numMode = 7;
	int futuresMode = 1;
	int englishMode = 2;
	int keyboardMode;
	/**
	 * 0 shows one of the custom keyboards; 1 hides them all and hands input to the system soft
	 * keyboard (see updateKeyboardVisibility and requestInputFocus).
	 */
	int keyboardState = 0;
	boolean needReset = true;
	
	/**
	 * Typed text equal to one of these two keys makes handleSiteCode open the site dialog instead
	 * of searching.
	 */
	private final String tradeSiteKey = ".help.site.trade";
	private final String quoteSiteKey = ".help.site.quote";
	/**
	 * -1 means the site query has not been sent yet; calcCenter replaces these with the request
	 * ids.
	 */
	int tradeSiteId = -1;
	int quoteSiteId = -1;
	/**
	 * Read by buildSearchItems (short codes are tagged as shortcuts) and by handleCode (a code
	 * with no stock is treated as a shortcut number).
	 */
	boolean quickMode = false;

	private int selectedPosition = 0;
	
	protected ListView stockListView = null;

	View numKeyboard, futuresKeyboard;
	private View englishKeyboard;
	
	ImageButton futuresDeleteButton, futuresOkButton;

	View searchBg, keyboardRoot;

	private int futuresCount;

	List<CodeInfo> codeInfos;
	
	/**
	 * Built once from the "keyboard_futures" config value. The key is the group index as text, and
	 * only "0" to "3" are laid out.
	 */
	HashMap<String, List<String>> futuresGroups;

	StockListAdapter resultAdapter = new StockListAdapter(this, context, null);

	/**
	 * Reused by both initEnglishKeyboard and initFuturesKeyboard; each call replaces the array
	 * with that layout's buttons.
	 */
	Button[] keyButtons;

	/**
	 * While true, an empty input leaves the result list as it is instead of clearing it.
	 */
	boolean historyShown = false;

	private View.OnClickListener numClickListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private View.OnClickListener buttonClickListener;
	View.OnClickListener futuresNameClickListener;
	boolean pendingFocus = false;
	private View.OnClickListener futuresClickListener;
	View.OnLongClickListener longClickListener;
	View.OnTouchListener touchListener2;
	View.OnClickListener caseChangeListener;
	private View.OnClickListener blankClickListener;

	/**
	 * The listeners and the handler are created before bindInput, so the touch listener it
	 * installs and the later queries can rely on them.
	 */
	public SearchKeyboard(Context context, View view, HsEditText text) {
		super(context, view);
		numClickListener = new KeyClickListener(this);
		itemClickListener = new ResultItemClickListener(this);
		buttonClickListener = new KeyboardSwitchListener(this);
		futuresNameClickListener = new FuturesTabListener(this);
		futuresClickListener = new ResultTextListener(this);
		longClickListener = new KeyLongClickListener(this);
		touchListener2 = new KeyTouchListener(this);
		caseChangeListener = new CaseToggleListener(this);
		blankClickListener = new SpaceKeyListener(this);
		handler = new QueryHandler(this);
		bindInput(text);
	}

	final void closeKeyboard() {
		popupWindow.dismiss();
	}

	/**
	 * Removes the character just before the cursor and moves the cursor back by one; at index 0
	 * nothing changes. For example, with "600" and the cursor at 2, the prefix is "6" and the
	 * suffix is "0", so the text becomes "60" with the cursor at 1.
	 */
	final void deleteChar() {
		int index = inputEdit.getSelectionStart();
		String origin = inputEdit.getText().toString();
		if (index != 0) {
			String prefix = origin.substring(0, index - 1);
			String suffix = origin.substring(index);
			inputEdit.setText(prefix + suffix);
			inputEdit.setSelection(index - 1);
		}
	}

	/**
	 * Clears the field and then goes through appendText, so the length limit and cursor placement
	 * rules still apply.
	 */
	final void resetInput() {
		inputEdit.setText("");
		appendText("IF");
	}

	/**
	 * The null guard makes the lookup and listener wiring happen once, even though preShow calls
	 * this on every show.
	 */
	private void initListView() {
		if (stockListView == null) {
			stockListView = (ListView) findView(R.id.stock_list);
			stockListView.setOnItemClickListener(itemClickListener);
			stockListView.setAdapter(resultAdapter);
			stockListView.setOnTouchListener(new PanelTouchListener(this));
		}
	}

	private void initSearchCallback() {
		setTouchListener(new OutsideTouchListener(this));
	}

	/**
	 * Rebuilds codeInfos from the saved stock list, skipping entries CommonUtils.parseCodeInfo
	 * cannot parse. It then asks for quotes with the reply going to handler; no request is sent
	 * when nothing parses.
	 */
	private void loadUserStocks() {
		WinnerApplication application = (WinnerApplication) context.getApplicationContext();
		List<String> stocks = application.getSettings().getStockList();
		if (codeInfos == null) {
			codeInfos = new ArrayList<CodeInfo>();
		} else {
			codeInfos.clear();
		}
		for (String stock : stocks) {
			CodeInfo code = CommonUtils.parseCodeInfo(stock);
			if (code != null) {
				codeInfos.add(code);
			}
		}

		if (codeInfos.size() != 0) {
			TradeRequests.requestFieldsQuoteList(codeInfos, new byte[] { 1 }, null, handler);
		}
	}

	/**
	 * Turns each input name into a map with "exist" and "codeAndName". For example, "60    沪深A股"
	 * splits into "60" and the label; because the first part is at most three characters,
	 * quickMode tags it with the fixed shortcut marker. Otherwise the tag is the text of settings'
	 * hasStock result. Names with a null value, no separator or an empty second part are left out
	 * of the list.
	 */
	ArrayList<Map<String, String>> buildSearchItems(PendingInput[] inputs) {
		ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();

		for (int i = 0; i < inputs.length; i++) {
			Map<String, String> item = new HashMap<String, String>();

			if (inputs[i].name != null) {
				String[] splits = inputs[i].name.split("    ");
				if (splits != null && splits.length > 0) {
					if (splits[0].length() <= 3 && quickMode) {
						item.put("exist", "kuaijie");
					} else {
						item.put("exist", "" + ((WinnerApplication) context.getApplicationContext()).getSettings()
								.hasStock(inputs[i].codeInfo));
					}
				}
				if (splits.length >= 2 && (splits[1] != null && splits[1].length() > 0)) {
					item.put("codeAndName", inputs[i].name);
					items.add(item);
				}
			}
		}

		return items;
	}

	/**
	 * Each entry is trimmed and then tested with startsWith. "6" matches the eight entries 60
	 * through 66 and 666, and an empty input matches all of them.
	 */
	public static List<String> filterMarketItems(String input) {
		List<String> results = new ArrayList<String>();
		for (int i = 0; i < marketItems.length; i++) {
			if (marketItems[i].trim().startsWith(input)) {
				results.add(marketItems[i]);
			}
		}
		return results;
	}

	/**
	 * Maps a shortcut number to an action. Market list numbers send a protocol value through
	 * sendCodeMessage, and 666 and 999 send a node name. 0 sends a type-1 holder whose what is
	 * 5000. 1003 and 1004 parse a fixed code, record it in history and open it. 1000 opens
	 * settings at item 4. Any other number does nothing.
	 */
	private void openByCode(int code) {
		Message msg = new Message();
		switch (code) {
		case 60:
			sendCodeMessage((short) 4865);
			break;
		case 666:
			sendTextMessage("sz_indexs");
			break;
		case 999:
			sendTextMessage("zz_indexs");
			break;
		case 62:
			sendCodeMessage((short) 4354);
			break;
		case 61:
			sendCodeMessage((short) 4353);
			break;
		case 31:
			sendCodeMessage((short) 4621);
			break;
		case 63:
			sendCodeMessage((short) 4609);
			break;
		case 64:
			sendCodeMessage((short) 4610);
			break;
		case 65:
			sendCodeMessage((short) 4355);
			break;
		case 66:
			sendCodeMessage((short) 4611);
			break;
		case 0:
			msg.what = 5000;
			sendMessage(new MessageHolder(1, msg));
			break;
		case 1003:
			CodeInfo sh = CommonUtils.parseCodeInfo("4352-1A0001");
			WinnerApplication.getInstance().getSettings().addHistory(sh);
			sendStockMessage(sh, 11);
			break;
		case 1004:
			CodeInfo sz = CommonUtils.parseCodeInfo("4608-2A01");
			WinnerApplication.getInstance().getSettings().addHistory(sz);
			sendStockMessage(sz, 11);
			break;
		case 1000:
			SettingsPopupWidget popup = new SettingsPopupWidget(context, inputEdit);
			popup.show();
			popup.selectItem(4);
			break;
		default:
			break;
		}
	}

	private void bindClick(Button button) {
		if (button != null) {
			button.setOnClickListener(buttonClickListener);
		}
	}

	/**
	 * Wraps the stock in a type-6 MessageHolder, with arg1 carrying the open type; callers here
	 * always pass 11.
	 */
	private void sendStockMessage(CodeInfo stock, int type) {
		Message msg = new Message();
		msg.obj = stock;
		msg.arg1 = type;
		sendMessage(new MessageHolder(6, msg));
	}

	/**
	 * Because && binds tighter than ||, the shortcut branch runs when the code is shorter than
	 * three characters, or when quickMode is on and there is no stock. For example, "600" with no
	 * stock and quickMode off shows the "does not exist" toast. With a stock, it is recorded in
	 * history and opened. A null code does nothing.
	 */
	void handleCode(String code, StockInfo stock) {
		if (code != null) {
			// 短代码或快捷模式下按快捷功能号处理
			if ((code.length() < 3) || quickMode && stock == null) {
				// A code of two or more characters starting with "0" is prefixed with "10" to
				// reach a shortcut number. "03" becomes 1003 and "04" becomes 1004, which put an
				// index in the recent list and open it, and "00" becomes 1000, which opens
				// settings section 4. "0" alone stays 0 and opens the home page. A non-numeric
				// code here throws in Integer.valueOf and is only printed.
				if (code.length() > 1 && code.startsWith("0")) {
					code = "10" + code;
				}
				try {
					openByCode(Integer.valueOf(code));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (stock == null) {
					String msg = "代码" + code + "不存在!";
					CommonUtils.showToast(context, msg);
				} else {
					WinnerApplication.getInstance().getSettings().addHistory(stock);
					sendStockMessage(stock, 11);
				}
			}
		}
	}

	/**
	 * The short is boxed into msg.obj, and the holder uses the same type 6 as the stock and text
	 * messages.
	 */
	private void sendCodeMessage(short protocol) {
		Message msg = new Message();
		msg.obj = protocol;
		sendMessage(new MessageHolder(6, msg));
	}

	/**
	 * update() applies the focusable change to a popup that is already showing. The code edit is
	 * made focusable and asked for focus whatever value is passed.
	 */
	void setKeyboardFocus(boolean value) {
		if (popupWindow != null) {
			popupWindow.setFocusable(value);
			popupWindow.update();
			popupWindow.getContentView().findViewById(R.id.code_edit).setFocusable(true);
			popupWindow.getContentView().findViewById(R.id.code_edit).requestFocus();
		}
	}

	/**
	 * Keys are looked up inside the given keyboard, but the case key comes from the whole content
	 * view. It is called for both the number and English layouts, so these fields end up holding
	 * the buttons of the layout set up last. Null checks let a layout leave out keys.
	 */
	private void initKeyboardViews(View keyboard) {
		ifButton = (Button) keyboard.findViewById(R.id.num_if);
		deleteButton = (Button) keyboard.findViewById(R.id.del);
		hideButton = (Button) keyboard.findViewById(R.id.hide);
		enterButton = (Button) keyboard.findViewById(R.id.enter);
		changeKeyboardButton = (Button) keyboard.findViewById(R.id.change_keyboard);
		blankSpaceButton = (Button) keyboard.findViewById(R.id.blank_space);
		engCaseButton = (Button)findView(R.id.eng_changecase);
		
		engCaseButton.setOnClickListener(caseChangeListener);
		bindClick(ifButton);
		bindClick(deleteButton);
		bindClick(hideButton);
		bindClick(enterButton);
		bindClick(changeKeyboardButton);
		bindLongClick(deleteButton);
		if (blankSpaceButton != null) {
			blankSpaceButton.setOnClickListener(blankClickListener);
		}
	}

	private void bindLongClick(Button button) {
		if (button != null) {
			button.setOnLongClickListener(longClickListener);
		}
	}

	/**
	 * setFilters replaces any filters the field already had with the single 20-character limit.
	 */
	public void bindInput(HsEditText input) {
		inputEdit = input;
		InputFilter[] filter = new InputFilter[] { new InputFilter.LengthFilter(maxInputLength) };
		inputEdit.setFilters(filter);
		inputEdit.setOnTouchListener(new EditTouchListener(this));
	}

	/**
	 * The whole value is dropped if it would push the text past 20 characters; it is not cut to
	 * fit. For example, 18 characters plus "600" is ignored. Text that would equal the fixed
	 * keyword shows a toast and closes the keyboard instead. A cursor missing or at the end
	 * appends; otherwise the value is inserted at the cursor.
	 */
	void appendText(String value) {
		Editable editable = inputEdit.getEditableText();
		if (editable.length() + value.length() <= maxInputLength) {
			String target = editable.toString() + value;

			if (target.equals("cversion")) {
				CommonUtils.toastOnMainThread(context, "客户端代码版本:5.4.2.7");
				closeKeyboard();
			} else {
				int index = inputEdit.getSelectionStart();
				if (index < 0 || index >= editable.length()) {
					editable.append(value);
				} else {
					editable.insert(index, value);
				}
			}
		}
	}

	/**
	 * If either site id is still -1, this sends both site queries first. The dialog opens at once
	 * with the current static value and does not wait for the reply. It returns true only for the
	 * two site keys.
	 */
	boolean handleSiteCode(String code) {
		boolean result = true;
		if ( -1 == tradeSiteId || -1 == quoteSiteId) {
			calcCenter();
		}
		if (code.equals(tradeSiteKey)) {
			showSiteInfo("trade_site: " + tradeSite);
		} else if (code.equals(quoteSiteKey)) {
			showSiteInfo("quote_site: " + quoteSite);
		} else {
			result = false;
		}
		return result;
	}

	private void showSiteInfo(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("站点信息");
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.dialog_ok_btn_text, null);
		builder.show();
	}

	private void sendTextMessage(String node) {
		Message msg = new Message();
		msg.obj = node;
		sendMessage(new MessageHolder(6, msg));
	}

	/**
	 * Stores the request ids, so later calls to handleSiteCode skip the query.
	 */
	private void calcCenter() {
		tradeSiteId = TradeRequests.querySiteInfo(handler, "trade");
		quoteSiteId = TradeRequests.querySiteInfo(handler, "quote");
	}

	/**
	 * All four exchange tabs are first reset to the button background and white text. The tab at
	 * position 0 to 3 then loses its background, takes the key color, and picks the input panel
	 * drawable for that exchange.
	 */
	void updateFuturesButtons(int position) {
		final WinnerApplication application = WinnerApplication.getInstance();
		Drawable button = application.getResources().getDrawable(R.drawable.s_keyboard_btn_b);

		futuresKeyboard.findViewById(R.id.futures_name_dl).setBackgroundDrawable(button);
		futuresKeyboard.findViewById(R.id.futures_name_zz).setBackgroundDrawable(button);
		futuresKeyboard.findViewById(R.id.futures_name_sh).setBackgroundDrawable(button);
		futuresKeyboard.findViewById(R.id.futures_name_zj).setBackgroundDrawable(button);
		((Button) futuresKeyboard.findViewById(R.id.futures_name_dl)).setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		((Button) futuresKeyboard.findViewById(R.id.futures_name_zz)).setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		((Button) futuresKeyboard.findViewById(R.id.futures_name_sh)).setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		((Button) futuresKeyboard.findViewById(R.id.futures_name_zj)).setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		int keyboard = 0;
		switch (position) {
		case 0:
			futuresKeyboard.findViewById(R.id.futures_name_dl).setBackgroundDrawable(null);
			((Button) futuresKeyboard.findViewById(R.id.futures_name_dl)).setTextColor(TradeColors
					.getColorById(R.color.KEYBOARD_BUTTON));
			keyboard = R.drawable.keyboard_dalian;
			break;
		case 1:
			futuresKeyboard.findViewById(R.id.futures_name_zz).setBackgroundDrawable(null);
			((Button) futuresKeyboard.findViewById(R.id.futures_name_zz)).setTextColor(TradeColors
					.getColorById(R.color.KEYBOARD_BUTTON));
			keyboard = R.drawable.keyboard_zhengzhuo;
			break;
		case 2:
			futuresKeyboard.findViewById(R.id.futures_name_sh).setBackgroundDrawable(null);
			((Button) futuresKeyboard.findViewById(R.id.futures_name_sh)).setTextColor(TradeColors
					.getColorById(R.color.KEYBOARD_BUTTON));
			keyboard = R.drawable.keyboard_shanghai;
			break;
		case 3:
			futuresKeyboard.findViewById(R.id.futures_name_zj).setBackgroundDrawable(null);
			((Button) futuresKeyboard.findViewById(R.id.futures_name_zj)).setTextColor(TradeColors
					.getColorById(R.color.KEYBOARD_BUTTON));
			keyboard = R.drawable.keyboard_zjsuo;
			break;
		}
		futuresKeyboard.findViewById(R.id.futures_keyboard_input).setBackgroundDrawable(
				application.getResources().getDrawable(keyboard));
	}

	/**
	 * 搜索回调
	 */
	void onInputChanged(String value) {
		// Nothing is queried while the popup is hidden. A non-empty value clears historyShown, so
		// the results from that query are not kept when the text is later emptied.
		if (isVisibleNow()) {
			if (value.length() == 0) {
				if (!historyShown) {
					resultAdapter.setStocks(null);
				}
			} else {
				historyShown = false;
				int id = TradeRequests.queryCode(handler, 0L, value);
				requestMap.put(id, value);
			}
		}
	}

	/**
	 * State 1 makes the popup non-focusable so the edit can take the system keyboard, which is
	 * shown 100 ms later. State 0 makes the popup focusable and hides the system keyboard after
	 * the same delay.
	 */
	final void requestInputFocus() {
		if (keyboardState == 1) {
			setKeyboardFocus(false);
			inputEdit.requestFocus();
			handler.postDelayed(new ShowSoftInputTask(this), 100);
		} else if (keyboardState == 0) {
			setKeyboardFocus(true);
			handler.postDelayed(new HideSoftInputTask(this), 100);
		}
	}

	/**
	 * In state 0 exactly one custom layout is visible, chosen by keyboardMode. Showing the futures
	 * or English layout runs its init again, which rebuilds keyButtons.
	 */
	final void updateKeyboardVisibility() {
		if (keyboardState == 1) {
			numKeyboard.setVisibility(View.GONE);
			englishKeyboard.setVisibility(View.GONE);
			futuresKeyboard.setVisibility(View.GONE);
			searchBg.setBackgroundResource(R.drawable.system_keyboard_corner);
		} else if (keyboardState == 0) {
			if (keyboardMode == numMode) {
				numKeyboard.setVisibility(View.VISIBLE);
				englishKeyboard.setVisibility(View.GONE);
				futuresKeyboard.setVisibility(View.GONE);
			} else if (keyboardMode == futuresMode) {
				numKeyboard.setVisibility(View.GONE);
				englishKeyboard.setVisibility(View.GONE);
				futuresKeyboard.setVisibility(View.VISIBLE);
				initFuturesKeyboard();
			} else if (keyboardMode == englishMode) {
				numKeyboard.setVisibility(View.GONE);
				englishKeyboard.setVisibility(View.VISIBLE);
				futuresKeyboard.setVisibility(View.GONE);
				initEnglishKeyboard();
			}
		}
	}
	
	/**
	 * The 26 letter keys are stored in a to z order and share the number key listener. The shared
	 * control keys are then wired from this layout.
	 */
	private void initEnglishKeyboard() {
		keyboardMode = englishMode;
		keyButtons = new Button[26];
		keyButtons[0] = (Button) englishKeyboard.findViewById(R.id.eng_a);
		keyButtons[1] = (Button) englishKeyboard.findViewById(R.id.eng_b);
		keyButtons[2] = (Button) englishKeyboard.findViewById(R.id.eng_c);
		keyButtons[3] = (Button) englishKeyboard.findViewById(R.id.eng_d);
		keyButtons[4] = (Button) englishKeyboard.findViewById(R.id.eng_e);
		keyButtons[5] = (Button) englishKeyboard.findViewById(R.id.eng_f);
		keyButtons[6] = (Button) englishKeyboard.findViewById(R.id.eng_g);
		keyButtons[7] = (Button) englishKeyboard.findViewById(R.id.eng_h);
		keyButtons[8] = (Button) englishKeyboard.findViewById(R.id.eng_i);
		keyButtons[9] = (Button) englishKeyboard.findViewById(R.id.eng_j);
		keyButtons[10] = (Button) englishKeyboard.findViewById(R.id.eng_k);
		keyButtons[11] = (Button) englishKeyboard.findViewById(R.id.eng_l);
		keyButtons[12] = (Button) englishKeyboard.findViewById(R.id.eng_m);
		keyButtons[13] = (Button) englishKeyboard.findViewById(R.id.eng_n);
		keyButtons[14] = (Button) englishKeyboard.findViewById(R.id.eng_o);
		keyButtons[15] = (Button) englishKeyboard.findViewById(R.id.eng_p);
		keyButtons[16] = (Button) englishKeyboard.findViewById(R.id.eng_q);
		keyButtons[17] = (Button) englishKeyboard.findViewById(R.id.eng_r);
		keyButtons[18] = (Button) englishKeyboard.findViewById(R.id.eng_s);
		keyButtons[19] = (Button) englishKeyboard.findViewById(R.id.eng_t);
		keyButtons[20] = (Button) englishKeyboard.findViewById(R.id.eng_u);
		keyButtons[21] = (Button) englishKeyboard.findViewById(R.id.eng_v);
		keyButtons[22] = (Button) englishKeyboard.findViewById(R.id.eng_w);
		keyButtons[23] = (Button) englishKeyboard.findViewById(R.id.eng_x);
		keyButtons[24] = (Button) englishKeyboard.findViewById(R.id.eng_y);
		keyButtons[25] = (Button) englishKeyboard.findViewById(R.id.eng_z);

		for (int i = 0; i < keyButtons.length; ++i) {
			keyButtons[i].setOnClickListener(numClickListener);
		}
		initKeyboardViews(englishKeyboard);
	}

	/**
	 * The config is parsed only while futuresGroups is null. It is a comma-separated list of
	 * "group:item-item" parts: "0:a-b-c,1:d-e" gives group "0" with three items and group "1" with
	 * two, for a count of 5. Parts without a colon are skipped.
	 */
	private void initFuturesKeyboard() {
		keyboardMode = futuresMode;
		int btnCount = 10;

		if (futuresGroups == null) {
			int count = 0;
			String futures = WinnerApplication.getInstance().getDataManager().getConfigValue("keyboard_futures");
			futuresGroups = new HashMap<String, List<String>>();
			String[] groups = futures.split(",");
			for (int i = 0; i < groups.length; ++i) {
				int index = groups[i].indexOf(":");
				if (index != -1) {
					String type = groups[i].substring(0, index);
					String[] items = groups[i].substring(index + 1).split("-");

					List<String> values = new ArrayList<String>();
					for (String item : items) {
						values.add(item);
					}
					futuresGroups.put(type, values);

					count += values.size();
				}
			}
			futuresCount = count;
		}
		// The count is raised to at least 40, so the array always has room for the fixed key slots
		// placed after the generated ones.
		if (futuresCount <= 40) {
			futuresCount = 40;
		}

		// 读取配置文件进行显示
		keyButtons = new Button[futuresCount + 19];
		keyButtons[0] = (Button) futuresKeyboard.findViewById(R.id.futures_num_0);
		keyButtons[1] = (Button) futuresKeyboard.findViewById(R.id.futures_num_1);
		keyButtons[2] = (Button) futuresKeyboard.findViewById(R.id.futures_num_2);
		keyButtons[3] = (Button) futuresKeyboard.findViewById(R.id.futures_num_3);
		keyButtons[4] = (Button) futuresKeyboard.findViewById(R.id.futures_num_4);
		keyButtons[5] = (Button) futuresKeyboard.findViewById(R.id.futures_num_5);
		keyButtons[6] = (Button) futuresKeyboard.findViewById(R.id.futures_num_6);
		keyButtons[7] = (Button) futuresKeyboard.findViewById(R.id.futures_num_7);
		keyButtons[8] = (Button) futuresKeyboard.findViewById(R.id.futures_num_8);
		keyButtons[9] = (Button) futuresKeyboard.findViewById(R.id.futures_num_9);

		for (int i = 0; i < 10; ++i) {
			keyButtons[i].setOnTouchListener(touchListener2);
		}

		// Height is 37 dip converted to pixels; width 0 with weight 1 shares each row equally
		// among its keys.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, CommonUtils.dipToPx(context, 37.0F));
		params.weight = 1;
		params.setMargins(5, 5, 5, 5);

		LinearLayout layout = (LinearLayout) futuresKeyboard.findViewById(R.id.futures_keyboard_input);
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, layout));

		for (int i = 0; i < 4; ++i) {
			List<String> values = futuresGroups.get(String.valueOf(i));
			if (values != null) {
				int row1 = values.size();
				// Groups of more than five items are split over two rows, with the first row
				// taking (n+1)/2. For example, 7 items give rows of 4 and 3, while 5 items all
				// stay on the first row.
				if (values.size() > 5) {
					row1 = (values.size() + 1) / 2;
				}
				LinearLayout view1, view2;

				switch (i) {
				case 1:
					view1 = (LinearLayout) futuresKeyboard.findViewById(R.id.linearLayout_futures_zz_first);
					view2 = (LinearLayout) futuresKeyboard.findViewById(R.id.linearLayout_futures_zz_second);
					break;
				case 2:
					view1 = (LinearLayout) futuresKeyboard.findViewById(R.id.linearLayout_futures_sh_first);
					view2 = (LinearLayout) futuresKeyboard.findViewById(R.id.linearLayout_futures_sh_second);
					break;
				case 3:
					view1 = (LinearLayout) futuresKeyboard.findViewById(R.id.linearLayout_futures_zj_first);
					view2 = (LinearLayout) futuresKeyboard.findViewById(R.id.linearLayout_futures_zj_second);
					break;
				default:
					view1 = (LinearLayout) futuresKeyboard.findViewById(R.id.linearLayout_futures_dl_first);
					view2 = (LinearLayout) futuresKeyboard.findViewById(R.id.linearLayout_futures_dl_second);
				}
				// Both rows are emptied first, so repeated calls rebuild the keys instead of
				// adding duplicates.
				view1.removeAllViews();
				view2.removeAllViews();
				for (int j = 0; j < row1; j++) {
					keyButtons[btnCount] = new Button(context);
					keyButtons[btnCount].setText(values.get(j));
					keyButtons[btnCount].getPaint().setFakeBoldText(true);
					Drawable drawable = WinnerApplication.getInstance().getResources()
							.getDrawable(R.drawable.keyboard_but_a_selector);
					keyButtons[btnCount].setBackgroundDrawable(drawable);
					keyButtons[btnCount].setTextColor(TradeColors.getColorById(R.color.KEYBOARD_BUTTON));
					keyButtons[btnCount].setOnTouchListener(touchListener2);
					view1.addView(keyButtons[btnCount++], params);
				}

				for (int j = row1; j < values.size(); j++) {
					keyButtons[btnCount] = new Button(context);
					keyButtons[btnCount].getPaint().setFakeBoldText(true);
					keyButtons[btnCount].setText(values.get(j));
					keyButtons[btnCount].setTextColor(TradeColors.getColorById(R.color.KEYBOARD_BUTTON));
					Drawable drawable = WinnerApplication.getInstance().getResources()
							.getDrawable(R.drawable.keyboard_but_a_selector);
					keyButtons[btnCount].setBackgroundDrawable(drawable);
					keyButtons[btnCount].setOnTouchListener(touchListener2);
					view2.addView(keyButtons[btnCount++], params);
				}
			}
		}
		keyButtons[futuresCount + 10] = (Button) futuresKeyboard.findViewById(R.id.futures_name_dl);
		keyButtons[futuresCount + 11] = (Button) futuresKeyboard.findViewById(R.id.futures_name_zz);
		keyButtons[futuresCount + 12] = (Button) futuresKeyboard.findViewById(R.id.futures_name_sh);
		keyButtons[futuresCount + 13] = (Button) futuresKeyboard.findViewById(R.id.futures_name_zj);
		keyButtons[futuresCount + 14] = (Button) futuresKeyboard.findViewById(R.id.hide);
		futuresDeleteButton = (ImageButton) futuresKeyboard.findViewById(R.id.futures_delete);
		futuresOkButton = (ImageButton) futuresKeyboard.findViewById(R.id.futures_ok);
		keyButtons[futuresCount + 18] = (Button) futuresKeyboard.findViewById(R.id.change_keyboard);

		bindKeyListeners();
	}

	/**
	 * Slots below 10 get the digit listener, and generated slots from 10 up get the futures text
	 * listener. Null slots are skipped when the config has fewer than 40 items. The fixed slots
	 * are then wired to the tab or switch listeners.
	 */
	private void bindKeyListeners() {
		for (int i = 0; i < futuresCount + 10; ++i) {
			if (keyButtons[i] != null) {
				if (i >= 10) {
					keyButtons[i].setOnClickListener(futuresClickListener);
				} else {
					keyButtons[i].setOnClickListener(numClickListener);
				}
			}
		}
		keyButtons[futuresCount + 10].setOnClickListener(futuresNameClickListener);

		keyButtons[futuresCount + 11].setOnClickListener(futuresNameClickListener);
		keyButtons[futuresCount + 12].setOnClickListener(futuresNameClickListener);
		keyButtons[futuresCount + 13].setOnClickListener(futuresNameClickListener);
		keyButtons[futuresCount + 14].setOnClickListener(buttonClickListener);
		futuresDeleteButton.setOnClickListener(buttonClickListener);
		futuresDeleteButton.setOnLongClickListener(longClickListener);
		futuresOkButton.setOnClickListener(buttonClickListener);
		keyButtons[futuresCount + 18].setOnClickListener(buttonClickListener);
	}

	/**
	 * Uses the first saved stock that loadUserStocks parsed. It records it in history, opens it
	 * and dismisses the popup, or shows a "stock not found" toast when the list is empty.
	 */
	final void selectFirstStock() {
		if (codeInfos.size() > 0) {
			WinnerApplication.getInstance().getSettings().addHistory(codeInfos.get(0));
			sendStockMessage(codeInfos.get(0), 11);
			popupWindow.dismiss();
		} else {
			CommonUtils.showToast(context, "找不到股票");
		}
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.keyboard_search_layout);
	}

	/**
	 * Runs after the base show, so the saved list and its quote request are refreshed on every
	 * opening.
	 */
	@Override
	protected void onShow() {
		super.onShow();

		loadUserStocks();
	}

	@Override
	protected void preShow() {
		super.preShow();

		initSearchCallback();
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		// The popup is 90% of the screen height, with width 9/16 of that. For example, 1920 px
		// gives 1728 high and 972 wide.
		int height = (int) (metrics.heightPixels * 0.9);
		setSize(height * 9 / 16, height);

		numKeyboard = findView(R.id.num_keyboard);
		futuresKeyboard = findView(R.id.futures_keyboard);
		englishKeyboard = findView(R.id.english_keyboard);

		numButtons = new Button[15 + 1];
		numButtons[0] = (Button) findView(R.id.num_0);
		numButtons[1] = (Button) findView(R.id.num_1);
		numButtons[2] = (Button) findView(R.id.num_2);
		numButtons[3] = (Button) findView(R.id.num_3);
		numButtons[4] = (Button) findView(R.id.num_4);
		numButtons[5] = (Button) findView(R.id.num_5);
		numButtons[6] = (Button) findView(R.id.num_6);
		numButtons[7] = (Button) findView(R.id.num_7);
		numButtons[8] = (Button) findView(R.id.num_8);
		numButtons[9] = (Button) findView(R.id.num_9);
		numButtons[10] = (Button) findView(R.id.num_00);
		numButtons[11] = (Button) findView(R.id.num_600);
		numButtons[12] = (Button) findView(R.id.num_601);
		numButtons[13] = (Button) findView(R.id.num_000);
		numButtons[14] = (Button) findView(R.id.num_002);
		numButtons[15] = (Button) findView(R.id.num_point);

		// All 16 number keys share the click listener; every key except "00" and the point also
		// gets the touch listener.
		for (Button button : numButtons) {
			button.setOnClickListener(numClickListener);
			if (button.getId() != R.id.num_00 && button.getId() != R.id.num_point) {
				button.setOnTouchListener(touchListener2);
			}
		}
		initKeyboardViews(numKeyboard);

		cleanHistoryButton = (Button) findView(R.id.cleanHistory);
		cleanHistoryButton.setOnClickListener(new ClearButtonListener(this));

		switchKeyboardButton = (Button) findView(R.id.switch_keyboard);
		switchKeyboardButton.setOnClickListener(buttonClickListener);

		initListView();

		keyboardRoot = findView(R.id.keyboard);
		searchBg = findView(R.id.search_bg);
		// Each show starts on the numeric layout, with the futures and English layouts hidden.
		futuresKeyboard.setVisibility(View.GONE);
		englishKeyboard.setVisibility(View.GONE);
		keyboardMode = numMode;
		setBackgroundRes(R.drawable.s_searchbar_bgd);
	}

	@Override
	protected void doShow() {
		super.doShow();

		// The touch listener and dismiss callback are set after the base doShow, which is when the
		// popup exists.
		popupWindow.getContentView().setOnTouchListener(new InputTouchListener(this));
		setDismissCallback(new HideKeyboardCallback(this));
	}

	@Override
	protected void onAfterHide() {
		// Clears the results and the input after hiding, and sets needReset so the next opening
		// can start fresh.
		super.onAfterHide();

		resultAdapter.setStocks(null);
		needReset = true;
		inputEdit.setText("");
		inputEdit.clearFocus();
	}
}
