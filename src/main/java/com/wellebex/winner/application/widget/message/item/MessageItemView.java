/*
 * Shows one push message row: the title, a formatted time and the read state. bindData reads
 * fields by name from the packet row that the cursor is on. It adds a top marker drawable on the
 * date when the creation date equals today's formatted date, and clears that marker otherwise.
 * Because recycled views keep their old state, every branch sets both the drawable and the title
 * colour.
 */
package com.wellebex.winner.application.widget.message.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

/**
 * Row view of a push message: title, date and read state.
 */

public class MessageItemView extends DataSetTableView {
	private TextView titleView;
	private TextView dateView;

	public MessageItemView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.message_list_item, this);
		titleView = (TextView) findViewById(R.id.message_content);
		dateView = (TextView) findViewById(R.id.message_date);
	}

	@Override
	public void bindData(TablePacket packet, int index) {
		super.bindData(packet, index);
		titleView.setText(packet.getInfoByParam("push_msg_title"));
		String createtime = packet.getInfoByParam("create_time");
		String createdate = packet.getInfoByParam("create_date");

		// The comparison only works when formatCalendarDate produces the same format that
		// create_date uses.
		String cuttentDate = CommonUtils.formatCalendarDate(Calendar
				.getInstance());
		// messages created today get a marker above the date
		if (!CommonUtils.isBlank(createdate) && createdate.equals(cuttentDate)) {
			Drawable drawable = getResources().getDrawable(R.drawable.up);  
			dateView.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
		} else {
			// Keeps the left, right and bottom drawables and removes only the top marker left over
			// from a recycled row.
			Drawable[] current = dateView.getCompoundDrawables();
			dateView.setCompoundDrawables(current[0], null, current[2], current[3]);
		}
		titleView.setTag(packet.getInfoByParam("push_receipt_status"));
		// A status of "0" means the message is unread; any other value is shown in the read
		// colour.
		if (packet.getInfoByParam("push_receipt_status").equals("0")) {
			titleView.setTextColor(getResources().getColor(R.color.message_unread));
		} else {
			titleView.setTextColor(getResources().getColor(R.color.message_read));
		}
		dateView.setText(CommonUtils.formatTime(createtime));
	}
}
