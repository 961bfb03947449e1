package com.tibco.bw.sharedresource.saphanadb.odata.model.helper;

import javax.xml.namespace.QName;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;

/**
 * Fixed names of the SAP HANA DB OData connection shared resource.
 */
public class ODataConstants {

	public static final QName SAPHANADBODATACONNECTION_QNAME = new QName(SapHanaDbODataPackage.eNS_URI, "SapHanaDbOData",
			SapHanaDbODataPackage.eNS_PREFIX);
}
