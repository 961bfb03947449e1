/*
 * Creates the SalesforceCreate model object. In postCreate it links the object to a process
 * property of the shared Salesforce connection type and fills its WSDL path from a module
 * property. When a property is renamed, it moves the activity's connection reference to the new
 * name.
 */
package com.tibco.bw.palette.salesforce.design.activity.create;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.salesforce.design.SalesforceActivityLabelProvider;
import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceCreateModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		SalesforceCreate activity = BwsalesforceFactory.eINSTANCE.createSalesforceCreate();
		return activity;
	}

    /**
     * Returns without change if either argument is null. Otherwise modelObject must be a
     * SalesforceCreate, because each later step casts it.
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
        // Reuses the first property whose type equals the shared connection QName, so with several
        // matches the earliest listed wins.
        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
            if (ModelHelper.INSTANCE.isEqual(property.getType(), SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME)) {
                ((SalesforceCreate) modelObject)
                        .setSalesforceConnection(property.getName());
                found = true;
                break;
            }
        }
        // Only when nothing matched is a salesforceConnProperty created with an empty value. A
        // null result leaves the connection unset.
        if (!found) {
            // hook shared resource reference if possible
            ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "salesforceConnProperty", //$NON-NLS-1$
                    SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME, ""); //$NON-NLS-1$
            if (property != null) {
                ((SalesforceCreate) modelObject).setSalesforceConnection(property.getName());
            }
        }
        
        // The WSDL path is set only when this module property exists.
        ModuleProperty mp = ModelHelper.INSTANCE.getModuleProperty(modelObject, "salesforce.wsdl");
        if(mp != null){
        	String wsdlPath = mp.getValue();
        	((SalesforceCreate) modelObject).setWsdlPath(wsdlPath);
        }

    }
	
	public ILabelProvider getLabelProvider() {
		return SalesforceActivityLabelProvider.INSTANCE;
	}

	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		SalesforceCreate activity = (SalesforceCreate)modelObject;
		// For example, a connection salesforceConnProperty renamed to sfConn becomes sfConn. A
		// null or different connection name is left alone.
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)) {
			activity.setSalesforceConnection(propertyNewName);
		}
    }
}
