// Stand-in for the process engine's deserializer of a process's inline types (<tibex:Types>; not rebuilt): the
// engine's Types model is not made here, so the element stays in the document as it was read; a schema element is
// read into a schema.
package com.tibco.bx.bpelExtension.extensions.misc;

import org.eclipse.bpel.model.extensions.BPELUnknownExtensionDeserializer;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TypesDeserializer extends BPELUnknownExtensionDeserializer {

	private ResourceSet resourceSet;

	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}

	/** The resource set that schemas of the document at that URI are read through. */
	protected ResourceSet getResourceSet(URI uri) {
		return resourceSet;
	}

	/** The schema of an xsd:schema element. */
	protected EObject schemaNodeToXSDSchemaObject(ResourceSet set, Node schemaNode) {
		return XSDSchemaImpl.createSchema((Element) schemaNode);
	}
}
