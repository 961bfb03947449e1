package com.tibco.bw.sharedresource.mqconnection.model.mqcon;

/**
 * 
 * @generated NOT
 */
public interface MessageCode {

	static final String	 HOST_NOT_SPECIFIED 					= "BW-MQ-100100";
	static final String	 PORT_NOT_SPECIFIED 					= "BW-MQ-100101";
	static final String	 USERID_NOT_SPECIFIED 					= "BW-MQ-100102";
	static final String	 PASSWORD_NOT_SPECIFIED 				= "BW-MQ-100103";
	static final String	 QMGRNAME_NOT_SPECIFIED 				= "BW-MQ-100103";
	static final String	 CCT_NOT_SPECIFIED						= "BW-MQ-100104";
	static final String	 SVRCHNL_NOT_SPECIFIED					= "BW-MQ-100105";
	
	static final String	 POOLMAX_INVALID						= "BW-MQ-100106";
	static final String	 POOLMAXUNUSED_INVALID					= "BW-MQ-100107";
	static final String	 POOLTIMEOUT_INVALID					= "BW-MQ-100108";
	static final String	 SSLCLIENT_INVALID						= "BW-MQ-100109";		
}
