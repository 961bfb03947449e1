/*
 * Copies XSD element declarations into a target model group, rebuilding complex types as anonymous
 * sequence types so that a structure defined elsewhere can be embedded in a generated schema.
 * addElement chooses by the element's type: simple-typed elements are copied by addSimpleElement
 * with their original occurrence bounds, while a complex-typed element gets a new element with the
 * bounds passed in, an anonymous complex type holding a sequence, its attributes copied by
 * addAttribute, and its children copied recursively. An element whose type is neither simple nor
 * complex adds nothing.
 */
package com.tibco.bw.palette.amazons3.design.utils;

import com.tibco.bw.design.util.XSDUtility;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This class is used to construct XSD
 * 
 */
public class XsdSchUtil {

	public static void addElement(XSDModelGroup rootAnonTypeSeqeuence,
			XSDFactory xsdFactory, XSDElementDeclaration eElement,
			int minOccurs, int maxOccurs) {
		// A null type definition matches neither branch, so nothing is added.
		XSDTypeDefinition eleType = eElement.getTypeDefinition();
		if (eleType instanceof XSDSimpleTypeDefinition) {
			addSimpleElement(rootAnonTypeSeqeuence, xsdFactory, eElement);
		} else if (eleType instanceof XSDComplexTypeDefinition) {
			XSDElementDeclaration tabElement = xsdFactory
					.createXSDElementDeclaration();
			XSDParticle itemParticle = xsdFactory.createXSDParticle();
			itemParticle.setContent(tabElement);
			tabElement.setName(eElement.getName());
			// The bounds passed in apply only to complex elements; the simple branch ignores them.
			itemParticle.setMinOccurs(minOccurs);
			itemParticle.setMaxOccurs(maxOccurs);
			rootAnonTypeSeqeuence.getContents().add(itemParticle);
			// add complex type
			XSDComplexTypeDefinition tableAnonType = xsdFactory
					.createXSDComplexTypeDefinition();
			tabElement.setAnonymousTypeDefinition(tableAnonType);
			// add sub seqeuence
			XSDParticle tableAnonTypeSequenceParticle = xsdFactory
					.createXSDParticle();
			XSDModelGroup tableAnonTypeSeqeuence = xsdFactory
					.createXSDModelGroup();
			// A sequence compositor keeps the copied children in their source order.
			tableAnonTypeSeqeuence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			tableAnonTypeSequenceParticle.setContent(tableAnonTypeSeqeuence);
			tableAnonType.setContent(tableAnonTypeSequenceParticle);
			// add attribute
			addAttribute((XSDComplexTypeDefinition) eleType, tableAnonType,
					xsdFactory);
			// add sub elements
			List<XSDElementDeclaration> list = XSDUtility
					.getChildrenElements(eElement);
			for (int i = 0; i < list.size(); i++) {
				// Complex children are added with bounds 0 and 1, while simple children keep the
				// bounds of their own particles.
				addElement(tableAnonTypeSeqeuence, xsdFactory, list.get(i), 0,
						1);
			}
			return;
		}

	}

	public static void addSimpleElement(XSDModelGroup rootAnonTypeSeqeuence,
			XSDFactory xsdFactory, XSDElementDeclaration eElement) {
		XSDTypeDefinition eleType = eElement.getTypeDefinition();
		// The source element must sit inside a particle; one held directly by a schema would throw
		// ClassCastException.
		XSDParticle particle = (XSDParticle) eElement.getContainer();
		// The copy takes the source schema's target namespace.
		String namespace = eElement.getSchema().getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(particle.getMinOccurs());
		elementParticle.setMaxOccurs(particle.getMaxOccurs());
		XSDElementDeclaration element = xsdFactory
				.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(eElement.getName());
		element.setTypeDefinition((XSDSimpleTypeDefinition) eleType);
		// Copies are never nillable, whatever the source declared.
		element.setNillable(false);
		elementParticle.setContent(element);
		rootAnonTypeSeqeuence.getContents().add(elementParticle);

	}

	public static void addAttribute(XSDComplexTypeDefinition comlxType,
			XSDComplexTypeDefinition complexType, XSDFactory xsdFactory) {
		EList attributeContents = comlxType.getAttributeContents();
		for (int i = 0; i < attributeContents.size(); i++) {
			// Each attribute content is cast to an attribute use; an attribute group reference
			// here would throw ClassCastException.
			XSDAttributeUse attrUse = (XSDAttributeUse) comlxType
					.getAttributeContents().get(i);
			XSDAttributeDeclaration attr = attrUse.getContent();
			XSDAttributeDeclaration attribute = xsdFactory
					.createXSDAttributeDeclaration();
			attribute.setName(attr.getName());
			// Only the type's name is carried over, and XSDUtility looks up the simple type for
			// that name.
			attribute.setTypeDefinition(XSDUtility.getSimpleTypeDefinition(attr
					.getType().getName()));
			XSDAttributeUse attributeUse = xsdFactory.createXSDAttributeUse();
			// Every copied attribute is optional, even if the source marked it required.
			attributeUse.setRequired(false);
			attributeUse.setAttributeDeclaration(attribute);
			attributeUse.setContent(attribute);
			complexType.getAttributeContents().add(attributeUse);
		}

	}

}
