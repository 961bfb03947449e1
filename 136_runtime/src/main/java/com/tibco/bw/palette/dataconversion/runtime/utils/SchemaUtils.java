package com.tibco.bw.palette.dataconversion.runtime.utils;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.Type;

/**
 * Reads the activities' types: the copybook element in them, and the copybook's layout, which its schema gives in
 * attributes of the copybook's namespace on its elements and types.
 */
public final class SchemaUtils {

	private SchemaUtils() {
	}

	/** The element of that local name in the element's content, at any depth of its model groups; null when none is. */
	public static ElementDefinition findChild(ElementDefinition parent, String localName) {
		if (!isOfComplexType(parent)) {
			return null;
		}
		ModelGroupUse use = ((ComplexType) parent.getType()).getContentType().getContentModel();
		return use == null ? null : findChild(use.getTerm(), localName);
	}

	private static ElementDefinition findChild(ModelGroup group, String localName) {
		for (SchemaParticle particle : group.getParticles()) {
			Object term = particle.getTerm();
			if (term instanceof ElementDefinition && localName.equals(((ElementDefinition) term).getLocalName())) {
				return (ElementDefinition) term;
			}
			ElementDefinition found = term instanceof ModelGroup ? findChild((ModelGroup) term, localName) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static boolean isOfComplexType(ElementDefinition element) {
		return element.getType() instanceof ComplexType;
	}

	/** The attribute of the element's or type's declaration; null when it has none. */
	public static String getForeignAttribute(SchemaComponent component, String attributeName, String namespace) {
		QName name = new QName(namespace, attributeName);
		if (component instanceof ElementDefinition) {
			return ((ElementDefinition) component).getForeignAttributeValue(name);
		}
		return component instanceof Type ? ((Type) component).getForeignAttributeValue(name) : null;
	}

	/** The attribute as a number of zero or more; -1 when it is missing or no such number. */
	public static int getForeignAttrPositiveInt(SchemaComponent component, String attributeName, String namespace) {
		try {
			return Math.max(-1, Integer.parseInt(getForeignAttribute(component, attributeName, namespace).trim()));
		} catch (RuntimeException e) {
			return -1;
		}
	}

	public static boolean getForeignAttrBool(SchemaComponent component, String attributeName, String namespace) {
		return Boolean.parseBoolean(getForeignAttribute(component, attributeName, namespace));
	}
}
