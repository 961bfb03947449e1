// Stand-in for the older XML data API's schema helpers: only what the project calls.
package com.tibco.xml.schema;

import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.impl.DefaultElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SmSupport {

	private SmSupport() {
	}

	/** The schema's global element declarations, in the order they were read. */
	public static Iterator<DefaultElement> getElements(SmSchema schema) {
		if (!(schema instanceof MutableSchema)) {
			return Collections.emptyIterator();
		}
		return new ArrayList<DefaultElement>(((MutableSchema) schema).getElements()).iterator();
	}

	/** The schema's global element declaration of that name, or null. */
	public static SmElement getElement(SmSchema schema, String name) {
		SmComponent component = schema == null ? null : schema.getComponent(SmSchema.ELEMENT, name);
		return component instanceof SmElement ? (SmElement) component : null;
	}

	/**
	 * The element declaration of that name among the child elements of the type (the second argument, the
	 * namespace context of the name, is not needed for a local name); null when it has none.
	 */
	public static SmElement getElementInContext(SmType type, Object context, String name) {
		if (type != null && type.getParticles() != null) {
			for (SmParticle particle : type.getParticles()) {
				if (particle.getTerm() instanceof SmElement && name.equals(particle.getTerm().getName())) {
					return (SmElement) particle.getTerm();
				}
			}
		}
		return null;
	}

	/** Whether the type is simple: it has no child elements. */
	public static boolean isSimpleType(SmType type) {
		return type.getParticles() == null || type.getParticles().isEmpty();
	}
}
