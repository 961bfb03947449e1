package com.tibco.bw.palette.salesforce.runtime.resource.xml;

import java.util.Map;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;

/**
 * Walks an element of a schema and the elements of its content, in document order, handing each
 * to the visitor with the data.
 */
public class SchemaTraverser {

	/** Visits the element, then its content's elements; false when the visitor stopped. */
	public static <E> boolean accept(ElementDefinition element, DefaultVisitor<E> visitor, Map data) {
		return visit(element, null, 0, visitor, data);
	}

	private static <E> boolean visit(ElementDefinition element, ModelGroup parent, int level, DefaultVisitor<E> visitor,
			Map data) {
		if (element == null || !visitor.startElement(element, parent, level, 0, 1, data)) {
			return false;
		}
		if (element.getType() instanceof ComplexType) {
			ModelGroupUse content = ((ComplexType) element.getType()).getContentType().getContentModel();
			return content == null || visit(content.getTerm(), level + 1, visitor, data);
		}
		return true;
	}

	private static <E> boolean visit(ModelGroup group, int level, DefaultVisitor<E> visitor, Map data) {
		for (SchemaParticle particle : group.getParticles()) {
			Object term = particle.getTerm();
			if (term instanceof ElementDefinition && !visit((ElementDefinition) term, group, level, visitor, data)) {
				return false;
			} else if (term instanceof ModelGroup && !visit((ModelGroup) term, level, visitor, data)) {
				return false;
			}
		}
		return true;
	}
}
