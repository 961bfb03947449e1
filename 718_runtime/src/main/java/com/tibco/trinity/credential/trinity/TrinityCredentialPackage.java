// The credential server resource's model: only the features that its factory reads, by name.
package com.tibco.trinity.credential.trinity;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface TrinityCredentialPackage extends EPackage {

	String eNAME = "trinity";

	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/cred/trinity";

	String eNS_PREFIX = "trinity";

	/**
	 * Built by TrinityCredentialPackageImpl.init() when this interface is first initialized.
	 */
	TrinityCredentialPackage eINSTANCE = com.tibco.trinity.credential.trinity.impl.TrinityCredentialPackageImpl.init();

	/**
	 * The single configuration class; the eight attribute getters below return its features in
	 * order, indexes 0 to 7.
	 */
	EClass getTrinityCredentialConfiguration();

	EAttribute getTrinityCredentialConfiguration_CommonName();

	EAttribute getTrinityCredentialConfiguration_CredentialServerHost();

	/**
	 * Like every attribute here, it is typed EString, so the port is held as text rather than a
	 * number.
	 */
	EAttribute getTrinityCredentialConfiguration_CredentialServerPort();

	EAttribute getTrinityCredentialConfiguration_CredentialServerThumbprint();

	EAttribute getTrinityCredentialConfiguration_CredentialServerURLs();

	/**
	 * enableSSL is an EString as well, not an EBoolean.
	 */
	EAttribute getTrinityCredentialConfiguration_EnableSSL();

	EAttribute getTrinityCredentialConfiguration_KeyAlias();

	/**
	 * Feature index 7, the last one.
	 */
	EAttribute getTrinityCredentialConfiguration_KeyPassword();
}
