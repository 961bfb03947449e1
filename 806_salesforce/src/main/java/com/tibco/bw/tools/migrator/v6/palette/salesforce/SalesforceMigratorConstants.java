package com.tibco.bw.tools.migrator.v6.palette.salesforce;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Grouping the migration of the constants.
 */
public interface SalesforceMigratorConstants {

    /**
     * DOT_CHAR joins a package and a name into a qualified name, as in
     * "salesforceResources.httpConnectorResource".
     */
    String DOT_CHAR     = ".";
    String BACK_SLASH   = "/";
    String EMPTY_VALUE  = "";

    /* Constants */
    String SHARED_RESOURCE_NAME = "SalesforceConnection";

    /** The Salesforce model QName. */
    QName SALESFORCE_CONN_QNAME = new QName("http://ns.tibco.com/bw/palette/salesforceconnection", //$NON-NLS-1$
                                            SHARED_RESOURCE_NAME, //$NON-NLS-1$
                                            "salesforceconnection"); //$NON-NLS-1$
    	
    /** ConnectionName. */
    QualifiedName CONNECTIONNAME         = new QualifiedName("connectioninfo", "getmetadata_connectioninfo"); //$NON-NLS-1$ //$NON-NLS-2$
    
    /** BW6 connection file extension. */
    String CONNECTION_FILE_EXT_BW6       = "salesforceconn"; //$NON-NLS-1$
    
    /** Salesforce palette. */
    QualifiedName WSDL_PATH_PROPERTY   = new QualifiedName("tns:com.tibco.bw.salesforce", "salesforce_wsdl"); //$NON-NLS-1$ //$NON-NLS-2$

    /** 
     * For HTTPConnector(SharedResource). 
     */
    
    /** default http connection name. */
    String HTTP_CONNECTION_NAME         = "httpConnectorResource"; //$NON-NLS-1$
    
    /**default http connection QNAME. */
    QName HTTP_CONNECTON_QNAME          = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", //$NON-NLS-1$
                                                            "HttpConnectorConfiguration"); //$NON-NLS-1$
    /**
     * Used both as the file extension of the HTTP connector resource and as the key that registers
     * its resource factory, so the two uses must always match.
     */
    String HTTP_CONNECTOR_EXT_NAME      = "httpConnResource"; //$NON-NLS-1$
    
 
    /**default resource package. */
    String HTTP_RESOURCE_PACKAGE  = "salesforceResources"; //$NON-NLS-1$

}
