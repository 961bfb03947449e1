package com.tibco.bw.palette.salesforce.runtime.resource.xml;

import java.util.Map;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;

/**
 * Visits the elements of a schema that SchemaTraverser walks, with the data that they are filled
 * from; it goes on into every element.
 */
public class DefaultVisitor<E> {

	/** Called for each element, in document order; false stops the walk. */
	public boolean startElement(ElementDefinition element, ModelGroup parentModel, int nestingLevel, int occ, int totalOcc,
			Map data) {
		return true;
	}
}
