/*
 * Checked exception type for the TCP plugin, declaring no members of its own.
 */
package com.tibco.bw.palette.tcp.runtime;

public class TCPPluginException extends Exception {
}
