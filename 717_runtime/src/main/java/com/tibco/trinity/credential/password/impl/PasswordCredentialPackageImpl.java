// The password credential resource's model: its configuration class and the attributes that its factory reads.
package com.tibco.trinity.credential.password.impl;

import com.tibco.trinity.credential.password.PasswordCredentialPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class PasswordCredentialPackageImpl extends EPackageImpl implements PasswordCredentialPackage {

	/**
	 * The one configuration class of this package. init fills it in, and the getters index into
	 * its feature list.
	 */
	private final EClass passwordCredentialConfiguration = EcoreFactory.eINSTANCE.createEClass();

	private PasswordCredentialPackageImpl() {
		// The package receives a plain EFactory made by EcoreFactory, not a generated factory
		// class.
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	/** Builds the package once and registers it under its namespace. */
	public static PasswordCredentialPackage init() {
		// Every call makes a new instance. The eINSTANCE field of the interface is what calls this
		// once.
		PasswordCredentialPackageImpl thePackage = new PasswordCredentialPackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		EClass configuration = thePackage.passwordCredentialConfiguration;
		configuration.setName("PasswordCredentialConfiguration");
		// The array order fixes the feature indexes: protectionParameter is 0 and tokenMap is 1.
		// The getters below rely on those numbers, so reordering or inserting a name would make
		// them return the wrong attribute.
		for (String name : new String[] { "protectionParameter", "tokenMap" }) {
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			attribute.setName(name);
			attribute.setEType(EcorePackage.Literals.ESTRING);
			configuration.getEStructuralFeatures().add(attribute);
		}
		// Adding the class to the classifier list makes this package its container, so the class's
		// ePackage is this package.
		thePackage.getEClassifiers().add(configuration);
		return thePackage;
	}

	public EClass getPasswordCredentialConfiguration() {
		return passwordCredentialConfiguration;
	}

	public EAttribute getPasswordCredentialConfiguration_ProtectionParameter() {
		return (EAttribute) passwordCredentialConfiguration.getEStructuralFeatures().get(0);
	}

	public EAttribute getPasswordCredentialConfiguration_TokenMap() {
		return (EAttribute) passwordCredentialConfiguration.getEStructuralFeatures().get(1);
	}
}
