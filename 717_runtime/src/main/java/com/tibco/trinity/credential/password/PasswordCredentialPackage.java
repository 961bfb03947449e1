// The password credential resource's model: only the features that its factory reads, by name.
package com.tibco.trinity.credential.password;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface PasswordCredentialPackage extends EPackage {

	String eNAME = "password";

	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/cred/password";

	String eNS_PREFIX = "password";

	/**
	 * Filled by PasswordCredentialPackageImpl.init() when this interface is first initialized, so
	 * that build runs once per class loader.
	 */
	PasswordCredentialPackage eINSTANCE = com.tibco.trinity.credential.password.impl.PasswordCredentialPackageImpl.init();

	EClass getPasswordCredentialConfiguration();

	/**
	 * Feature index 0 of the configuration class, a String attribute.
	 */
	EAttribute getPasswordCredentialConfiguration_ProtectionParameter();

	/**
	 * Feature index 1, also a String attribute.
	 */
	EAttribute getPasswordCredentialConfiguration_TokenMap();
}
