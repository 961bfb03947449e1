/*
 * Declares the byte property ids 11 to 15 for a send response. Unlike the other send and receive
 * types, it is an interface that extends CommonProps rather than a class.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface SendResponseConfigProps extends CommonProps {
	public final static byte	SERVER_DETAILS		= 11;
	public final static byte	OPERATION_NAME		= 12;
	public final static byte	PARSE_XML_PAYLOAD	= 13;
	public final static byte	CUSTOME_REQUEST		= 14;
	public final static byte	REQUEST_NAME		= 15;
}
