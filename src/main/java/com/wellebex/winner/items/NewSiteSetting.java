/*
 * Builds a server-site chooser. initSites reads the comma-separated address lists of the
 * "site_cm", "site_ct" and "site_un" groups, and fills siteAddrs and siteItems with one entry per
 * parsed address. It then picks the initial selection and renders one radio row per entry in
 * refreshList. measureSpeed hands all addresses to NetworkUtils.calNetworkSpeed with a listener.
 * selectedSite holds the complete address of the chosen row, and row tags carry the same string
 * for the click listener.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.UserInfoPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class NewSiteSetting extends LinearLayout {
	Context context;
	final Handler handler = new Handler();
	LinearLayout sitesList;
	Button velocimetryButton;
	Button okButton;
	private Properties winnerConfig;
	ArrayList<SiteSpeedEntry> siteItems = new ArrayList<SiteSpeedEntry>();
	ArrayList<NetworkAddr> siteAddrs;
	String selectedSite;
	/**
	 * Static, so the choice between the stored setting and the live session address is shared by
	 * every instance.
	 */
	static boolean preferCurrentSite=false;
	private AccountStore accountStore;
	private UserInfoPrefs configStore;
	int measuredCount;
	boolean firstRender;

	public NewSiteSetting(Context context) {
		super(context);
		this.context = context;
		inflate(context, R.layout.site_select, this);
		setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		bindViews();
		initSites();
	}

	/**
	 * Tries four sources in order and keeps the first non-null result: the application's data
	 * manager, UserInfoPrefs, AccountStore, and finally the raw winner_config properties. If none
	 * has the key, defaultAddress is returned. Each store is fetched lazily and cached in its
	 * field.
	 */
	private String readSiteAddress(String siteGroupId, String defaultAddress) {
		String address = WinnerApplication.getInstance().getDataManager().getValue(siteGroupId) ;
		if (address == null) {
			if (configStore == null) {
				configStore = UserInfoPrefs.getInstance(context);
			}
			address = configStore.getString(siteGroupId, null);
		}
		if (address == null) {
			if (accountStore == null) {
				accountStore = AccountStore.getInstance(context);
			}
			address = accountStore.getString(siteGroupId);
		}
		if (address == null) {
			if (winnerConfig == null) {
				winnerConfig = new Properties();
				InputStream in = null;
				try {
					in = getResources().openRawResource(R.raw.winner_config);
					winnerConfig.load(in);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			String property = winnerConfig.getProperty(siteGroupId);
			if (property != null) {
				try {
					// Properties.load reads the stream as ISO-8859-1, so re-encoding to those
					// bytes and decoding them as UTF-8 restores non-Latin text. If this fails,
					// address stays null.
					address = new String(property.getBytes("ISO8859-1"), "UTF-8");
				} catch (Exception e) {

				}
			}
		}
		return address != null ? address : defaultAddress;
	}

	Runnable refreshRunnable = new NewSiteRefreshTask(this);

	private View.OnClickListener buttonClickListener = new SiteSettingClickListener(this);
	private View.OnClickListener itemClickListener = new SiteRadioClickListener(this);

	private void bindViews() {
		this.sitesList = (LinearLayout) findViewById(R.id.sites_list);
		this.velocimetryButton = (Button) findViewById(R.id.sites_velocimetry);
		this.velocimetryButton.setOnClickListener(buttonClickListener);
		this.okButton = (Button) findViewById(R.id.sites_ok);
		this.okButton.setOnClickListener(buttonClickListener);
	}

	private void loadSites(String siteGroupId) {
		String addrs = readSiteAddress(siteGroupId, null);
		if (addrs == null)
			return;
		// For example, "a,b" yields two entries. Entries whose parsing throws are skipped without
		// notice, and a missing group adds nothing.
		String[] addrSet = addrs.split(",");
		for (String i : addrSet) {
			try {
				NetworkAddr addr = new NetworkAddr(i);
				siteAddrs.add(addr);
				siteItems.add(new SiteSpeedEntry(this, addr));

			} catch (Exception e) {
			}
		}
	}

	private void initSites() {
		// siteAddrs must exist before loadSites appends to it; siteItems is created with the
		// instance and keeps growing if initSites runs again.
		siteAddrs = new ArrayList<NetworkAddr>();
		loadSites("site_cm");
		loadSites("site_ct");
		loadSites("site_un");
		// With preferCurrentSite, the stored "site_current" setting replaces the session's
		// address, which is null while disconnected. The first entry of the list becomes the
		// selection.
		String currentAddrs = preferCurrentSite ? WinnerApplication.getInstance().getSettings()
				.getString("site_current") : NetworkSession.getNetAddress();
		if (currentAddrs != null) {
			// Only the first comma-separated part is compared with the rows, for example "x,y"
			// selects "x".
			selectedSite = currentAddrs.split(",")[0];
		}
		refreshList();
		// Drops the loaded properties after setup; a later readSiteAddress call would load the
		// file again.
		winnerConfig = null;
	}

	private NetworkMeasureListener measureListener = new NetworkSpeedListener(this);
	
	final void measureSpeed() {
		if (siteAddrs != null) {
			if (siteAddrs.size() > 0) {
				// measuredCount starts at the number of addresses measured; nothing is started for
				// an empty list.
				measuredCount = siteAddrs.size();
				NetworkUtils.calNetworkSpeed(siteAddrs, measureListener);
			}
		}
	}

	final void refreshList() {
		// Every call rebuilds all rows, so existing row views are discarded first.
		if (sitesList.getChildCount() > 0) {
			sitesList.removeAllViews();
		}

		for (int i = 0; i < siteItems.size(); i++) {
			NetworkAddr addr = siteItems.get(i).getAddr();
			LinearLayout siteItemView = (LinearLayout) ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.siteselect_sitelist_item, null);
			TextView pingView = (TextView) siteItemView
					.findViewById(R.id.site_ping);
			RadioButton radioButton = (RadioButton) siteItemView
					.findViewById(R.id.site_radiobtn);
			TextView nameView = (TextView) siteItemView
					.findViewById(R.id.site_name);
			// Normally the row matching selectedSite is checked. If nothing is selected yet, the
			// first row becomes the selection. When firstRender is set, the first row is checked and
			// selected regardless and the flag is cleared after this pass.
			if (!firstRender) {
				if (selectedSite == null) {
					selectedSite = addr.getCompleteAddr();
					radioButton.setChecked(true);
				} else {
					if (selectedSite != null
							&& selectedSite.equals(addr.getCompleteAddr())) {
						radioButton.setChecked(true);
					} else {
						radioButton.setChecked(false);
					}
				}
			} else {
				if (i == 0) {
					selectedSite = addr.getCompleteAddr();
					radioButton.setChecked(true);
				} else {
					radioButton.setChecked(false);
				}
			}
			nameView.setText(addr.getName());
			// A speed of 0 is treated as not measured, leaving the ping text as inflated.
			if (siteItems.get(i).getSpeed() != 0) {
				pingView.setText(Long.toString(siteItems.get(i).getSpeed()));
			}
			siteItemView.setOnClickListener(itemClickListener);
			// The radio button is not clickable, so taps reach the row's listener. Both views
			// carry the complete address as their tag.
			radioButton.setClickable(false);
			siteItemView.setTag(addr.getCompleteAddr());
			radioButton.setTag(addr.getCompleteAddr());
			sitesList.addView(siteItemView);
		}
		firstRender = false;
	}

}
