package com.tibco.bw.palette.pi.model.pi;

import com.tibco.bw.palette.pi.model.pi.impl.PiFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.pi.model.pi.PiPackage
 * @generated
 */
public interface PiFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	PiFactory eINSTANCE = PiFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Tag Event Changes</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Event Changes</em>'.
	 * @generated
	 */
	TagEventChanges createTagEventChanges();

	/**
	 * Returns a new object of class '<em>Tag Values</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Values</em>'.
	 * @generated
	 */
	TagValues createTagValuesRpc();

	/**
	 * Returns a new object of class '<em>Tag Definition</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Definition</em>'.
	 * @generated
	 */
	TagDefinition createTagDefinitionRpc();

	/**
	 * Returns a new object of class '<em>Tag Name</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Name</em>'.
	 * @generated
	 */
	TagName createTagName();

	/**
	 * Returns a new object of class '<em>AF Meta Data Search Rpc</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>AF Meta Data Search Rpc</em>'.
	 * @generated
	 */
	AFMetaDataSearchRpc createAFMetaDataSearchRpc();

	/**
	 * Returns a new object of class '<em>Attribute Event Changes</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Attribute Event Changes</em>'.
	 * @generated
	 */
	AttributeEventChanges createAttributeEventChanges();

	/**
	 * Returns a new object of class '<em>Attribute Name</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Attribute Name</em>'.
	 * @generated
	 */
	AttributeName createAttributeName();

	/**
	 * Returns a new object of class '<em>Attribute Registration Rpc</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Attribute Registration Rpc</em>'.
	 * @generated
	 */
	AttributeRegistrationRpc createAttributeRegistrationRpc();

	/**
	 * Returns a new object of class '<em>AF Attribute Values</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>AF Attribute Values</em>'.
	 * @generated
	 */
	AFAttributeValues createAFAttributeValues();

	/**
	 * Returns a new object of class '<em>AF Event Frame Search</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>AF Event Frame Search</em>'.
	 * @generated
	 */
	AFEventFrameSearch createAFEventFrameSearch();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	PiPackage getPiPackage();

} //PiFactory
