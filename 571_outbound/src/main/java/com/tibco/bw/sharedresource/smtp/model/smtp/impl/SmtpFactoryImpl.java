/*
 * Creates SMTP model objects. init returns the factory already registered for SmtpPackage's
 * namespace URI, logging and ignoring any lookup failure, and otherwise builds a new one; create
 * maps a class id to a new object of that class.
 */
package com.tibco.bw.sharedresource.smtp.model.smtp.impl;

import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpConfiguration;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpFactory;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class SmtpFactoryImpl extends EFactoryImpl implements SmtpFactory {

	public static SmtpFactory init() {
		try {
			SmtpFactory theSmtpFactory = (SmtpFactory)EPackage.Registry.INSTANCE.getEFactory(SmtpPackage.eNS_URI);
			if (theSmtpFactory != null) {
				return theSmtpFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SmtpFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the SmtpConfiguration id is known; any other id is rejected with the class's name
		// in the message.
		switch (eClass.getClassifierID()) {
			case SmtpPackage.SMTP_CONFIGURATION: return createSmtpConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SmtpConfiguration createSmtpConfiguration() {
		return new SmtpConfigurationImpl();
	}

	public SmtpPackage getSmtpPackage() {
		// The package is the one this factory was registered with, reached through EFactoryImpl.
		return (SmtpPackage)getEPackage();
	}

} //SmtpFactoryImpl
