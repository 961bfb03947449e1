package com.tibco.bw.palette.pi.model.pi;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Attribute Event Changes</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getServerConnection <em>Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getShemaClass <em>Shema Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getPollingInterval <em>Polling Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getListenAttributes <em>Listen Attributes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getBulkRegistrationWildcard <em>Bulk Registration Wildcard</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getBulkRegistrationAttributesToFile <em>Bulk Registration Attributes To File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getBulkRegistrationErrorToFile <em>Bulk Registration Error To File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#isIsBulkRegistrationEnabled <em>Is Bulk Registration Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getAttributeRegistrationFromFile <em>Attribute Registration From File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#isIsAttributeRegistrationFromFileEnabled <em>Is Attribute Registration From File Enabled</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface AttributeEventChanges extends EObject {
	/**
	 * Returns the value of the '<em><b>Server Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Server Connection</em>' attribute.
	 * @see #setServerConnection(String)
	 * @generated
	 */
	String getServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getServerConnection <em>Server Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Server Connection</em>' attribute.
	 * @see #getServerConnection()
	 * @generated
	 */
	void setServerConnection(String value);

	/**
	 * Returns the value of the '<em><b>Shema Class</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Shema Class</em>' attribute.
	 * @see #setShemaClass(String)
	 * @generated
	 */
	String getShemaClass();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getShemaClass <em>Shema Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Shema Class</em>' attribute.
	 * @see #getShemaClass()
	 * @generated
	 */
	void setShemaClass(String value);

	/**
	 * Returns the value of the '<em><b>Polling Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Polling Interval</em>' attribute.
	 * @see #setPollingInterval(int)
	 * @generated
	 */
	int getPollingInterval();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getPollingInterval <em>Polling Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Polling Interval</em>' attribute.
	 * @see #getPollingInterval()
	 * @generated
	 */
	void setPollingInterval(int value);
	
	/**
	 * Returns the list of '<em><b>Listen Attributes</b></em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the list of '<em>Listen Attributes</em>'.
	 * @generated
	 */
	EList<AttributeName> getListenAttributes();
	
	/**
	 * Returns the value of the '<em><b>Bulk Registration Wildcard</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bulk Registration Wildcard</em>' attribute.
	 * @see #setBulkRegistrationWildcard(String)
	 * @generated
	 */
	String getBulkRegistrationWildcard();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getBulkRegistrationWildcard <em>Bulk Registration Wildcard</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bulk Registration Wildcard</em>' attribute.
	 * @see #getBulkRegistrationWildcard()
	 * @generated
	 */
	void setBulkRegistrationWildcard(String value);

	/**
	 * Returns the value of the '<em><b>Bulk Registration Attributes To File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bulk Registration Attributes To File</em>' attribute.
	 * @see #setBulkRegistrationAttributesToFile(String)
	 * @generated
	 */
	String getBulkRegistrationAttributesToFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getBulkRegistrationAttributesToFile <em>Bulk Registration Attributes To File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bulk Registration Attributes To File</em>' attribute.
	 * @see #getBulkRegistrationAttributesToFile()
	 * @generated
	 */
	void setBulkRegistrationAttributesToFile(String value);

	/**
	 * Returns the value of the '<em><b>Bulk Registration Error To File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bulk Registration Error To File</em>' attribute.
	 * @see #setBulkRegistrationErrorToFile(String)
	 * @generated
	 */
	String getBulkRegistrationErrorToFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getBulkRegistrationErrorToFile <em>Bulk Registration Error To File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bulk Registration Error To File</em>' attribute.
	 * @see #getBulkRegistrationErrorToFile()
	 * @generated
	 */
	void setBulkRegistrationErrorToFile(String value);
	
	/**
	 * Returns the value of the '<em><b>Is Bulk Registration Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Bulk Registration Enabled</em>' attribute.
	 * @see #setIsBulkRegistrationEnabled(boolean)
	 * @generated
	 */
	boolean isIsBulkRegistrationEnabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#isIsBulkRegistrationEnabled <em>Is Bulk Registration Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Bulk Registration Enabled</em>' attribute.
	 * @see #isIsBulkRegistrationEnabled()
	 * @generated
	 */
	void setIsBulkRegistrationEnabled(boolean value);

	/**
	 * Returns the value of the '<em><b>Attribute Registration From File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Attribute Registration From File</em>' attribute.
	 * @see #setAttributeRegistrationFromFile(String)
	 * @generated
	 */
	String getAttributeRegistrationFromFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#getAttributeRegistrationFromFile <em>Attribute Registration From File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Attribute Registration From File</em>' attribute.
	 * @see #getAttributeRegistrationFromFile()
	 * @generated
	 */
	void setAttributeRegistrationFromFile(String value);

	/**
	 * Returns the value of the '<em><b>Is Attribute Registration From File Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Attribute Registration From File Enabled</em>' attribute.
	 * @see #setIsAttributeRegistrationFromFileEnabled(boolean)
	 * @generated
	 */
	boolean isIsAttributeRegistrationFromFileEnabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges#isIsAttributeRegistrationFromFileEnabled <em>Is Attribute Registration From File Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Attribute Registration From File Enabled</em>' attribute.
	 * @see #isIsAttributeRegistrationFromFileEnabled()
	 * @generated
	 */
	void setIsAttributeRegistrationFromFileEnabled(boolean value);
	

} // AttributeEventChanges
