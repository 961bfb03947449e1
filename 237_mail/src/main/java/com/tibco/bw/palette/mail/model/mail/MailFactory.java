package com.tibco.bw.palette.mail.model.mail;

import com.tibco.bw.palette.mail.model.mail.impl.MailFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.mail.model.mail.MailPackage
 * @generated
 */
public interface MailFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MailFactory eINSTANCE = MailFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Receive Mail</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Receive Mail</em>'.
	 * @generated
	 */
	ReceiveMail createReceiveMail();

	/**
	 * Returns a new object of class '<em>Send Mail</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Send Mail</em>'.
	 * @generated
	 */
	SendMail createSendMail();

	/**
	 * Returns a new object of class '<em>Write To File Policy</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Write To File Policy</em>'.
	 * @generated
	 */
	WriteToFilePolicy createWriteToFilePolicy();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	MailPackage getMailPackage();

} //MailFactory
