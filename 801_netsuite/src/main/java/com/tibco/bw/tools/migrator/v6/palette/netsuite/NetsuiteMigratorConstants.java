/*
 * Names and qualified names the migrators use to build migrated resources. They cover the NetSuite
 * connection property type and the HTTP connector that the record listener writes as a file and
 * then references through a process property.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.QualifiedName;

public interface NetsuiteMigratorConstants {
	public static final String DOT_CHAR = ".";
	public static final String BACK_SLASH = "/";
	public static final String EMPTY_VALUE = "";
	public static final String SHARED_RESOURCE_NAME = "NetSuiteConnection";
	/**
	 * Type given to the process property that holds a migrated NetSuite connection reference; its
	 * local part is SHARED_RESOURCE_NAME.
	 */
	public final static QName NETSUITE_CONN_QNAME = new QName(
            "http://ns.tibco.com/bw/sharedresource/netsuite", SHARED_RESOURCE_NAME, "netsuite");

    public static final QualifiedName CONNECTIONNAME = new QualifiedName("connectioninfo", "getmetadata_connectioninfo");
    public final static String CONNECTION_FILE_EXT_BW6 = "netsuiteConnectionResource";
    /**
     * Serves as the connector file's base name, its resource name and the property value, so these
     * three stay in step.
     */
    public final static String HTTP_CONNECTION_NAME = "httpConnectorResource";
    
    public final static QName HTTP_CONNECTON_QNAME = new QName(
            "http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration");
    public static final String HTTP_CONNECTOR_EXT_NAME = "httpConnResource";

}
