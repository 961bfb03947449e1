// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.NestedPolicyType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.QNameAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.TokenAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicy;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyPackage;

/** Keeps its elements as EMF settings (none is counted as static): each is a view of the mixed content. */
public class WSSecurityPolicyImpl extends EObjectImpl implements WSSecurityPolicy {
	protected WSSecurityPolicyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public void setHttpBasicAuthentication(QNameAssertionType value) {
		eSet(eClass().getEStructuralFeature("httpBasicAuthentication"), value);
	}

	public void setHttpsToken(TokenAssertionType value) {
		eSet(eClass().getEStructuralFeature("httpsToken"), value);
	}

	public NestedPolicyType getTransportBinding() {
		return (NestedPolicyType) eGet(eClass().getEStructuralFeature("transportBinding"));
	}

	public void setTransportBinding(NestedPolicyType value) {
		eSet(eClass().getEStructuralFeature("transportBinding"), value);
	}

	public void setTransportToken(NestedPolicyType value) {
		eSet(eClass().getEStructuralFeature("transportToken"), value);
	}
}
