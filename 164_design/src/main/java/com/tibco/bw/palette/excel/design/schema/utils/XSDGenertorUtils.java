package com.tibco.bw.palette.excel.design.schema.utils;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Adds local elements to the sequence of a complex type of the Excel signatures' schemas.
 */
public class XSDGenertorUtils {

	/** Adds an optional element of a built-in XML Schema type (such as "integer") at the end. */
	public static XSDElementDeclaration addOptionalLocalElement(XSDTypeDefinition xsdType, String name, String builtInType) {
		return addLocalElement(xsdType, name, XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001)
				.resolveSimpleTypeDefinition(builtInType), 0, 1);
	}

	/** Adds an element at the end of the type's sequence. */
	public static XSDElementDeclaration addLocalElement(XSDTypeDefinition xsdType, String name, XSDTypeDefinition elementType,
			int minOccurs, int maxOccurs) {
		return addLocalElement(xsdType, name, elementType, minOccurs, maxOccurs, -1);
	}

	/**
	 * Adds an element at the given place of the type's sequence (-1: at the end); a type that holds
	 * an element of that name already keeps it as it is.
	 */
	public static XSDElementDeclaration addLocalElement(XSDTypeDefinition xsdType, String name, XSDTypeDefinition elementType,
			int minOccurs, int maxOccurs, int index) {
		XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) xsdType;
		XSDParticle groupParticle = (XSDParticle) complexType.getContent();
		if (groupParticle == null) {
			groupParticle = XSDFactory.eINSTANCE.createXSDParticle();
			complexType.setContent(groupParticle);
		}
		XSDModelGroup group = (XSDModelGroup) groupParticle.getContent();
		if (group == null) {
			group = XSDFactory.eINSTANCE.createXSDModelGroup();
			group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			groupParticle.setContent(group);
		}
		for (Object content : group.getContents()) {
			if (((XSDParticle) content).getContent() instanceof XSDElementDeclaration
					&& name.equals(((XSDElementDeclaration) ((XSDParticle) content).getContent()).getName())) {
				return (XSDElementDeclaration) ((XSDParticle) content).getContent();
			}
		}
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(name);
		element.setTypeDefinition(elementType);
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setContent(element);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		if (index < 0 || index > group.getContents().size()) {
			group.getContents().add(particle);
		} else {
			group.getContents().add(index, particle);
		}
		return element;
	}
}
