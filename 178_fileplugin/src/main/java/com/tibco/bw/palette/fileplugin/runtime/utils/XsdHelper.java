/*
 * Returns the child particles of an element whose type is complex, reading them from the model
 * group of that type's content model.
 */
package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.util.List;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;

public class XsdHelper {
	
	public static List<SchemaParticle> getParticlesFromComplexType(ElementDefinition elementDefinition) {
		ComplexType complexType = (ComplexType)elementDefinition.getType();
		ContentType contentType = complexType.getContentType();
		if (!contentType.isEmpty()) {
			ModelGroupUse group=contentType.getContentModel();
			ModelGroup modelGroup = group.getTerm();
			return modelGroup.getParticles();
		}
		
		// Empty content has no content model, so callers get null rather than an empty list and
		// must check for it.
		return null;
	}
	
}
