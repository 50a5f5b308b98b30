/*
 * Describes one risk level: a numeric level, label, title, hint, enabled flag and two
 * string-matrix option tables; AccountInfo reads the level for its level checks.
 */
package com.wellebex.winner.model;

public class RiskLevelInfo implements Cloneable {

    private int level;

    private String label;

    private String title;

    private boolean enabled;

    private String hint;

    private String[][] options = null;

    private String[][] extraOptions = null;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOptions(String[][] options) {
        this.options = options;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setExtraOptions(String[][] extraOptions) {
        this.extraOptions = extraOptions;
    }

    public String getHint() {
        return hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Delegates to copy, so both give the same shallow copy.
     */
    @Override
    public Object clone() {
        return copy();
    }

    public String[][] getOptions() {
        return options;
    }

    public String[][] getExtraOptions() {
        return extraOptions;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public int getAccountType() {
        return level;
    }

    /**
     * Object.clone makes a shallow copy, so options and extraOptions arrays are shared with the
     * original. Because the class implements Cloneable, the catch is not reached and the result is
     * not null.
     */
    public RiskLevelInfo copy() {
        RiskLevelInfo obj = null;
        try {
            obj = (RiskLevelInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return obj;
    }
}
