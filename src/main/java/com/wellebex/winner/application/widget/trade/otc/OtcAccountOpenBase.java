/*
 * Builds an account-opening page whose spinner lists products from a packet that subclasses
 * supply, leaving out any product whose code appears in the latest fund-company answer. getView
 * inflates the layout, sends the fund-company query and asks the subclass to load products through
 * openQueryPage. The two answers can arrive in either order, and refreshSpinner only rebuilds once
 * both are stored. dismiss passes the selected product's code to onProductSelected, and
 * showEntrustSuccess re-runs the fund-company query so the list is rebuilt against the fresh
 * answer.
 */
package com.wellebex.winner.application.widget.trade.otc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class OtcAccountOpenBase extends TradeEntrustHolder implements TradeView {

	/**
	 * These keys read the columns from the product packet and also key each spinner row's map; the
	 * name key is the adapter's only from-column.
	 */
	private final String		productCodeKey	= "prodta_no";
	private final String		productNameKey	= "prod_name";

	/**
	 * Latest fund-company answer; it stays null until a response with id 7417 arrives, and while
	 * it is null refreshSpinner does nothing.
	 */
	private FundCompanyQuery	fundCompanyQuery;
	private Spinner				productSpinner;
	private TablePacket			productPacket;
	/**
	 * Spinner rows, reused across refreshes; list indices match the spinner positions read in
	 * getTitle and dismiss.
	 */
	private List<HashMap<String, String>>	products;

	public OtcAccountOpenBase(TradeEntrustWidget host) {
		super(host);
	}

	/**
	 * Scans every row of the fund-company answer, and beforeFirst rewinds the cursor so each call
	 * starts at the first row. A null code counts as contained; with no answer stored nothing is
	 * contained.
	 */
	private boolean containsFundCompany(String fundCompany) {
		if (fundCompany == null)
			return true;
		if (fundCompanyQuery != null) {
			fundCompanyQuery.beforeFirst();
			while (fundCompanyQuery.nextRow()) {
				if (fundCompany.equals(fundCompanyQuery.getFundCompany())) {
					return true;
				}
			}
		}
		return false;
	}

	private void refreshSpinner() {
		// Both answers are needed; if either is missing the spinner keeps its previous adapter.
		if (fundCompanyQuery != null && productPacket != null) {
			if (products == null) {
				products = new ArrayList<HashMap<String,String>>();
			}else{
				products.clear();
			}
			productPacket.beforeFirst();
			while(productPacket.nextRow()){
				String productCode = productPacket.getInfoByParam(productCodeKey);
				// Rows with no code or whose code matches a fund company are skipped, e.g.
				// products A, B, C with fund companies {B} give the rows A and C.
				if (productCode != null && !containsFundCompany(productCode)) {
					HashMap<String, String> product = new HashMap<String, String>(2);
					product.put(productCodeKey, productCode);
					product.put(productNameKey, productPacket.getInfoByParam(productNameKey));
					products.add(product);
				}
			}
			// The name is bound to the built-in text1 view, so the spinner shows names while the
			// code stays in the row's map.
			SimpleAdapter adapter = new SimpleAdapter(getContext(),products,android.R.layout.simple_spinner_item,
					new String[]{productNameKey},
					new int[]{android.R.id.text1});
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			productSpinner.setAdapter(adapter);
		}
	}

	/**
	 * Subclasses call this when their product answer arrives; the rebuild it triggers waits until
	 * the fund-company answer is also stored.
	 */
	protected final void setProductPacket(TablePacket packet) {
		this.productPacket = packet;
		refreshSpinner();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		// Only the fund-company answer is handled here; subclasses call this first and then handle
		// their own ids.
		if (event.getFunctionId() == 7417) {
			this.fundCompanyQuery = new FundCompanyQuery(event.getMessageBody());
			refreshSpinner();
		}
	}

	protected final void showEntrustSuccess(String entrustNumber) {
		CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号：" + entrustNumber);
		// The new answer comes back through onNetworkEvent and triggers refreshSpinner, so the
		// list reflects the state after the order.
		TradeRequests.queryFundCompanyAlt(getHandler());
	}

	@Override
	public View getView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View result = inflater.inflate(R.layout.otc_securities_open_activity, null);
		this.productSpinner = (Spinner) result.findViewById(R.id.trade_otc_codes);
		getTradeInfo().setSubmitText("开户");
		getTradeInfo().hideResetButton();
		// The fund-company query and the subclass's product query are sent one after the other;
		// the spinner fills when the later answer returns.
		TradeRequests.queryFundCompanyAlt(getHandler());
		openQueryPage();
		return result;
	}

	protected abstract void onProductSelected(String productCode);
	protected abstract void openQueryPage();

	@Override
	public String getTitle() {
		int position = productSpinner.getSelectedItemPosition();
		// Gives null when no rows are built or nothing is selected (position -1), otherwise the
		// product-code label followed by the selected code.
		HashMap<String,String> product = products == null || position < 0 ? null : products.get(position);
		return product == null ? null : getContext().getText(R.string.product_code) + ":" + product.get(productCodeKey);
	}

	@Override
	public void dismiss() {
		int position = productSpinner.getSelectedItemPosition();
		// The position is the spinner index, so the code sent belongs to the row shown as
		// selected.
		HashMap<String,String> product = position < 0 ? null : products.get(position);
		if (product != null) {
			onProductSelected(product.get(productCodeKey));
		}
	}

}
