/*
 * Holds two byte property ids, 11 and 12, for sending a misc message, in a class that implements
 * CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public class SendMiscMsgConfigProps implements CommonProps {

	public final static byte	SERVER_DETAILS			= 11;
	public final static byte	MESSAGE_NAME			= 12;
}
