/*
 * The five states an eFTL connection can report.
 */
package com.tibco.bw.palette.eftl.runtime;

public enum ConnectionStatus {
	WAITING, CONNECTED, RECONNECTED, ERROR, DISCONNECTED;
}
