package com.tibco.bw.runtime;

/**
 * This class defines the transaction group types
 */

public class GroupType {

	/**
	 * JMS transaction group type
	 * 
	 */

	public static final String TX_GROUP_JMS = "com.tibco.bw.palette.jms.txGroup";

	/**
	 * JDBC transaction group type
	 */
	public static final String TX_GROUP_JDBC = "com.tibco.bw.palette.jdbc.txGroup";

}
