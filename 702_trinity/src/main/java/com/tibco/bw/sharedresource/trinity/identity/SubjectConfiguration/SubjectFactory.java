package com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration;

import com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl.SubjectFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage
 * @generated
 */
public interface SubjectFactory extends EFactory
{
	/**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	SubjectFactory eINSTANCE = SubjectFactoryImpl.init();

	/**
   * Returns a new object of class '<em>Configuration</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Configuration</em>'.
   * @generated
   */
	SubjectConfiguration createSubjectConfiguration();

	/**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
	SubjectPackage getSubjectPackage();

} // SubjectFactory
