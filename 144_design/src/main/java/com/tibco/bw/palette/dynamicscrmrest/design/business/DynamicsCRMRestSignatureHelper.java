/*
 * Resolves the connection configuration a process property points to. The property's default value
 * is taken as a shared resource name, and that resource's configuration is returned as a
 * DynamicCRMRestConnection, with any failed step yielding null. It is reached through INSTANCE,
 * since the constructor is private.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;

import org.eclipse.emf.ecore.EObject;

public class DynamicsCRMRestSignatureHelper {

	private DynamicsCRMRestSignatureHelper() {

	}

	public static DynamicsCRMRestSignatureHelper INSTANCE = new DynamicsCRMRestSignatureHelper();
	
	

	public DynamicCRMRestConnection getCurrentConnectionFromSharedResource(
			EObject model, String dynamicsConnection) {

		// dynamicsConnection is the property's name; the resource name is that property's default
		// value.
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model,
				dynamicsConnection);
		String propertyValue = null;
		// This means, We have connectionName property available so we can
		// use it else return null.
		if (pProperty != null) {
			propertyValue =

			pProperty.getDefaultValue();

			if (propertyValue != null && !"".equals(propertyValue)) {
				try {
					EObject eo = ModelHelper.INSTANCE.getNamedResource(model,
							propertyValue);

					if (eo != null && eo instanceof NamedResource) {

						NamedResource nameResource = (NamedResource) eo;
						EObject objectRef =

						nameResource.getConfiguration();

						if (objectRef == null) {
							return null;
						}
						// A configuration of another type throws ClassCastException here, which
						// the catch below turns into a printed trace and a null result.
						return (DynamicCRMRestConnection) objectRef;

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
		return null;
	}

}
