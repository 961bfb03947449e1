package com.tibco.bw.palette.mail.model.mail;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Receive Mail</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getHost <em>Host</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPort <em>Port</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPollingInterval <em>Polling Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isDeleteMail <em>Delete Mail</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isProvideRawMessage <em>Provide Raw Message</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getWriteToFilePolicy <em>Write To File Policy</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getSequencingKey <em>Sequencing Key</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getCustomId <em>Custom Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getOutputHeadersQName <em>Output Headers QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isWriteToFile <em>Write To File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getSslClientProperty <em>Ssl Client Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isRequiresConfidentiality <em>Requires Confidentiality</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail()
 * @model
 * @generated
 */
public interface ReceiveMail extends EObject {
	/**
	 * Returns the value of the '<em><b>Host</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Host</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Host</em>' attribute.
	 * @see #setHost(String)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_Host()
	 * @model
	 * @generated
	 */
	String getHost();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getHost <em>Host</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Host</em>' attribute.
	 * @see #getHost()
	 * @generated
	 */
	void setHost(String value);

	/**
	 * Returns the value of the '<em><b>Port</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Port</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Port</em>' attribute.
	 * @see #setPort(int)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_Port()
	 * @model
	 * @generated
	 */
	int getPort();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPort <em>Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Port</em>' attribute.
	 * @see #getPort()
	 * @generated
	 */
	void setPort(int value);

	/**
	 * Returns the value of the '<em><b>User Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>User Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>User Name</em>' attribute.
	 * @see #setUserName(String)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_UserName()
	 * @model
	 * @generated
	 */
	String getUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getUserName <em>User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>User Name</em>' attribute.
	 * @see #getUserName()
	 * @generated
	 */
	void setUserName(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Password</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see #setPassword(String)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_Password()
	 * @model
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPassword <em>Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>Polling Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Polling Interval</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Polling Interval</em>' attribute.
	 * @see #setPollingInterval(int)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_PollingInterval()
	 * @model
	 * @generated
	 */
	int getPollingInterval();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPollingInterval <em>Polling Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Polling Interval</em>' attribute.
	 * @see #getPollingInterval()
	 * @generated
	 */
	void setPollingInterval(int value);

	/**
	 * Returns the value of the '<em><b>Delete Mail</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Delete Mail</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Delete Mail</em>' attribute.
	 * @see #setDeleteMail(boolean)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_DeleteMail()
	 * @model
	 * @generated
	 */
	boolean isDeleteMail();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isDeleteMail <em>Delete Mail</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Delete Mail</em>' attribute.
	 * @see #isDeleteMail()
	 * @generated
	 */
	void setDeleteMail(boolean value);

	/**
	 * Returns the value of the '<em><b>Provide Raw Message</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Provide Raw Message</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Provide Raw Message</em>' attribute.
	 * @see #setProvideRawMessage(boolean)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_ProvideRawMessage()
	 * @model
	 * @generated
	 */
	boolean isProvideRawMessage();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isProvideRawMessage <em>Provide Raw Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Provide Raw Message</em>' attribute.
	 * @see #isProvideRawMessage()
	 * @generated
	 */
	void setProvideRawMessage(boolean value);

	/**
	 * Returns the value of the '<em><b>Write To File Policy</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Write To File Policy</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Write To File Policy</em>' reference.
	 * @see #setWriteToFilePolicy(WriteToFilePolicy)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_WriteToFilePolicy()
	 * @model
	 * @generated
	 */
	WriteToFilePolicy getWriteToFilePolicy();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getWriteToFilePolicy <em>Write To File Policy</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Write To File Policy</em>' reference.
	 * @see #getWriteToFilePolicy()
	 * @generated
	 */
	void setWriteToFilePolicy(WriteToFilePolicy value);

	/**
	 * Returns the value of the '<em><b>Sequencing Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Sequencing Key</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Sequencing Key</em>' attribute.
	 * @see #setSequencingKey(String)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_SequencingKey()
	 * @model
	 * @generated
	 */
	String getSequencingKey();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getSequencingKey <em>Sequencing Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Sequencing Key</em>' attribute.
	 * @see #getSequencingKey()
	 * @generated
	 */
	void setSequencingKey(String value);

	/**
	 * Returns the value of the '<em><b>Custom Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Custom Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Custom Id</em>' attribute.
	 * @see #setCustomId(String)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_CustomId()
	 * @model
	 * @generated
	 */
	String getCustomId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getCustomId <em>Custom Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Custom Id</em>' attribute.
	 * @see #getCustomId()
	 * @generated
	 */
	void setCustomId(String value);

	/**
	 * Returns the value of the '<em><b>Output Headers QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Output Headers QName</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Output Headers QName</em>' attribute.
	 * @see #setOutputHeadersQName(QName)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_OutputHeadersQName()
	 * @model
	 * @generated
	 */
	QName getOutputHeadersQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getOutputHeadersQName <em>Output Headers QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output Headers QName</em>' attribute.
	 * @see #getOutputHeadersQName()
	 * @generated
	 */
	void setOutputHeadersQName(QName value);

	/**
	 * Returns the value of the '<em><b>Write To File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Write To File</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Write To File</em>' attribute.
	 * @see #setWriteToFile(boolean)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_WriteToFile()
	 * @model
	 * @generated
	 */
	boolean isWriteToFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isWriteToFile <em>Write To File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Write To File</em>' attribute.
	 * @see #isWriteToFile()
	 * @generated
	 */
	void setWriteToFile(boolean value);

	/**
	 * Returns the value of the '<em><b>Ssl Client Property</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ssl Client Property</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Client Property</em>' attribute.
	 * @see #setSslClientProperty(String)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_SslClientProperty()
	 * @model
	 * @generated
	 */
	String getSslClientProperty();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getSslClientProperty <em>Ssl Client Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Client Property</em>' attribute.
	 * @see #getSslClientProperty()
	 * @generated
	 */
	void setSslClientProperty(String value);

	/**
	 * Returns the value of the '<em><b>Requires Confidentiality</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Requires Confidentiality</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Requires Confidentiality</em>' attribute.
	 * @see #setRequiresConfidentiality(boolean)
	 * @see com.tibco.bw.palette.mail.model.mail.MailPackage#getReceiveMail_RequiresConfidentiality()
	 * @model
	 * @generated
	 */
	boolean isRequiresConfidentiality();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isRequiresConfidentiality <em>Requires Confidentiality</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Requires Confidentiality</em>' attribute.
	 * @see #isRequiresConfidentiality()
	 * @generated
	 */
	void setRequiresConfidentiality(boolean value);

}
