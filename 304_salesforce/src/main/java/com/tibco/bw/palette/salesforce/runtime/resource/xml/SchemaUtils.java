package com.tibco.bw.palette.salesforce.runtime.resource.xml;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;

/**
 * Small helpers on texts and schema elements.
 */
public class SchemaUtils {

	public static boolean isStringEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	/** The element of that local name in the element's content, at any depth of its model groups; null when there is none. */
	public static ElementDefinition findChild(ElementDefinition element, String localName) {
		if (element == null || !(element.getType() instanceof ComplexType)) {
			return null;
		}
		ModelGroupUse content = ((ComplexType) element.getType()).getContentType().getContentModel();
		return content == null ? null : findChild(content.getTerm(), localName);
	}

	private static ElementDefinition findChild(ModelGroup group, String localName) {
		for (SchemaParticle particle : group.getParticles()) {
			Object term = particle.getTerm();
			if (term instanceof ElementDefinition && localName.equals(((ElementDefinition) term).getLocalName())) {
				return (ElementDefinition) term;
			} else if (term instanceof ModelGroup) {
				ElementDefinition found = findChild((ModelGroup) term, localName);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
