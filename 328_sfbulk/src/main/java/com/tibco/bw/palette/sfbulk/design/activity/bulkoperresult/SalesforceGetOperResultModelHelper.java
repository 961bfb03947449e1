/*
 * Supplies the model-side hooks for the get-operation-result activity: its label provider, its
 * creation, its setup after being dropped into a process, and its reaction to property renames.
 * postCreate links the activity to the first container property typed as a Salesforce shared
 * connection, or creates such a property when none exists. notifyPropertyChanged rewrites the
 * connection, format and outputFile attributes wherever they hold the old property name.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkoperresult;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Get operation result activity model helper
 */
public class SalesforceGetOperResultModelHelper extends BWAbstractModelHelper {

    @Override
    public ILabelProvider getLabelProvider() {
        return SalesforceBulkActivityLabelProvider.INSTANCE;
    }

    
    /**
     * A null model object or container leaves the activity untouched.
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
        // Takes the first property whose type matches the shared-connection QName; later matches
        // are ignored.
        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
            if (ModelHelper.INSTANCE.isEqual(property.getType(), Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME)) {
            	((SalesforceGetOperationResult) modelObject).setSalesforceConnection(property.getName());
                found = true;
                break;
            }
        }
        
        // add it as a property if it is not one yet
        if(!found) {
            // Creates a property named "salesforceConnProperty" with an empty default value; the
            // activity is linked only if creation returned a property.
            ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "salesforceConnProperty", Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME, "");
            // Create the input parameter in PrTP but associate it with this activity.
			if( property != null) { 				
				((SalesforceGetOperationResult) modelObject).setSalesforceConnection(property.getName());
			}
        }
}
    /**
     * Each of the three attributes is replaced only when it equals the old name exactly. For
     * example, a rename from "conn" to "conn2" changes salesforceConnection "conn" but leaves a
     * format of "CSV" unchanged.
     */
    @Override
    public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
    	
    	SalesforceGetOperationResult activity = (SalesforceGetOperationResult) modelObject;

        
        if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)) {
    			activity.setSalesforceConnection(propertyNewName);
        }
        
        if(activity.getFormat() != null && activity.getFormat().equals(propertyOldName)){
        	activity.setFormat(propertyNewName);
        }
        
        if(activity.getOutputFile() != null && activity.getOutputFile().equals(propertyOldName)){
        	activity.setOutputFile(propertyNewName);
        }
    }

    /**
     * Returns true for every feature, so every modification is reported.
     */
    @Override
    public boolean notifyOnModification(EStructuralFeature feature) {
    	return true;
    }
    
    @Override
    public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {
    	return true;
    }
    
    /**
     * Returns a fresh model object from the generated factory, with no attributes set until
     * postCreate runs.
     */
    @Override
    public EObject createInstance() { 
    	SalesforceGetOperationResult salesforceGetResult = SfbulkFactory.eINSTANCE.createSalesforceGetOperationResult();
		return salesforceGetResult;
	}
    
}
