/*
 * Codes passed to createError beside the message of the same name in TCPPaletteMessageBundle; they
 * are not declared in numeric order.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

/**
 * Defines all message codes.
 */
public interface MessageCode {
	String TCP_HOST_NOT_SPECIFIED = "BW-TCP-100001";

	String TCP_INVALID_PORT = "BW-TCP-100002";
	
	String TCP_TYPE_NOT_SPECIFIED = "BW-TCP-100005";
	
	String TCP_UDF_SPERATOR_NOT_SPECIFIED="BW-TCP-100003";
	
	String TCP_CONNECTION_NOT_SPECIFIED = "BW-TCP-100004";
}
