/*
 * Shared helpers for the Salesforce factories. They look up a project's service resource and
 * create empty mutable schemas in its service or entity namespace, to which callers then add types
 * and elements.
 */
package com.tibco.plugin.salesforce.factory;

import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.axis.ServiceHolder;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;

public abstract class SalesforceElementFactory extends AbstractDebugSupport implements
		SalesforcePluginConstants {

	/**
	 * return an empty schema in the service namespace for create Element or Type
	 * 
	 * @return a schema
	 */
	public static MutableSchema createMutableSchema(String projectName) {
		MutableSchema mutableSchema = SmFactory.newInstance().createMutableSchema();
		mutableSchema.setNamespace(getServiceResource(projectName).getServiceNamespace());
		return mutableSchema;
	}

	public static MutableSchema createEntityMutableSchema(String projectName) {
		MutableSchema entityMutableSchema = SmFactory.newInstance().createMutableSchema();
		entityMutableSchema.setNamespace(getServiceResource(projectName).getEntityNamespace());
		return entityMutableSchema;
	}

	/**
	 * An IllegalAccessException from the lookup is caught and null is returned instead. Its stack
	 * trace is printed only when debug output is on.
	 */
	public static ServiceHolder.ServiceResource getServiceResource(String projectName) {
		try {
			return ServiceFacade.getService(projectName);
		} catch (IllegalAccessException e) {
			if (isDebug()) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
