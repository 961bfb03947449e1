package com.tibco.bw.palette.sfbulk.design.activity.bulkquery;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * The model helper for the BulkQuery activity.
 */
public class SalesforceBulkQueryModelHelper extends BWAbstractModelHelper {

    /**
     * Creates an emf model object for the BulkQuery activity.
     * 
     * @return The new emf model object.
     */
    @SuppressWarnings("restriction")
    @Override
    public EObject createInstance() {
    	SalesforceBulkQuery salesforceBulkQuery = SfbulkFactory.eINSTANCE.createSalesforceBulkQuery();
        return salesforceBulkQuery;
    }

    /**
     * Returns the label provider for the BulkQuery activities.
     */
    @Override
    public ILabelProvider getLabelProvider() {
        return SalesforceBulkActivityLabelProvider.INSTANCE;
    }

    /**
     * Sets the Salesforce connection property once the Activity is added in the canvas
     */
    @Override
    public void postCreate(EObject modelObject, Object container) {
        // A missing model object or container leaves the activity unchanged, with no connection
        // assigned.
        if (modelObject == null) {
            return;
        }
        if (container == null) {
            return;
        }
        /**
         * Get the shared connection from the process, If present then set the same connection for
         * the activity, otherwise create a new connection property
         */
        boolean found = false;
        // The first process property whose type is the shared Salesforce connection wins. Any
        // later ones are ignored, so an activity added to a process always reuses an existing
        // connection.
        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
            if (ModelHelper.INSTANCE
                    .isEqual(property.getType(), Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME)) {
                ((SalesforceBulkQuery) modelObject).setSalesforceConnection(property.getName());
                found = true;
                break;
            }
        }
        if (!found) {
            // No shared connection exists yet, so one is created under the fixed name
            // "salesforceConnProperty" with an empty default value. If creation returns null, the
            // activity keeps no connection.
            ProcessProperty property = ModelHelper.INSTANCE.createProperty(container,
                    "salesforceConnProperty", Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME, "");
            if (property != null) {
                ((SalesforceBulkQuery) modelObject).setSalesforceConnection(property.getName());
            }

        }
    }

    /**
     * Notify property changes to the activity fields.
     * 
     * @param modelObject the model object for the activity.
     * @param propertyOldName The old name of the property that changed.
     * @param propertyNewName The new name of the property that changed.
     */
    @Override
    public void notifyPropertyChanged(Object modelObject, String propertyOldName,
            String propertyNewName) {
    	// The cast assumes the helper is only registered for the BulkQuery activity.
    	SalesforceBulkQuery activity = (SalesforceBulkQuery) modelObject;
        // update salesforce connection
        if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)) {
            activity.setSalesforceConnection(propertyNewName);
        }
        
        if (activity.getQuerytype() != null && activity.getQuerytype().equals(propertyOldName)) {
        	activity.setQuerytype(propertyNewName);
        }
        
        if (activity.getFormat() != null && activity.getFormat().equals(propertyOldName)) {
        	activity.setFormat(propertyNewName);
        }
        
        if (activity.getQuery() != null && activity.getQuery().equals(propertyOldName)) {
        	activity.setQuery(propertyNewName);
        }
        
        // Boolean.valueOf gives true only for "true" in any letter case. For example, a rename
        // from "a" to "b" gives false for both, so the flag is rewritten to its current value.
        boolean serialProcessingNew = Boolean.valueOf(propertyNewName);
        boolean serialProcessingOld = Boolean.valueOf(propertyOldName);
        
        if (activity.isSerialProcessing() == serialProcessingOld) {
        	activity.setSerialProcessing(serialProcessingNew);
        }
    }

    @Override
    public boolean notifyOnModification(EStructuralFeature feature) {
        // Every feature change is reported, not just changes to selected fields.
        return true;
    }

    @Override
    public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {
        return true;
    }

}
