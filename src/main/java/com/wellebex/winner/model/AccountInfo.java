/*
 * Holds one logged-in trading account's state: a string map of login attributes, a risk-level
 * record, seat display configs, and per-exchange account and seat lists built from query packets.
 * Each loadFrom method walks its packet's rows, grouping accounts and SeatAccount entries by
 * exchange type. All loaders except the derivatives one also record delist and risk agreement
 * flags under an account-exchange key. Every loader clears the cached accountArrays, which
 * getAccountArrays rebuilds lazily and which indexOfAccount and getAccountsOf read. Login
 * attributes go through setters that create the info map on first use and getters that return null
 * when it is missing.
 */
package com.wellebex.winner.model;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.DerivativesContractAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountInfo {

    private static boolean initialized = false;

    /**
     * Read back by isEnabled, isLocked and isTimeoutExempt alike.
     */
    private boolean enabled = false;

    /**
     * Created on first write by the setters; setInfo replaces it with the caller's map object, so
     * later puts write into that same map.
     */
    private Map<String, String> info;

    public String getUserReserveMesg() {
        return info == null ? null : info.get("user_reserve_mesg");
    }

    public String getLastOpIp() {
        return info == null ? null : info.get("last_op_ip");
    }

    public String getLastMacAddr() {
        return info == null ? null : info.get("last_mac_addr");
    }

    private RiskLevelInfo levelInfo;
    private ViewConfig[] seats;
    private ViewConfig[] otherSeats;

    private AccountInfo parent;

    /**
     * Source of getClientType; set only through setPacket, which ignores null.
     */
    private TablePacket packet;

    /**
     * Agreement status per account-exchange key such as "A123-1"; loaders only add entries and
     * nothing here removes them, so statuses from earlier loads remain.
     */
    private HashMap<String, String> delistStatus = new HashMap<String, String>();
    /**
     * Same key form and lifetime as delistStatus, read by isRiskAgreed.
     */
    private HashMap<String, String> riskStatus = new HashMap<String, String>();
    /**
     * Exchange type to accounts in packet row order; every loader replaces this map with a fresh
     * one.
     */
    private Map<String, List<String>> accountsByExchange;
    /**
     * Exchange type to SeatAccount list; the seat-info and margin loaders append to an existing
     * map, while the derivatives and stockholder loaders replace it.
     */
    private Map<String, List<SeatAccount>> seatsByExchange;
    /**
     * Lazy two-row flattening of accountsByExchange: row 0 holds the exchange of each entry, row 1
     * the account; null means it must be rebuilt.
     */
    private CharSequence[][] accountArrays;
    private BjhgCodeQuery bjhgQuery;

    public boolean isEnabled() {
        return enabled;
    }

    public String getClientRiskLevel() {
        // Returns null both when info is missing and when it is empty.
        return (info != null && info.size() > 0) ? info
                .get("client_risklevel") : null;
    }

    /**
     * n is a zero-based index into the exchange's account list; null comes back when no loader has
     * run, the exchange is unknown or n is past the end.
     */
    public String getAccount(String exchange, int n) {
        if (this.accountsByExchange == null) {
            return null;
        }
        List<String> accounts = accountsByExchange.get(exchange);

        if (accounts == null || accounts.size() == 0 || n >= accounts.size()) {
            return null;
        }

        return accounts.get(n);
    }

    public void setPacket(TablePacket packet) {
        // A null packet leaves the previously stored one in place.
        if (packet != null) {
            // When client_type is empty, organ_prop is written into the packet as client_type so
            // getClientType still has a value; the passed packet itself is modified.
            if (TextUtils.isEmpty(packet.getInfoByParam("client_type"))) {
                String organ_prop = packet.getInfoByParam("organ_prop");
                if (!TextUtils.isEmpty(organ_prop)) {
                    packet.setInfoByParam("client_type", organ_prop);
                }
            }
            this.packet = packet;
        }
    }

    /**
     * Rebuilds accountsByExchange from the cross-system seat packet, reading agreement statuses
     * from raw packet params rather than typed getters.
     */
    public void loadFromSeatInfo(MarginCorssSysSeatInfoPacket packet) {
        this.accountArrays = null;
        this.accountsByExchange = new HashMap<String, List<String>>();

        // An existing seat map is kept, so SeatAccount entries from earlier loads stay and this
        // load's rows are appended after them.
        if (seatsByExchange == null) {
            seatsByExchange = new HashMap<String, List<SeatAccount>>();
        }

        if (packet != null) {
            // Rewinds the packet cursor so the counted loop below reads from the first row.
            packet.beforeFirst();
            for (int i = 0; i < packet.getRowCount(); i++) {
                packet.nextRow();
                List<String> accounts = accountsByExchange.get(packet
                        .getExchangeType());
                if (accounts == null) {
                    accounts = new ArrayList<String>(1);
                }

                accounts.add(packet.getStockAccount());
                // The put repeats on every row; it is required when the list was just created and
                // harmless otherwise.
                accountsByExchange.put(packet.getExchangeType(), accounts);
                List<SeatAccount> seats = seatsByExchange.get(packet.getExchangeType());
                if (seats == null) {
                    seats = new ArrayList<SeatAccount>();
                }
                seats.add(new SeatAccount(this, packet.getStockAccount(), packet.getSeatNo()));
                seatsByExchange.put(packet.getExchangeType(), seats);

                this.delistStatus.put(
                        packet.getStockAccount() + '-' + packet.getExchangeType(),
                        packet.getInfoByParam("delist_agreement_status"));
                this.riskStatus.put(
                        packet.getStockAccount() + '-' + packet.getExchangeType(),
                        packet.getInfoByParam("risk_agreement_status"));
            }
        }
    }

    /**
     * Same grouping as loadFromSeatInfo, but from the margin account query using its typed status
     * getters.
     */
    public void loadFromAccountQuery(MarginStockAccountQuery packet) {
        this.accountArrays = null;
        this.accountsByExchange = new HashMap<String, List<String>>();

        if (seatsByExchange == null) {
            seatsByExchange = new HashMap<String, List<SeatAccount>>();
        }

        if (packet != null) {
            packet.beforeFirst();
            for (int i = 0; i < packet.getRowCount(); i++) {
                packet.nextRow();
                List<String> accounts = accountsByExchange.get(packet
                        .getExchangeType());
                if (accounts == null) {
                    accounts = new ArrayList<String>(1);
                }

                accounts.add(packet.getStockAccount());
                accountsByExchange.put(packet.getExchangeType(), accounts);
                List<SeatAccount> seats = seatsByExchange.get(packet.getExchangeType());
                if (seats == null) {
                    seats = new ArrayList<SeatAccount>();
                }
                seats.add(new SeatAccount(this, packet.getStockAccount(), packet.getSeatNo()));
                seatsByExchange.put(packet.getExchangeType(), seats);

                this.delistStatus.put(
                        packet.getStockAccount() + '-' + packet.getExchangeType(),
                        packet.getDelistAgreementStatus());
                this.riskStatus.put(packet.getStockAccount() + '-'
                        + packet.getExchangeType(), packet
                        .getRiskAgreementStatus());
            }
        }
    }

    public void setBjhgQuery(BjhgCodeQuery packet) {
        this.bjhgQuery = packet;
    }

    /**
     * Groups option accounts instead of stock accounts and replaces the seat map; no agreement
     * statuses are recorded, so isDelistAgreed and isRiskAgreed keep whatever earlier loaders
     * stored.
     */
    public void loadFromDerivQuery(DerivativesContractAccountQuery packet) {
        this.accountArrays = null;
        this.accountsByExchange = new HashMap<String, List<String>>();
        seatsByExchange = new HashMap<String, List<SeatAccount>>();
        if (packet != null) {
            packet.beforeFirst();
            // Stops when nextRow returns false instead of counting rows.
            while (packet.nextRow()) {
                String exchange = packet.getExchangeType();
                List<String> accounts = accountsByExchange.get(exchange);
                if (accounts == null) {
                    accounts = new ArrayList<String>(1);
                }
                accounts.add(packet.getOptionAccount());
                accountsByExchange.put(exchange, accounts);

                List<SeatAccount> seats = seatsByExchange.get(packet.getExchangeType());
                if (seats == null) {
                    seats = new ArrayList<SeatAccount>();
                }
                seats.add(new SeatAccount(this, packet.getOptionAccount(), packet.getSeatNo()));
                seatsByExchange.put(packet.getExchangeType(), seats);
            }
        }
    }

    /**
     * Like loadFromAccountQuery, but the seat map is replaced rather than appended to.
     */
    public void loadFromStockholderQuery(StockholderQuery packet) {
        this.accountArrays = null;
        this.accountsByExchange = new HashMap<String, List<String>>();
        seatsByExchange = new HashMap<String, List<SeatAccount>>();

        if (packet != null) {
            packet.beforeFirst();
            for (int i = 0; i < packet.getRowCount(); i++) {
                packet.nextRow();
                List<String> accounts = accountsByExchange.get(packet
                        .getExchangeType());
                if (accounts == null) {
                    accounts = new ArrayList<String>(1);
                }

                accounts.add(packet.getStockAccount());
                accountsByExchange.put(packet.getExchangeType(), accounts);
                List<SeatAccount> seats = seatsByExchange.get(packet.getExchangeType());
                if (seats == null) {
                    seats = new ArrayList<SeatAccount>();
                }
                seats.add(new SeatAccount(this, packet.getStockAccount(), packet.getSeatNo()));
                seatsByExchange.put(packet.getExchangeType(), seats);

                this.delistStatus.put(
                        packet.getStockAccount() + '-' + packet.getExchangeType(),
                        packet.getDelistAgreementStatus());
                this.riskStatus.put(packet.getStockAccount() + '-'
                        + packet.getExchangeType(), packet
                        .getRiskAgreementStatus());
            }
        }
    }

    public void setParent(AccountInfo parent) {
        this.parent = parent;
    }

    public void setLevelInfo(RiskLevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public void putInfo(String key, String value) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put(key, value);
    }

    public void setInfo(Map<String, String> info) {
        this.info = info;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSeats(ViewConfig[] seats) {
        this.seats = seats;
    }

    /**
     * seat must be the account + '-' + exchange key the loaders build; a status of "Y" or "I"
     * counts as agreed, while any other value or a missing key gives false.
     */
    public boolean isDelistAgreed(String seat) {
        String stringStatus = null;
        if (this.delistStatus.containsKey(seat)) {
            stringStatus = this.delistStatus.get(seat);
        }
        return "Y".equals(stringStatus) || "I".equals(stringStatus);
    }

    public BjhgCodeQuery getBjhgQuery() {
        return this.bjhgQuery;
    }

    /**
     * Linear search of the exchange's seats by account, first match wins; returns null when no
     * seats were loaded at all but an empty string when the exchange or account is not found, so
     * callers must handle both.
     */
    public String getSeatNo(String exchangeType, String account) {
        if (seatsByExchange == null || seatsByExchange.size() <= 0) {
            return null;
        }
        List<SeatAccount> seats = seatsByExchange.get(exchangeType);
        if (seats != null && seats.size() > 0) {
            for (int i = 0; i < seats.size(); i++) {
                SeatAccount seat = seats.get(i);
                if (seat != null && seat.getAccount().equals(account)) {
                    return seat.getSeatNo();
                }
            }
        }
        return "";
    }

    public void setOtherSeats(ViewConfig[] otherSeats) {
        this.otherSeats = otherSeats;
    }

    /**
     * Same key form and "Y"/"I" rule as isDelistAgreed, applied to riskStatus.
     */
    public boolean isRiskAgreed(String seat) {
        String stringValue = null;

        if (this.riskStatus.containsKey(seat)) {
            stringValue = this.riskStatus.get(seat);
        }
        return "Y".equals(stringValue) || "I".equals(stringValue);

    }

    public AccountInfo getParent() {
        return parent;
    }

    /**
     * Stores "Y", which isDelistAgreed accepts; key must use the account-exchange form.
     */
    public void setDelistAgreed(String key) {
        this.delistStatus.put(key, "Y");
    }

    public Map<String, String> getInfo() {
        return this.info;
    }

    public void setRiskAgreed(String key) {
        this.riskStatus.put(key, "Y");
    }

    /**
     * May carry the organ_prop value copied in by setPacket.
     */
    public String getClientType() {
        return packet != null ? packet.getInfoByParam("client_type") : null;
    }

    public void setFundAccount(String fundAccount) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("fund_account", fundAccount);
    }

    public Map<String, List<String>> getAccountsByExchange() {
        return accountsByExchange != null ? accountsByExchange
                : null;
    }

    public void setPassword(String password) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("password", password);
    }

    public void setBranchNo(String branchNo) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("branch_no", branchNo);
    }

    /**
     * Each isLevel check compares the level of levelInfo and is false when no level info is set.
     */
    public boolean isLevelOne() {
        return this.levelInfo != null && 1 == this.levelInfo.getLevel();
    }

    public void setOpBranchNo(String opBranchNo) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("op_branch_no", opBranchNo);
    }

    public boolean isLevelTwo() {
        return this.levelInfo != null && 2 == this.levelInfo.getLevel();
    }

    public void setLoginDate(String loginDate) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("login_date", loginDate);
    }

    public boolean isLevelThree() {
        return this.levelInfo != null && 3 == this.levelInfo.getLevel();
    }

    public void setAccountContent(String accountContent) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("account_content", accountContent);
    }

    public boolean isLevelFour() {
        return this.levelInfo != null && 4 == this.levelInfo.getLevel();
    }

    public void setClientId(String clientId) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("client_id", clientId);
    }

    /**
     * Built once and cached until a loader resets it. Example: {"1":[A1,A2],"2":[B1]} gives rows
     * [1,1,2] and [A1,A2,B1]; the exchange order follows HashMap iteration. Returns null when no
     * loader has run.
     */
    public CharSequence[][] getAccountArrays() {
        if (accountArrays == null && accountsByExchange != null) {
            Iterator<Map.Entry<String, List<String>>> iterator = accountsByExchange
                    .entrySet().iterator();
            List<CharSequence> listDisaply = new ArrayList<CharSequence>(
                    accountsByExchange.size());
            List<CharSequence> listAccounts = new ArrayList<CharSequence>(
                    accountsByExchange.size());

            while (iterator.hasNext()) {
                Map.Entry<String, List<String>> entry = iterator.next();
                for (String string : entry.getValue()) {
                    listDisaply.add(entry.getKey());
                    listAccounts.add(string);
                }
            }

            // Both rows get one slot per account, so the same index pairs an exchange with its
            // account.
            accountArrays = new CharSequence[2][];
            accountArrays[0] = listDisaply.toArray(new CharSequence[0]);
            accountArrays[1] = listAccounts.toArray(new CharSequence[0]);
        }

        return accountArrays;
    }

    public RiskLevelInfo getLevelInfo() {
        return levelInfo;
    }

    public RiskLevelInfo getTradeAccount() {
        return levelInfo;
    }

    public boolean isLocked() {
        return enabled;
    }

    /**
     * A session already locked is not locked again.
     */
    public boolean isTimeoutExempt() {
        return enabled;
    }

    /**
     * Same test as isLevelThree.
     */
    public boolean isCreditAccount() {
        return levelInfo != null && levelInfo.getLevel() == 3;
    }

    public void setCorpRiskLevel(String corpRiskLevel) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("corp_risk_level", corpRiskLevel);
    }

    public void setCorpRiskLevelName(String riskName) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("corp_risklevel_name", riskName);
    }

    public ViewConfig[] getSeats() {
        return seats;
    }

    public void setCorpEndDate(String endDate) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("corp_end_date", endDate);
    }

    /**
     * Labels of the seat configs in array order; null when setSeats was never called.
     */
    public String[] getSeatNos() {
        if (seats == null) {
            return null;
        }

        String[] nos = new String[seats.length];
        for (int i = 0; i < seats.length; i++) {
            nos[i] = seats[i].getLabel();
        }
        return nos;
    }

    public void setUserReserveMesg(String userReserveMesg) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("user_reserve_mesg", userReserveMesg);
    }

    public ViewConfig[] getOtherSeats() {
        return otherSeats;
    }

    public void setLastOpIp(String lastOpIp) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("last_op_ip", lastOpIp);
    }

    public String[] getOtherSeatNos() {
        if (this.otherSeats == null) {
            return null;
        }

        String[] nos = new String[this.otherSeats.length];
        for (int i = 0; i < this.otherSeats.length; i++) {
            nos[i] = this.otherSeats[i].getLabel();
        }

        return nos;
    }

    public String getFundAccount() {
        return info == null ? null : info.get("fund_account");
    }

    public void setLastMacAddr(String macAddr) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("last_mac_addr", macAddr);
    }

    public String getPassword() {
        return info == null ? null : info.get("password");
    }

    public void setLastLoginRegion(String loginRegion) {
        if (this.info == null) {
            this.info = new HashMap<String, String>();
        }
        this.info.put("last_login_region", loginRegion);
    }

    /**
     * Returns the index of the first matching account in row 1 of getAccountArrays, valid for both
     * rows; -1 for blank input, no loaded accounts or no match.
     */
    public int indexOfAccount(String account) {
        if (CommonUtils.isBlank(account)) {
            return -1;
        }

        CharSequence[][] accountArrays = this.getAccountArrays();

        if (accountArrays != null && accountArrays.length > 0) {
            for (int i = 0; i < accountArrays[0].length; i++) {
                if (account.equals(String.valueOf(accountArrays[1][i]))) {
                    return i;
                }
            }
        }

        return -1;
    }

    public String getBranchNo() {
        return info == null ? null : info.get("branch_no");
    }

    public String getOpBranchNo() {
        return info == null ? null : info.get("op_branch_no");
    }

    /**
     * Collects accounts whose row-0 exchange equals exchange, in flattened order; blank input or
     * no loaded accounts give an empty list, never null.
     */
    public ArrayList<String> getAccountsOf(String exchange) {
        ArrayList<String> accounts = new ArrayList<String>();
        if (CommonUtils.isBlank(exchange)) {
            return accounts;
        }

        final CharSequence[][] accountArrays = this
                .getAccountArrays();

        if (accountArrays != null && accountArrays.length > 0) {
            for (int i = 0; i < accountArrays[0].length; i++) {
                if (exchange.equals(String.valueOf(accountArrays[0][i]))) {
                    accounts.add(String.valueOf(accountArrays[1][i]));
                }
            }
        }

        return accounts;
    }

    public String getLoginDate() {
        return info == null ? null : info.get("login_date");
    }

    public String getAccountContent() {
        return info == null ? null : info.get("account_content");
    }

    public String getClientId() {
        return info == null ? null : info.get("client_id");
    }

    public String getCorpRiskLevel() {
        return info == null ? null : info.get("corp_risk_level");
    }

    public String getCorpRiskLevelName() {
        return info == null ? null : info.get("corp_risklevel_name");
    }

    /**
     * The login stores corp_valid_flag only for the account kinds assessed by the broker, so a
     * present flag means the risk-test gate applies.
     */
    public boolean isRiskTestRequired() {
        return info != null && info.get("corp_valid_flag") != null;
    }

    public String getCorpEndDate() {
        return info == null ? null : info.get("corp_end_date");
    }
}
