package com.wellebex.winner.tools;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.config.ConfigManager;
import com.wellebex.winner.net.NetworkSession;

/**
 * The site the session starts with and the state of the site settings in this session.
 */
public class SessionManager {
    private static final String[] SITE_GROUPS = { "site_cm", "site_ct", "site_un" };
    private static SessionManager instance;
    private boolean siteUpdated = false;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * The site list of the group that site_type selects, else the first group that has one.
     */
    public String getDefaultSite() {
        ConfigManager config = WinnerApplication.getInstance().getDataManager();
        String site = null;
        int type = CommonUtils.parseIntOrDefault(config.getValue("site_type"), 0);
        if (type >= 0 && type < SITE_GROUPS.length) {
            site = config.getValue(SITE_GROUPS[type]);
        }
        for (int i = 0; (site == null || site.length() == 0) && i < SITE_GROUPS.length; i++) {
            site = config.getValue(SITE_GROUPS[i]);
        }
        return site;
    }

    public boolean isSiteUpdated() {
        return siteUpdated;
    }

    /**
     * The server changed the site lists: the stored current site is dropped so that the next
     * start connects to the new default.
     */
    public void resetSession() {
        siteUpdated = true;
        WinnerApplication.getInstance().getSettings().setConfig("site_current", null);
    }

    /**
     * The user chose other sites: the open connections are closed and the next request connects
     * again.
     */
    public void reset() {
        NetworkSession.disconnectAll();
    }

    public void close() {
        NetworkSession.disconnectAll();
    }
}
