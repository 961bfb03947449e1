/*
 * Holds the SMTP model's metadata: its namespace URI and prefix, the ids of SmtpConfiguration's
 * two references, and accessors for their EMF descriptions.
 */
package com.tibco.bw.sharedresource.smtp.model.smtp;

import com.tibco.bw.sharedresource.smtp.model.smtp.impl.SmtpPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SmtpPackage extends EPackage {

	String eNAME = "smtp";
	String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/smtp";
	String eNS_PREFIX = "smtp";

	SmtpPackage eINSTANCE = SmtpPackageImpl.init();

	/**
	 * Feature ids are positions in the class's feature list: SmtpPackageImpl reads index 0 and 1
	 * by them.
	 */
	int SMTP_CONFIGURATION = 0;
	int SMTP_CONFIGURATION__TCP_DETAILS = 0;
	int SMTP_CONFIGURATION__USER_CREDENTIALS = 1;
	int SMTP_CONFIGURATION_FEATURE_COUNT = 2;

	EClass getSmtpConfiguration();

	EReference getSmtpConfiguration_TcpDetails();

	EReference getSmtpConfiguration_UserCredentials();

	SmtpFactory getSmtpFactory();

	interface Literals {

		/**
		 * The literals are read through eINSTANCE, so touching them first initialises the package.
		 */
		EClass SMTP_CONFIGURATION = eINSTANCE.getSmtpConfiguration();
		EReference SMTP_CONFIGURATION__TCP_DETAILS = eINSTANCE.getSmtpConfiguration_TcpDetails();
		EReference SMTP_CONFIGURATION__USER_CREDENTIALS = eINSTANCE.getSmtpConfiguration_UserCredentials();
	}

}
