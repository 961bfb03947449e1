/*
 * Supplies the design-time model for the Bulk 2 ingest activity: a new SfbulkIngestBulkOperation
 * from the factory, a shared label provider, and a Salesforce connection filled in right after
 * creation. postCreate links the activity to the first process property of the shared connection
 * type, or creates one when none exists. notifyPropertyChanged follows property renames, so the
 * connection, operation, object and filename fields keep the renamed property's name.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.bulkoper;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk2.design.SfbulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceBulk2OperationModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		SfbulkIngestBulkOperation object = Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkOperation();
		return object;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return SfbulkActivityLabelProvider.INSTANCE;
	}

	@Override
	public void postCreate(EObject modelObject, Object container) {
		// Without a model object or a container there is nothing to attach, so the connection
		// stays unset.
		if (modelObject == null)
			return;
		if (container == null)
			return;

		// Use an existing connection property, or create a new one.
		boolean found = false;
		// The first property whose type is the shared connection QName wins, so with two such
		// properties the one listed earlier is used.
		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(), Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME)) {
				((SfbulkIngestBulkOperation) modelObject).setSalesforceConnection(property.getName());
				found = true;
				break;
			}
		}
		if (!found) {
			// Creates a property named salesforceConnProperty with an empty default. If
			// createProperty returns null, the connection is left unset.
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "salesforceConnProperty",
					Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME, "");
			if (property != null)
				((SfbulkIngestBulkOperation) modelObject).setSalesforceConnection(property.getName());
		}
	}

	@Override
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		SfbulkIngestBulkOperation activity = (SfbulkIngestBulkOperation) modelObject;
		// Each field that holds exactly the old property name is switched to the new name, and
		// fields holding other values are left alone.
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName))
			activity.setSalesforceConnection(propertyNewName);
		if (activity.getOperation() != null && activity.getOperation().equals(propertyOldName))
			activity.setOperation(propertyNewName);
		if (activity.getObject() != null && activity.getObject().equals(propertyOldName))
			activity.setObject(propertyNewName);
		if (activity.getFilename() != null && activity.getFilename().equals(propertyOldName))
			activity.setFilename(propertyNewName);
	}

	@Override
	public boolean notifyOnModification(EStructuralFeature feature) {
		// Returns true for every feature, just as notifyReferenceUpdate does for every reference.
		return true;
	}

	@Override
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {
		return true;
	}

}
