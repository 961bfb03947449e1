package com.tibco.bw.sharedresource.xrm;

/**
 * How a connection signs in to the CRM server.
 */
public enum AuthenticationType {
	OnlineFederation, Federation, NTLM, Kerberos
}
