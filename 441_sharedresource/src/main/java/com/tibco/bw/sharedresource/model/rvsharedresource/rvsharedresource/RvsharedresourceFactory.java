package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl.RvsharedresourceFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage
 * @generated
 */
public interface RvsharedresourceFactory extends EFactory {

	/**
	  * The singleton instance of the factory.
	  * <!-- begin-user-doc -->
	  * <!-- end-user-doc -->
	  * @generated
	  */
	RvsharedresourceFactory eINSTANCE = RvsharedresourceFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>RV Transport</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>RV Transport</em>'.
	 * @generated
	 */
	RVTransport createRVTransport();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	RvsharedresourcePackage getRvsharedresourcePackage();

} //RvsharedresourceFactory
