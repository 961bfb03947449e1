/*
 * Builds Eclipse XSD model objects: it adds local elements and attributes to complex types, and
 * creates global complex types and element declarations inside a schema. The convenience overloads
 * fix the occurrence bounds and look up a built-in type name through XSDNative, then hand off to
 * the general addLocalElement or addLocalAttribute. Both of those first search the parent,
 * including its base types, through XSDSchemaUtils. A repeated name therefore returns the existing
 * declaration instead of adding a second one. addComplexTypeDefinition creates a type that already
 * holds a particle and a model group, and addLocalElement appends to that group.
 */
package com.tibco.bw.palette.pijdbc.model.common;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDGenUtils {

	/**
	 * This is the same singleton as XSDFactory.eINSTANCE, which some methods below call directly.
	 * Reassigning this field would change only the calls that go through it.
	 */
	protected static XSDFactory xsdFactory = XSDFactory.eINSTANCE;

	
	public static XSDElementDeclaration addRequiredLocalElement(XSDTypeDefinition parentXSDType, String name, XSDTypeDefinition xsdType) {
		return addLocalElement(parentXSDType, name, xsdType, 1, 1);
	}

	public static XSDElementDeclaration addRequiredLocalElement(XSDTypeDefinition parentXSDType, String name, String xsdNativeType) {
		return addLocalElement(parentXSDType, name, xsdNativeType, 1, 1);
	}
	
	public static XSDElementDeclaration addOptionalLocalElement(XSDTypeDefinition parentXSDType, String name, XSDTypeDefinition xsdType) {
		return addLocalElement(parentXSDType, name, xsdType, 0, 1);
	}

	public static XSDElementDeclaration addOptionalLocalElement(XSDTypeDefinition parentXSDType, String name, String xsdNativeType) {
		return addLocalElement(parentXSDType, name, xsdNativeType, 0, 1);
	}

	/**
	 * A maxOccurs of -1 is the XSD model's unbounded value, so the element may appear any number
	 * of times, including zero.
	 */
	public static XSDElementDeclaration addRepeatingLocalElement(XSDTypeDefinition parentXSDType, String name, XSDTypeDefinition xsdType) {
		return addLocalElement(parentXSDType, name, xsdType, 0, -1);
	}
	
	public static XSDElementDeclaration addRepeatingLocalElement(XSDTypeDefinition parentXSDType, String name, String xsdNativeType) {
		return addLocalElement(parentXSDType, name, xsdNativeType, 0, -1);
	}
	
	/**
	 * The name is resolved against the XMLSchema built-in types, so "string" or "dateTime" work. A
	 * null result is rejected before any change is made to the parent type.
	 */
	public static XSDElementDeclaration addLocalElement(XSDTypeDefinition parentXSDType, String name, String xsdNativeType, int minOccurs, int maxOccurs) {
		XSDSimpleTypeDefinition typeDef = XSDNative.getNativeTypeDefinition(xsdNativeType);
		if (typeDef == null)
			throw new IllegalArgumentException("Element type is invalid");
		return addLocalElement(parentXSDType, name, typeDef, minOccurs, maxOccurs);
	}
	
	/**
	 * The parent must be a complex type and the name must be non-empty, otherwise
	 * IllegalArgumentException is thrown. minOccurs and maxOccurs are stored unchecked on the new
	 * particle.
	 */
	public static XSDElementDeclaration addLocalElement(XSDTypeDefinition parentXSDType, String name, XSDTypeDefinition xsdType, int minOccurs, int maxOccurs) {
		if (parentXSDType == null || name == null || name.length() == 0 || xsdType == null)
			throw new IllegalArgumentException();
		if (!(parentXSDType instanceof XSDComplexTypeDefinition))
			throw new IllegalArgumentException("xsdType cannot be simple type!");
		// The lookup also covers inherited elements. If the name already exists there, that
		// declaration is returned as is, and the given type and bounds are ignored.
		XSDElementDeclaration elementDeclaration = XSDSchemaUtils.getChildElementByName(parentXSDType, name);
		if (elementDeclaration != null)
			return elementDeclaration;
			
		XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parentXSDType; 	
		
		// Content is created lazily. A type with no content gets a new particle, and a particle
		// with no term gets a sequence group, so elements added to a bare type end up in a
		// sequence.
		XSDParticle complexContent = (XSDParticle)complexType.getContent();
		if (complexContent == null)
		{
			complexContent = XSDFactory.eINSTANCE.createXSDParticle();
			complexType.setContent(complexContent);
		}
		XSDModelGroup modelGroup = (XSDModelGroup)complexContent.getContent();
		if (modelGroup == null)
		{
			modelGroup = xsdFactory.createXSDModelGroup();
			modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			complexContent.setContent(modelGroup);
		}
		XSDElementDeclaration localElement = xsdFactory.createXSDElementDeclaration();
		localElement.setName(name);
		localElement.setTypeDefinition(xsdType);
		
		// Occurrence bounds belong on the particle that wraps a local element, not on the
		// declaration itself.
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(localElement);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		
		// Appending keeps the elements in call order; inside a sequence that order is the required
		// document order.
		modelGroup.getContents().add(particle);
		
		return localElement;
	}
	
	/**
	 * The type name is resolved the same way as for elements; an unresolved name gets the same
	 * "Element type is invalid" message.
	 */
	public static XSDAttributeDeclaration addLocalAttribute(XSDTypeDefinition parentXSDType, String name, String xsdNativeType, boolean required) {
		XSDSimpleTypeDefinition typeDef = XSDNative.getNativeTypeDefinition(xsdNativeType);
		if (typeDef == null)
			throw new IllegalArgumentException("Element type is invalid");
		return addLocalAttribute(parentXSDType, name, typeDef, required);
	}
	public static XSDAttributeDeclaration addLocalAttribute(XSDTypeDefinition parentXSDType, String name, XSDSimpleTypeDefinition xsdType, boolean required) {
		if (parentXSDType == null || name == null || name.length() == 0 || xsdType == null)
			throw new IllegalArgumentException();
		if (!(parentXSDType instanceof XSDComplexTypeDefinition))
			throw new IllegalArgumentException("xsdType cannot be simple type!");
		// Inherited attributes count as well. For an existing name, its declaration is returned
		// and the required flag is not applied.
		XSDAttributeUse attributeDeclaration = XSDSchemaUtils.getAttributeUseByName(parentXSDType, name);
		if (attributeDeclaration != null)
			return attributeDeclaration.getAttributeDeclaration();

		XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parentXSDType; 
		
		List<XSDAttributeGroupContent> attributeContents = complexType.getAttributeContents();
		// If the attribute list is null, nothing is added and the caller gets null.
		if (attributeContents == null) return null;
		
		XSDAttributeDeclaration localAttribute =  XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
		localAttribute.setName(name);
		localAttribute.setTypeDefinition(xsdType);
		
		XSDAttributeUse attributeUse = XSDFactory.eINSTANCE.createXSDAttributeUse();
		attributeUse.setContent(localAttribute);
		
		// When required is false, the use category is left at the model's default.
		if (required)
			attributeUse.setUse(XSDAttributeUseCategory.REQUIRED_LITERAL);
		
		complexType.getAttributeContents().add(attributeUse);
		
		return localAttribute;
	}
	
	public static XSDComplexTypeDefinition addComplexTypeDefinition(XSDSchema schema, String name)
	{
		return addComplexTypeDefinition(schema, name, XSDCompositor.SEQUENCE_LITERAL);
	}
	
	/**
	 * The new type starts with one particle whose model group uses the given compositor, ready for
	 * addLocalElement to fill. Nothing checks the schema for an existing type with the same name,
	 * so two calls add two types.
	 */
	public static XSDComplexTypeDefinition addComplexTypeDefinition(XSDSchema schema, String name, XSDCompositor compositor)
	{
		XSDComplexTypeDefinition xsdType =  xsdFactory.createXSDComplexTypeDefinition();
		// The target namespace is copied from the schema so that the type belongs to the schema it
		// is added to.
		xsdType.setTargetNamespace(schema.getTargetNamespace());
		xsdType.setName(name);
		
		XSDParticle particle = xsdFactory.createXSDParticle();
		
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		
		particle.setContent(modelGroup);
		xsdType.setContent(particle);
		
		xsdType.setContentType(particle);
		
		EList<XSDSchemaContent> contents = schema.getContents();
		contents.add(xsdType);
		
		return xsdType;
		
	}
	
	/**
	 * Creates a top-level element in the schema's target namespace and appends it to the schema
	 * contents. Nothing checks for duplicates.
	 */
	public static XSDElementDeclaration createXSDElementDeclaration(XSDSchema schema, String name, XSDTypeDefinition type)
	{
		XSDElementDeclaration elementDeclaration = xsdFactory.createXSDElementDeclaration();
		elementDeclaration.setTargetNamespace(schema.getTargetNamespace());
		elementDeclaration.setName(name);
		elementDeclaration.setTypeDefinition(type);
		
		EList<XSDSchemaContent> contents = schema.getContents();
		contents.add(elementDeclaration);
		
		return elementDeclaration;
	}
}
