/*
 * SMTP model factory; eINSTANCE comes from SmtpFactoryImpl.init, preferring the factory registered
 * for the namespace URI.
 */
package com.tibco.bw.sharedresource.smtp.model.smtp;

import com.tibco.bw.sharedresource.smtp.model.smtp.impl.SmtpFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SmtpFactory extends EFactory {

	SmtpFactory eINSTANCE = SmtpFactoryImpl.init();

	SmtpConfiguration createSmtpConfiguration();

	SmtpPackage getSmtpPackage();

}
