// Stand-in for the older XML data API's schema: where it was read from, and its components by kind and name.
package com.tibco.xml.schema;

public interface SmSchema {

	/** The kind of a top-level element declaration in getComponent. */
	int ELEMENT = 1;

	/** The kind of a top-level type definition in getComponent. */
	int TYPE = 2;

	String getLocation();

	/** The schema's target namespace ("" for none). */
	String getNamespaceURI();

	/** The top-level component of that kind (ELEMENT, TYPE) and name, or null. */
	SmComponent getComponent(int kind, String name);

	/** Lets the counter visit the schema. */
	default void accept(com.tibco.xml.util.NamespaceCounter counter) throws SmException {
		counter.visitSchema(this);
	}

	/** Another name of the target namespace. */
	default String getNamespace() {
		return getNamespaceURI();
	}
}
