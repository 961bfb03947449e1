// Stand-in for the JD Edwards connector client's numeric value: only what the project calls.
package com.jdedwards.system.connector;

import java.math.BigDecimal;

public class JDEMathNumeric {

	private final BigDecimal value;

	public JDEMathNumeric(BigDecimal value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toPlainString();
	}
}
