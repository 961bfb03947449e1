package com.tibco.bw.sharedresource.threadpool.model.threadpool;

import com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage
 * @generated
 */
public interface ThreadPoolFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ThreadPoolFactory eINSTANCE = ThreadPoolFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Thread Pool Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Thread Pool Configuration</em>'.
	 * @generated
	 */
	ThreadPoolConfiguration createThreadPoolConfiguration();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ThreadPoolPackage getThreadPoolPackage();

} //ThreadPoolFactory
