package com.tibco.bw.palette.odata.design.verify;

import java.util.regex.Pattern;

import org.eclipse.jface.fieldassist.ControlDecoration;

/**
 * Checks a date-time field: a parameter reference or the text that DateTimeField writes,
 * "yyyy/MM/dd  HH:mm:ss".
 */
public class DatetimeFieldVerifyListener extends FieldVerifyListener {

	private static final String DATETIME_REGEX = "^(@([A-Za-z_]+([A-Za-z_]|[0-9])*))|([0-9]{4}/[0-9]{1,2}/[0-9]{1,2}\\s+[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2})$";

	private static final Pattern DATETIME_PATTERN = Pattern.compile(DATETIME_REGEX);

	public DatetimeFieldVerifyListener(ControlDecoration decoration) {
		super(decoration, DATETIME_PATTERN);
	}
}
