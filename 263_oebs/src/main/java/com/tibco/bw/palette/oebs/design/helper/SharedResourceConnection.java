/*
 * Resolves the OEBS connection configuration behind a process property. It reads the property's
 * default value as a shared-resource name, looks up that named resource in the model, and returns
 * its configuration cast to OEBSConnection, or null.
 */
package com.tibco.bw.palette.oebs.design.helper;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import org.eclipse.emf.ecore.EObject;

public class SharedResourceConnection {

	public OEBSConnection getCurrentConnectionFromSharedResource(String oebsConnection, EObject model) {
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, oebsConnection);
		String propertyValue = null;
		if (pProperty != null) {
			propertyValue = pProperty.getDefaultValue();
			// A missing property and a null or empty default value all give null, so callers must
			// handle null.
			if (propertyValue == null || "".equals(propertyValue)) {
				return null;
			}
		    else {
		    	try {
				EObject eo = ModelHelper.INSTANCE.getNamedResource(model, propertyValue);
				if(eo != null && eo instanceof NamedResource) {
					 NamedResource nameResource = (NamedResource)eo;
					 EObject objectRef = nameResource.getConfiguration();
					 // This cast is unchecked: a configuration of another type throws
					 // ClassCastException, which is caught below and turned into null.
					 OEBSConnection oebsconnection = (OEBSConnection)objectRef;
					 if (oebsconnection == null)
						 return null;
					 return oebsconnection;
				}
		    	}catch(Exception e) {
		    		System.out.println("Get the current oebs Connection throws:"+e.getMessage());
		    		return null;
		    	}
		    }
		}
		return null;
	}
}
