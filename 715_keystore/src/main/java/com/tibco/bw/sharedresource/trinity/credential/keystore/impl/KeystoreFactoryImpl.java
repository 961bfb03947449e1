package com.tibco.bw.sharedresource.trinity.credential.keystore.impl;

import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** The factory of the keystore credential model: creates keystore configurations. */
public class KeystoreFactoryImpl extends EFactoryImpl implements KeystoreFactory {

	/** The factory registered for the model's namespace, or a new one. */
	public static KeystoreFactory init() {
		try {
			KeystoreFactory theKeystoreFactory = (KeystoreFactory) EPackage.Registry.INSTANCE.getEFactory(KeystorePackage.eNS_URI);
			if (theKeystoreFactory != null) {
				return theKeystoreFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new KeystoreFactoryImpl();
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
		return new KeystoreConfigurationImpl();
	}

	public KeystorePackage getKeystorePackage() {
		return (KeystorePackage) getEPackage();
	}
}
