// Stands in for the security SDK's pattern version (code 172500 reads "1.725.00").
package com.trendmicro.tmmssuite.sdk;

import java.util.Locale;

public class PatternInfo {

	public int versionCode;

	public PatternInfo(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return String.format(Locale.US, "%d.%03d.%02d", versionCode / 100000, versionCode / 100 % 1000, versionCode % 100);
	}
}
