/*
 * Copies an XSD element tree into a given model group as fresh declarations. A simple-typed
 * element becomes a new local element of the same simple type, keeping its source particle's
 * bounds. A complex-typed element becomes a new element with a new anonymous complex type whose
 * content is a sequence, and the source type's attributes are copied as optional. Its children are
 * then copied recursively into that sequence. Elements whose type is neither simple nor complex
 * are skipped.
 */
package com.tibco.bw.palette.amazoncs.design.utils;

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

public class XsdSchUtil {
	public static  void addElement(XSDModelGroup rootAnonTypeSeqeuence,XSDFactory xsdFactory,XSDElementDeclaration eElement,
			int minOccurs,int maxOccurs){
		XSDTypeDefinition eleType = eElement.getTypeDefinition();
		if (eleType instanceof XSDSimpleTypeDefinition) {
			addSimpleElement(rootAnonTypeSeqeuence, xsdFactory, eElement);
		}else if(eleType instanceof XSDComplexTypeDefinition){

			// The copy takes only the source's name; no target namespace is set on it, unlike
			// addSimpleElement.
			XSDElementDeclaration tabElement = xsdFactory.createXSDElementDeclaration();
			XSDParticle itemParticle = xsdFactory.createXSDParticle();
			itemParticle.setContent(tabElement);
			tabElement.setName(eElement.getName() );
			itemParticle.setMinOccurs(minOccurs);
			itemParticle.setMaxOccurs(maxOccurs);
			rootAnonTypeSeqeuence.getContents().add(itemParticle);

			XSDComplexTypeDefinition tableAnonType = xsdFactory.createXSDComplexTypeDefinition();
			tabElement.setAnonymousTypeDefinition(tableAnonType);


			// the anonymous type's content is a sequence
			XSDParticle tableAnonTypeSequenceParticle = xsdFactory.createXSDParticle();
			XSDModelGroup tableAnonTypeSeqeuence = xsdFactory.createXSDModelGroup();
			tableAnonTypeSeqeuence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			tableAnonTypeSequenceParticle.setContent(tableAnonTypeSeqeuence);
			tableAnonType.setContent(tableAnonTypeSequenceParticle);

			addAttribute((XSDComplexTypeDefinition) eleType, tableAnonType, xsdFactory);
			List<XSDElementDeclaration> list =XSDUtility.getChildrenElements(eElement);
			for (int i = 0; i < list.size(); i++) {
				// Nested elements are passed 0..1, but only complex children use these bounds. A
				// complex child declared 1..unbounded becomes 0..1, while a simple child declared
				// 0..unbounded keeps that, because addSimpleElement reads its source particle.
				addElement(tableAnonTypeSeqeuence, xsdFactory, list.get(i), 0, 1);
			}
		}
	}


	public static  void addSimpleElement(XSDModelGroup rootAnonTypeSeqeuence,XSDFactory xsdFactory,XSDElementDeclaration eElement){

		XSDTypeDefinition eleType = eElement.getTypeDefinition();
		// Requires a local element inside a content model; a global declaration's container is the
		// schema, so this cast would fail.
		XSDParticle particle = (XSDParticle)eElement.getContainer();
		String namespace = eElement.getSchema().getTargetNamespace();

		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(particle.getMinOccurs());
		elementParticle.setMaxOccurs(particle.getMaxOccurs());

		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(eElement.getName());
		element.setTypeDefinition((XSDSimpleTypeDefinition) eleType);
		// Nillable is forced to false whatever the source declared.
		element.setNillable(false);
		elementParticle.setContent(element);
		rootAnonTypeSeqeuence.getContents().add(elementParticle);



	}
	/**
	 * Copies each attribute of comlxType onto complexType as a new optional declaration with the
	 * same name, dropping required and any default or fixed value. The type is looked up through
	 * XSDUtility by the source type's local name only.
	 */
	public static  void addAttribute(XSDComplexTypeDefinition comlxType,XSDComplexTypeDefinition complexType,XSDFactory xsdFactory){
		EList attributeContents = comlxType.getAttributeContents();
		for (int i = 0; i < attributeContents.size(); i++) {
			// Assumes every attribute content is an XSDAttributeUse; an attribute group reference
			// would fail this cast.
			XSDAttributeUse attrUse = (XSDAttributeUse)comlxType.getAttributeContents().get(i);
			XSDAttributeDeclaration attr  =attrUse.getContent();
			XSDAttributeDeclaration attribute = xsdFactory.createXSDAttributeDeclaration();
			attribute.setName(attr.getName());
			attribute.setTypeDefinition(XSDUtility.getSimpleTypeDefinition(attr.getType().getName()));

			XSDAttributeUse attributeUse = xsdFactory.createXSDAttributeUse();
			attributeUse.setRequired(false);
			attributeUse.setAttributeDeclaration(attribute);
			// The new use both contains and refers to the same new declaration.
			attributeUse.setContent(attribute);
			complexType.getAttributeContents().add(attributeUse);

		}

	}
}
