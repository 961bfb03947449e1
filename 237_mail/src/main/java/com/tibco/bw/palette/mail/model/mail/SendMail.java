package com.tibco.bw.palette.mail.model.mail;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Send Mail</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.SendMail#getSmtpProperty <em>Smtp Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.SendMail#isAllowNonRFC822EmailIDs <em>Allow Non RFC822 Email IDs</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.SendMail#getInputHeadersQName <em>Input Headers QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.SendMail#isNewActivity <em>New Activity</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getSendMail()
 * @model
 * @generated
 */
public interface SendMail extends EObject {
	/**
	 * Returns the value of the '<em><b>Smtp Property</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Smtp Property</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Smtp Property</em>' attribute.
	 * @see #setSmtpProperty(String)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getSendMail_SmtpProperty()
	 * @model
	 * @generated
	 */
	String getSmtpProperty();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.SendMail#getSmtpProperty <em>Smtp Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Smtp Property</em>' attribute.
	 * @see #getSmtpProperty()
	 * @generated
	 */
	void setSmtpProperty(String value);

	/**
	 * Returns the value of the '<em><b>Allow Non RFC822 Email IDs</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Allow Non RFC822 Email IDs</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Allow Non RFC822 Email IDs</em>' attribute.
	 * @see #setAllowNonRFC822EmailIDs(boolean)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getSendMail_AllowNonRFC822EmailIDs()
	 * @model
	 * @generated
	 */
	boolean isAllowNonRFC822EmailIDs();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.SendMail#isAllowNonRFC822EmailIDs <em>Allow Non RFC822 Email IDs</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Allow Non RFC822 Email IDs</em>' attribute.
	 * @see #isAllowNonRFC822EmailIDs()
	 * @generated
	 */
	void setAllowNonRFC822EmailIDs(boolean value);

	/**
	 * Returns the value of the '<em><b>Input Headers QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Input Headers QName</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Input Headers QName</em>' attribute.
	 * @see #setInputHeadersQName(QName)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getSendMail_InputHeadersQName()
	 * @model
	 * @generated
	 */
	QName getInputHeadersQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.SendMail#getInputHeadersQName <em>Input Headers QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input Headers QName</em>' attribute.
	 * @see #getInputHeadersQName()
	 * @generated
	 */
	void setInputHeadersQName(QName value);

	/**
	 * Returns the value of the '<em><b>New Activity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>New Activity</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>New Activity</em>' attribute.
	 * @see #setNewActivity(boolean)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getSendMail_NewActivity()
	 * @model
	 * @generated
	 */
	boolean isNewActivity();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.SendMail#isNewActivity <em>New Activity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>New Activity</em>' attribute.
	 * @see #isNewActivity()
	 * @generated
	 */
	void setNewActivity(boolean value);

}
