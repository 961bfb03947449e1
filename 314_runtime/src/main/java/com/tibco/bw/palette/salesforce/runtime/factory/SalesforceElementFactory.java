/*
 * Base for the element factories that gives them a project-keyed lookup of the Salesforce service
 * resource.
 */
package com.tibco.bw.palette.salesforce.runtime.factory;

import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceHolder;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;

public abstract class SalesforceElementFactory implements SalesforcePluginConstants {
    /**
     * If ServiceFacade throws IllegalAccessException, the stack trace is printed and null is
     * returned.
     */
    public static ServiceHolder.ServiceResource getServiceResource(String projectName) {
		try {
			return ServiceFacade.getService(projectName);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
}
