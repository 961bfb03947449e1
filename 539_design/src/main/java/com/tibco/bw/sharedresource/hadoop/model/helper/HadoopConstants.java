package com.tibco.bw.sharedresource.hadoop.model.helper;

import javax.xml.namespace.QName;

public class HadoopConstants {

	/** The HCatalog connection's type: HadoopPackage's namespace and class name. */
	public static final QName HCATALOGCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/hadoop",
			"HCatalogConnection", "hadoop");
}
