// Stand-in for the SCA platform's identity model: only the identity references that the project's shared resources name.
package com.tibco.identity;

import com.tibco.identity.impl.IdentityFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface IdentityFactory extends EFactory {
	IdentityFactory eINSTANCE = IdentityFactoryImpl.init();

	IdentityReferenceType createIdentityReferenceType();
}
