/*
 * Limits a Text field to an optionally signed digit string or an @-prefixed variable, passing a
 * limit of 20 so the inherited verify sets the widget limit to 19, or 20 when the text starts with
 * a hyphen.
 */
package com.tibco.bw.palette.odata.design.verify;

import java.util.regex.Pattern;

import org.eclipse.jface.fieldassist.ControlDecoration;

public class NumericFieldVerifyListener extends FieldVerifyListener {

	private static final String NUMERIC_REGEX = "^(@([A-Za-z_]+([A-Za-z_]|[0-9])*))?|([-+]?[0-9]*)";

	private static final Pattern NUMERIC_PATTERN = Pattern
			.compile(NUMERIC_REGEX);

	public NumericFieldVerifyListener(ControlDecoration decoration) {
		super(decoration, NUMERIC_PATTERN, 20);
	}

}
