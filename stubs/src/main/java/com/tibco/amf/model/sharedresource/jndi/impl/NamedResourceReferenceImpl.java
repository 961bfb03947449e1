// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources and references that the project's models contain.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps its name and value as EMF settings (none is counted as static). */
public class NamedResourceReferenceImpl extends EObjectImpl implements NamedResourceReference {
	protected NamedResourceReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JndiPackage.Literals.NAMED_RESOURCE_REFERENCE;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__NAME);
	}

	public void setName(String value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__NAME, value);
	}

	public String getValue() {
		return (String) eGet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__VALUE);
	}

	public void setValue(String value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__VALUE, value);
	}
}
