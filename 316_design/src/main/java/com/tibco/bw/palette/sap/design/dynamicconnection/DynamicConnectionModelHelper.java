/*
 * Creates DynamicConnection model objects and links their connection reference to a process
 * property. postCreate loads the default client connection name, then scans the container's
 * SAP-connection-typed properties. It reuses a property whose default value matches that name, or
 * else the first other candidate, or else creates a new property. notifyPropertyChanged keeps the
 * reference in step when a property is renamed.
 */
package com.tibco.bw.palette.sap.design.dynamicconnection;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.DynamicConnection;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

public class DynamicConnectionModelHelper extends SAPBaseModelHelper {

	@Override
	public EObject createInstance() {
		DynamicConnection dynamicConnection = SapFactory.eINSTANCE.createDynamicConnection();
		return dynamicConnection;
	}
	
	public void notifyPropertyChanged(Object object, String oldPropertyName, String newPropertyName) {
		DynamicConnection dynamicConnection = (DynamicConnection)object;
		String connectionRef = dynamicConnection.getConnectionReference();
		// Only a reference equal to the old name is changed; any other reference is left as it is.
		if (connectionRef != null && connectionRef.equals(oldPropertyName)) {
			dynamicConnection.setConnectionReference(newPropertyName);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void postCreate(EObject element, Object containerObj) {
		if (element == null) {
			return;
		}
		if (containerObj == null) {
			return;
		}
		// false selects client mode, so defClntConnSR gets the first SAP connection resource name,
		// or stays empty.
		loadDefaultValues(element, false);
		Iterator iter = ModelHelper.INSTANCE.getProperties(containerObj).iterator();
		boolean isPropertyExisting = false;
		ProcessProperty defaultPropertyInstance = null;
		while (iter.hasNext()) {
			ProcessProperty property = (ProcessProperty)iter.next();
			if (ModelHelper.INSTANCE.isEqual(property.getType(), DynamicConnectionGeneralSection.SHAREDRESOURCE_QNAME)) {
				// Properties named "sapServerConnection" are never chosen, even when their type
				// matches.
				if (property.getName().equals("sapServerConnection")) {
					continue;
				}
				String defaultSR = property.getDefaultValue();
				// For example, if defClntConnSR is "ConnA", a default value of " ConnA " matches
				// after trimming and ends the scan. A blank default never matches.
				if (isNotEmpty(defaultSR) && defaultSR.trim().equals(defClntConnSR)) {
					isPropertyExisting = true;
					DynamicConnection dynamicConnection = (DynamicConnection)element;
					dynamicConnection.setConnectionReference(property.getName());
					break;
				} else if (defaultPropertyInstance == null) {
					defaultPropertyInstance = property;
				}
			}
		}
		
		if (!isPropertyExisting) {
			if (defaultPropertyInstance != null) {
				DynamicConnection dynamicConnection = (DynamicConnection)element;
				dynamicConnection.setConnectionReference(defaultPropertyInstance.getName());
			} else {
				// No candidate property exists, so "dynamicClientConnection" is created with the
				// default client resource name as its value, which may be empty.
				ProcessProperty processProperty = ModelHelper.INSTANCE.createProperty(containerObj, "dynamicClientConnection",
						DynamicConnectionGeneralSection.SHAREDRESOURCE_QNAME, defClntConnSR);
				if (processProperty != null) {
					DynamicConnection dynamicConnection = (DynamicConnection)element;
					dynamicConnection.setConnectionReference(processProperty.getName());
				}
			}
		}		
	}
}
