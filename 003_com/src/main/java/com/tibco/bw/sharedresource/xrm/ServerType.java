package com.tibco.bw.sharedresource.xrm;

/**
 * Where the CRM server runs: Microsoft's online service or the customer's own server.
 */
public enum ServerType {
	ONLINE, ON_PREMISE
}
