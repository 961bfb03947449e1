package com.tibco.bw.palette.sap.runtime.message;

import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.runtime.ActivityLogger;

/**
 * BasicMessageConvertor factory
 *  creates the BasicMessageConvertor used by SAP activities
 */
public class MessagesConvertorFactory {
	
	/**
	 * Builds a new MessagesConvertorImpl on every call. Nothing is cached or shared between
	 * activities.
	 */
	public static <N> BasicMessageConvertor<N> createMessageDecorator(SAPActivity sapActivity,ActivityLogger activityLogger) {
		return new MessagesConvertorImpl<N>(sapActivity,activityLogger);
	}
}
