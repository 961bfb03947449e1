// Stand-in for the CSDL-to-XSD converter library: the complex types made for a metadata document's entity types.
package com.tibco.csdltoxsd;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;

public class CsdlToXsdResult {

	private final Map<String, XSDComplexTypeDefinition> entityTypes = new LinkedHashMap<String, XSDComplexTypeDefinition>();

	/** Each entity type's name, in the document's order, with its complex type. */
	public Map<String, XSDComplexTypeDefinition> getEntityTypes() {
		return entityTypes;
	}
}
