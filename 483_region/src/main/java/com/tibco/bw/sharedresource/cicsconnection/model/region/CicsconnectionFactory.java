package com.tibco.bw.sharedresource.cicsconnection.model.region;

import com.tibco.bw.sharedresource.cicsconnection.model.region.impl.CicsconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * eINSTANCE is built once by CicsconnectionFactoryImpl.init() when this interface is first
 * initialized; all model objects should come from it.
 */
public interface CicsconnectionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	CicsconnectionFactory eINSTANCE = CicsconnectionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Cics Connection</em>'.
	 */
	CicsConnection createCicsConnection();

	/**
	 * Returns the package supported by this factory.
	 */
	CicsconnectionPackage getCicsconnectionPackage();

}
