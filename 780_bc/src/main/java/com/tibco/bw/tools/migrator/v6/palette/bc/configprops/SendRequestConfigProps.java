/*
 * Holds the byte property ids 11 to 17 for a send request, as constants of a class that implements
 * CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public class SendRequestConfigProps implements CommonProps {

	public final static byte	SERVER_DETAILS					= 11;
	public final static byte	OPERATION_NAME					= 12;
	public final static byte	PARSE_XML_PAYLOAD				= 13;

	/**
	 * From 14 on, these ids no longer match the receive types, where 14 to 16 stand for the smart
	 * routing settings.
	 */
	public final static byte	GENERATE_UNIQUE_TRANSACTON_ID	= 14;

	public final static byte	DONT_WAIT_FOR_RESPONSE			= 15;

	public final static byte	RESEND_LAST_ON_RECOVERY			= 16;

	public final static byte	RESPONSE_WAIT_TIME				= 17;
}
