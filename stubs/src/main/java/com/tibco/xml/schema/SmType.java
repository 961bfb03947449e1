// Stand-in for the older XML data API's schema type: a simple type, or a complex type's child elements.
package com.tibco.xml.schema;

import java.util.List;

public interface SmType extends SmComponent {

	/** The child element particles of a complex type, in order; empty for a simple type. */
	List<SmParticle> getParticles();

	/** The namespace that the type is declared in. */
	default String getNamespace() {
		return getExpandedName() == null ? null : getExpandedName().getNamespaceURI();
	}

	/** Whether the type is one of XML Schema's built-in types. */
	default boolean isNative() {
		return com.tibco.xml.schema.flavor.XSDL.NAMESPACE.equals(getNamespace());
	}

	/** The type that this one derives from; none for a built-in or built type. */
	default SmType getBaseType() {
		return null;
	}

	/** The built-in type whose values the type's values are: the first built-in type up its bases. */
	default SmType getValueType() {
		return isNative() ? this : getBaseType() == null ? null : getBaseType().getValueType();
	}

	/** The content of a complex type, its particles; null for a type without child elements. */
	default SmModelGroup getContentModel() {
		return getParticles() == null || getParticles().isEmpty() ? null : () -> getParticles().iterator();
	}
}
