package com.tibco.bw.sharedresource.oebs.model.oebs;

import com.tibco.bw.sharedresource.oebs.model.oebs.impl.OebsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage
 * @generated
 */
public interface OebsFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	OebsFactory eINSTANCE = OebsFactoryImpl.init();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	OEBSConnection createOEBSConnection();

	OebsPackage getOebsPackage();

} //OebsFactory
