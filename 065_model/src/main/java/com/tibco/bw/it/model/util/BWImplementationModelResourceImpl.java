/*
 * Plain XML resource for the model that only passes the URI to XMLResourceImpl.
 */
package com.tibco.bw.it.model.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class BWImplementationModelResourceImpl extends XMLResourceImpl { 	
	
    public BWImplementationModelResourceImpl(URI uri) {
	  super(uri);
	}	

}
