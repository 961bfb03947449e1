/*
 * Reads the model behind a connection resource file and returns its configuration as a
 * DynamicCRMRestConnection.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.tools;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

public class DealConnection {
public DynamicCRMRestConnection getDCRMRestConnection(IFile connectionfile){
	EObject modelObject=null;
	modelObject =PackagerUtils.getModelFor(connectionfile);
	// Both casts assume the file holds a NamedResource configured with a DynamicCRMRestConnection.
	// A file of any other kind makes a cast throw ClassCastException.
	NamedResource namedResource=(NamedResource)modelObject;
	DynamicCRMRestConnection connection =(DynamicCRMRestConnection)namedResource.getConfiguration();
	return connection;
}
}
