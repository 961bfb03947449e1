/*
 * XMI resource that gives each object a UUID as its XMI id rather than a positional reference.
 */
package com.tibco.bw.palette.siebel.sblcom.res;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class SblSchemaResourceImpl extends XMIResourceImpl {
	
	public SblSchemaResourceImpl(URI uri) {
		super(uri);		
	}	
	
	@Override
	protected boolean useUUIDs() { 
		return true; 
	} 
}
