/*
 * Holds the element names used for Communication resources as final instance Strings, read through
 * the shared INSTANCE. It extends the base FHIR constant set, and the CommunicationRequest
 * constants build on it in turn.
 */
package com.tibco.bw.palette.fhir.runtime.util;

/**
 * This class contains the tag constants for Communication resource
 * 
 *
 */
public class CommunicationTagConstants extends FhirResourceTagConstants {

	public final String REQUEST_DETAIL = "requestDetail";
	public final String STATUS = "status";
	public final String CATEGORY = "category";
	public final String MEDIUM = "medium";
	public final String SUBJECT = "subject";
	public final String RECIPEINT = "recipient";
	public final String ENCOUNTER = "encounter";
	public final String SENT = "sent";
	public final String RECEIVED = "received";
	public final String SENDER = "sender";
	public final String REASON = "reason";
	public final String PAYLOAD = "payload";
	public final String CONTENT_STRING = "contentString";
	public final String CONTENT_ATTACHMENT = "contentAttachment";
	public final String CONTENT_REFERENCE = "contentReference";
	/**
	 * PATIENT here holds "patient" and hides the base field of the same name, which holds
	 * "Patient". Java picks the field by the reference's declared type, so this value is seen only
	 * through a CommunicationTagConstants-typed reference.
	 */
	public final String PATIENT = "patient";
	/**
	 * ENCOUNTER likewise hides the base "Encounter" value in the same way.
	 */
	public final String REQUEST = "request";

	public static final CommunicationTagConstants INSTANCE = new CommunicationTagConstants();

}
