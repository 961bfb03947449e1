package com.tibco.bw.odata.model.util;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;

/**
 * The URI of a proxy that stands for an OData object named by its qualified name: the document's URI
 * with a fragment of the object's class and its namespace-qualified name, e.g.
 * {@code orders.odata#EntityType(Sales.Order)}.
 */
public class ODataProxyURI {

	protected final EClass eClass;

	protected final QName qName;

	protected final URI proxyURI;

	public ODataProxyURI(EClass eClass, URI baseURI, QName qName) {
		this.eClass = eClass;
		this.qName = qName;
		String namespace = qName.getNamespaceURI();
		String fragment = eClass.getName() + "(" + (namespace.isEmpty() ? "" : namespace + ".") + qName.getLocalPart() + ")";
		this.proxyURI = (baseURI == null ? URI.createURI("") : baseURI.trimFragment()).appendFragment(fragment);
	}

	public QName getQName() {
		return qName;
	}

	public URI getProxyURI() {
		return proxyURI;
	}
}
