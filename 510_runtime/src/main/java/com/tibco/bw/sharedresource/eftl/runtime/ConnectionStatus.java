package com.tibco.bw.sharedresource.eftl.runtime;

/**
 * Connection states that a ConnectionDetails instance can report, alongside its error reason.
 */
public enum ConnectionStatus {
	/*when we're not currently connected or disconnected, we are "waiting" for connections*/
	WAITING,
/*The connection has been established.*/	CONNECTED,
/*Automatic reconnection attempts are successful*/	RECONNECTED,
	// Connection error
	ERROR,
	DISCONNECTED;	
}
