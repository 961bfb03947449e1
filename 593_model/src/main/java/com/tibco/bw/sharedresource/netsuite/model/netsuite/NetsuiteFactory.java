/*
 * EMF factory for NetSuiteConnection objects. Its eINSTANCE is set once by
 * NetsuiteFactoryImpl.init() when the interface is first initialized.
 */
package com.tibco.bw.sharedresource.netsuite.model.netsuite;

import com.tibco.bw.sharedresource.netsuite.model.netsuite.impl.NetsuiteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface NetsuiteFactory extends EFactory{
	
	NetsuiteFactory eINSTANCE =  NetsuiteFactoryImpl.init();

	NetSuiteConnection createNetSuiteConnection ();
	NetsuitePackage getNetsuitePackage();

}
