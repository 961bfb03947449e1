/*
 * Static readers that return the text of named child elements of an input node: message, msgCode,
 * loggerName, logLevel and eventType. Each method looks only at the first child with that local
 * name. Missing input or a missing element gives "" for message and msgCode but null for the other
 * three, so callers must handle both kinds of default.
 */
package com.tibco.bw.palette.generalactivities.runtime.util;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class LogEventDataHelper {
	
	/**
	 * Returns "" rather than null when input or message is missing, so callers can use the result
	 * without a null check.
	 */
	public static <N> String getLogMessage(N inputData, final ProcessingContext<N> pcx) {
		
		String logMessage = "";

		Model<N> model = pcx.getModel();
		if (inputData != null) {
			N messageNode = model.getFirstChildElementByName(inputData, null, "message");
			if (messageNode != null) {
				logMessage = model.getStringValue(messageNode);
			}
		}
		return logMessage;
	}
	
	/**
	 * Same "" default as getLogMessage, so an absent code and an empty code look alike.
	 */
	public static <N> String getLogMessageCode(N inputData, final ProcessingContext<N> pcx){
		
		String logMsgCode = "";

		Model<N> model = pcx.getModel();
		if (inputData != null) {
			N messageNode = model.getFirstChildElementByName(inputData, null, "msgCode");
			if (messageNode != null) {
				logMsgCode = model.getStringValue(messageNode);
			}
		}
		return logMsgCode;
	}
	
	/**
	 * Defaults to null, unlike the message getters, so a null result means no loggerName element
	 * was found.
	 */
	public static <N> String getLoggerName(N inputData, final ProcessingContext<N> pcx){
		
		String loggerName = null;
		
		Model<N> model = pcx.getModel();
		if (inputData != null) {
			N messageNode = model.getFirstChildElementByName(inputData, null, "loggerName");
			if (messageNode != null) {
				loggerName = model.getStringValue(messageNode);
			}
		}
		return loggerName;
	}
	
	/**
	 * Defaults to null when the input or logLevel element is absent.
	 */
	public static <N> String getLogLevel(N inputData, final ProcessingContext<N> pcx){
		
		String logLevel = null;
		
		Model<N> model = pcx.getModel();
		if (inputData != null) {
			N messageNode = model.getFirstChildElementByName(inputData, null, "logLevel");
			if (messageNode != null) {
				logLevel = model.getStringValue(messageNode);
			}
		}
		return logLevel;
	}
	
	/**
	 * Defaults to null when the input or eventType element is absent.
	 */
	public static <N> String getEventType(N inputData, final ProcessingContext<N> pcx){
		
		String eventType = null;
		
		Model<N> model = pcx.getModel();
		if (inputData != null) {
			N messageNode = model.getFirstChildElementByName(inputData, null, "eventType");
			if (messageNode != null) {
				eventType = model.getStringValue(messageNode);
			}
		}
		return eventType;
		
	}
}
