// Stand-in for the SCA platform's identity model: only the identity references that the project's shared resources name.
package com.tibco.identity;

import com.tibco.identity.impl.IdentityPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The identity package: the reference type, and the document root {@code Identity} whose element
 * features (from index 3 on) are what a qualifier's wildcard content holds.
 */
public interface IdentityPackage extends EPackage {
	String eNAME = "identity";

	String eNS_URI = "http://xsd.tns.tibco.com/amf/models/identity";

	String eNS_PREFIX = "identity";

	IdentityPackage eINSTANCE = IdentityPackageImpl.init();

	int IDENTITY = 0;

	int IDENTITY_REFERENCE_TYPE = 1;

	/** The document root; feature 6 is the identity reference element that qualifiers hold. */
	EClass getIdentity();

	EClass getIdentityReferenceType();

	IdentityFactory getIdentityFactory();
}
