/*
 * Holds the byte property ids 11 to 16 for a receive request, as constants of a class that
 * implements CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public class ReceiveRequestConfigProps implements CommonProps {

	public final static byte	SERVER_DETAILS		= 11;
	public final static byte	OPERATION_NAME		= 12;
	public final static byte	PARSE_XML_PAYLOAD	= 13;

	/**
	 * The smart routing ids, 14 to 16, use the same numbers as in ReceiveMiscMsgConfigProps and
	 * ReceiveResponseConfigProps.
	 */
	public final static byte	USE_SMART_ROUTING	= 14;
	public final static byte	SHARED_SMART_ID		= 15;
	public final static byte	SMART_ROUTING_ID	= 16;
}
