package com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * The TCP connection shared resource's configuration: the host and port that the TCP palette's
 * activities connect to (the runtime's factory reads them under the same names).
 */
public interface TCPConnection extends SubstitutableObject {

	String getHost();

	void setHost(String value);

	int getPort();

	void setPort(int value);

}
