/*
 * Byte constants numbering the five connection settings, from user credentials through
 * transactional.
 */
package com.tibco.bw.sharedresource.graphdb.config;

public interface GraphDBConfigurationIDs {
	 final byte USERCREDENTIALS = 1;
	 final byte JDBCDRIVER = 2;
	 final byte DBURL = 3;
	 final byte LOGINTIMEOUT = 4;
	 final byte TRANSACTIONAL = 5;
}
