/*
 * Names the shared resource type: the qualified name used as the descriptor type and in log
 * messages, and the factory name returned by getName.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import javax.xml.namespace.QName;

public class S4Constants {
	public static final String S4CONNECTION_SRNAME = "S4Connection";

	private S4Constants() {
	}

	public static final QName RESOURCENAME_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection", "s4hanaconnection");
	public static final String SR_FACTORY_NAME = "SAP S/4HANA Cloud Connection Managed Service Factory";
}
