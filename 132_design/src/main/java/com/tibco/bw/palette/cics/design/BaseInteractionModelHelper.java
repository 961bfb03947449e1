/*
 * Binds an interaction config's region to a process property of the CICS connection type. When the
 * object is created, postCreate reuses the first matching property in the container or creates a
 * default one. Afterwards notifyPropertyChanged copies that property's new value into region.
 */
package com.tibco.bw.palette.cics.design;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class BaseInteractionModelHelper extends BWAbstractModelHelper {

	@Override
	public void notifyPropertyChanged(Object modelObject, String propertyName, String newValue) {

		InteractionConfig cicsConfig = (InteractionConfig) modelObject;
		
		// Region stores a property name, so only changes to the property it references are
		// applied; the null check skips configs with no region yet.
		if (cicsConfig.getRegion() != null && cicsConfig.getRegion().equals(propertyName)) {
			cicsConfig.setRegion(newValue);
		}
		
	}

	@Override
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {

		return true;
	}

	@Override
	public boolean notifyOnModification(EStructuralFeature feature) {

		return true;
	}

	@Override
	public void postCreate(EObject modelObject, Object container) {

		if (null == modelObject) {
			return;
		}

		if (null == container) {
			return;
		}
		
		boolean found = false;
		List<ProcessProperty> properties = ModelHelper.INSTANCE.getProperties(container);
		// Only the first property whose type matches the connection QName is used.
		for (ProcessProperty prop : properties) {
			if (ModelHelper.INSTANCE.isEqual(prop.getType(), Messages.CICS_CONNECTION_QNAME)) {
				((InteractionConfig) modelObject).setRegion(prop.getName());
				found = true;
				break;
			}
		}

		if (! found) {
			// If creation returns null, region stays unset.
			ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, Messages.CICS_CONNECTION_DEFAULT_PROP_NAME, Messages.CICS_CONNECTION_QNAME, "");
			if (null != prop) {
				((InteractionConfig) modelObject).setRegion(prop.getName());
			}
		}
	}
	
	@Override
	protected void setDefaultModelValues(EObject aModel) {
		// Other model types are left without defaults.
		if (aModel instanceof InteractionConfig) {
			((InteractionConfig) aModel).setTimeout(60);
		}
	}

}
