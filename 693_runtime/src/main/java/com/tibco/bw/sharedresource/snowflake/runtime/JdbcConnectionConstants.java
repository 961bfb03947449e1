/*
 * Holds the display name that JdbcResourceFactory.getName reports for this connection factory.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

public class JdbcConnectionConstants {

	public static final String SR_FACTORY_NAME = "Snowflake Connection Managed Service Factory";

}
