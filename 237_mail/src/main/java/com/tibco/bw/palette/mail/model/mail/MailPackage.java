package com.tibco.bw.palette.mail.model.mail;

import com.tibco.bw.palette.mail.model.mail.impl.MailPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.mail.model.mail.MailFactory
 * @model kind="package"
 * @generated
 */
public interface MailPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "mail";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/mail";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "mail";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MailPackage eINSTANCE = MailPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl <em>Receive Mail</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl
	 * @see com.tibco.bw.palette.mail.model.mail.impl.MailPackageImpl#getReceiveMail()
	 * @generated
	 */
	int RECEIVE_MAIL = 0;

	/**
	 * The feature id for the '<em><b>Host</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__HOST = 0;

	/**
	 * The feature id for the '<em><b>Port</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__PORT = 1;

	/**
	 * The feature id for the '<em><b>User Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__USER_NAME = 2;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__PASSWORD = 3;

	/**
	 * The feature id for the '<em><b>Polling Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__POLLING_INTERVAL = 4;

	/**
	 * The feature id for the '<em><b>Delete Mail</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__DELETE_MAIL = 5;

	/**
	 * The feature id for the '<em><b>Provide Raw Message</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__PROVIDE_RAW_MESSAGE = 6;

	/**
	 * The feature id for the '<em><b>Write To File Policy</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__WRITE_TO_FILE_POLICY = 7;

	/**
	 * The feature id for the '<em><b>Sequencing Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__SEQUENCING_KEY = 8;

	/**
	 * The feature id for the '<em><b>Custom Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__CUSTOM_ID = 9;

	/**
	 * The feature id for the '<em><b>Output Headers QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__OUTPUT_HEADERS_QNAME = 10;

	/**
	 * The feature id for the '<em><b>Write To File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__WRITE_TO_FILE = 11;

	/**
	 * The feature id for the '<em><b>Ssl Client Property</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__SSL_CLIENT_PROPERTY = 12;

	/**
	 * The feature id for the '<em><b>Requires Confidentiality</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL__REQUIRES_CONFIDENTIALITY = 13;

	/**
	 * The number of structural features of the '<em>Receive Mail</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_MAIL_FEATURE_COUNT = 14;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.mail.model.mail.impl.SendMailImpl <em>Send Mail</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.mail.model.mail.impl.SendMailImpl
	 * @see com.tibco.bw.palette.mail.model.mail.impl.MailPackageImpl#getSendMail()
	 * @generated
	 */
	int SEND_MAIL = 1;

	/**
	 * The feature id for the '<em><b>Smtp Property</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEND_MAIL__SMTP_PROPERTY = 0;

	/**
	 * The feature id for the '<em><b>Allow Non RFC822 Email IDs</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEND_MAIL__ALLOW_NON_RFC822_EMAIL_IDS = 1;

	/**
	 * The feature id for the '<em><b>Input Headers QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEND_MAIL__INPUT_HEADERS_QNAME = 2;

	/**
	 * The feature id for the '<em><b>New Activity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEND_MAIL__NEW_ACTIVITY = 3;

	/**
	 * The number of structural features of the '<em>Send Mail</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEND_MAIL_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.mail.model.mail.impl.WriteToFilePolicyImpl <em>Write To File Policy</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.mail.model.mail.impl.WriteToFilePolicyImpl
	 * @see com.tibco.bw.palette.mail.model.mail.impl.MailPackageImpl#getWriteToFilePolicy()
	 * @generated
	 */
	int WRITE_TO_FILE_POLICY = 2;

	/**
	 * The feature id for the '<em><b>Module Property Bindings</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WRITE_TO_FILE_POLICY__MODULE_PROPERTY_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Directory</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WRITE_TO_FILE_POLICY__DIRECTORY = 1;

	/**
	 * The feature id for the '<em><b>Create Non Existing Directories</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WRITE_TO_FILE_POLICY__CREATE_NON_EXISTING_DIRECTORIES = 2;

	/**
	 * The feature id for the '<em><b>Threshold Data Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WRITE_TO_FILE_POLICY__THRESHOLD_DATA_SIZE = 3;

	/**
	 * The number of structural features of the '<em>Write To File Policy</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WRITE_TO_FILE_POLICY_FEATURE_COUNT = 4;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail <em>Receive Mail</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Receive Mail</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail
	 * @generated
	 */
	EClass getReceiveMail();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getHost <em>Host</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Host</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getHost()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_Host();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPort <em>Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Port</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPort()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_Port();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getUserName <em>User Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Name</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getUserName()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_UserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPassword <em>Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPassword()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_Password();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPollingInterval <em>Polling Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Polling Interval</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getPollingInterval()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_PollingInterval();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isDeleteMail <em>Delete Mail</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Delete Mail</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#isDeleteMail()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_DeleteMail();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isProvideRawMessage <em>Provide Raw Message</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Provide Raw Message</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#isProvideRawMessage()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_ProvideRawMessage();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getWriteToFilePolicy <em>Write To File Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Write To File Policy</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getWriteToFilePolicy()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EReference getReceiveMail_WriteToFilePolicy();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getSequencingKey <em>Sequencing Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sequencing Key</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getSequencingKey()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_SequencingKey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getCustomId <em>Custom Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Custom Id</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getCustomId()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_CustomId();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getOutputHeadersQName <em>Output Headers QName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output Headers QName</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getOutputHeadersQName()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_OutputHeadersQName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isWriteToFile <em>Write To File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Write To File</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#isWriteToFile()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_WriteToFile();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#getSslClientProperty <em>Ssl Client Property</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Client Property</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#getSslClientProperty()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_SslClientProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail#isRequiresConfidentiality <em>Requires Confidentiality</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Requires Confidentiality</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail#isRequiresConfidentiality()
	 * @see #getReceiveMail()
	 * @generated
	 */
	EAttribute getReceiveMail_RequiresConfidentiality();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.mail.model.mail.SendMail <em>Send Mail</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Send Mail</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.SendMail
	 * @generated
	 */
	EClass getSendMail();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.SendMail#getSmtpProperty <em>Smtp Property</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Smtp Property</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.SendMail#getSmtpProperty()
	 * @see #getSendMail()
	 * @generated
	 */
	EAttribute getSendMail_SmtpProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.SendMail#isAllowNonRFC822EmailIDs <em>Allow Non RFC822 Email IDs</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Allow Non RFC822 Email IDs</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.SendMail#isAllowNonRFC822EmailIDs()
	 * @see #getSendMail()
	 * @generated
	 */
	EAttribute getSendMail_AllowNonRFC822EmailIDs();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.SendMail#getInputHeadersQName <em>Input Headers QName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Headers QName</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.SendMail#getInputHeadersQName()
	 * @see #getSendMail()
	 * @generated
	 */
	EAttribute getSendMail_InputHeadersQName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.SendMail#isNewActivity <em>New Activity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>New Activity</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.SendMail#isNewActivity()
	 * @see #getSendMail()
	 * @generated
	 */
	EAttribute getSendMail_NewActivity();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy <em>Write To File Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Write To File Policy</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy
	 * @generated
	 */
	EClass getWriteToFilePolicy();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#getDirectory <em>Directory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Directory</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#getDirectory()
	 * @see #getWriteToFilePolicy()
	 * @generated
	 */
	EAttribute getWriteToFilePolicy_Directory();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#isCreateNonExistingDirectories <em>Create Non Existing Directories</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Create Non Existing Directories</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#isCreateNonExistingDirectories()
	 * @see #getWriteToFilePolicy()
	 * @generated
	 */
	EAttribute getWriteToFilePolicy_CreateNonExistingDirectories();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#getThresholdDataSize <em>Threshold Data Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Threshold Data Size</em>'.
	 * @see com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy#getThresholdDataSize()
	 * @see #getWriteToFilePolicy()
	 * @generated
	 */
	EAttribute getWriteToFilePolicy_ThresholdDataSize();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	MailFactory getMailFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl <em>Receive Mail</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl
		 * @see com.tibco.bw.palette.mail.model.mail.impl.MailPackageImpl#getReceiveMail()
		 * @generated
		 */
		EClass RECEIVE_MAIL = eINSTANCE.getReceiveMail();

		/**
		 * The meta object literal for the '<em><b>Host</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__HOST = eINSTANCE.getReceiveMail_Host();

		/**
		 * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__PORT = eINSTANCE.getReceiveMail_Port();

		/**
		 * The meta object literal for the '<em><b>User Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__USER_NAME = eINSTANCE.getReceiveMail_UserName();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__PASSWORD = eINSTANCE.getReceiveMail_Password();

		/**
		 * The meta object literal for the '<em><b>Polling Interval</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__POLLING_INTERVAL = eINSTANCE.getReceiveMail_PollingInterval();

		/**
		 * The meta object literal for the '<em><b>Delete Mail</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__DELETE_MAIL = eINSTANCE.getReceiveMail_DeleteMail();

		/**
		 * The meta object literal for the '<em><b>Provide Raw Message</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__PROVIDE_RAW_MESSAGE = eINSTANCE.getReceiveMail_ProvideRawMessage();

		/**
		 * The meta object literal for the '<em><b>Write To File Policy</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference RECEIVE_MAIL__WRITE_TO_FILE_POLICY = eINSTANCE.getReceiveMail_WriteToFilePolicy();

		/**
		 * The meta object literal for the '<em><b>Sequencing Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__SEQUENCING_KEY = eINSTANCE.getReceiveMail_SequencingKey();

		/**
		 * The meta object literal for the '<em><b>Custom Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__CUSTOM_ID = eINSTANCE.getReceiveMail_CustomId();

		/**
		 * The meta object literal for the '<em><b>Output Headers QName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__OUTPUT_HEADERS_QNAME = eINSTANCE.getReceiveMail_OutputHeadersQName();

		/**
		 * The meta object literal for the '<em><b>Write To File</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__WRITE_TO_FILE = eINSTANCE.getReceiveMail_WriteToFile();

		/**
		 * The meta object literal for the '<em><b>Ssl Client Property</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__SSL_CLIENT_PROPERTY = eINSTANCE.getReceiveMail_SslClientProperty();

		/**
		 * The meta object literal for the '<em><b>Requires Confidentiality</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_MAIL__REQUIRES_CONFIDENTIALITY = eINSTANCE.getReceiveMail_RequiresConfidentiality();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.mail.model.mail.impl.SendMailImpl <em>Send Mail</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.mail.model.mail.impl.SendMailImpl
		 * @see com.tibco.bw.palette.mail.model.mail.impl.MailPackageImpl#getSendMail()
		 * @generated
		 */
		EClass SEND_MAIL = eINSTANCE.getSendMail();

		/**
		 * The meta object literal for the '<em><b>Smtp Property</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SEND_MAIL__SMTP_PROPERTY = eINSTANCE.getSendMail_SmtpProperty();

		/**
		 * The meta object literal for the '<em><b>Allow Non RFC822 Email IDs</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SEND_MAIL__ALLOW_NON_RFC822_EMAIL_IDS = eINSTANCE.getSendMail_AllowNonRFC822EmailIDs();

		/**
		 * The meta object literal for the '<em><b>Input Headers QName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SEND_MAIL__INPUT_HEADERS_QNAME = eINSTANCE.getSendMail_InputHeadersQName();

		/**
		 * The meta object literal for the '<em><b>New Activity</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SEND_MAIL__NEW_ACTIVITY = eINSTANCE.getSendMail_NewActivity();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.mail.model.mail.impl.WriteToFilePolicyImpl <em>Write To File Policy</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.mail.model.mail.impl.WriteToFilePolicyImpl
		 * @see com.tibco.bw.palette.mail.model.mail.impl.MailPackageImpl#getWriteToFilePolicy()
		 * @generated
		 */
		EClass WRITE_TO_FILE_POLICY = eINSTANCE.getWriteToFilePolicy();

		/**
		 * The meta object literal for the '<em><b>Directory</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute WRITE_TO_FILE_POLICY__DIRECTORY = eINSTANCE.getWriteToFilePolicy_Directory();

		/**
		 * The meta object literal for the '<em><b>Create Non Existing Directories</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute WRITE_TO_FILE_POLICY__CREATE_NON_EXISTING_DIRECTORIES = eINSTANCE.getWriteToFilePolicy_CreateNonExistingDirectories();

		/**
		 * The meta object literal for the '<em><b>Threshold Data Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute WRITE_TO_FILE_POLICY__THRESHOLD_DATA_SIZE = eINSTANCE.getWriteToFilePolicy_ThresholdDataSize();

	}

} //MailPackage
