// Stand-in for the older XML data API's schema-building helpers: named types and elements of a schema, child elements of a type.
package com.tibco.xml.schema.build;

import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmType;

public final class MutableSupport {

	private MutableSupport() {
	}

	/** A complex type of that name (null: anonymous), kept by the schema when it is named. */
	public static MutableType createType(MutableSchema schema, String name) {
		MutableType type = new MutableType(schema, name);
		if (name != null) {
			schema.add(type);
		}
		return type;
	}

	/** A top-level element of that name and type, kept by the schema. */
	public static MutableElement createElement(MutableSchema schema, String name, SmType type) {
		MutableElement element = new MutableElement(schema, name, type);
		schema.add(element);
		return element;
	}

	public static MutableElement addRequiredLocalElement(MutableType container, String name, SmType type) {
		return addLocalElement(container, name, type, 1, 1);
	}

	public static MutableElement addOptionalLocalElement(MutableType container, String name, SmType type) {
		return addLocalElement(container, name, type, 0, 1);
	}

	public static MutableElement addRepeatingLocalElement(MutableType container, String name, SmType type) {
		return addLocalElement(container, name, type, 0, SmParticle.UNBOUNDED);
	}

	/** A child element of the type, occurring from min to max times. */
	public static MutableElement addLocalElement(MutableType container, String name, SmType type, int min, int max) {
		MutableElement element = new MutableElement(container.getSchema(), name, type);
		container.add(new com.tibco.xml.schema.impl.DefaultParticle(element, min, max));
		return element;
	}

	/** A reference to a (top-level) element, optional in the type. */
	public static void addOptionalElement(MutableType container, SmElement element) {
		container.add(new com.tibco.xml.schema.impl.DefaultParticle(element, 0, 1));
	}

	/** A term (an element or a wildcard) of the type, occurring from min to max times. */
	public static void addParticleTerm(MutableType container, SmParticleTerm term, int min, int max) {
		container.add(new com.tibco.xml.schema.impl.DefaultParticle(term, min, max));
	}

	/** A reference to a (top-level) element, required in the type. */
	public static void addRequiredElement(MutableType container, SmElement element) {
		container.add(new com.tibco.xml.schema.impl.DefaultParticle(element, 1, 1));
	}

	/** As the two-argument form; the kind is 0, a complex type, the only kind that is built here. */
	public static MutableType createType(MutableSchema schema, String name, int kind) {
		if (kind != 0) {
			throw new IllegalArgumentException("only complex types (kind 0) are built here, not kind " + kind);
		}
		return createType(schema, name);
	}

	public static void addAttribute(MutableType type, String name, SmType attributeType, boolean required) {
		type.addAttribute(name, attributeType, required);
	}
}
