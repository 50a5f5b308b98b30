/*
 * Embedded view of one information item, showing its title, date, item counter and body text. Its
 * previous/next and font size buttons are handled by ContentClickListener. Callers set the item
 * fields and then call show2, which always repaints after the base show. The text size is loaded
 * from a shared preference when preShow binds the views, and written back when the widget is
 * hidden.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;

public class InfoContentWidget extends Widget {

	TextView contentView;
	private TextView titleView, dateView, pageNumView;
	private InfoSerialsNoContentPacket contentPacket;
	private String title, date;
	private int currentPage, totalPages;
	private ImageButton previousButton, nextButton, fontAddButton,
			fontReduceButton;
	/**
	 * Text size in sp. 20 is used until preShow loads the stored value, whose default is also 20.
	 */
	int fontSize = 20;
	private final int maxFontSize = 24, minFontSize = 12;

	public InfoContentWidget(Context context, Widget parentWidget, ViewGroup rv) {
		super(context,parentWidget,rv);
	}

	View.OnClickListener clickListener = new ContentClickListener(this);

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

	/**
	 * The title, date and content views are not null-checked, so this must run after preShow has
	 * bound them.
	 */
	private void refreshContent() {
		if(title!=null)
			titleView.setText(title);
		if(date!=null)
			dateView.setText(date);
		if(pageNumView!=null){
			String indexTitle = "第" + currentPage + "条" + "/共" + totalPages + "条";
			pageNumView.setText(indexTitle);
			// With one item of one, both arrows show as unselected.
			updatePageButtons();
		}
		if(contentPacket!=null){
			contentView.setTextSize(fontSize);
			contentView.setText(contentPacket.getSubContent());
		}
		    
	}

	/**
	 * A stored value that is not an integer makes parseInt throw NumberFormatException.
	 */
	private void loadFontSize(){
	    SharedPreferences preference = PreferenceManager
		.getDefaultSharedPreferences(context);
            String textSizeStr = preference.getString("pref_content_text_size_key", "20");
	    fontSize = Integer.parseInt(textSizeStr);
	}
	/**
	 * The setters only store values; nothing is drawn until show2.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	public void setContentPacket(InfoSerialsNoContentPacket contentPacket) {
		this.contentPacket = contentPacket;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	
	public void setDate(String date) {
		this.date = date;
	}

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.info_displaycontent_widget, null);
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
		// Listeners are attached here, once the views are bound, before the font size is loaded
		// and the buttons are updated.
		fontAddButton.setOnClickListener(clickListener);
		fontReduceButton.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		loadFontSize();
		updateFontButtons();
    }
    
    @Override
    protected void onHidden() {
        super.onHidden();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		// commit writes the size synchronously under the same key that loadFontSize reads.
		edit.putString("pref_content_text_size_key", Integer.toString(fontSize));
		edit.commit();
    }
          
    @Override
	public void show2(){
		super.show2();
		// The repaint follows super.show2, so the fields set before each show2 call are drawn
		// every time.
		refreshContent();
	}

}
