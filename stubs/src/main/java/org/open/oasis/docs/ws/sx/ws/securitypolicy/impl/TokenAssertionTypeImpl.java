// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.TokenAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyPackage;

/** Keeps its wildcard content as an EMF setting (none is counted as static). */
public class TokenAssertionTypeImpl extends EObjectImpl implements TokenAssertionType {
	protected TokenAssertionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WSSecurityPolicyPackage.eINSTANCE.getTokenAssertionType();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public FeatureMap getAny() {
		return (FeatureMap) eGet(eClass().getEStructuralFeature("any"));
	}
}
