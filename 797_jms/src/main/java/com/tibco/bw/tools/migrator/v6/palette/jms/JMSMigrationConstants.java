/*
 * Holds a default name string for a JMS connection resource property.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms;

public class JMSMigrationConstants {
	
	public static  String JMS_CONNECTION_RESOURCE_DEFAULT_NAME = "jmsResourceProperty";

}
