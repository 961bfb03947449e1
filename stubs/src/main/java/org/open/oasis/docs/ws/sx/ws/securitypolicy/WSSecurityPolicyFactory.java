// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy;

import org.eclipse.emf.ecore.EFactory;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.impl.WSSecurityPolicyFactoryImpl;

public interface WSSecurityPolicyFactory extends EFactory {
	WSSecurityPolicyFactory eINSTANCE = WSSecurityPolicyFactoryImpl.init();

	WSSecurityPolicy createWSSecurityPolicy();

	NestedPolicyType createNestedPolicyType();

	QNameAssertionType createQNameAssertionType();

	TokenAssertionType createTokenAssertionType();
}
