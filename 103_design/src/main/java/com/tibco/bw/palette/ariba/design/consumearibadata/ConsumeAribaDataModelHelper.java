/*
 * Model helper for the activity. It creates the activity's EMF model and renames its connection
 * reference when a process property is renamed. On creation it binds the model to a process
 * property of the shared resource type. postCreate first runs loadDefaultValues, which records the
 * project's first named resource of that type in defaultConnection. postCreate then matches the
 * container's process properties against that name, falls back to another property of the same
 * type, or creates a new one.
 */
package com.tibco.bw.palette.ariba.design.consumearibadata;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ariba.model.ariba.AribaFactory;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class ConsumeAribaDataModelHelper extends BWAbstractModelHelper {
	/**
	 * Name of the first matching shared resource found by loadDefaultValues, or empty when none is
	 * found. Because this is instance state, postCreate reads whatever the most recent load left
	 * here.
	 */
	private String defaultConnection = "";

	@Override
	public EObject createInstance() {
		return AribaFactory.eINSTANCE.createConsumeAribaData();
	}

	@Override
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		ConsumeAribaData model = (ConsumeAribaData) modelObject;
		String connectionReference = model.getConnectionReference();
		// Only a reference equal to the old name is renamed; a null or different reference is left
		// as it is.
		if (connectionReference != null && connectionReference.equals(propertyOldName)) {
			model.setConnectionReference(propertyNewName);
		}
	}

	@Override
	protected void loadDefaultValues(EObject model, boolean isServer) {
		if (model == null) {
			return;
		}
		// Reset first, so a project with no such resource leaves the empty string instead of a
		// name from an earlier call.
		defaultConnection = "";
		IProject project = BWResourceUtil.getProject(model);
		if (project != null) {
			List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project,
					ConsumeAribaDataGeneralSection.QNAME_SHAREDRESOURCE);
			Iterator iterator = connections.iterator();
			// Only the first resource is taken, in the order getNamedResources returns them.
			if (iterator.hasNext()) {
				EObject resource = (EObject) iterator.next();
				NamedResource namedResource = (NamedResource) resource;
				defaultConnection = namedResource.getName();
				return;
			}
		}
	}

	@Override
	public void postCreate(EObject model, Object container) {
		if (model == null || container == null) {
			return;
		}
		if (!(model instanceof ConsumeAribaData)) {
			return;
		}	
		// Must run before the loop, which compares property defaults against defaultConnection.
		loadDefaultValues(model, false);
		boolean found = false;
		ProcessProperty propWithEmpty = null;
		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
			if (!(ModelHelper.INSTANCE.isEqual(property.getType(),
					ConsumeAribaDataGeneralSection.QNAME_SHAREDRESOURCE))) {
				continue;
			}
			String propVal = property.getDefaultValue();
			// A property matches when its trimmed default equals defaultConnection; for example, a
			// default of ' Conn1 ' matches a resource named Conn1. When defaultConnection is
			// empty, a blank default also matches.
			if (propVal != null && propVal.trim().equals(defaultConnection)) {
				((ConsumeAribaData) model).setConnectionReference(property.getName());
				found = true;
				break;
			} else if (propWithEmpty == null) {
				propWithEmpty = property;
			}
		}

		if (!found) {
			// Without a match the fallback property is used, and a new property is created only
			// when the container has no property of this type at all.
			if (propWithEmpty != null) {
				((ConsumeAribaData) model).setConnectionReference(propWithEmpty.getName());
			} else {
				// Requests a property named sapsaasconnection whose default is defaultConnection;
				// if creation returns null, the connection reference stays unset.
				ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "sapsaasconnection",
						ConsumeAribaDataGeneralSection.QNAME_SHAREDRESOURCE, defaultConnection);
				if (prop != null) {
					((ConsumeAribaData) model).setConnectionReference(prop.getName());
				}
			}
		}
	}
}
