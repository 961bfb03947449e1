package com.tibco.bw.palette.ldap.cloud.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

/**
 * General fault for this plugin. The code and message go to ActivityFault unchanged.
 */
public class LDAPCloudPluginExceptionFault extends ActivityFault {
    

	private static final long serialVersionUID = 6437256684718901982L;



	/**
     * <p>
     * Constructor in charge of invoking the ActivityFault constructor.
     * </p>
     * 
     * @param activityContext An ActivityContext representing a BusinessWorks runtime object.
     * @param code A string representing the code of the error that occurred.
     * @param message A string representing the description of the error that occurred.
     */
    public <N> LDAPCloudPluginExceptionFault(ActivityContext<N> activityContext, String code, String message) {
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
        // This namespace and local name name the LDAPCloudPluginException element of the
        // exceptions schema. Change them only together with that schema.
        return new QName("http://schemas.tibco.com/bw/plugins/ldap/cloud/7.2.0/LdapCloudExceptions", "LDAPCloudPluginException");
    }
}
