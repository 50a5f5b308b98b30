/*
 * Combines a DDE widget and a trade detail widget in a single inflated layout. preShow builds the
 * two child widgets inside their containers. The DDE child is created and its container shown only
 * when the connection reports function "1-23" as supported; otherwise the container is hidden and
 * the child stays null. show2, hide, hideWithoutCallback and setStockData forward to both
 * children, checking only the DDE one for null.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.quote.dde.DdxWidget;
import com.wellebex.winner.message.MessageHolder;

/**
 * Widget combining the DDE view and the trade detail (mingxi) view.
 */
public class DdeMingxiView extends Widget {

	private DdxWidget ddeView = null;
	private QuoteMingxiView mingxiView = null;

	public DdeMingxiView(Context context, Widget parent, ViewGroup view) {
		super(context, parent, view);
	}

	private LinearLayout ddeContainer;

	/**
	 * Runs on every preShow, but each child is created only once, so repeated showing reuses the
	 * same widgets.
	 */
	private void findViewsAndCreate() {
		ddeContainer = (LinearLayout) findView(R.id.stock_dde_view);
		// the DDE view is only shown when function "1-23" is available
		if (true == WinnerApplication.getInstance().getConnectionManager()
				.isFunctionSupported("1-23")) {
			if (ddeView == null) {
				ddeView = new DdxWidget(context, this,
						(ViewGroup) findView(R.id.stock_dde_view));
			}
			ddeContainer.setVisibility(View.VISIBLE);
		}else {
			ddeContainer.setVisibility(View.GONE);
		}
		if (mingxiView == null) {
			mingxiView = new QuoteMingxiView(context, this,
					(ViewGroup) findView(R.id.mingxi_view));
		}
	}

	@Override
	public ViewGroup createContentView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		return (ViewGroup) inflater.inflate(R.layout.quote_dde_mingxi, null);

	}

	/**
	 * Shows this widget first and then passes the same holder to both children.
	 */
	public void setStockData(MessageHolder holder) {
		super.show2();
		if (ddeView != null) {
			ddeView.onFlowEvent(holder);
		}
		// mingxiView is used without a null check, so preShow must have run before this call.
		mingxiView.onEventRefresh(holder);
	}

	@Override
	protected void preShow() {
		super.preShow();
		findViewsAndCreate();
	}

	@Override
	public void show2() {
		super.show2();
		mingxiView.show2();
		if (ddeView != null) {
			ddeView.show2();
		}
	}

	@Override
	public void hide() {
		super.hide();
		mingxiView.hide();
		if (ddeView != null) {
			ddeView.hide();
		}
	}

	@Override
	public void hideWithoutCallback() {
		super.hideWithoutCallback();

		// The children are hidden only when isVisibleNow still holds after the parent hide.
		if (isVisibleNow()) {
			mingxiView.hideWithoutCallback();
			if (ddeView != null) {
				ddeView.hideWithoutCallback();
			}
		}
	}
}
