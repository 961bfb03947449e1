package com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager;

import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SaptidmanagerFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage
 * @generated
 */
public interface SaptidmanagerFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	SaptidmanagerFactory eINSTANCE = SaptidmanagerFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>SAPTIDmanager</em>'.
	 *
	 * @generated
	 */
	SAPTIDmanager createSAPTIDmanager();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	SaptidmanagerPackage getSaptidmanagerPackage();

} //SaptidmanagerFactory
