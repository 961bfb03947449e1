/*
 * Holds the element names used for CommunicationRequest resources, such as priority, scheduling,
 * requester and request time, as final instance Strings. It adds them to every name inherited from
 * the Communication and base constant classes.
 */
package com.tibco.bw.palette.fhir.runtime.util;

/**
 * This class contains the tag constants for CommunicationRequest resource
 * 
 *
 */
public class CommunicationRequestTagConstants extends CommunicationTagConstants {
	public final String PRIORITY = "priority";
	public final String SCHEDULED_DATE_TIME = "scheduledDateTime";
	public final String SCHEDULED_PERIOD = "scheduledPeriod";
	public final String REQUESTED_ON = "requestedOn";
	public final String REQUESTER_NODE = "requesterNode";
	public final String REQUESTER = "requester";
	public final String TIME = "time";
	public final String REQUESTED = "requested";
		
	/**
	 * Shared instance through which these non-static fields, and all the inherited ones, are read.
	 */
	public static final CommunicationRequestTagConstants INSTANCE = new CommunicationRequestTagConstants();
}
