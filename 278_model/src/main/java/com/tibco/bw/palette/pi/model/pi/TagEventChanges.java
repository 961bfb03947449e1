package com.tibco.bw.palette.pi.model.pi;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Tag Event Changes</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getServerConnection <em>Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getShemaClass <em>Shema Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getPollingInterval <em>Polling Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getListenTags <em>Listen Tags</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getBulkRegistrationWildcard <em>Bulk Registration Wildcard</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getBulkRegistrationTagsToFile <em>Bulk Registration Tags To File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getBulkRegistrationErrorToFile <em>Bulk Registration Error To File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#isIsBulkRegistrationEnabled <em>Is Bulk Registration Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getTagRegistrationFromFile <em>Tag Registration From File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#isIsTagRegistrationFromFileEnabled <em>Is Tag Registration From File Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#isIsTagRegistrationFromAFAttributeEnabled <em>Is Tag Registration From AF Attribute Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getTagRegistrationFromAFAttribute <em>Tag Registration From AF Attribute</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getTagEventCount <em>Tag Event Count</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges()
 */
public interface TagEventChanges extends EObject {
	/**
	 * Returns the value of the '<em><b>Server Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Server Connection</em>' attribute.
	 * @see #setServerConnection(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_ServerConnection()
	 */
	String getServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getServerConnection <em>Server Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Server Connection</em>' attribute.
	 * @see #getServerConnection()
	 */
	void setServerConnection(String value);

	/**
	 * Returns the value of the '<em><b>Shema Class</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Shema Class</em>' attribute.
	 * @see #setShemaClass(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_ShemaClass()
	 */
	String getShemaClass();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getShemaClass <em>Shema Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Shema Class</em>' attribute.
	 * @see #getShemaClass()
	 */
	void setShemaClass(String value);

	/**
	 * Returns the value of the '<em><b>Polling Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Polling Interval</em>' attribute.
	 * @see #setPollingInterval(int)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_PollingInterval()
	 */
	int getPollingInterval();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getPollingInterval <em>Polling Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Polling Interval</em>' attribute.
	 * @see #getPollingInterval()
	 */
	void setPollingInterval(int value);

	/**
	 * Returns the value of the '<em><b>Listen Tags</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.bw.palette.pi.model.pi.TagName}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Listen Tags</em>' reference list.
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_ListenTags()
	 */
	EList<TagName> getListenTags();

	/**
	 * Returns the value of the '<em><b>Bulk Registration Wildcard</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bulk Registration Wildcard</em>' attribute.
	 * @see #setBulkRegistrationWildcard(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_BulkRegistrationWildcard()
	 */
	String getBulkRegistrationWildcard();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getBulkRegistrationWildcard <em>Bulk Registration Wildcard</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bulk Registration Wildcard</em>' attribute.
	 * @see #getBulkRegistrationWildcard()
	 */
	void setBulkRegistrationWildcard(String value);

	/**
	 * Returns the value of the '<em><b>Bulk Registration Tags To File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bulk Registration Tags To File</em>' attribute.
	 * @see #setBulkRegistrationTagsToFile(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_BulkRegistrationTagsToFile()
	 */
	String getBulkRegistrationTagsToFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getBulkRegistrationTagsToFile <em>Bulk Registration Tags To File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bulk Registration Tags To File</em>' attribute.
	 * @see #getBulkRegistrationTagsToFile()
	 */
	void setBulkRegistrationTagsToFile(String value);

	/**
	 * Returns the value of the '<em><b>Bulk Registration Error To File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bulk Registration Error To File</em>' attribute.
	 * @see #setBulkRegistrationErrorToFile(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_BulkRegistrationErrorToFile()
	 */
	String getBulkRegistrationErrorToFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getBulkRegistrationErrorToFile <em>Bulk Registration Error To File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bulk Registration Error To File</em>' attribute.
	 * @see #getBulkRegistrationErrorToFile()
	 */
	void setBulkRegistrationErrorToFile(String value);

	/**
	 * Returns the value of the '<em><b>Is Bulk Registration Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Bulk Registration Enabled</em>' attribute.
	 * @see #setIsBulkRegistrationEnabled(boolean)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_IsBulkRegistrationEnabled()
	 */
	boolean isIsBulkRegistrationEnabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#isIsBulkRegistrationEnabled <em>Is Bulk Registration Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Bulk Registration Enabled</em>' attribute.
	 * @see #isIsBulkRegistrationEnabled()
	 */
	void setIsBulkRegistrationEnabled(boolean value);

	/**
	 * Returns the value of the '<em><b>Tag Registration From File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tag Registration From File</em>' attribute.
	 * @see #setTagRegistrationFromFile(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_TagRegistrationFromFile()
	 */
	String getTagRegistrationFromFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getTagRegistrationFromFile <em>Tag Registration From File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tag Registration From File</em>' attribute.
	 * @see #getTagRegistrationFromFile()
	 */
	void setTagRegistrationFromFile(String value);

	/**
	 * Returns the value of the '<em><b>Is Tag Registration From File Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Tag Registration From File Enabled</em>' attribute.
	 * @see #setIsTagRegistrationFromFileEnabled(boolean)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_IsTagRegistrationFromFileEnabled()
	 */
	boolean isIsTagRegistrationFromFileEnabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#isIsTagRegistrationFromFileEnabled <em>Is Tag Registration From File Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Tag Registration From File Enabled</em>' attribute.
	 * @see #isIsTagRegistrationFromFileEnabled()
	 */
	void setIsTagRegistrationFromFileEnabled(boolean value);

	/**
	 * Returns the value of the '<em><b>Is Tag Registration From AF Attribute Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Tag Registration From AF Attribute Enabled</em>' attribute.
	 * @see #setIsTagRegistrationFromAFAttributeEnabled(boolean)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_IsTagRegistrationFromAFAttributeEnabled()
	 */
	boolean isIsTagRegistrationFromAFAttributeEnabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#isIsTagRegistrationFromAFAttributeEnabled <em>Is Tag Registration From AF Attribute Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Tag Registration From AF Attribute Enabled</em>' attribute.
	 * @see #isIsTagRegistrationFromAFAttributeEnabled()
	 */
	void setIsTagRegistrationFromAFAttributeEnabled(boolean value);

	/**
	 * Returns the value of the '<em><b>Tag Registration From AF Attribute</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tag Registration From AF Attribute</em>' attribute.
	 * @see #setTagRegistrationFromAFAttribute(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_TagRegistrationFromAFAttribute()
	 */
	String getTagRegistrationFromAFAttribute();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getTagRegistrationFromAFAttribute <em>Tag Registration From AF Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tag Registration From AF Attribute</em>' attribute.
	 * @see #getTagRegistrationFromAFAttribute()
	 */
	void setTagRegistrationFromAFAttribute(String value);

	/**
	 * Returns the value of the '<em><b>Tag Event Count</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tag Event Count</em>' attribute.
	 * @see #setTagEventCount(int)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagEventChanges_TagEventCount()
	 */
	int getTagEventCount();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges#getTagEventCount <em>Tag Event Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tag Event Count</em>' attribute.
	 * @see #getTagEventCount()
	 */
	void setTagEventCount(int value);

}
