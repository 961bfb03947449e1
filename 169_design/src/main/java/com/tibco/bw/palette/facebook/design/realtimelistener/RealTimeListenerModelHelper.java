/*
 * Creates and maintains RealTimeListener model objects. createInstance sets the defaults: object
 * type "User" and port 80. postCreate then links the new activity to an HTTP connector property of
 * its container, reusing the first property of HTTP_CONN_QNAME type or creating
 * "httpConnectorResource". notifyPropertyChanged keeps that link pointing at the property after a
 * rename.
 */
package com.tibco.bw.palette.facebook.design.realtimelistener;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;

import org.eclipse.emf.ecore.EObject;

public class RealTimeListenerModelHelper extends BWAbstractModelHelper
{
    @Override
    public EObject createInstance()
    {
		RealTimeListener activity = FacebookFactory.eINSTANCE.createRealTimeListener();
		activity.setObjectType("User");
		activity.setPort(80);
		return activity;
    }
    
    @Override
	public void postCreate(EObject modelObject, Object container)
    {
        // If either the model object or the container is null, postCreate returns without linking.
        if (modelObject == null)
        {
            return;
        }
        if (container == null)
        {
            return;
        }
    	boolean found = false;
        // The first property with a matching type wins; later properties of the same type are
        // ignored.
        for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container))
        {
            if (ModelHelper.INSTANCE.isEqual(property.getType(), RealTimeListenerGeneralSection.HTTP_CONN_QNAME))
            {
                ((RealTimeListener)modelObject).setHttpConnection(property.getName());
                found = true;
                break;
            }
        }
        if (!found)
        {
            ProcessProperty property = ModelHelper.INSTANCE.createProperty(container,
                    "httpConnectorResource", RealTimeListenerGeneralSection.HTTP_CONN_QNAME, "");
            // If createProperty returns null, the activity's httpConnection is left unset.
            if (property != null)
            {
                ((RealTimeListener)modelObject).setHttpConnection(property.getName());
            }
        }
    }
    
    @Override
    public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName)
    {
        
        System.out.println("---RealTimeListenerModelHelper notify property change------");
        RealTimeListener activity = (RealTimeListener)modelObject;
        // Only a rename of the property this activity currently references is applied; a null
        // reference or a rename of any other property is ignored.
        if (activity.getHttpConnection() != null && activity.getHttpConnection().equals(propertyOldName))
        {
            activity.setHttpConnection(propertyNewName);
        }
    }
    
}
