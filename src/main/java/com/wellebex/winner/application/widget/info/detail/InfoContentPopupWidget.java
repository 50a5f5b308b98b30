/*
 * Popup that shows one information item's title, date, position label and body text, with
 * previous/next buttons and larger/smaller text buttons. Callers set the item fields and then call
 * show2. Each setter marks the popup dirty, so show2 repaints the views only when something
 * changed. The click and dismiss listeners share fontSize with this class. The click listener
 * changes it in steps, and the dismiss listener writes it back under the preference key that
 * onShow reads.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.application.widget.base.Widget;

public class InfoContentPopupWidget extends PopupWidget {

	public InfoContentPopupWidget(Context context, Widget parentWidget) {
		super(context, parentWidget);
	}

	public InfoContentPopupWidget(Context context, View parentView) {
		super(context, parentView);
	}

	TextView contentView;
	private TextView titleView, dateView, pageNumView;
	private InfoSerialsNoContentPacket contentPacket;
	private String title, date;
	private int currentPage, totalPages;
	/**
	 * Set by every item setter and cleared by show2 after a repaint.
	 */
	private boolean dirty = false;
	private ImageButton previousButton, nextButton, fontAddButton,
			fontReduceButton;
	private RelativeLayout bottomLayout;
	private LinearLayout pageLayout;
	/**
	 * Text size in sp. It is 18 until onShow reads the stored preference. The click listener moves
	 * it by 2, only while it is below maxFontSize or above minFontSize.
	 */
	int fontSize = 18;
	int maxFontSize = 24, minFontSize = 12;

	View.OnClickListener clickListener = new PopupContentClickListener(this);

	/**
	 * A stored value that is not an integer makes parseInt throw NumberFormatException.
	 */
	private void calcCenter() {
		// Loads the saved content font size
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        String textSizeStr = preference.getString("pref_content_text_size_key", "18");
	    fontSize = Integer.parseInt(textSizeStr);
	}

	/**
	 * The arrow images switch to their unselected state at the ends. With currentPage 1 and
	 * totalPages 1, both arrows show as unselected.
	 */
	private void updatePageButtons() {
		if (currentPage == 1) {
			previousButton.setImageResource(R.drawable.previous_unselected);
		} else {
			previousButton.setImageResource(R.drawable.previous_selector);
		}

		if (currentPage == totalPages) {
			nextButton.setImageResource(R.drawable.next_unselected);
		} else {
			nextButton.setImageResource(R.drawable.next_selector);
		}
	}

	/**
	 * Called from the click listener after each size change, and from onShow.
	 */
	final void updateFontButtons() {
		if (fontSize == maxFontSize) {
			fontAddButton.setImageResource(R.drawable.font_add_unselected);
		} else {
			fontAddButton.setImageResource(R.drawable.font_add_selector);
		}

		if (fontSize == minFontSize) {
			fontReduceButton.setImageResource(R.drawable.font_reduce_unselected);
		} else {
			fontReduceButton.setImageResource(R.drawable.font_reduce_selector);
		}
	}

	private void refreshContent() {
		// Each view is null-checked, so calling this before preShow has bound the views leaves
		// them untouched.
		if (title != null && titleView != null) {
			titleView.setText(title);
		}
		if (date != null && dateView != null) {
			dateView.setText(date);
		}
		if (pageNumView != null) {
			// For currentPage 3 and totalPages 10, the label reads 第3条/共10条.
			String indexTitle = "第" + currentPage + "条" + "/共" + totalPages + "条";
			pageNumView.setText(indexTitle);
			updatePageButtons();
		}
		if (contentView != null && contentPacket != null) {
			contentView.setTextSize(fontSize);
			contentView.setText(contentPacket.getSubContent());
		}
	}

	public void setCurrentPage(int currentPage) {
		dirty = true;
		this.currentPage = currentPage;
	}

	public void setContentPacket(InfoSerialsNoContentPacket contentPacket) {
		dirty = true;
		this.contentPacket = contentPacket;
	}

	public void setTitle(String title) {
		dirty = true;
		this.title = title;
	}

	public void setDate(String date) {
		dirty = true;
		this.date = date;
	}

	public void setTotalPages(int totalPages) {
		dirty = true;
		this.totalPages = totalPages;
	}
	
	/**
	 * pageLayout is bound in preShow, so this must not be called before then.
	 */
	public void setPageLayoutVisibility(int visibility) {
		this.pageLayout.setVisibility(visibility);
	}
	
	@Override
	public void setOffset(int x, int y) {
		super.setOffset(x, y);
	}

	@Override
	public ViewGroup createContentView() {
		return inflateView(R.layout.info_popdisplaycontent, null);
	}

	@Override
	protected void onShow() {
		super.onShow();
		
		// Listeners are attached on every show, replacing the previous ones.
		fontAddButton.setOnClickListener(clickListener);
		fontReduceButton.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		popupWindow.setOnDismissListener(dismissListener);
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        String textSizeStr = preference.getString("pref_content_text_size_key", "18");
	    fontSize = Integer.parseInt(textSizeStr);
		this.calcCenter();
		// Buttons and content are repainted with the loaded size whether or not the dirty flag is
		// set.
		this.updateFontButtons();
		this.refreshContent();
	}

	@Override
	protected void preShow() {
		super.preShow();
		
		contentView = (TextView) findView(R.id.contentid);
		titleView = (TextView) findView(R.id.contentTitle);
		dateView = (TextView) findView(R.id.infoDate);
		pageNumView = (TextView) findView(R.id.contentNum);
		previousButton = (ImageButton) findView(R.id.previous_page);
		nextButton = (ImageButton) findView(R.id.next_page);
		fontAddButton = (ImageButton) findView(R.id.info_content_add);
		fontReduceButton = (ImageButton) findView(R.id.info_content_plus);
		bottomLayout = (RelativeLayout) findView(R.id.info_content_bottom_layout);
		pageLayout = (LinearLayout) findView(R.id.info_content_page_layout);
		this.setBackgroundRes(R.drawable.transparent);
	}
	
	private PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);

	@Override
	public void show2(){
		// When nothing has changed since the last show, only the base show runs. Otherwise the
		// views are refreshed first and the flag is reset.
		if (dirty) {
			refreshContent();
			dirty = false;
		}
		super.show2();
	}
}
