/*
 * EMF factory interface whose shared eINSTANCE, built by the implementation's init when this
 * interface initializes, creates keystore configuration objects and exposes the matching package.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore;

import com.tibco.bw.sharedresource.trinity.credential.keystore.impl.KeystoreFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface KeystoreFactory extends EFactory {
	public static final String copyright = "Example Vendor 2009";
	
	public static final KeystoreFactory eINSTANCE = KeystoreFactoryImpl.init();

	public KeystoreConfiguration createKeystoreConfiguration();

	public KeystorePackage getKeystorePackage();
}
