package com.tibco.bw.sharedresource.amazonredshift.model.redshift;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage
 * @generated
 */
public interface RedshiftFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	RedshiftFactory eINSTANCE = RedshiftFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Redshift Connection</em>'.
	 *
	 * @generated
	 */
	RedshiftConnection createRedshiftConnection();

	/**
	 * Returns a new object of class '<em>Entity</em>'.
	 *
	 * @generated
	 */
	Entity createEntity();

	/**
	 * Returns a new object of class '<em>Column</em>'.
	 *
	 * @generated
	 */
	Column createColumn();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	RedshiftPackage getRedshiftPackage();

} //RedshiftFactory
