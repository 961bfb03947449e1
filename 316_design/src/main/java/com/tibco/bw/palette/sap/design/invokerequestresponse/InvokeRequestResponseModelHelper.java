/*
 * Creates and initialises request-response activity model objects. createInstance supplies a
 * default invocation protocol. postCreate links a new activity to an SAP connection property on
 * its parent, in this order of preference: a property whose default value matches the default
 * client connection resource, then the first other SAP connection property, and only if neither
 * exists a newly created "sapClientConnection" property. notifyPropertyChanged keeps the
 * connection reference in step when that property is renamed.
 */
package com.tibco.bw.palette.sap.design.invokerequestresponse;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class InvokeRequestResponseModelHelper extends SAPBaseModelHelper {

	@Override
	public EObject createInstance() {
	    final InvokeRequestResponse eObject = SapFactory.eINSTANCE.createInvokeRequestResponse();
	    // The protocol is set only when the factory left it null, so a default from the model is
	    // kept.
	    if(eObject.getInvocationProtocol() == null){
	    	eObject.setInvocationProtocol("Request/Reply");
	    }

	    return eObject;
	}

	public void notifyPropertyChanged(Object object, String oldName, String newName) {

        InvokeRequestResponse invokeRequestResponse = (InvokeRequestResponse) object;
        String sapSericeConnectionRefName = invokeRequestResponse.getConnectionReference();
        // Only a reference that matches the old name is updated, so renaming an unrelated property
        // leaves the activity unchanged.
        if (sapSericeConnectionRefName != null && sapSericeConnectionRefName.equals(oldName)) {
        	invokeRequestResponse.setConnectionReference(newName); 
        }
    }
	
	 @SuppressWarnings({ "unchecked", "rawtypes" })
	 public void postCreate(EObject eObject, Object parent) {
		 // Without both the new object and its parent there is nothing to attach, so no defaults
		 // are loaded.
		 if (eObject == null) {
            return;
        }
        if(parent == null){
        	return;
        }
        
    	loadDefaultValues(eObject, false);
        
    	boolean foundDeaultSAPClientConnectionProperty=false;
    	ProcessProperty saclientConnectionProperty=null;
        
        for (ProcessProperty spprop : (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(parent)) {
		    // Skips the property named "sapServerConnection" even though it has the same type, so
		    // a client activity is never linked to it.
		    if (ModelHelper.INSTANCE.isEqual(spprop.getType(),InvokeRequestResponseGeneralSection.SHAREDRESOURCE_QNAME ) && !spprop.getName().equals("sapServerConnection")) {
		        
		    	String propDesc=spprop.getDefaultValue();
		    	if( isNotEmpty(propDesc) && propDesc.trim().equals(defClntConnSR)){
		    		((InvokeRequestResponse)eObject).setConnectionReference(spprop.getName());
		    		foundDeaultSAPClientConnectionProperty=true;
		    		break;
		    	}else if(saclientConnectionProperty==null){
		    		saclientConnectionProperty=spprop;
		    	}
		    }
		}
        
        if (!foundDeaultSAPClientConnectionProperty){
        	if(saclientConnectionProperty!=null){
        		((InvokeRequestResponse)eObject).setConnectionReference(saclientConnectionProperty.getName());
        	}else{
        		// The reference is set only if creation returns a property; otherwise the activity
        		// stays without a connection reference.
        		ProcessProperty prop = ModelHelper.INSTANCE.createProperty(parent, "sapClientConnection", InvokeRequestResponseGeneralSection.SHAREDRESOURCE_QNAME, defClntConnSR);
        		if (prop != null) {
        			((InvokeRequestResponse)eObject).setConnectionReference(prop.getName());
        		}
        	}
        }
	 }
}
