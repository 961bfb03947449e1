package com.tibco.bw.sharedresource.trinity.identity.subject;

import com.tibco.bw.sharedresource.trinity.identity.subject.impl.SubjectFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory </b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 */
public interface SubjectFactory extends EFactory{
	SubjectFactory eINSTANCE = SubjectFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Subject Configuration</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Subject Configuration</em>'.
	 * @generated
	 */
	SubjectConfiguration createSubjectConfiguration();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SubjectPackage getSubjectPackage();
}
