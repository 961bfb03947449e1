/*
 * Wraps a parsed WSDL Definition, or only a namespace, together with its resource URL as a cache
 * entry whose identity is the pair of URL and target namespace. The two static factories feed the
 * two private constructors. Only those two fields count in equals and hashCode, so the held
 * Definition and the added flag never affect lookups.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.net.URL;

import javax.wsdl.Definition;

public final class DefinitionItem extends CacheItem {

	private final URL resourceURL;

	private final String targetNamespace;

	private final Definition serviceDefinition;

	/**
	 * Starts false and becomes true only through markAddedToDefinition; nothing here resets it.
	 */
	private boolean isAddedToDefinition = false;

	/**
	 * Final and false, so isInline returns false for every instance.
	 */
	private final boolean isInlineDefinition = false;

	/**
	 * Requires a non-null definition and URL, else IllegalArgumentException; the stored target
	 * namespace is taken from the definition itself.
	 */
	public static DefinitionItem getInstance(String namespace, URL _resourceURL, Definition _definition) {
		DefinitionItem newItem = new DefinitionItem(_definition, _resourceURL);
		return newItem;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals, so equal items hash alike; the Definition and both
		// flags are left out.
		result = prime * result + ( ( resourceURL == null ) ? 0 : resourceURL.hashCode());
		result = prime * result + ( ( targetNamespace == null ) ? 0 : targetNamespace.hashCode());
		return result;
	}

	/**
	 * Builds a namespace-only item with no Definition, so getDefinition returns null; the URL may
	 * be null here.
	 */
	public static DefinitionItem getInstance(String targetNamespace, URL _resourceURL) {
		DefinitionItem newItem = new DefinitionItem(targetNamespace, null, _resourceURL);
		return newItem;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DefinitionItem other = (DefinitionItem) obj;
		if (resourceURL == null) {
			if (other.resourceURL != null) {
				return false;
			}
		} else if (!resourceURL.equals(other.resourceURL)) {
			return false;
		}
		if (targetNamespace == null) {
			if (other.targetNamespace != null) {
				return false;
			}
		} else if (!targetNamespace.equals(other.targetNamespace)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("DefinitionItem [serviceDefinition=").append(serviceDefinition == null ? null : serviceDefinition.getDocumentBaseURI()).append(", targetNamespace=").append(targetNamespace).append(", resourceURL=")
				.append(resourceURL).append(", isAddedToDefinition=").append(isAddedToDefinition).append(", isInlineDefinition=").append(isInlineDefinition).append("]").toString();
	}

	private DefinitionItem(String _targetNamespace, Definition defn, URL _resourceURL) {
		super();
		this.serviceDefinition = defn;
		// A null or empty namespace becomes a single space, so targetNamespace is never null;
		// getInstance(null, u) and getInstance("", u) therefore compare equal.
		this.targetNamespace = _targetNamespace != null && !_targetNamespace.isEmpty() ? _targetNamespace : " ";
		this.resourceURL = _resourceURL;
	}

	private DefinitionItem(Definition _definition, URL _resourceURL) {
		super();
		if(_definition==null || _resourceURL ==null) {
			throw new IllegalArgumentException("Illegal or null arguments provided to DefinitionItem constructor.");
		}
		this.serviceDefinition = _definition;
		// Same single-space rule as the other constructor, applied to the definition's own
		// namespace.
		this.targetNamespace = _definition.getTargetNamespace() != null && !_definition.getTargetNamespace().isEmpty() ? _definition.getTargetNamespace() : " ";
		this.resourceURL = _resourceURL;
	}

	@Override
	public void markAddedToDefinition() {
		this.isAddedToDefinition = true;
	}

	@Override
	public boolean isAddedToDefinition() {
		return this.isAddedToDefinition;
	}

	@Override
	public String getTargetNamespace() {
		return this.targetNamespace;
	}

	@Override
	public URL getResourceURL() {
		return this.resourceURL;
	}

	@Override
	public boolean isInline() {
		return this.isInlineDefinition;
	}

	public Definition getDefinition() {
		return this.serviceDefinition;
	}

}
