// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials that the project's models contain.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class JndiPackageImpl extends EPackageImpl implements JndiPackage {
	private EClass inlineCredentialsEClass = null;

	private JndiPackageImpl() {
		super(eNS_URI, JndiFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static JndiPackage init() {
		if (isInited) return (JndiPackage)EPackage.Registry.INSTANCE.getEPackage(JndiPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredJndiPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		JndiPackageImpl theJndiPackage = registeredJndiPackage instanceof JndiPackageImpl ? (JndiPackageImpl)registeredJndiPackage : new JndiPackageImpl();

		isInited = true;

		// Create package meta-data objects
		theJndiPackage.createPackageContents();

		// Initialize created meta-data
		theJndiPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theJndiPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(JndiPackage.eNS_URI, theJndiPackage);
		return theJndiPackage;
	}

	public EClass getInlineCredentials() {
		return inlineCredentialsEClass;
	}

	public EAttribute getInlineCredentials_Username() {
		return (EAttribute)inlineCredentialsEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInlineCredentials_Password() {
		return (EAttribute)inlineCredentialsEClass.getEStructuralFeatures().get(1);
	}

	public JndiFactory getJndiFactory() {
		return (JndiFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		inlineCredentialsEClass = createEClass(INLINE_CREDENTIALS);
		createEAttribute(inlineCredentialsEClass, INLINE_CREDENTIALS__USERNAME);
		createEAttribute(inlineCredentialsEClass, INLINE_CREDENTIALS__PASSWORD);

	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes

		// Initialize classes and features; add operations and parameters
		initEClass(inlineCredentialsEClass, InlineCredentials.class, "InlineCredentials", false, false, true);
		initEAttribute(getInlineCredentials_Username(), ecorePackage.getEString(), "username", null, 0, 1, InlineCredentials.class, false, false, true, false, false, true, false, true);
		initEAttribute(getInlineCredentials_Password(), ecorePackage.getEString(), "password", null, 0, 1, InlineCredentials.class, false, false, true, false, false, true, false, true);

		// Create resource
		createResource(eNS_URI);
	}

} //JndiPackageImpl
