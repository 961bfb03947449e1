/*
 * Event source model holding only the inherited host, port, DNS lookup, keep-alive and security
 * properties.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

public interface TCPEventSource extends TCPConnectionProps {

}
