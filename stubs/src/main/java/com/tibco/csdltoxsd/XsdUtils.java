// Stand-in for the CSDL-to-XSD converter library: its helpers that make schema components.
package com.tibco.csdltoxsd;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class XsdUtils {

	/** A particle of those occurrences; -1 for unbounded. */
	public static XSDParticle createParticle(int minOccurs, int maxOccurs) {
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		return particle;
	}

	/** The built-in simple type of that name (string, int, dateTime, ...). */
	public static XSDSimpleTypeDefinition getSimpleType(XSDSchema schema, String name) {
		return schema.getSchemaForSchema().resolveSimpleTypeDefinition(name);
	}

	/** A complex type of the name (none: anonymous) in the namespace. */
	public static XSDComplexTypeDefinition createComplexType(String name, String namespace) {
		XSDComplexTypeDefinition type = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		type.setName(name);
		type.setTargetNamespace(namespace);
		return type;
	}

	public static XSDModelGroup createChoice() {
		return createModelGroup(XSDCompositor.CHOICE_LITERAL);
	}

	public static XSDModelGroup createSequence() {
		return createModelGroup(XSDCompositor.SEQUENCE_LITERAL);
	}

	/** An element of the complex type: holding it as its own type when anonymous, else referring to it. */
	public static XSDElementDeclaration createTypedElement(XSDComplexTypeDefinition type, boolean anonymous) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		if (anonymous) {
			element.setAnonymousTypeDefinition(type);
		} else {
			element.setTypeDefinition(type);
		}
		return element;
	}

	private static XSDModelGroup createModelGroup(XSDCompositor compositor) {
		XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
		group.setCompositor(compositor);
		return group;
	}
}
