/*
 * Creates the SalesforceDelete model object and supplies the shared activity label provider. After
 * creation it binds the activity to a shared-connection process property and a WSDL path taken
 * from module properties. It then follows renames of that property so the reference does not go
 * stale.
 */
package com.tibco.bw.palette.salesforce.design.activity.delete;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.salesforce.design.SalesforceActivityLabelProvider;
import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceDeleteModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		SalesforceDelete activity = BwsalesforceFactory.eINSTANCE.createSalesforceDelete();
		return activity;
	}

	public ILabelProvider getLabelProvider() {
		return SalesforceActivityLabelProvider.INSTANCE;
	}

	/**
	 * A null model object or container skips all wiring. A non-null modelObject is cast to
	 * SalesforceDelete throughout.
	 */
	public void postCreate(EObject modelObject, Object container) {
		if (modelObject == null) {
			return;
		}
		if (container == null) {
			return;
		}

		// Match the shared resource reference in the form
		boolean found = false;
		// The scan stops at the first property of the shared connection type, and its name becomes
		// the activity's connection.
		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(), SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME)) {
				((SalesforceDelete) modelObject).setSalesforceConnection(property.getName());
				found = true;
				break;
			}
		}
		// If the container has no such property, one named salesforceConnProperty is created with
		// an empty default. The connection is set only if that creation yields a property.
		if (!found) {
			// hook shared resource reference if possible
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "salesforceConnProperty", //$NON-NLS-1$
					SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME, "");
			if (property != null) {
				((SalesforceDelete) modelObject).setSalesforceConnection(property.getName());
			}
		}

		// With no salesforce.wsdl module property, the WSDL path stays as it was.
		ModuleProperty mp = ModelHelper.INSTANCE.getModuleProperty(modelObject, "salesforce.wsdl");
		if (mp != null) {
			String wsdlPath = mp.getValue();
			((SalesforceDelete) modelObject).setWsdlPath(wsdlPath);
		}
	}

	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		SalesforceDelete activity = (SalesforceDelete) modelObject;
		// The rename is applied only when the stored name equals the old name exactly. The null
		// check stops equals from being called on a missing connection.
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)) {
			activity.setSalesforceConnection(propertyNewName);
		}
	}
}
