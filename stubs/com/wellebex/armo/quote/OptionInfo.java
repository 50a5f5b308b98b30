// Stands in for the vendor SDK's option contract data (exercise price in price units, dates as yyyyMMdd).
package com.wellebex.armo.quote;

public class OptionInfo {

	private final String underlyingSecurityName;
	private final String underlyingSecurityCode;
	private final int optionUnit;
	private final float exercisePrice;
	private final int optionExerciseDate;
	private final int optionExpireDate;

	public OptionInfo(String underlyingSecurityName, String underlyingSecurityCode, int optionUnit,
			float exercisePrice, int optionExerciseDate, int optionExpireDate) {
		this.underlyingSecurityName = underlyingSecurityName;
		this.underlyingSecurityCode = underlyingSecurityCode;
		this.optionUnit = optionUnit;
		this.exercisePrice = exercisePrice;
		this.optionExerciseDate = optionExerciseDate;
		this.optionExpireDate = optionExpireDate;
	}

	public String getUnderlyingSecurityName() {
		return underlyingSecurityName;
	}

	public String getUnderlyingSecurityCode() {
		return underlyingSecurityCode;
	}

	public int getOptionUnit() {
		return optionUnit;
	}

	public float getExercisePrice() {
		return exercisePrice;
	}

	public int getOptionExerciseDate() {
		return optionExerciseDate;
	}

	public int getOptionExpireDate() {
		return optionExpireDate;
	}
}
