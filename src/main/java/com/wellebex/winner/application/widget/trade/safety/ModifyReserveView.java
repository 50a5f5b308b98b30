/*
 * Shows the account's current reserved message and lets the user change it. preShow finds the
 * views, attaches a ModifyButtonListener to both buttons, loads the account info if absent and
 * displays its reserved message. The listener sends the new text with reserveHandler, a
 * ModifyReserveHandler that records it on success. buildSafeInfoHtml turns the stored safety text
 * into the HTML shown in the help dialog. The package-private fields are shared with those helper
 * classes.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.model.AccountInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 修改交易的预留信息
 */
public class ModifyReserveView extends Widget {

	TextView currentMessageTv;
	EditText modifyMessageEt;
	/**
	 * Loaded lazily from the service manager; both preShow and the OK button fill it when it is
	 * null.
	 */
	AccountInfo accountInfo;
	
	public ModifyReserveView(Context context, Widget parentWidget,
			ViewGroup widgetLayout) {
		super(context, parentWidget, widgetLayout);

	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_safety_modify_reserve);
	}

	private Button okButton, cancelButton;

	@Override
	protected void preShow() {
		super.preShow();
		currentMessageTv = (TextView) findView(R.id.current_message_tv);
		modifyMessageEt = (EditText) findView(R.id.modify_message_et);
		okButton = (Button) findView(R.id.ok_button);
		cancelButton = (Button) findView(R.id.cancel_button);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		if (accountInfo == null) {
			accountInfo = WinnerApplication.getInstance().getServiceManager()
					.getAccountInfo();
		}
		currentMessageTv.setText(accountInfo.getUserReserveMesg());
	}

	private View.OnClickListener clickListener = new ModifyButtonListener(this);

	/**
	 * Each line of the stored text becomes one div, in order; with an empty text only the head and
	 * an empty body are returned.
	 */
	final String buildSafeInfoHtml() {
		String originalText = WinnerApplication.getInstance().getDataManager().getValue("trade_safe_info");
		String line;
		String body = "<html><head><meta charset=\"utf-8\" /><style type=\"text/css\">.title {background:gray;font-size:15px;WORD-BREAK:break-all}.content{font-size:15px;WORD-BREAK:break-all}</style></head><body>";
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(
					new ByteArrayInputStream(originalText.getBytes("utf-8")));
			BufferedReader reader = new BufferedReader(inputStreamReader);
			while ((line = reader.readLine()) != null) {
				String css = "\"title\"";
				String text = line;
				// For the lines "X" and " 答Y", the body gets a title div "X", then a content div
				// holding four &nbsp; followed by " 答Y".
				if (text.trim().startsWith("答")) {
					text = "&nbsp;&nbsp;&nbsp;&nbsp;" + text;
					css = "\"content\"";
				}
				String htmlLine = "<div class=" + css + ">" + text + "</div>";
				body += htmlLine;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return body += "</body></html>";
	}

	protected Handler reserveHandler = new ModifyReserveHandler(this);
}
