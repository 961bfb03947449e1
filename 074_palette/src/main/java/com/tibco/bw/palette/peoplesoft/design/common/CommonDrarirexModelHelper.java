package com.tibco.bw.palette.peoplesoft.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.drarirex.model.helper.DrarirexConstants;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Base model helper for DrariRex activities. It picks a default connection property when an
 * activity is created.
 */
public abstract class CommonDrarirexModelHelper extends BWAbstractModelHelper {

	protected String defaultConnection = "";

	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}

	/**
	 * Follows a property rename only when the activity references the old name exactly. A null
	 * connection is left untouched.
	 */
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		Drarirex activity = (Drarirex) modelObject;
		if (activity.getConnection() != null && activity.getConnection().equals(propertyOldName)) {
			activity.setConnection(propertyNewName);
		}
	}
	
	/**
	 * Sets defaultConnection to the name of the first DrariRex configuration resource in the
	 * project. It stays "" when there is no project or no such resource.
	 */
	protected void loadDefaultValues(EObject classObject, boolean isDefaultConfig) {
		if (classObject == null) {
			return;
		}
		defaultConnection = "";
		IProject project = BWResourceUtil.getProject(classObject);
		if (project != null) {
			List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project,
					DrarirexConstants.DRARIREX_CONFIGURATION_QNAME);
			for (Iterator<EObject> iterator = connections.iterator(); iterator.hasNext();) {
				EObject resource = iterator.next();
				NamedResource namedResource = (NamedResource) resource;
				defaultConnection = namedResource.getName();
				break;
			}
		}
	}

	/**
	 * The connection is chosen in order. First, a DrariRex-typed property whose trimmed default
	 * value equals defaultConnection. Next, the first DrariRex-typed property. Last, a newly
	 * created "DrariRexConfiguration" property defaulting to defaultConnection.
	 */
	public void postCreate(EObject classObject, Object parentObject) {
		if (classObject == null || parentObject == null) {
			return;
		}
		if (!(classObject instanceof Drarirex)) {
			return;
		}
		loadDefaultValues(classObject, false);

		boolean selected = false;
		ProcessProperty firstProperty = null;
		for (Iterator<ProcessProperty> iterator = ModelHelper.INSTANCE.getProperties(parentObject).iterator(); iterator
				.hasNext();) {
			ProcessProperty property = iterator.next();
			if (!ModelHelper.INSTANCE.isEqual(property.getType(),
					DrarirexConstants.DRARIREX_CONFIGURATION_QNAME)) {
				continue;
			}
			String propVal = property.getDefaultValue();
			if (propVal != null && propVal.trim().equals(defaultConnection)) {
				((Drarirex) classObject).setConnection(property.getName());
				selected = true;
				break;
			} else if (firstProperty == null) {
				firstProperty = property;
			}
		}

		if (!selected) {
			if (firstProperty != null) {
				((Drarirex) classObject).setConnection(firstProperty.getName());
			} else {
				ProcessProperty property = ModelHelper.INSTANCE.createProperty(parentObject, "DrariRexConfiguration",
						DrarirexConstants.DRARIREX_CONFIGURATION_QNAME, defaultConnection);
				if (property != null) {
					((Drarirex) classObject).setConnection(property.getName());
				}
			}
		}

	}

}
