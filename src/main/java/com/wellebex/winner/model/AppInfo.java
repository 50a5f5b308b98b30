/*
 * Holds a display name, a package name and a changeable stopped flag. Equality and hashing use
 * only the package name, so two entries with the same package but different names or flags count
 * as one in hash sets and maps.
 */
package com.wellebex.winner.model;

/**
 * An installed app found by the safety scan; two entries are equal when their packages are.
 */
public class AppInfo {
    private final String name;
    private final String packageName;
    private boolean stopped;

    public AppInfo(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public boolean equals(Object o) {
        // A null package name never compares equal, not even to the same object, while hashCode
        // maps it to 0.
        return o instanceof AppInfo && packageName != null
                && packageName.equals(((AppInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
