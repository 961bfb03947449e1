/*
 * Holds the palette's localized strings as public static fields, which Eclipse NLS fills from the
 * messages properties bundle when the class loads. It also exposes the same bundle as a
 * ResourceBundle for the activity label provider.
 */
package com.tibco.bw.palette.eftl.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	/**
	 * Base name of the properties bundle. Both the NLS initializer and getBundle resolve this one
	 * string.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.eftl.design.messages";

	/**
	 * NLS fills each field from the bundle key with the same name. A field with no matching key
	 * receives a missing-message placeholder instead of its text.
	 */
	public static String EFTL_Schema_Editor_Message_label;
	public static String EFTL_Schema_Editor_MessageType_label;
	public static String EFTL_Schema_Editor_ChooseMessageType_label;
	public static String EFTL_Schema_Editor_SchemaResourceName;
	public static String EFTL_Schema_Editor_InvalidMessage;
	public static String EFTL_Schema_Editor_SelectMessageType;
	public static String EFTL_Schema_Editor_Remove;

	public static String PUBLISHERACTIVITY_SR_CONNECTION;
	public static String PUBLISHERACTIVITY_SR_THREADPOOL;

	public static String SUBSCRIBEREVENTSOURCE_SR_CONNECTION;
	public static String SUBSCRIBEREVENTSOURCE_DURABLE_SUBSCRIBER;
	public static String SUBSCRIBEREVENTSOURCE_DURABLE_NAME;
	public static String SUBSCRIBEREVENTSOURCE_DURABLE_TYPE;
	public static String SUBSCRIBEREVENTSOURCE_DESTINATION;
	public static String SUBSCRIBEREVENTSOURCE_CONTENT_MATCHER;
	public static String SUBSCRIBEREVENTSOURCE_ACK_MODE;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private constructor, because the class only holds static strings.
	 */
	private Messages() {
	}

	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
