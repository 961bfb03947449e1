package com.tibco.bw.palette.smartmapper.design;

import com.tibco.bw.design.util.XSDUtility;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Schema building for the wizard's signature: elements, nested groups and the owners of content
 * groups, on the Eclipse XSD model.
 */
public class SchemaUtils {

	public static boolean isXSDModelGroup(Object term) {
		return term instanceof XSDModelGroup;
	}

	public static boolean isXSDElementDeclaration(Object term) {
		return term instanceof XSDElementDeclaration;
	}

	/** The complex type whose content the group is (group, in its particle, in the type). */
	public static XSDTypeDefinition getXSDTypeDefinition(XSDModelGroup group) {
		return (XSDTypeDefinition) group.getContainer().getContainer();
	}

	public static void addSrcModelToDestModel(XSDModelGroup src, XSDModelGroup dest) {
		addSrcModelToDestModel(src, dest, 1, 1);
	}

	/** Nests the group in the other, as a particle of the given occurrences. */
	public static void addSrcModelToDestModel(XSDModelGroup src, XSDModelGroup dest, int minOccurs, int maxOccurs) {
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setContent(src);
		setOccurs(particle, minOccurs, maxOccurs);
		dest.getContents().add(particle);
	}

	/** A local element of a built-in simple type (such as "string"), named uniquely in the group. */
	public static XSDElementDeclaration addSimpleTypeElement(XSDSchema schema, XSDModelGroup group, String name,
			String simpleTypeName, int minOccurs, int maxOccurs) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(getUniqueElementName(group, name));
		element.setTypeDefinition(schema.getSchemaForSchema().resolveSimpleTypeDefinition(simpleTypeName));
		addElement(group, element, minOccurs, maxOccurs);
		return element;
	}

	public static String getUniqueElementName(XSDModelGroup group, String name) {
		return XSDUtility.getUniqueElementName(group, name);
	}

	public static void addElement(XSDModelGroup group, XSDElementDeclaration element, int minOccurs, int maxOccurs) {
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setContent(element);
		setOccurs(particle, minOccurs, maxOccurs);
		group.getContents().add(particle);
	}

	/** A local element of the given type, once in the group. */
	public static XSDElementDeclaration addElement(XSDSchema schema, XSDModelGroup group, String name, XSDTypeDefinition type) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(name);
		element.setTypeDefinition(type);
		addElement(group, element, 1, 1);
		return element;
	}

	/** A global element of the given type. */
	public static XSDElementDeclaration createElement(XSDSchema schema, String name, XSDTypeDefinition type) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(name);
		element.setTypeDefinition(type);
		schema.getContents().add(element);
		return element;
	}

	/** The engine's fault of an activity that ran out of time: its message and code. */
	public static void addActivityTimeOutExceptionElement(XSDSchema schema) {
		XSDModelGroup type = XSDUtility.addComplexTypeElement(schema, "ActivityTimedOutException",
				"ActivityTimedOutException", XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(type, "msg", "string", 1, 1);
		XSDUtility.addSimpleTypeElement(type, "msgCode", "string", 0, 1);
	}

	private static void setOccurs(XSDParticle particle, int minOccurs, int maxOccurs) {
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
	}
}
