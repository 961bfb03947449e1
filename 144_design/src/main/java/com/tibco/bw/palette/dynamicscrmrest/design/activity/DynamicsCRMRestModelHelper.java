/*
 * Keeps an activity's connection reference in step with process properties of the shared
 * connection type. notifyPropertyChanged repoints the model when the property it uses is renamed.
 * setProcessProperty assigns the first matching property in the container, or creates one named
 * "dynamicsCRMRestConnection" when none exists.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.activity;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class DynamicsCRMRestModelHelper extends BWAbstractModelHelper {

	@Override
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		if (modelObject instanceof AbstractDynamicsCRMRestObject ){
			AbstractDynamicsCRMRestObject config = (AbstractDynamicsCRMRestObject) modelObject;
			String dynamicscrmResourceName = config.getDynamicscrmRestConnection();
			
			// Only a model whose connection equals the old name is updated; renames of other
			// properties leave it untouched.
			if (dynamicscrmResourceName != null && dynamicscrmResourceName.equals(propertyOldName)) {
				config.setDynamicscrmRestConnection(propertyNewName);
			}
		}
	}

	public void setProcessProperty(EObject model, Object container) {
		if (model == null) {
			return;
		}

		if (container == null) {
			return;
		}

		boolean found = false;
		ProcessProperty temp = null;
		List<ProcessProperty> properties = ModelHelper.INSTANCE.getProperties(container);
		// Only the first property whose type matches the connection QName is used.
		for (ProcessProperty property : properties) {
			if (!ModelHelper.INSTANCE.isEqual(property.getType(),
					DynamicsCRMRestEntityGeneralSection.SHAREDCONNECTION_QNAME)) {
				continue;
			}
			try {
				AbstractDynamicsCRMRestObject config = (AbstractDynamicsCRMRestObject) model;
				
				config.setDynamicscrmRestConnection(property.getName());
			} catch (ClassCastException ce) {
			}
			// found becomes true even when the cast fails, so a model that is not a CRM REST
			// object keeps its value and no property is created.
			found = true;
			break;
		}

		if (found == false) {
			temp = ModelHelper.INSTANCE.createProperty(container,
					"dynamicsCRMRestConnection",
					DynamicsCRMRestEntityGeneralSection.SHAREDCONNECTION_QNAME, "");

			// When createProperty returns null, the model is left without a connection name.
			if (temp != null) {
				try {
					AbstractDynamicsCRMRestObject config = (AbstractDynamicsCRMRestObject) model;
					config.setDynamicscrmRestConnection(temp.getName());
				} catch (ClassCastException ce) {
				}
			}
		}
	}
	
}
