/*
 * Follows an activity's reference to its shared Dynamics CRM connection. The given name selects a
 * process property, whose default value names a shared resource, and that resource's configuration
 * is returned as the connection. A missing property, empty value, non-NamedResource lookup or
 * absent configuration returns null. A thrown exception, such as a failed cast, is printed and
 * also gives null.
 */
package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;

import org.eclipse.emf.ecore.EObject;

public class DynamicsCRMSignatureHelper {

	private DynamicsCRMSignatureHelper() {
		super();

	}

	/**
	 * Shared singleton, and the private constructor keeps other code from creating instances.
	 */
	public static DynamicsCRMSignatureHelper INSTANCE = new DynamicsCRMSignatureHelper();

	public DynamicsCRMConnection getCurrentConnectionFromSharedResource(
			EObject model, String dynamicsConnection) {

		DynamicsCRMConnection result = null;
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model,
				dynamicsConnection);
		String propertyValue=null;
		if (pProperty != null) {

			propertyValue = pProperty.getDefaultValue();
			if (propertyValue != null && !"".equals(propertyValue)) {
				try {
					

					EObject eo = ModelHelper.INSTANCE.getNamedResource(model,
							propertyValue);
					if (eo == null || !(eo instanceof NamedResource)) {
					    return null;
					 }

					
					
					NamedResource nameResource=(NamedResource) eo;
					
					EObject objectRef=nameResource.getConfiguration();
					if(objectRef==null) {
						return null;
					}
					return (DynamicsCRMConnection)objectRef;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		return result;
	}
	
}
