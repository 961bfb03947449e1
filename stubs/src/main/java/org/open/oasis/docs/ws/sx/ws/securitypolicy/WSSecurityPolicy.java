// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy;

import org.eclipse.emf.ecore.EObject;

/** The document root of the WS-SecurityPolicy namespace: its assertions are kept in the mixed content. */
public interface WSSecurityPolicy extends EObject {

	void setHttpBasicAuthentication(QNameAssertionType value);

	void setHttpsToken(TokenAssertionType value);

	NestedPolicyType getTransportBinding();

	void setTransportBinding(NestedPolicyType value);

	void setTransportToken(NestedPolicyType value);
}
