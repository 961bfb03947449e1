/*
 * Creates and wires up new Retrieve model objects. createInstance fills in defaults, postCreate
 * links the activity to a shared-connection process property of its container, and
 * notifyPropertyChanged follows renames of that property.
 */
package com.tibco.bw.palette.marketorest.design.retrieve;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.marketorest.design.MarketoPluginConstants;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;

import org.eclipse.emf.ecore.EObject;

public class RetrieveModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		Retrieve activity = MarketorestFactory.eINSTANCE.createRetrieve();
		// These defaults match the "Leads" start value of previousObject in the general section,
		// so opening a new activity clears nothing.
		activity.setObjects("Leads");
		activity.setOperations("Lead by Id");
		activity.setTimeout(30000);
		return activity;
	}

	@Override
	public void postCreate(EObject modelObject, Object container) {
		if (modelObject == null) {
			return;
		}

		if (container == null) {
			return;
		}

		// Reuses the first property of the shared connection type, and creates one with an empty
		// value only if none exists.
		boolean found = false;

		for (ProcessProperty property : ModelHelper.INSTANCE
				.getProperties(container)) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(),
					MarketoPluginConstants.MARKETO_SHARED_CONN_QNAME)) {
				((Retrieve) modelObject).setMarketoConnection(property.getName());
				found = true;
				break;
			}
		}

		if (!found) {
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(
					container, "marketoConnProperty",
					MarketoPluginConstants.MARKETO_SHARED_CONN_QNAME, "");

			if (property != null) {
				((Retrieve) modelObject).setMarketoConnection(property.getName());
			}
		}
	}

	@Override
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		Retrieve retrieve = (Retrieve) modelObject;

		// Only the property this activity points at is followed, and renames of other properties
		// are ignored.
		if (retrieve.getMarketoConnection().equals(propertyOldName)) {
			retrieve.setMarketoConnection(propertyNewName);
		}
	}
}
