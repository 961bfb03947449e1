package com.tibco.bw.palette.ldap.cloud.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

/**
 * Fault raised for Azure AD errors. The code and message go to ActivityFault unchanged.
 */
public class AzureADExceptionFault extends ActivityFault {
    

	private static final long serialVersionUID = -9123783444491617163L;



	/**
     * <p>
     * Constructor in charge of invoking the ActivityFault constructor.
     * </p>
     * 
     * @param activityContext An ActivityContext representing a BusinessWorks runtime object.
     * @param code A string representing the code of the error that occurred.
     * @param message A string representing the description of the error that occurred.
     */
    public <N> AzureADExceptionFault(ActivityContext<N> activityContext, String code, String message) {
        super(activityContext, code, message);
    }

    /**
     * <p>
     * Retrieves a qualified name identifying the namespace for the Fault data object.
     * </p>
     * 
     * @return An object of type QName corresponding to the fault element namespace.
     */
    public QName getFaultElementQName() {
        // This namespace and local name name the AzureADException element of the exceptions
        // schema. Change them only together with that schema.
        return new QName("http://schemas.tibco.com/bw/plugins/ldap/cloud/7.2.0/LdapCloudExceptions", "AzureADException");
    }
}
