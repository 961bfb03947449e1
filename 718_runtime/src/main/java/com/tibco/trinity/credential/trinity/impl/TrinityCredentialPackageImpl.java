// The credential server resource's model: its configuration class and the attributes that its factory reads.
package com.tibco.trinity.credential.trinity.impl;

import com.tibco.trinity.credential.trinity.TrinityCredentialPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TrinityCredentialPackageImpl extends EPackageImpl implements TrinityCredentialPackage {

	/**
	 * The one configuration class of this package. init adds its eight attributes, and every
	 * getter reads from its feature list.
	 */
	private final EClass trinityCredentialConfiguration = EcoreFactory.eINSTANCE.createEClass();

	private TrinityCredentialPackageImpl() {
		// The package receives a plain EFactory made by EcoreFactory, not a generated factory
		// class.
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	/** Builds the package once and registers it under its namespace. */
	public static TrinityCredentialPackage init() {
		// Every call makes a new instance. The eINSTANCE field of the interface is the caller that
		// runs it once.
		TrinityCredentialPackageImpl thePackage = new TrinityCredentialPackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		EClass configuration = thePackage.trinityCredentialConfiguration;
		configuration.setName("TrinityCredentialConfiguration");
		// The array order fixes the feature indexes that the getters use. For example,
		// credentialServerURLs sits at 4 and enableSSL at 5. Inserting a name before keyAlias
		// would shift keyAlias to 7, so getTrinityCredentialConfiguration_KeyAlias would then
		// return the wrong attribute.
		for (String name : new String[] { "commonName", "credentialServerHost", "credentialServerPort", "credentialServerThumbprint", "credentialServerURLs", "enableSSL", "keyAlias", "keyPassword" }) {
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			attribute.setName(name);
			// All eight attributes, including the port and enableSSL, get the EString type.
			attribute.setEType(EcorePackage.Literals.ESTRING);
			configuration.getEStructuralFeatures().add(attribute);
		}
		// Adding the class to the classifier list makes this package its container.
		thePackage.getEClassifiers().add(configuration);
		return thePackage;
	}

	public EClass getTrinityCredentialConfiguration() {
		return trinityCredentialConfiguration;
	}

	public EAttribute getTrinityCredentialConfiguration_CommonName() {
		// Index 0, the first name in the array inside init.
		return (EAttribute) trinityCredentialConfiguration.getEStructuralFeatures().get(0);
	}

	public EAttribute getTrinityCredentialConfiguration_CredentialServerHost() {
		return (EAttribute) trinityCredentialConfiguration.getEStructuralFeatures().get(1);
	}

	public EAttribute getTrinityCredentialConfiguration_CredentialServerPort() {
		return (EAttribute) trinityCredentialConfiguration.getEStructuralFeatures().get(2);
	}

	public EAttribute getTrinityCredentialConfiguration_CredentialServerThumbprint() {
		return (EAttribute) trinityCredentialConfiguration.getEStructuralFeatures().get(3);
	}

	public EAttribute getTrinityCredentialConfiguration_CredentialServerURLs() {
		return (EAttribute) trinityCredentialConfiguration.getEStructuralFeatures().get(4);
	}

	public EAttribute getTrinityCredentialConfiguration_EnableSSL() {
		return (EAttribute) trinityCredentialConfiguration.getEStructuralFeatures().get(5);
	}

	public EAttribute getTrinityCredentialConfiguration_KeyAlias() {
		return (EAttribute) trinityCredentialConfiguration.getEStructuralFeatures().get(6);
	}

	public EAttribute getTrinityCredentialConfiguration_KeyPassword() {
		// Index 7, the last name in that array.
		return (EAttribute) trinityCredentialConfiguration.getEStructuralFeatures().get(7);
	}
}
