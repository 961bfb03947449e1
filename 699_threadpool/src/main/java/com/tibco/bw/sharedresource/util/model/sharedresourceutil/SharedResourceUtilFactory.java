package com.tibco.bw.sharedresource.util.model.sharedresourceutil;

import com.tibco.bw.sharedresource.util.model.sharedresourceutil.impl.SharedResourceUtilFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilPackage
 * @generated
 */
public interface SharedResourceUtilFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	SharedResourceUtilFactory eINSTANCE = SharedResourceUtilFactoryImpl.init();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	SharedResourceUtilPackage getSharedResourceUtilPackage();

} //SharedResourceUtilFactory
