package com.tibco.bw.sharedresource.saptidmanager.model.helper;

import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;

import javax.xml.namespace.QName;

/** The type of the SAP TIDManager shared resource, in the namespace of its model. */
public class SAPTIDmanagerConstants {

	public static final QName SAPTIDMANAGER_QNAME = new QName(SaptidmanagerPackage.eNS_URI, "SAPTIDmanager",
			SaptidmanagerPackage.eNS_PREFIX);
}
