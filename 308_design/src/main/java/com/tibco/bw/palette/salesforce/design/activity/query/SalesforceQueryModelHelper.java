/*
 * Creates the query activity's model object and links it to a process property of the
 * SFDC_SHARED_CONN_QNAME type, adding one when the container has none. It then copies the
 * salesforce.wsdl module property into the activity's WSDL path. notifyPropertyChanged keeps that
 * link in step when the property is renamed.
 */
package com.tibco.bw.palette.salesforce.design.activity.query;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.salesforce.design.SalesforceActivityLabelProvider;
import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceQueryModelHelper extends BWAbstractModelHelper {

	
	public EObject createInstance() {
    
		SalesforceQuery activity = BwsalesforceFactory.eINSTANCE.createSalesforceQuery();
		System.out.println(activity);
	
		return activity;
	}

	
	public ILabelProvider getLabelProvider() {
		
		return SalesforceActivityLabelProvider.INSTANCE;
	}
	
    /**
     * Returns early and leaves the activity unchanged when either the activity or its container is
     * null.
     */
    public void postCreate(EObject modelObject, Object container) {
    	if (modelObject == null) {
			return;
		}
		if (container == null) {
			return;
		}
		boolean found = false;
		// Only the first property whose type matches is used. For properties A (another type),
		// then B and C (both matching), the connection becomes B's name.
		for(ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)){
			if (ModelHelper.INSTANCE.isEqual(property.getType(), SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME)){
				((SalesforceQuery)modelObject).setSalesforceConnection(property.getName());
				found = true;
				break;
			}
		}
	
		if (!found){
			// The connection takes the name read back from the returned property, not the literal.
			// A null result leaves the connection unset.
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(container,  "salesforceConnProperty", SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME, "");
			if (property != null){
				((SalesforceQuery)modelObject).setSalesforceConnection(property.getName());
			}
		}
	
		ModuleProperty mp = ModelHelper.INSTANCE.getModuleProperty(modelObject, "salesforce.wsdl");
		if (mp != null) {
			String wsdlPath = mp.getValue();
			((SalesforceQuery)modelObject).setWsdlPath(wsdlPath);	
		}
    }

	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		SalesforceQuery activity = (SalesforceQuery)modelObject;
		// With a connection of "conn1", a rename from "conn1" to "conn2" sets "conn2", while other
		// renames leave it alone.
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)){
			activity.setSalesforceConnection(propertyNewName);
		}
	}
}
