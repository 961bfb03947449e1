// Stand-in for the SCA platform's identity model: only the identity references that the project's shared resources name.
package com.tibco.identity.impl;

import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps its URI and type as EMF settings (none is counted as static). */
public class IdentityReferenceTypeImpl extends EObjectImpl implements IdentityReferenceType {
	protected IdentityReferenceTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IdentityPackage.eINSTANCE.getIdentityReferenceType();
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getURI() {
		return (String) eGet(eClass().getEStructuralFeature("uRI"));
	}

	public void setURI(String value) {
		eSet(eClass().getEStructuralFeature("uRI"), value);
	}

	public QName getType() {
		return (QName) eGet(eClass().getEStructuralFeature("type"));
	}

	public void setType(QName value) {
		eSet(eClass().getEStructuralFeature("type"), value);
	}
}
