package com.tibco.bw.sharedresource.trinity.credential.keystore.impl;

import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class KeystoreFactoryImpl extends EFactoryImpl implements KeystoreFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static KeystoreFactory init() {
		try {
			KeystoreFactory theKeystoreFactory = (KeystoreFactory)EPackage.Registry.INSTANCE.getEFactory(KeystorePackage.eNS_URI);
			if (theKeystoreFactory != null) {
				return theKeystoreFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new KeystoreFactoryImpl();
	}

	public KeystoreFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case KeystorePackage.KEYSTORE_CONFIGURATION: return createKeystoreConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public KeystoreConfiguration createKeystoreConfiguration() {
		KeystoreConfigurationImpl keystoreConfiguration = new KeystoreConfigurationImpl();
		return keystoreConfiguration;
	}

	public KeystorePackage getKeystorePackage() {
		return (KeystorePackage)getEPackage();
	}

	@Deprecated
	public static KeystorePackage getPackage() {
		return KeystorePackage.eINSTANCE;
	}

} //KeystoreFactoryImpl
