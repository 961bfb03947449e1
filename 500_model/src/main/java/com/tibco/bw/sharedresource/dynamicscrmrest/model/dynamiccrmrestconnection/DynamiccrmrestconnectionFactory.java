package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamiccrmrestconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 *
 * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage
 * @generated
 */
public interface DynamiccrmrestconnectionFactory extends EFactory {
	DynamiccrmrestconnectionFactory eINSTANCE = DynamiccrmrestconnectionFactoryImpl.init();

	DynamicCRMRestConnection createDynamicCRMRestConnection();

	DynamiccrmrestconnectionPackage getDynamiccrmrestconnectionPackage();

} // DynamiccrmrestconnectionFactory
