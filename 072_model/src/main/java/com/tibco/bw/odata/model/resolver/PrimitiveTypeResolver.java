/*
 * Looks up a primitive type by name; kind is a bit mask of NORMAL_PRIMITIVE_TYPE (2) and
 * TYPE_DEFINITION (4), and ALL_PRIMITIVE_TYPES is 6.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.PrimitiveType;

import org.eclipse.emf.ecore.EObject;

public interface PrimitiveTypeResolver {
	int NONE = 0;
	int NORMAL_PRIMITIVE_TYPE = 1 << 1;
	int TYPE_DEFINITION = 1 << 2;
	int ALL_PRIMITIVE_TYPES = NORMAL_PRIMITIVE_TYPE | TYPE_DEFINITION;

	public PrimitiveType resolve(EObject context, String name, int kind, boolean includeReferencedEdmx);

}
