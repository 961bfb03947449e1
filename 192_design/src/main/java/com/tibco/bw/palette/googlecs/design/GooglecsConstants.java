/*
 * Holds the shared names used by the palette's design code. These are the QName of the connection
 * shared resource type, the input and output namespaces of the insert activity, and the element
 * and field names used in activity schemas.
 */
package com.tibco.bw.palette.googlecs.design;

import javax.xml.namespace.QName;

public class GooglecsConstants {

	public final static QName QNAME_SHAREDRESOURCE = new QName("http://ns.tibco.com/bw/sharedresource/googlecsconnection","GooglecsConnection");
	
	public static final String INSERT_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/googlecs/insert/input";
	public static final String INSERT_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/googlecs/insert/output";
	
	public static final String ACTIVITY_INPUT = "ActivityInput";
	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	public static final String PARAMETERS = "parameters";
	public static final String RESULTS = "results";
	public static final String ITEMS ="items";
	public static final String ROWS_AFFECTED = "rowsAffected";
	public static final String VALUES = "values";
	public static final String ROWS_ATTEMPTED = "rowsAttempted";
	
	/**
	 * Prefix that GCSBucketModelHelper passes when it creates a new connection property for a
	 * freshly created bucket activity.
	 */
	public static final String INITIAL_PROPERTY_PREFIX = "googlecsconnectionProperty";
	
}
