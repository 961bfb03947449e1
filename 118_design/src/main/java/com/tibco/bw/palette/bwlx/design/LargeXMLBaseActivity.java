/*
 * Base helper that builds an element particle whose type is a built-in XML Schema type named by
 * its local name, for example "string", with the given minOccurs and maxOccurs bounds.
 */
package com.tibco.bw.palette.bwlx.design;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class LargeXMLBaseActivity 
{
	
	
	protected XSDParticle generateElementParticle(XSDFactory xsdFactory,
			XSDSchema xsdSchema, String elementName, String type,
			int minOccurs, int maxOccurs) {
		XSDElementDeclaration localElement = xsdFactory
				.createXSDElementDeclaration();
		localElement.setName(elementName);
		// The lookup goes through xsdSchema, so the built-in types must be reachable from that
		// schema.
		XSDTypeDefinition xsdType = xsdSchema.resolveTypeDefinition(
				"http://www.w3.org/2001/XMLSchema", type);
		localElement.setTypeDefinition(xsdType);
		XSDParticle localElementParticle = xsdFactory.createXSDParticle();
		localElementParticle.setContent(localElement);
		localElementParticle.setMinOccurs(minOccurs);
		localElementParticle.setMaxOccurs(maxOccurs);
		return localElementParticle;
	}

}
