/*
 * Gives design-time model support for the get-result activity: it creates a blank
 * SfbulkIngestGetResult, supplies the label provider, and links the activity to a connection
 * property. After creation, postCreate points the activity at the first container property of the
 * shared connection type, or creates that property when none exists. notifyPropertyChanged keeps
 * attribute values in step when a property is renamed.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.getresult;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk2.design.SfbulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SfbulkGetResultModelHelper extends BWAbstractModelHelper {

    /**
     * Returns a new object with no attributes set; postCreate later fills in the connection.
     */
    public EObject createInstance() {
        // Creates a new SfbulkIngestGetResult object
        SfbulkIngestGetResult  getResult = Sfbulk2Factory.eINSTANCE.createSfbulkIngestGetResult();

        return getResult;
    }

    /**
     * Returns the same shared label provider that the general section uses for its field labels.
     */
    public ILabelProvider getLabelProvider() {
     // Returns the SfbulkActivityLabelProvider instance
        return SfbulkActivityLabelProvider.INSTANCE;
    }

    public void postCreate(EObject modelObject, Object container)
    {
        // If either the model object or the container is null, the activity is left without a
        // connection.
        if (modelObject == null)
        {
            return;
        }
        if (container == null)
        {
            return;
        }
        ProcessProperty property;
        boolean found = false;

     // to get salesforce connection
		       List<ProcessProperty> properties = ModelHelper.INSTANCE
					.getProperties(container);
		        // Scans the container's properties in order and takes the first whose type equals
		        // the shared connection QName, so when there are several such properties the
		        // earliest wins.
		        for (ProcessProperty property1 : properties)
		        {
		            if (ModelHelper.INSTANCE.isEqual(property1.getType(),Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME))
		            {
		                ((SfbulkIngestGetResult ) modelObject).setSalesforceConnection(property1.getName());
		                found = true;
		                break;
		            }
		        }
        
        
        if (!found)
        {
            // When no property matches, one named salesforceConnProperty is created with an empty
            // default. If creation returns null, the connection stays unset.
            property = ModelHelper.INSTANCE.createProperty(container,"salesforceConnProperty" ,Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME , "");
            if (property != null)
            {
            	((SfbulkIngestGetResult ) modelObject).setSalesforceConnection(property.getName());
            }
        }

  }
  
    
    /*
     * For property rename
     */
    public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName)
    {
    	SfbulkIngestGetResult  activity = ( SfbulkIngestGetResult ) modelObject;
        // Each of the four attributes is compared with the old name and replaced when equal, and
        // null values are skipped. Several attributes can change in one call, for example if both
        // the connection and the file name hold the old name.
        if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName))
        {
        	activity.setSalesforceConnection(propertyNewName);
        }
        if (activity.getFilename() != null && activity.getFilename().equals(propertyOldName))
        {
        	activity.setFilename(propertyNewName);
        }
        if (activity.getOperationType() != null && activity.getOperationType().equals(propertyOldName))
        {
        	activity.setOperationType(propertyNewName);
        }
        if (activity.getOutputFormat() != null && activity.getOutputFormat().equals(propertyOldName))
        {
        	activity.setOutputFormat(propertyNewName);
        }
       
    }



    /**
     * Returns true for every feature.
     */
    public boolean notifyOnModification(EStructuralFeature feature)
    {
        return true;
    }

    /**
     * Returns true for any model object and property name.
     */
    public boolean notifyReferenceUpdate(Object modelObject, String propertyName)
    {
        return true;
    }

}
