package com.tibco.bw.palette.sap.runtime.message;

import java.util.List;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;

/**
 * Schema helper methods.
 *
 */
public class XsdHelper {

	/**
	 * Returns the particles of the element's complex type content model, or
	 * null if the content is empty.
	 */
	public static List<SchemaParticle> getParticlesFromComplexType(
			ElementDefinition elementDefinition) {
		// The cast assumes a complex type, so an element with a simple type fails here with a
		// ClassCastException.
		ComplexType complexType = (ComplexType) elementDefinition.getType();
		ContentType particle = complexType.getContentType();
		if (!particle.isEmpty()) {
			ModelGroupUse group = particle.getContentModel();
			ModelGroup modelGroup = group.getTerm();
			// Only the direct particles of the top model group are returned; nested groups are not
			// expanded. Callers must handle the null returned for empty content.
			return modelGroup.getParticles();
		}
		return null;
	}

}
