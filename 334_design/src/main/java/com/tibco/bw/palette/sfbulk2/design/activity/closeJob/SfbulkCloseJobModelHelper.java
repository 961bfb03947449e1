/*
 * Design-time model helper for the close-job activity: it creates the EMF model object, supplies
 * the shared label provider, and keeps the activity's connection reference in line with process
 * properties. After creation, postCreate binds the activity to an existing property of the
 * shared-connection QName type. If none exists, it creates one. Later property renames reach the
 * activity through notifyPropertyChanged, which changes only a matching name.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.closeJob;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk2.design.SfbulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SfbulkCloseJobModelHelper  extends BWAbstractModelHelper{

	@Override
	public EObject createInstance() {
		SfbulkIngestCloseJob closeJob = Sfbulk2Factory.eINSTANCE.createSfbulkIngestCloseJob();
		return closeJob;
	}
	
	@Override
	public ILabelProvider getLabelProvider() {
		return SfbulkActivityLabelProvider.INSTANCE;
	}
	
	@Override
	public void postCreate(EObject modelObject, Object container) {
		// With no model object or no container there is nothing to bind, so the connection stays
		// unset.
		if (modelObject == null) {
			return;
		}
		if (container == null) {
			return;
		}
		// The loop breaks at the first property whose type matches, so when several match, the
		// activity gets the first one the iterator returns.
		boolean found = false;
		Iterator<ProcessProperty> iterator = ModelHelper.INSTANCE.getProperties(container).iterator();
		while (iterator.hasNext()) {
			ProcessProperty property = iterator.next();

			if (ModelHelper.INSTANCE.isEqual(property.getType(), Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME)) {
				((SfbulkIngestCloseJob)modelObject).setSalesforceConnection(property.getName()); found = true;
				break;
			}
		}
		if (!found) {
			// Fallback: a new property named salesforceConnProperty of the connection QName type,
			// with an empty default, is created. If creation returns null, the activity's
			// connection stays unset.
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "salesforceConnProperty", Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME, "");
			if (property != null) {
				((SfbulkIngestCloseJob)modelObject).setSalesforceConnection(property.getName());
			}
		}

	}
	
	/**
	 * Both notify methods return true for every feature and every property name, with no
	 * filtering.
	 */
	public boolean notifyOnModification(EStructuralFeature feature) {
		return true;
	}
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {
		return true;
	}

	/**
	 * Renames only when the activity currently refers to the old name. An unset connection name
	 * is left unset.
	 */
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		SfbulkIngestCloseJob activity= (SfbulkIngestCloseJob)modelObject;
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)) {
			activity.setSalesforceConnection(propertyNewName);
		}
	}
}
