// Stands in for the security SDK's reason a pattern check or update stopped.
package com.trendmicro.tmmssuite.sdk;

public enum PatternUpdateCancelledCode {
	ERR_UNKNOWN
}
