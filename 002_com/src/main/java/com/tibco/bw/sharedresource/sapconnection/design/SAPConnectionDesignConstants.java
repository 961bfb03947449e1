/*
 * Holds fixed option strings for connection type, trace, GUI and message-source choices;
 * SapConnectionHelper.getJCoProperties matches CLIENT_CONN_TYPE entries by position, ignoring
 * case.
 */
package com.tibco.bw.sharedresource.sapconnection.design;

public class SAPConnectionDesignConstants {
	
	public static final String[] CLIENT_CONN_TYPE = {"Dedicated Application Server",//0
		"Load Balancing",//1
		"SNC",//2
		"SNC w/Load Balancing"//3
	};

	public static final String[] SERVER_CONN_TYPE = {"Default",//0
		"SNC"//1
	};
	
	public static final String[] RFC_TRACE = {"0",//0
		"1"//1
	};
	
	public static final String[] USE_SAP_GUI = {"0",//0
		"1",//1
		"2"//2
	};

	public static final String[] MESSAGE_SOURCES = {"JMS",//0
		"Kafka",//1
		"NoMessaging"//2
	};

}
