package com.tibco.bw.palette.marketorest.model.marketorest;

import com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage
 * @generated
 */
public interface MarketorestFactory extends EFactory {
	/**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	MarketorestFactory eINSTANCE = MarketorestFactoryImpl.init();

	/**
     * Returns a new object of class '<em>Retrieve</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Retrieve</em>'.
     * @generated
     */
	Retrieve createRetrieve();

	/**
     * Returns a new object of class '<em>Upsert</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Upsert</em>'.
     * @generated
     */
	Upsert createUpsert();

	/**
     * Returns a new object of class '<em>Table Record</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Table Record</em>'.
     * @generated
     */
	TableRecord createTableRecord();

	/**
     * Returns a new object of class '<em>Marketo Abstract Model</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Marketo Abstract Model</em>'.
     * @generated
     */
	MarketoAbstractModel createMarketoAbstractModel();

	/**
     * Returns a new object of class '<em>Property Field</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Property Field</em>'.
     * @generated
     */
	PropertyField createPropertyField();

	/**
     * Returns a new object of class '<em>Imports</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Imports</em>'.
     * @generated
     */
	Imports createImports();

	/**
     * Returns a new object of class '<em>Delete</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Delete</em>'.
     * @generated
     */
	Delete createDelete();

	/**
     * Returns a new object of class '<em>Common Field</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Common Field</em>'.
     * @generated
     */
	CommonField createCommonField();

	/**
     * Returns the package supported by this factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
	MarketorestPackage getMarketorestPackage();

} //MarketorestFactory
