// Stand-in for the older XML data API's schema term (an element or group declaration): its name and schema.
package com.tibco.xml.schema;

public interface SmParticleTerm extends SmComponent {

	/** The namespace of the term's name. */
	default String getNamespace() {
		return getExpandedName() == null ? null : getExpandedName().getNamespaceURI();
	}
}
