/*
 * Copies an element declaration tree from a source schema into a model group being built with an
 * XSDFactory. addElement sorts each element by type: a simple one is copied by addSimpleElement. A
 * complex one gets a new element with an anonymous complex type that holds a sequence, takes its
 * attributes through addAttribute, and has each child added to that sequence by recursion.
 */
package com.tibco.bw.palette.facebook.design;

import com.tibco.bw.design.util.XSDUtility;

import java.util.List;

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

	// copies an element into the sequence, recursing into the children of complex types
	public void addElement(XSDModelGroup rootAnonTypeSeqeuence, XSDFactory xsdFactory, XSDElementDeclaration eElement) {
		// An element whose type is neither simple nor complex, such as a null type, adds nothing.
		XSDTypeDefinition eleType = eElement.getTypeDefinition();

		if (eleType instanceof XSDSimpleTypeDefinition) {
			addSimpleElement(rootAnonTypeSeqeuence, xsdFactory, eElement);
		} else if (eleType instanceof XSDComplexTypeDefinition) {
			XSDElementDeclaration tabElement = xsdFactory.createXSDElementDeclaration();
			XSDParticle itemParticle = xsdFactory.createXSDParticle();
			itemParticle.setContent(tabElement);
			tabElement.setName(eElement.getName());
			// The copy of a complex element is always optional and repeating (-1 is the unbounded
			// value), whatever bounds the source particle had.
			itemParticle.setMinOccurs(0);
			itemParticle.setMaxOccurs(-1);
			rootAnonTypeSeqeuence.getContents().add(itemParticle);

			XSDComplexTypeDefinition tableAnonType = xsdFactory.createXSDComplexTypeDefinition();
			tabElement.setAnonymousTypeDefinition(tableAnonType);

			XSDParticle tableAnonTypeSequenceParticle = xsdFactory.createXSDParticle();
			XSDModelGroup tableAnonTypeSeqeuence = xsdFactory.createXSDModelGroup();
			tableAnonTypeSeqeuence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			tableAnonTypeSequenceParticle.setContent(tableAnonTypeSeqeuence);
			tableAnonType.setContent(tableAnonTypeSequenceParticle);

			addAttribute((XSDComplexTypeDefinition) eleType, tableAnonType, xsdFactory);

			List<XSDElementDeclaration> list = XSDUtility.getChildrenElements(eElement);
			// Each child lands in the new sequence, so the copy nests as deep as the source.
			for (int i = 0; i < list.size(); i++) {
				addElement(tableAnonTypeSeqeuence, xsdFactory, list.get(i));
			}

		}
	}

	public void addSimpleElement(XSDModelGroup rootAnonTypeSeqeuence, XSDFactory xsdFactory, XSDElementDeclaration eElement) {
		XSDTypeDefinition eleType = eElement.getTypeDefinition();
		// The cast needs the source element to sit inside a particle, as a local element does; its
		// min and max occurs are copied from that particle.
		XSDParticle particle = (XSDParticle) eElement.getContainer();
		String namespace = eElement.getSchema().getTargetNamespace();

		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(particle.getMinOccurs());
		elementParticle.setMaxOccurs(particle.getMaxOccurs());

		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(eElement.getName());
		element.setTypeDefinition((XSDSimpleTypeDefinition) eleType);
		// The copy is never nillable and keeps the source schema's target namespace.
		element.setNillable(false);
		elementParticle.setContent(element);
		rootAnonTypeSeqeuence.getContents().add(elementParticle);
	}

	// copies all attributes of the source complex type into the target complex type
	public void addAttribute(XSDComplexTypeDefinition comlxType, XSDComplexTypeDefinition complexType, XSDFactory xsdFactory) {
		for (int i = 0; i < comlxType.getAttributeContents().size(); i++) {
			// Each attribute content must be an attribute use; the cast fails on any other kind.
			XSDAttributeUse attrUse = (XSDAttributeUse) comlxType.getAttributeContents().get(i);
			XSDAttributeDeclaration attr = attrUse.getContent();

			XSDAttributeDeclaration attribute = xsdFactory.createXSDAttributeDeclaration();
			attribute.setName(attr.getName());
			// The type is looked up again through XSDUtility by its name alone.
			attribute.setTypeDefinition(XSDUtility.getSimpleTypeDefinition(attr.getType().getName()));

			XSDAttributeUse attributeUse = xsdFactory.createXSDAttributeUse();
			// Every copied attribute is optional, even if the source use was required.
			attributeUse.setRequired(false);
			attributeUse.setAttributeDeclaration(attribute);
			attributeUse.setContent(attribute);

			complexType.getAttributeContents().add(attributeUse);
		}
	}
}
