/*
 * Creates outgoing RQIN request messages and holds protocol version strings.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

public class MsgFactory {
	static public final String VERSIONLEGACY = "V2R0M0";
	static public final String VERSION600 = "06.00.00";
	static public final String VERSION601 = "06.01.00";
	static public final String VERSION60200 = "06.02.00";
		
	
   	public MsgFactory() {
	}

	/**
	 * Returns an RQIN602Msg every time, whatever the connection or payload.
	 */
	public static <N> RQINMsg getRQIN(Connection sock, byte[] payload) throws Exception {
	
		RQINMsg n = null;
    	n = (RQINMsg)new RQIN602Msg( sock, payload );
    	return n;
	}
	
}
