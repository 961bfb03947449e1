package com.tibco.bw.palette.oerp.model.oerp;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.palette.oerp.model.oerp.OERPPackage
 * @generated
 */
public interface OERPFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	OERPFactory eINSTANCE = com.tibco.bw.palette.oerp.model.oerp.impl.OERPFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>OERP</em>'.
	 * @generated
	 */
	OERP createOERP();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	OERPPackage getOERPPackage();

} //OERPFactory
