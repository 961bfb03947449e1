/*
 * Supplies the design-time model behaviour for the request-response activity through one shared
 * instance. It creates new model objects, reports the activity as always visible, and renames the
 * activity's connection reference when a property is renamed. After an activity is created,
 * postCreate first calls loadDefaultValues, which stores the name of the project's first named
 * connection resource in defaultConnectionName. It then scans the process definition's
 * connection-typed properties. It prefers a property whose default value equals that name, falls
 * back to the first such property, and otherwise creates a new one. Because the field lives on a
 * shared instance, every postCreate resets and refills it.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class RequestResponseModelHelper extends BWAbstractModelHelper {

	/**
	 * Holds the name of the project's first connection resource, or empty when there is none;
	 * loadDefaultValues writes it and postCreate reads it straight afterwards.
	 */
	private String defaultConnectionName = ""; 

	
	public static final RequestResponseModelHelper INSTANCE = new RequestResponseModelHelper();
	public EObject createInstance() {
		return TuxFactory.eINSTANCE.createRequestResponse();
	}	
	public boolean isActivityVisible(Object for_activity) throws NoSuchMethodError {
		return true;
	}
	

    /**
     * Only a reference equal to oldName is replaced, so renames of unrelated properties leave the
     * activity alone; a null reference stays null.
     */
    public void notifyPropertyChanged(Object for_activity, String oldName,
            String newName) {
        RequestResponse request = (RequestResponse)for_activity;
        String connectionName = request.getTuxConnection();
        if(connectionName != null && connectionName.equals(oldName))
            request.setTuxConnection(newName);

    }
    
	
	protected void loadDefaultValues(EObject eobject,boolean isLoadAsync)
	{
		if(eobject == null)
			return;
		// Reset first so a name left by an earlier activity on the shared instance cannot carry
		// over when the project is unknown or has no connection resource.
		defaultConnectionName = "";
	
		IProject project = BWResourceUtil.getProject(eobject);
        if(project != null) {
            List<?> resourceList = (ModelHelper.INSTANCE.getNamedResources(project, RequestResponseGeneralSection.TUXCONNECTION_QNAME));
            //select the first resource as default resource
            Iterator<?> itor = resourceList.iterator();
            // Only the first element is used, in whatever order getNamedResources returns them.
            if(itor.hasNext())
            	defaultConnectionName = ((NamedResource)itor.next()).getName();
        }
	}
    
    public void postCreate(EObject activity, Object definition)
    {
        
    	if( activity == null || definition == null)
        	return;
        
    	
        // Must run before the scan below, which compares property defaults against
        // defaultConnectionName.
        loadDefaultValues(activity, false);
        
        boolean matched = false;

        ProcessProperty firstJMSResourceProp = null;
        List<?> properties = ModelHelper.INSTANCE.getProperties(definition);
        for(Iterator<?> itor = properties.iterator() ; itor.hasNext() ;) {
            ProcessProperty property = (ProcessProperty)itor.next();
            if(ModelHelper.INSTANCE.isEqual(property.getType(), RequestResponseGeneralSection.TUXCONNECTION_QNAME) ) {

                String defaultValue = property.getDefaultValue();
                // Example: if the project's first resource is conn1 and a property's default value
                // is " conn1 ", trimming makes it match, the activity is bound to that property's
                // name and the scan stops.
                if(defaultValue != null && defaultValue.trim().equals(defaultConnectionName)) {
                    ((com.tibco.bw.palette.tux.model.tux.RequestResponse)activity).setTuxConnection(property.getName());
                    matched = true;
                    break;
                }
                
                // Keeps the first connection-typed property seen as the fallback when no default
                // value matches.
                if(firstJMSResourceProp == null)
                    firstJMSResourceProp =property;
            }
        }
        
        if(!matched) {
        	if(firstJMSResourceProp != null) {
        		((RequestResponse)activity).setTuxConnection(firstJMSResourceProp.getName());
        	} else {
        		// With no connection-typed property at all, a new property named tuxConnection is
        		// created whose default is defaultConnectionName, which may be empty.
        		ProcessProperty connectionResProperty = ModelHelper.INSTANCE.createProperty(definition,
                            "tuxConnection",
                            RequestResponseGeneralSection.TUXCONNECTION_QNAME,
                            defaultConnectionName );
        		if(connectionResProperty != null)
        			((RequestResponse)activity).setTuxConnection(connectionResProperty.getName());
        	}
        }
    }
}
