/*
 * Write data model that adds nothing to the inherited type, separator and encoding attributes.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

public interface WriteTCPData extends TCPData {

}
