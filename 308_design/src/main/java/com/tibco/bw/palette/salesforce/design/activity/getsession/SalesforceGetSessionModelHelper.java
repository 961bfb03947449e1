/*
 * Creates and sets up Get Session activity models in the designer. createInstance builds an empty
 * model from the generated factory. postCreate then links the model to a process property of the
 * shared Salesforce connection type, and copies the WSDL path from the salesforce.wsdl module
 * property when one exists. notifyPropertyChanged keeps the stored connection name in step when
 * that property is renamed.
 */
package com.tibco.bw.palette.salesforce.design.activity.getsession;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.salesforce.design.SalesforceActivityLabelProvider;
import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceGetSessionModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		SalesforceGetSession activity = BwsalesforceFactory.eINSTANCE
				.createSalesforceGetSession();
		return activity;
	}

	public ILabelProvider getLabelProvider() {
		return SalesforceActivityLabelProvider.INSTANCE;
	}

	/**
	 * Returns at once when either argument is null, leaving the model without a connection or WSDL
	 * path.
	 */
	public void postCreate(EObject modelObject, Object container) {
		if (modelObject == null)
			return;
		if (container == null)
			return;
		boolean found = false;
		// Stops at the first property of the connection type, so when two exist the earlier one in
		// the returned order is used.
		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
            if (ModelHelper.INSTANCE.isEqual(property.getType(), SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME)) {
                ((SalesforceGetSession) modelObject).setSalesforceConnection(property.getName());
                found = true;
                break;
            }
        }
		if(!found){
			// Runs only when no property of the right type exists, creating salesforceConnProperty
			// with an empty value; a null result leaves the connection unset.
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "salesforceConnProperty", SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME,
                    "");
            if (property != null)
                ((SalesforceGetSession) modelObject).setSalesforceConnection(property.getName());
		}
		ModuleProperty mp = ModelHelper.INSTANCE.getModuleProperty(modelObject, "salesforce.wsdl");
		if (mp != null) {
			String wsdlPath = mp.getValue();
			((SalesforceGetSession)modelObject).setWsdlPath(wsdlPath);
		}

	}

	@Override
	public void notifyPropertyChanged(Object modelObject,
			String propertyOldName, String propertyNewName) {
		SalesforceGetSession activity = (SalesforceGetSession) modelObject;
		// Only an exact match on the old name is rewritten; a null connection or a rename of
		// another property leaves the activity unchanged.
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName))
			activity.setSalesforceConnection(propertyNewName);
	}

	@Override
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName)
	{
		return true;
	}
}
