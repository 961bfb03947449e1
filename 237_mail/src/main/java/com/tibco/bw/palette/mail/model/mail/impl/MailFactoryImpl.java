/*
 * Builds instances of the mail model's three classes through the EMF factory mechanism. init first
 * asks the global EPackage registry for a factory registered under the package's namespace URI. If
 * none is registered, or the lookup throws, it logs the exception and returns a fresh
 * MailFactoryImpl. create maps a classifier ID to the matching constructor. Those IDs are the ones
 * MailPackageImpl.createPackageContents assigns to its createEClass calls.
 */
package com.tibco.bw.palette.mail.model.mail.impl;

import com.tibco.bw.palette.mail.model.mail.MailFactory;
import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.ReceiveMail;
import com.tibco.bw.palette.mail.model.mail.SendMail;
import com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MailFactoryImpl extends EFactoryImpl implements MailFactory {
	
	/**
	 * The registry lookup and the cast share one try block, so a lookup that fails or returns a
	 * factory of another type is logged and falls through to a new, unregistered factory.
	 */
	public static MailFactory init() {
		try {
			MailFactory theMailFactory = (MailFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/mail");
			if (theMailFactory != null) {
				return theMailFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MailFactoryImpl();
	}

	/**
	 * The IDs 0, 1 and 2 are the arguments of createEClass for ReceiveMail, SendMail and
	 * WriteToFilePolicy. Any other ID throws IllegalArgumentException naming the class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createReceiveMail();
			case 1: return createSendMail();
			case 2: return createWriteToFilePolicy();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public ReceiveMail createReceiveMail() {
		ReceiveMailImpl receiveMail = new ReceiveMailImpl();
		return receiveMail;
	}

	@Override
	public SendMail createSendMail() {
		SendMailImpl sendMail = new SendMailImpl();
		return sendMail;
	}

	@Override
	public WriteToFilePolicy createWriteToFilePolicy() {
		WriteToFilePolicyImpl writeToFilePolicy = new WriteToFilePolicyImpl();
		return writeToFilePolicy;
	}

	@Override
	public MailPackage getMailPackage() {
		// The cast holds because MailPackageImpl's constructor hands this factory kind to its
		// superclass, tying the two objects together.
		return (MailPackage)getEPackage();
	}

	@Deprecated
	public static MailPackage getPackage() {
		return MailPackage.eINSTANCE;
	}

}
