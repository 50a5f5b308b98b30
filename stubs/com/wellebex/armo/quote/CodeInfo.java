// Stands in for the vendor SDK's security code: a code and a 16-bit code type (market 0xF000, bourse 0x0F00, kind 0x00FF).
package com.wellebex.armo.quote;

import java.io.Serializable;

public class CodeInfo implements Serializable {

	private String code;
	private int codeType;

	public CodeInfo() {
		this("", 0);
	}

	public CodeInfo(String code, int codeType) {
		this.code = code == null ? "" : code;
		this.codeType = codeType & 0xFFFF;
	}

	/** Parses "codeType-code" as the app stores it; a bare code keeps code type 0. */
	public CodeInfo(String typeAndCode) {
		this("", 0);
		if (typeAndCode != null) {
			int dash = typeAndCode.indexOf('-');
			if (dash > 0) {
				try {
					codeType = Integer.parseInt(typeAndCode.substring(0, dash).trim()) & 0xFFFF;
					code = typeAndCode.substring(dash + 1).trim();
					return;
				} catch (NumberFormatException e) {
					codeType = 0;
				}
			}
			code = typeAndCode.trim();
		}
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code == null ? "" : code;
	}

	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(short codeType) {
		this.codeType = codeType & 0xFFFF;
	}

	public int getMarket() {
		return codeType & 0xF000;
	}

	public int getKind() {
		return codeType & 0x00FF;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CodeInfo)) {
			return false;
		}
		CodeInfo other = (CodeInfo) o;
		return codeType == other.codeType && code.equals(other.code);
	}

	@Override
	public int hashCode() {
		return code.hashCode() * 31 + codeType;
	}

	@Override
	public String toString() {
		return codeType + "-" + code;
	}
}
