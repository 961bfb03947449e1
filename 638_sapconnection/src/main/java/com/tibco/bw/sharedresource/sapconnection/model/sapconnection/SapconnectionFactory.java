/*
 * EMF factory contract: callers use the shared eINSTANCE to create SAPConnection objects and to
 * reach the model's package metadata.
 */
package com.tibco.bw.sharedresource.sapconnection.model.sapconnection;

import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SapconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SapconnectionFactory extends EFactory{

	SapconnectionFactory eINSTANCE = SapconnectionFactoryImpl.init();
	
	/**
	 * Returns a new SAP Connection object.
	 */
	SAPConnection createSAPConnection();
	
	SapconnectionPackage getSapconnectionPackage();
}
