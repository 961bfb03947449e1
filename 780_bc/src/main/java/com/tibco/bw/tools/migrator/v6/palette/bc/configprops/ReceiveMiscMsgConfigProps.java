/*
 * Holds the byte property ids for receiving a misc message as constants of a class. Because the
 * class implements CommonProps, it also inherits that interface's ids.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public class ReceiveMiscMsgConfigProps implements CommonProps {

	public final static byte	SERVER_DETAILS		= 11;
	public final static byte	MESSAGE_NAME		= 12;
	
	/**
	 * Numbering goes on at 14 after MESSAGE_NAME, so no id here has the value 13.
	 */
	public final static byte	USE_SMART_ROUTING	= 14;
	public final static byte	SHARED_SMART_ID		= 15;
	public final static byte	SMART_ROUTING_ID	= 16;
}
