/*
 * Looks up a property from a model context by path. The flag constants are bit values from 2 to 32
 * whose union, PROPERTY_WITH_ALL_TYPES, is 62; resolve itself takes no such mask.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.Property;

import org.eclipse.emf.ecore.EObject;

public interface PropertyResolver {
	int PROPERTY_WITH_NONE_TYPE = 0;
	int PROPERTY_WITH_SIMPLE_TYPE = 1 << 1;
	int PROPERTY_WITH_ENUM_TYPE = 1 << 2;
	int PROPERTY_WITH_TYPE_DEFINITION = 1 << 3;
	int PROPERTY_WITH_COMPLEX_TYPE = 1 << 4;
	int PROPERTY_WITH_ENTITY_TYPE = 1 << 5;
	int PROPERTY_WITH_ALL_TYPES = PROPERTY_WITH_SIMPLE_TYPE | PROPERTY_WITH_ENUM_TYPE | PROPERTY_WITH_TYPE_DEFINITION | PROPERTY_WITH_COMPLEX_TYPE | PROPERTY_WITH_ENTITY_TYPE;

	public Property resolve(EObject context, String path);
}
