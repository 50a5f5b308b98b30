// Stands in for the security SDK's pattern storage: the held version (kept in preferences) and pattern.properties beside this file.
package com.trendmicro.tmmssuite.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

class PatternStore {

	private static final String PREFS = "tmmssuite_pattern";
	private static final String KEY_VERSION = "version";

	private static Properties properties;

	static synchronized Properties load() throws IOException {
		if (properties == null) {
			InputStream in = PatternStore.class.getResourceAsStream("pattern.properties");
			if (in == null) {
				throw new IOException("pattern.properties missing");
			}
			try {
				Properties p = new Properties();
				p.load(in);
				properties = p;
			} finally {
				in.close();
			}
		}
		return properties;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	static PatternInfo getCurrent(Context context) throws IOException {
		int shipped = Integer.parseInt(load().getProperty("version").trim());
		return new PatternInfo(prefs(context).getInt(KEY_VERSION, shipped));
	}

	static PatternInfo getLatest() throws IOException {
		return new PatternInfo(Integer.parseInt(load().getProperty("latest").trim()));
	}

	static void setCurrent(Context context, PatternInfo pattern) {
		prefs(context).edit().putInt(KEY_VERSION, pattern.versionCode).commit();
	}

	static Set<String> getMalwarePackages() {
		Set<String> set = new HashSet<String>();
		try {
			String[] names = load().getProperty("malware", "").split(",");
			for (int i = 0; i < names.length; i++) {
				if (names[i].trim().length() > 0) {
					set.add(names[i].trim());
				}
			}
		} catch (IOException e) {
			// no pattern: nothing is flagged
		}
		return set;
	}
}
