// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps its named resource as an EMF setting, so the resource is contained in the document. */
public class NamedResourceDocumentImpl extends EObjectImpl implements NamedResourceDocument {
	protected NamedResourceDocumentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JndiPackage.Literals.NAMED_RESOURCE_DOCUMENT;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public NamedResource getNamedResource() {
		return (NamedResource) eGet(JndiPackage.Literals.NAMED_RESOURCE_DOCUMENT__NAMED_RESOURCE);
	}

	public void setNamedResource(NamedResource value) {
		eSet(JndiPackage.Literals.NAMED_RESOURCE_DOCUMENT__NAMED_RESOURCE, value);
	}
}
