/*
 * Builds Eclipse XSD schema components in memory: global and local element declarations, complex
 * types with a sequence content particle, wildcards, and a generic sObject complex type in its own
 * schema. Most helpers wrap a new element or wildcard in a particle that carries the min/max
 * occurs, then append it to a model group or to a schema's contents. createInputType ties these
 * together: it maps a type name through TypeMapper, imports the mapped type's schema into the
 * container group's schema, declares a global element of that type, and adds a local particle that
 * refers to it. The global element creators return an existing top-level element with the same
 * name instead of adding a second one.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import com.tibco.bw.design.util.XSDUtility;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamespaceConstraintCategory;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDProcessContents;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.impl.XSDSchemaImpl;

public class SchemaUtil {

	/**
	 * Shared EMF factory through which the helpers create particles, elements, model groups and
	 * wildcards.
	 */
	public static XSDFactory xsdFactory = XSDFactory.eINSTANCE;

	/**
	 * Adds output only for names TypeMapper resolves; for any other name, such as "string",
	 * getType returns null and the container group is left unchanged.
	 */
	public static void createInputType(String paraName, String typeName, boolean isNillable, int minOccurs, int maxOccurs, XSDModelGroup containerGroup) {

		TypeMapper mappedType = TypeMapper.getType(typeName);
		XSDTypeDefinition smType = mappedType != null ? mappedType.getSmType() : null;
		if(smType != null){
			// The cast relies on every TypeMapper constant returning a complex type, which both
			// constants do.
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) smType;
			// This is the fresh schema createSobjectType placed the type in, so each call imports
			// a separate schema object.
			XSDSchemaImpl refedSchema = (XSDSchemaImpl) complexType.getSchema();
			
			XSDSchema mainSchema = containerGroup.getSchema();
			XSDImport importEle = XSDFactory.eINSTANCE.createXSDImport();
			importEle.setNamespace(refedSchema.getTargetNamespace());
			importEle.setResolvedSchema(refedSchema);
			// The import goes in at index 0 because XSD requires imports to precede the other
			// top-level declarations of a schema.
			mainSchema.getContents().add(0, importEle);
			
			refedSchema.imported(importEle);
			
			
			// Passing true for outterClxType keeps the type out of this schema, since it lives in
			// the imported one; typeName and the compositor are not used on this path. If an
			// element named paraName already exists at top level, that element is returned and
			// reused.
			XSDElementDeclaration refedEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName, paraName.concat("Type"), XSDCompositor.SEQUENCE_LITERAL, complexType, true, isNillable);
			
			// The local particle gets its name and type only through the reference set below.
			XSDElementDeclaration localEle =  SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
			
			// Turns the local element into a ref to the global element, so the group holds a
			// reference, not a copy.
			localEle.setResolvedElementDeclaration(refedEle);
		}

		
	}
	
	
	/**
	 * Each call creates a new schema for the sObject namespace and a new type, so two calls never
	 * share a type object. Elements are qualified and attributes unqualified in that schema.
	 */
	public static XSDComplexTypeDefinition createSobjectType(){
		
		XSDSchema innerSchema = XSDUtility.createSchema("urn:sobject.comp.sforce.com");
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		XSDComplexTypeDefinition sobjectType = _createSobjectType("urn:sobject.comp.sforce.com");
		
		// Adding the type to the schema's contents is what makes its getSchema() return
		// innerSchema, which createInputType relies on.
		innerSchema.getContents().add(sobjectType);
		
		return sobjectType;
		
	}
	
	
	/**
	 * Builds a sequence of type (0..1), fieldsToNull (0..unbounded, nillable) and Id (0..1,
	 * nillable), followed by an open wildcard; a maxOccurs of -1 means unbounded in the EMF XSD
	 * model.
	 */
	private static XSDComplexTypeDefinition _createSobjectType(String nameSpace){
		
		XSDSimpleTypeDefinition simpleType;
		
		XSDComplexTypeDefinition sobjectType = SchemaUtil.xsdFactory.createXSDComplexTypeDefinition();
		
		sobjectType.setTargetNamespace(nameSpace);
		sobjectType.setName("sObject");
		
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		
		sobjectType.setContent(modelGroupParticle);
		// The same particle serves as both the declared content and the content type.
		sobjectType.setContentType(modelGroupParticle);
		
		
		simpleType = SchemaUtil.createSimpleType("string");
		SchemaUtil.addSimpleTypeAndElement(modelGroup, simpleType, "type", 0, 1, nameSpace, false);
		
		simpleType = SchemaUtil.createSimpleType("string");
		SchemaUtil.addSimpleTypeAndElement(modelGroup, simpleType, "fieldsToNull", 0, -1, nameSpace, true);
		
		simpleType = SchemaUtil.createSimpleType("string");
		SchemaUtil.addSimpleTypeAndElement(modelGroup, simpleType, "Id", 0, 1, nameSpace, true);
		
		// The wildcard sits after the named fields and allows any number of further elements,
		// restricted to the given namespace and validated laxly, that is only when a declaration
		// for them is found.
		XSDWildcard any =  SchemaUtil.addAnyElement(modelGroup, 0, -1);
		any.setProcessContents(XSDProcessContents.LAX_LITERAL);
		any.setNamespaceConstraintCategory(XSDNamespaceConstraintCategory.SET_LITERAL);
		any.getNamespaceConstraint().add(nameSpace);
		
		return sobjectType;
		
		
	}
	
	/**
	 * Looks up a built-in simple type by name, such as "string" as used above.
	 */
	public static XSDSimpleTypeDefinition createSimpleType(String typeName) {
		return XSDUtility.getSimpleTypeDefinition(typeName);
	}
	
	
	/**
	 * The element takes the target namespace of the group's schema. complexType is also added to
	 * that schema's top-level contents so it is declared globally.
	 */
	public static void addComplexTypeAndElement(XSDModelGroup parentGroup, XSDComplexTypeDefinition complexType, String elementName, int minOccurs, int maxOccurs,
			boolean isNillable) {

		XSDSchema schema = parentGroup.getSchema();
		String namespace = schema.getTargetNamespace();

		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);

		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementName);
		element.setNillable(isNillable);

		element.setTypeDefinition(complexType);

		elementParticle.setContent(element);

		schema.getContents().add(complexType);
		parentGroup.getContents().add(elementParticle);

	}
	
	
	public static void addSimpleTypeAndElement(XSDModelGroup containerGroup, XSDSimpleTypeDefinition simpleType, String elementName, int minOccurs, int maxOccurs,
			String namespace, boolean isNillable) {

		// A null namespace falls back to the group's schema target namespace; _createSobjectType
		// always passes one explicitly.
		if (namespace == null) {
			XSDSchema schema = containerGroup.getSchema();
			namespace = schema.getTargetNamespace();;
		}

		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);

		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementName);

		element.setTypeDefinition(simpleType);
		element.setNillable(isNillable);

		elementParticle.setContent(element);
		containerGroup.getContents().add(elementParticle);
	}
	
	
	/**
	 * Returns the wildcard rather than the particle so the caller can set process contents and the
	 * namespace constraint, as _createSobjectType does.
	 */
	public static XSDWildcard addAnyElement(XSDModelGroup parentModelGroup, int minOccurs, int maxOccurs) {

		XSDParticle wildcardParticle = xsdFactory.createXSDParticle();
		wildcardParticle.setMinOccurs(minOccurs);
		wildcardParticle.setMaxOccurs(maxOccurs);

		XSDWildcard wildcard = xsdFactory.createXSDWildcard();

		wildcardParticle.setContent(wildcard);

		parentModelGroup.getContents().add(wildcardParticle);
		return wildcard;
	}
	
	
	/**
	 * The element is left without a name or type; the caller must give it a resolved declaration,
	 * as createInputType does.
	 */
	public static XSDElementDeclaration createLocalElementWitoutTypeReference(XSDModelGroup modelGroup, int minOccurs, int maxOccurs) {

		XSDElementDeclaration localEle = xsdFactory.createXSDElementDeclaration();
		
		XSDParticle eleParticle = xsdFactory.createXSDParticle();
		eleParticle.setMaxOccurs(maxOccurs);
		eleParticle.setMinOccurs(minOccurs);
		eleParticle.setContent(localEle);

		modelGroup.getContents().add(eleParticle);

		return localEle;
	}
	
	/**
	 * With no targetClxType and outterClxType false, builds an empty complex type named typeName
	 * whose model group uses the given compositor; callers can fill it through
	 * getModelGroupFromComplexType. A supplied type with outterClxType false is added to this
	 * schema as well.
	 */
	public static XSDElementDeclaration createComplexGlobalElement(XSDSchema schema, String eleName, String typeName, XSDCompositor compositor, 
			XSDComplexTypeDefinition targetClxType, boolean outterClxType, boolean isnillable) {

		// Matching is by name only, so an existing element is returned unchanged even if the type
		// or nillable flag differ.
		XSDElementDeclaration ele = hasDuplicateElementInSchema(schema, eleName);

		if(ele != null){
			return ele;
		}

		String namespace = schema.getTargetNamespace();

		XSDElementDeclaration globalEle = xsdFactory.createXSDElementDeclaration();
		globalEle.setTargetNamespace(namespace);
		globalEle.setName(eleName);

		
		if(targetClxType == null && !outterClxType){
			targetClxType = xsdFactory.createXSDComplexTypeDefinition();
			targetClxType.setTargetNamespace(namespace);
			targetClxType.setName(typeName);

			XSDModelGroup typeGroup = xsdFactory.createXSDModelGroup();
			typeGroup.setCompositor(compositor);
			XSDParticle typeParticle = xsdFactory.createXSDParticle();
			typeParticle.setContent(typeGroup);

			targetClxType.setContent(typeParticle);
			targetClxType.setContentType(typeParticle);
		}

		globalEle.setTypeDefinition(targetClxType);

		// The element is added before its type, so in the contents the type follows the element.
		schema.getContents().add(globalEle);
		
		if(!outterClxType){
			schema.getContents().add(targetClxType);
		}

		globalEle.setNillable(isnillable);

	
		return globalEle;
	}


	/**
	 * Scans only top-level contents, compares names case-sensitively, and returns the first match
	 * or null.
	 */
	private static XSDElementDeclaration hasDuplicateElementInSchema(XSDSchema schema, String eleName) {
		EList<XSDSchemaContent> contentList = schema.getContents();
		for (Iterator<XSDSchemaContent> it = contentList.iterator(); it.hasNext();) {
			XSDSchemaContent content = it.next();
			if(content instanceof XSDElementDeclaration){
				XSDElementDeclaration ele = (XSDElementDeclaration) content;
				if(ele.getName().equals(eleName)) return ele;
			}

		}
		return null;
	}
	
	
	/**
	 * Follows the same duplicate rule as createComplexGlobalElement: an existing element of that
	 * name is returned as it is.
	 */
	public static XSDElementDeclaration createSimpleGlobalElement(XSDSchema schema, String eleName, XSDSimpleTypeDefinition targetSipType, boolean isnillable) {

		XSDElementDeclaration ele = hasDuplicateElementInSchema(schema, eleName);
		
		if(ele != null){
			return ele;
		}
		String namespace = schema.getTargetNamespace();

		XSDElementDeclaration globalEle = xsdFactory.createXSDElementDeclaration();
		globalEle.setTargetNamespace(namespace);
		globalEle.setName(eleName);
		globalEle.setTypeDefinition(targetSipType);

		schema.getContents().add(globalEle);

		globalEle.setNillable(isnillable);

		return globalEle;
	}
	
	
	/**
	 * Looks the type up by name; if the lookup gives null, the element is still added but has no
	 * type definition.
	 */
	public static XSDElementDeclaration addSimpleTypeElement(String namespace, XSDModelGroup parentModelGroup, String elementBaseName, String simpleTypeName,
			int minOccurs, int maxOccurs) {

		if (namespace == null) {
			XSDSchema schema = parentModelGroup.getSchema();
			namespace = schema.getTargetNamespace();;
		}

		XSDParticle elementParticle = xsdFactory.createXSDParticle();

		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);

		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementBaseName);

		XSDSimpleTypeDefinition simpleType = XSDUtility.getSimpleTypeDefinition(simpleTypeName);
		if (simpleType != null) {
			element.setTypeDefinition(simpleType);
		}

		elementParticle.setContent(element);

		parentModelGroup.getContents().add(elementParticle);

		return element;
	}
	
	
	/**
	 * Always asks for a new complex type (null target, outterClxType false) unless an element of
	 * that name already exists.
	 */
	public static XSDElementDeclaration createComplexGlobalElementAndType(XSDSchema schema, String eleName, String typeName,
			XSDCompositor compositor, boolean isnillable) {

		return createComplexGlobalElement(schema, eleName, typeName, compositor, null, false, isnillable);

	}
	
	
	/**
	 * Expects the layout these helpers build, a particle whose content is a model group; any other
	 * content makes a cast throw ClassCastException.
	 */
	public static XSDModelGroup getModelGroupFromComplexType(XSDComplexTypeDefinition clxType) {

		XSDParticle typeParticle = (XSDParticle) clxType.getContent();
		XSDModelGroup group = (XSDModelGroup) typeParticle.getContent();

		return group;

	}

}
