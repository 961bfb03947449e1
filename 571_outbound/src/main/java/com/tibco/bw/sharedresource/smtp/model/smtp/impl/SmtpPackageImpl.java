/*
 * Builds and registers the SMTP model's metadata once. init creates or reuses the package,
 * initialises the TCP client and JNDI packages whose types it refers to, then creates the EClass
 * and its two references, fills in their names, types and multiplicities, freezes the package and
 * registers it under its namespace URI. The reference getters read the class's feature list by
 * position, so they work only after createPackageContents has run.
 */
package com.tibco.bw.sharedresource.smtp.model.smtp.impl;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpConfiguration;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpFactory;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SmtpPackageImpl extends EPackageImpl implements SmtpPackage {
	private EClass smtpConfigurationEClass = null;

	private SmtpPackageImpl() {
		// Reading SmtpFactory.eINSTANCE here runs SmtpFactoryImpl.init if it has not run yet.
		super(eNS_URI, SmtpFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static SmtpPackage init() {
		// A second call returns the registered package instead of building again.
		if (isInited) return (SmtpPackage)EPackage.Registry.INSTANCE.getEPackage(SmtpPackage.eNS_URI);

		Object registeredSmtpPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		SmtpPackageImpl theSmtpPackage = registeredSmtpPackage instanceof SmtpPackageImpl ? (SmtpPackageImpl)registeredSmtpPackage : new SmtpPackageImpl();

		// Set before the dependencies are touched, so a nested call made while they initialise
		// does not start a second build.
		isInited = true;

		// Initialize the packages that this one depends on
		TCPClientPackage.eINSTANCE.eClass();
		JndiPackage.eINSTANCE.eClass();

		// Contents must exist before initialisation reads them by index, and freeze comes last,
		// once nothing more is added.
		theSmtpPackage.createPackageContents();
		theSmtpPackage.initializePackageContents();
		theSmtpPackage.freeze();

		EPackage.Registry.INSTANCE.put(SmtpPackage.eNS_URI, theSmtpPackage);
		return theSmtpPackage;
	}

	public EClass getSmtpConfiguration() {
		return smtpConfigurationEClass;
	}

	public EReference getSmtpConfiguration_TcpDetails() {
		// Index 0 matches the order in which createPackageContents added the references, TCP
		// details first.
		return (EReference)smtpConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSmtpConfiguration_UserCredentials() {
		return (EReference)smtpConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public SmtpFactory getSmtpFactory() {
		return (SmtpFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		// The flag makes a repeated call a no-op, so the class and references are created only
		// once.
		if (isCreated) return;
		isCreated = true;

		smtpConfigurationEClass = createEClass(SMTP_CONFIGURATION);
		createEReference(smtpConfigurationEClass, SMTP_CONFIGURATION__TCP_DETAILS);
		createEReference(smtpConfigurationEClass, SMTP_CONFIGURATION__USER_CREDENTIALS);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		initEClass(smtpConfigurationEClass, SmtpConfiguration.class, "SmtpConfiguration", false, false, true);
		// Each reference is 0..1, changeable and a containment without proxy resolution; its type
		// comes from the TCP client or JNDI package initialised in init.
		initEReference(getSmtpConfiguration_TcpDetails(), TCPClientPackage.eINSTANCE.getTcpClientConfiguration(), null, "tcpDetails", null, 0, 1, SmtpConfiguration.class, false, false, true, true, false, false, true, false, true);
		initEReference(getSmtpConfiguration_UserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials(), null, "userCredentials", null, 0, 1, SmtpConfiguration.class, false, false, true, true, false, false, true, false, true);

		// Gives the package a resource under its namespace URI.
		createResource(eNS_URI);
	}

} //SmtpPackageImpl
