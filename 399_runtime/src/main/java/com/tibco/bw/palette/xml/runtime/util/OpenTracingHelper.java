package com.tibco.bw.palette.xml.runtime.util;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.util.HashMap;
import java.util.Map;

public class OpenTracingHelper {

	private static final String ERROR_TYPE = "ErrorType";
	private static final String ERROR_MESSAGE = "ErrorMessage";
	
	/**
	 * Used to tag the custom errors into trace
	 * 
	 * @param activitySpan
	 * @param errCode
	 * @param msg
	 */
	public static void tagErrors(Span activitySpan, int errCode, String msg) {
		// Marks the span with the standard error tag, then adds the numeric code and the text.
		activitySpan.setTag(Tags.ERROR.getKey(), true);
		activitySpan.setTag(ERROR_TYPE, errCode);
		activitySpan.setTag(ERROR_MESSAGE, msg);
	}
	
	/**
	 * Used to tag the custom fields and value pair into trace
	 * 
	 * @param activitySpan
	 * @param dataValue
	 */
	public static void tagData(Span activitySpan, HashMap<String, Object> dataValue) {
		// Every value is stored as its toString() text, so a null value throws a
		// NullPointerException.
		for ( Map.Entry<String, Object> entry : dataValue.entrySet()) {
			activitySpan.setTag(entry.getKey(), entry.getValue().toString());
		}
	}
}
