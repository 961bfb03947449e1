/*
 * Holds a URI address and a map of extra attributes keyed by QName, as a serializable
 * AttributedURI. Only the address can be replaced after construction.
 */
package com.tibco.bw.core.runtime.api.support;

import com.tibco.bw.core.runtime.api.context.AttributedURI;

import java.io.Serializable;
import java.net.URI;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implementation of AttributedURI interface
 *
 */
public class AttributedURIImpl implements AttributedURI, Serializable {

	private static final long serialVersionUID = -9125710187729316122L;

	private URI address;

	private final Map<QName, Object> additionalAttributes;

	public AttributedURIImpl(URI address, Map<QName, Object> attributes) {
		this.address = address;
		// The map is kept as the same reference the caller passed, so later changes by the caller
		// show through getAttributes; it may be null.
		additionalAttributes = attributes;

	}

	public Map<QName, Object> getAttributes() {
		return additionalAttributes;
	}

	public URI getURI() {
		return address;
	}

	public void setURI(URI uri) {
		this.address = uri;
	}

}
