package com.tibco.bw.sharedresource.jde.model.helper;

import javax.xml.namespace.QName;

import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;

/**
 * Names of the JDE connection shared resource.
 */
public class JDEConstants {

	public static final QName JDECONNECTION_QNAME = new QName(JdePackage.eNS_URI, "JDEConnection", JdePackage.eNAME);
}
