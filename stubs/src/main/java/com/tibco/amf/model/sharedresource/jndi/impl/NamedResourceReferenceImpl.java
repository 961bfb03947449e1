// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps its key, value and type as EMF settings (none is counted as static). */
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

	public String getKey() {
		return (String) eGet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__KEY);
	}

	public void setKey(String value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__KEY, value);
	}

	public QName getType() {
		return (QName) eGet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__TYPE);
	}

	public void setType(QName value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__TYPE, value);
	}

	public String getValue() {
		return (String) eGet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__VALUE);
	}

	public void setValue(String value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE_REFERENCE__VALUE, value);
	}
}
