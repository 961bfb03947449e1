// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.QNameAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyPackage;

/** Has no content of its own. */
public class QNameAssertionTypeImpl extends EObjectImpl implements QNameAssertionType {
	protected QNameAssertionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WSSecurityPolicyPackage.eINSTANCE.getQNameAssertionType();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}
}
