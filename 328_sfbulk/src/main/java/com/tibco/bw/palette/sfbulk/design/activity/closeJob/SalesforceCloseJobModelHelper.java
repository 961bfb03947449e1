/*
 * Helps the design layer create and maintain close-job activity models, chiefly keeping the
 * activity's connection name tied to a process property. createInstance builds a fresh model
 * object through the generated factory. postCreate then links that object to an existing
 * shared-connection property of the container, or creates such a property. notifyPropertyChanged
 * keeps the link intact when that property is renamed.
 */
package com.tibco.bw.palette.sfbulk.design.activity.closeJob;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceCloseJobModelHelper extends BWAbstractModelHelper {
	
    public ILabelProvider getLabelProvider(){
		return SalesforceBulkActivityLabelProvider.INSTANCE;
	} 
	
	    /**
	     * Returns without change when either argument is null; otherwise the activity ends up
	     * naming the first matching property, or a newly created one unless creation returns null,
	     * in which case the connection stays unset.
	     */
	    public void postCreate(EObject modelObject, Object container) {
	        if (modelObject == null) {
	            return;
	        }

	        if (container == null) {
	            return;
	        }
	        boolean found = false;

	        // Only the first property whose type equals the shared connection QName is used; the
	        // break skips any later matches.
	        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
	            if (ModelHelper.INSTANCE.isEqual(property.getType(), Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME)) {
	            	((SalesforceCloseJob) modelObject).setSalesforceConnection(property.getName());
	                found = true;
	                break;
	            }
	        }
	        if (found == false) {
	            // no matching shared connection property found, create a new one
	            ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "salesforceConnProperty", Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME, "");
	            if (property != null) {
	            	((SalesforceCloseJob) modelObject).setSalesforceConnection(property.getName());
	            }
	        }

	    }
	 
	    /**
	     * Both notify hooks return true unconditionally, for every feature and every referenced
	     * object.
	     */
	    public boolean notifyOnModification(EStructuralFeature feature) {
	        return true;
	    }

	    public boolean notifyReferenceUpdate(Object object, String propertyName) {
	        return true;
	    }
	    
		public EObject createInstance() {
			SalesforceCloseJob salesforceCloseJob = SfbulkFactory.eINSTANCE.createSalesforceCloseJob();
			return salesforceCloseJob;
		}
	    
		public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
			SalesforceCloseJob salesforceCloseJobActivity = (SalesforceCloseJob) modelObject;
			// The null check avoids calling equals on an unset connection; the rename applies only
			// on an exact match, e.g. renaming "conn1" to "conn2" updates an activity holding
			// "conn1" and leaves one holding "conn2" untouched.
			if (salesforceCloseJobActivity.getSalesforceConnection() != null && salesforceCloseJobActivity.getSalesforceConnection().equals(propertyOldName)) {
				salesforceCloseJobActivity.setSalesforceConnection(propertyNewName);
	        }
		}
}
