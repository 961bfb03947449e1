package com.tibco.bw.sharedresource.oebs.model.helper;

import javax.xml.namespace.QName;

import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;

/**
 * Fixed names of the OEBS Connection shared resource.
 */
public class OebsConstants {

	public static final QName OEBSCONNECTION_QNAME = new QName(OebsPackage.eNS_URI, "OEBSConnection", OebsPackage.eNS_PREFIX);
}
