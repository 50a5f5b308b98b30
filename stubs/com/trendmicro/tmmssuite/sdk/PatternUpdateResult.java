// Stands in for the security SDK's outcome of a pattern update.
package com.trendmicro.tmmssuite.sdk;

public class PatternUpdateResult {

	public PatternInfo pattern;

	public PatternUpdateResult(PatternInfo pattern) {
		this.pattern = pattern;
	}
}
