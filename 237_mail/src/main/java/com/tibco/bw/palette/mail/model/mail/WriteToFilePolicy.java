package com.tibco.bw.palette.mail.model.mail;

import com.tibco.bw.model.bwproperty.ModulePropertyBindable;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Write To File Policy</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#getDirectory <em>Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#isCreateNonExistingDirectories <em>Create Non Existing Directories</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#getThresholdDataSize <em>Threshold Data Size</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getWriteToFilePolicy()
 * @model
 * @generated
 */
public interface WriteToFilePolicy extends ModulePropertyBindable {
	/**
	 * Returns the value of the '<em><b>Directory</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Directory</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Directory</em>' attribute.
	 * @see #setDirectory(String)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getWriteToFilePolicy_Directory()
	 * @model
	 * @generated
	 */
	String getDirectory();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#getDirectory <em>Directory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Directory</em>' attribute.
	 * @see #getDirectory()
	 * @generated
	 */
	void setDirectory(String value);

	/**
	 * Returns the value of the '<em><b>Create Non Existing Directories</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Create Non Existing Directories</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Create Non Existing Directories</em>' attribute.
	 * @see #setCreateNonExistingDirectories(boolean)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getWriteToFilePolicy_CreateNonExistingDirectories()
	 * @model
	 * @generated
	 */
	boolean isCreateNonExistingDirectories();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#isCreateNonExistingDirectories <em>Create Non Existing Directories</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Create Non Existing Directories</em>' attribute.
	 * @see #isCreateNonExistingDirectories()
	 * @generated
	 */
	void setCreateNonExistingDirectories(boolean value);

	/**
	 * Returns the value of the '<em><b>Threshold Data Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Threshold Data Size</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Threshold Data Size</em>' attribute.
	 * @see #setThresholdDataSize(long)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getWriteToFilePolicy_ThresholdDataSize()
	 * @model
	 * @generated
	 */
	long getThresholdDataSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#getThresholdDataSize <em>Threshold Data Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Threshold Data Size</em>' attribute.
	 * @see #getThresholdDataSize()
	 * @generated
	 */
	void setThresholdDataSize(long value);
	
}
