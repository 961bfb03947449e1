/*
 * Finds a schema's element declaration by exact, case-sensitive name, returning the first match in
 * declaration order, or null when none matches.
 */
package com.tibco.bw.palette.mqtt.design.util;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class MQTTSchemaHelper {

	
	public static XSDElementDeclaration getElementByName(XSDSchema schema, final String elementName) {
		EList<XSDElementDeclaration> els = schema.getElementDeclarations();
		for (XSDElementDeclaration el : els) {
			// elementName must be non-null because equals is called on it; an element with no name
			// never matches.
			if (elementName.equals(el.getName())) {
				return el;
			}
		}
		return null;	
	}
}
