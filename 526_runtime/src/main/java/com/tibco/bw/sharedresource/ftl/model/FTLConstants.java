package com.tibco.bw.sharedresource.ftl.model;

import javax.xml.namespace.QName;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;

/**
 * Names shared by the realm server connection resource and the palette that refers to it.
 */
public interface FTLConstants {

	/** The shared resource type: the model's namespace and its class name. */
	QName FTLREALMSERVERCONNECTION_QNAME = new QName(FtlsrPackage.eNS_URI, "FTLRealmServerConnection");
}
