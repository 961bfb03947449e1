/*
 * Design-time helper for the bulk operation activity. It creates new model instances, supplies the
 * shared label provider and links each new activity to a Salesforce shared connection property.
 * postCreate reuses the first process property of the connection type, or creates one named
 * "salesforceConnProperty" if none exists. notifyPropertyChanged handles a renamed property by
 * replacing the old name in every string attribute that holds it exactly. It then tries the names
 * as a batch size and as a serial processing flag.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkoper;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceBulkOperationModelHelper extends BWAbstractModelHelper {

    @Override
    public EObject createInstance() {

        SalesforceBulkOperation salesforceBulkOperation = SfbulkFactory.eINSTANCE.createSalesforceBulkOperation();
        return salesforceBulkOperation;
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return SalesforceBulkActivityLabelProvider.INSTANCE;
    }

    /**
     * Returning true for every feature and reference requests notification on every change.
     */
    @Override
    public boolean notifyOnModification(EStructuralFeature feature) {
        return true;
    }

    @Override
    public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {
        return true;
    }

    @Override
    public void postCreate(EObject modelObject, Object container) {

        // Needs both the model object and its container, and otherwise does nothing.
        if (modelObject == null) {
            return;
        }

        if (container == null) {
            return;
        }

        boolean found = false;
        // Only the first property whose type equals the shared connection QName is used; the break
        // skips any later matches.
        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
            if (ModelHelper.INSTANCE.isEqual(property.getType(), Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME)) {
                ((SalesforceBulkOperation) modelObject).setSalesforceConnection(property.getName());
                found = true;
                break;
            }
        }

        if (!found) {
            ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "salesforceConnProperty",
                    Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME, "");
            // If createProperty returns null, the activity's connection stays unset.
            if (property != null) {
                ((SalesforceBulkOperation) modelObject).setSalesforceConnection(property.getName());
            }
        }
    }

    @Override
    public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {

        SalesforceBulkOperation activity = (SalesforceBulkOperation) modelObject;
        // Each attribute is compared with the old name exactly. For example, a connection
        // "salesforceConnProperty" renamed to "conn2" becomes "conn2".
        if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)) {
            activity.setSalesforceConnection(propertyNewName);
        }

        if (activity.getOperation() != null && activity.getOperation().equals(propertyOldName)) {
            activity.setOperation(propertyNewName);
        }
        if (activity.getFormat() != null && activity.getFormat().equals(propertyOldName)) {
            activity.setFormat(propertyNewName);
        }
        if (activity.getObject() != null && activity.getObject().equals(propertyOldName)) {
            activity.setObject(propertyNewName);
        }
        if (activity.getFileName() != null && activity.getFileName().equals(propertyOldName)) {
            activity.setFileName(propertyNewName);
        }
        // Numeric names also move the batch size. Renaming "100" to "200" while the batch size is
        // 100 sets it to 200. If either name fails to parse, the batch size is left unchanged.
        try {
            long batchSizeOld = Long.valueOf(propertyOldName).longValue();
            long batchSizeNew = Long.valueOf(propertyNewName).longValue();
            if (activity.getBatchSize() == batchSizeOld) {
                activity.setBatchSize(batchSizeNew);
            }
        } catch (NumberFormatException e) {
            // Names that are not numbers do not refer to a batch size.
        }
        // Boolean.valueOf gives true only for "true", ignoring case. Renaming "x" to "true" while
        // serial processing is false therefore sets it to true, and renaming "a" to "b" sets false
        // to false again.
        boolean serialProcessingNew = Boolean.valueOf(propertyNewName).booleanValue();
        boolean serialProcessingOld = Boolean.valueOf(propertyOldName).booleanValue();
        if(activity.isSerialProcessing()== serialProcessingOld){
            activity.setSerialProcessing(serialProcessingNew);
        }

    }

}
