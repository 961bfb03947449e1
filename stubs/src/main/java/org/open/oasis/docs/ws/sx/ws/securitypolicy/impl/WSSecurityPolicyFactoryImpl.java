// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.NestedPolicyType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.QNameAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.TokenAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicy;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyFactory;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyPackage;

public class WSSecurityPolicyFactoryImpl extends EFactoryImpl implements WSSecurityPolicyFactory {
	public static WSSecurityPolicyFactory init() {
		// Unlike a generated EMF factory's init, which catches and logs an exception from the
		// registry lookup, this stub lets it propagate.
		EPackage registered = EPackage.Registry.INSTANCE.getEPackage(WSSecurityPolicyPackage.eNS_URI);
		if (registered != null && registered.getEFactoryInstance() instanceof WSSecurityPolicyFactory) {
			return (WSSecurityPolicyFactory) registered.getEFactoryInstance();
		}
		return new WSSecurityPolicyFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case WSSecurityPolicyPackage.WS_SECURITY_POLICY: return createWSSecurityPolicy();
			case WSSecurityPolicyPackage.NESTED_POLICY_TYPE: return createNestedPolicyType();
			case WSSecurityPolicyPackage.QNAME_ASSERTION_TYPE: return createQNameAssertionType();
			case WSSecurityPolicyPackage.TOKEN_ASSERTION_TYPE: return createTokenAssertionType();
			default: return super.create(eClass);
		}
	}

	public WSSecurityPolicy createWSSecurityPolicy() {
		return new WSSecurityPolicyImpl();
	}

	public NestedPolicyType createNestedPolicyType() {
		return new NestedPolicyTypeImpl();
	}

	public QNameAssertionType createQNameAssertionType() {
		return new QNameAssertionTypeImpl();
	}

	public TokenAssertionType createTokenAssertionType() {
		return new TokenAssertionTypeImpl();
	}
}
