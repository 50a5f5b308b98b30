/*
 * List of information titles for one serial, paged by scrolling past either end. Reaching the top
 * or bottom moves pageIndex and posts a page request message with the page number and the packet's
 * service number. The item and key listeners post selection messages and refresh the shared title
 * adapter. show2 rebuilds the adapter from the stored serial packet on every show.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.info.item.InfoTitleView;
import com.wellebex.winner.application.widget.info.list.InfoListWidget;
import com.wellebex.winner.application.widget.info.model.InfoTitleAdapter;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

public class InfoSerialsWidget extends InfoListWidget {

	InfoTitleAdapter titleAdapter;
	private InfoGetSerialNoPacket serialPacket;
	/**
	 * Zero-based page number, so page 0 is labelled 第1页.
	 */
	private int pageIndex = 0;
	/**
	 * Set when paging back, and cleared by a forward step. Forward paging is allowed only while it
	 * is true, so only one forward step is possible after any run of backward steps.
	 */
	private boolean wentBack = false;
	private android.view.View.OnKeyListener keyListener = new SerialsKeyListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new SerialsItemClickListener(this);

	public InfoSerialsWidget(Context context, Widget parentWidget, ViewGroup rv) {
		super(context,parentWidget,rv);
	}

	/**
	 * A null packet still gets an adapter, with no packet, so the list shows empty. Only a
	 * non-null packet sets style 0.
	 */
	private void initAdapter() {
		titleAdapter = new InfoTitleAdapter(context, InfoTitleView.class);
		if (serialPacket != null) {
			titleAdapter.setPacket(serialPacket);
			titleAdapter.setStyle(0);
			setAdapter(titleAdapter);
		} else {
            titleAdapter.setPacket((TablePacket) null);
			setAdapter(titleAdapter);
		}
	}

	public void setSerialPacket(InfoGetSerialNoPacket serialPacket) {
		this.serialPacket = serialPacket;
	}

	public void setWentBack(boolean wentBack) {
		this.wentBack = wentBack;
	}

	/**
	 * true shows the last-page toast and false the first-page toast, both on the UI thread.
	 */
	protected void notifyPageEnd(boolean last) {
		if (last) {
			runOnUiThread(new LastPageToast(this));
		} else {
			runOnUiThread(new FirstPageToast(this));
		}
	}

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.info_serials_widget, null);
    }
    
    @Override
    protected void onShow() {
        super.onShow();
        setOnItemClickListener(itemClickListener);
        listView.setOnKeyListener(keyListener);
    }
    
    @Override
    protected void preShow() {
    	super.preShow();
    }

	@Override
	public void onReachTop() {
		// At page 0, only the first-page toast is shown and no request is sent.
		if (pageIndex <= 0) {
			notifyPageEnd(false);
			return;
		}
		pageIndex--;
		wentBack = true;
		String text = "第" + (pageIndex + 1) + "页";
		// The toast sits at the bottom left, 10 px up. Its x is 110 dp in pixels minus half the
		// text width measured with a default Paint, which centres the text about 110 dp from the
		// left edge.
		CommonUtils.showToastAt(context, text, Gravity.BOTTOM + Gravity.LEFT,
				CommonUtils.dipToPx(context, 110) - (int) (new Paint().measureText(text) / 2), 10);

		Message m = new Message();
		m.what = 1287;
		Bundle b = new Bundle();
		b.putInt("key_serial_page_num", pageIndex);
		// serialPacket must already be set, because its service number goes into the request.
		b.putString("key_info_serial_service", serialPacket.getServiceNo());
		m.setData(b);
		registerEvent(new MessageHolder(1280, m));
	}

	@Override
	public void onReachBottom() {
		// Without a prior backward step, the bottom is treated as the last page.
		if (!wentBack) {
			notifyPageEnd(true);
			return;
		}
		pageIndex++;
		wentBack = false;
		String text = "第" + (pageIndex + 1) + "页";
		CommonUtils.showToastAt(context, text, Gravity.BOTTOM + Gravity.LEFT,
				CommonUtils.dipToPx(context, 110) - (int) (new Paint().measureText(text) / 2), 10);

		Message m = new Message();
		m.what = 1287;
		Bundle b = new Bundle();
		b.putInt("key_serial_page_num", pageIndex);
		b.putString("key_info_serial_service", serialPacket.getServiceNo());
		m.setData(b);
		registerEvent(new MessageHolder(1280, m));
	}

	public void clearAdapter() {
		runOnUiThread(new ClearAdapterTask(this));
	}
	
	@Override
	public void show2(){
		super.show2();
		// A new adapter is built from the current serialPacket on every show.
		initAdapter();
	}
	
}
