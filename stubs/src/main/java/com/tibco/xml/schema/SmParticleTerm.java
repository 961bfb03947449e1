// Stand-in for the older XML data API's schema term (an element or group declaration): its name and schema.
package com.tibco.xml.schema;

public interface SmParticleTerm extends SmComponent {

	/** The namespace of the term's name; null for none, as its callers test it. */
	default String getNamespace() {
		return getExpandedName() == null || getExpandedName().getNamespaceURI().isEmpty() ? null : getExpandedName().getNamespaceURI();
	}

	/** 1 for an element declaration (2 marks an attribute, which the schemas read here do not hold), else 0. */
	default int getComponentType() {
		return this instanceof SmElement ? 1 : 0;
	}
}
