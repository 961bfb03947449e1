package com.tibco.bw.sharedresource.clarity.model.clarityconnection;

import com.tibco.bw.sharedresource.clarity.model.clarityconnection.impl.ClarityConnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnectionPackage
 * @generated
 */
public interface ClarityConnectionFactory extends EFactory {
	ClarityConnectionFactory eINSTANCE = ClarityConnectionFactoryImpl.init();

	ClarityConnection createClarityConnection();

	ClarityConnectionPackage getClarityConnectionPackage();

} //ClarityConnectionFactory
