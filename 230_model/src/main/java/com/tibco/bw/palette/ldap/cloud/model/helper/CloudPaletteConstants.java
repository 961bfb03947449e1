/*
 * Holds shared string names: input and output labels for activities, and two name prefixes for
 * LDAP cloud connection properties.
 */
package com.tibco.bw.palette.ldap.cloud.model.helper;

public class CloudPaletteConstants {

	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	public static final String ACTIVITY_INPUT = "ActivityInput";
	public static final String DEFAULT_PROPERTY_PREFIX = "LDAPCloudConnection";
	public static final String INITIAL_PROPERTY_PREFIX = "LDAPCloudConnectionProperty";
}
