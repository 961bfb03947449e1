/*
 * Supplies design-time hooks for the get-result activity: its label provider, a factory for new
 * model instances, and the wiring of process properties. postCreate links a new activity to a
 * shared Salesforce connection property, reusing one from the container or creating one.
 * notifyPropertyChanged keeps the activity's attribute values in step when a property is renamed.
 */
package com.tibco.bw.palette.sfbulk.design.activity.getresult;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceGetResultModelHelper extends BWAbstractModelHelper {

	@Override
	public ILabelProvider getLabelProvider() {
		return SalesforceBulkActivityLabelProvider.INSTANCE;
	}

	/**
	 * Does nothing when either argument is null. Otherwise it takes the first container property
	 * whose type equals the shared connection QName, or creates one named "salesforceConnProperty"
	 * with an empty default, and stores that property's name. If creation returns null, the
	 * connection stays unset.
	 */
	@Override
	public void postCreate(EObject modelObject, Object container) {
		if (modelObject == null) {
			return;
		}

		if (container == null) {
			return;
		}

		boolean found = false;

		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(), Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME)) {
				((SalesforceGetResult)modelObject).setSalesforceConnection(property.getName());
				found = true;
				break;
			}
		}

		if (!found) {			
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(
					container, "salesforceConnProperty", Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME,
					"");

			if (property != null) {				
				((SalesforceGetResult)modelObject).setSalesforceConnection(property.getName());
			}
		}
	}

	@Override
	public void notifyPropertyChanged(Object modelObject, String propertyOldName,
			String propertyNewName) {
		// Replaces the old property name with the new one in each of the connection, format and
		// output file attributes that hold it exactly. For example, renaming
		// "salesforceConnProperty" to "sfConn" updates a connection set to the old name and leaves
		// the other two attributes unchanged.
		SalesforceGetResult activity = (SalesforceGetResult)modelObject;
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)) {
			activity.setSalesforceConnection(propertyNewName);
		}
		if (activity.getFormat() != null && activity.getFormat().equals(propertyOldName)) {
			activity.setFormat(propertyNewName);
		}
		// the output file is cleared when the ROW format is selected
		if (activity.getOutputFile() != null && activity.getOutputFile().equals(propertyOldName)) {
			activity.setOutputFile(propertyNewName);
		}
	}
	@Override
	public boolean notifyOnModification(EStructuralFeature feature) {
		return true;
	}
	@Override
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {
		return true;
	}	
	@Override
	public EObject createInstance() {
		SalesforceGetResult salesforceGetResult = SfbulkFactory.eINSTANCE.createSalesforceGetResult();
		return salesforceGetResult;
	}
}
