// Stand-in for the SCA platform's identity model: only the identity references that the project's shared resources name.
package com.tibco.identity.impl;

import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class IdentityFactoryImpl extends EFactoryImpl implements IdentityFactory {
	public static IdentityFactory init() {
		EPackage registered = EPackage.Registry.INSTANCE.getEPackage(IdentityPackage.eNS_URI);
		if (registered != null && registered.getEFactoryInstance() instanceof IdentityFactory) {
			return (IdentityFactory) registered.getEFactoryInstance();
		}
		return new IdentityFactoryImpl();
	}

	/**
	 * Classes other than IDENTITY_REFERENCE_TYPE go to EFactoryImpl.create, which makes a dynamic
	 * object for a concrete class of this package; an EMF-generated factory throws
	 * IllegalArgumentException for any class its switch does not list.
	 */
	@Override
	public EObject create(EClass eClass) {
		if (eClass.getClassifierID() == IdentityPackage.IDENTITY_REFERENCE_TYPE) {
			return createIdentityReferenceType();
		}
		return super.create(eClass);
	}

	public IdentityReferenceType createIdentityReferenceType() {
		return new IdentityReferenceTypeImpl();
	}
}
