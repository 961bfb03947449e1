package com.tibco.bw.sharedresource.saphanadb.odata.runtime;

/**
 * Holds the name that ODataResourceFactory.getName reports for this factory.
 */
public class ODataConnectionConstants {
	
	 /**
     * Shared Resource Managed Service factory name
     */
    public static final String SR_FACTORY_NAME = "SAP HANA DB OData Connection Managed Service Factory"; //$NON-NLS-1$
}
