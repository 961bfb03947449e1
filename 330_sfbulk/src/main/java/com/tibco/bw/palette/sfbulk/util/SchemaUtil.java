/*
 * Builds Eclipse XSD model pieces for Salesforce bulk operations: complex types for sObject, Error
 * and ExtendedErrorDetails, local and global elements, and lax wildcards, plus a save-and-reload
 * step and a conversion to text. The public type builders look up a namespace for the project
 * through ServiceFacade, create a fresh schema in that namespace with qualified local elements,
 * build the type, and add it to that schema so the type has an owning schema. The helpers append
 * particles to the end of a model group, so the order of calls sets the order of the sequence. The
 * global element helpers return an existing top-level element with the same name instead of adding
 * a second one.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceHolder;
import com.tibco.bw.sharedresource.salesforce.design.util.WsdlDocumentUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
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
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;

public class SchemaUtil {
	/**
	 * Shared factory that creates every component made here; it is assigned once in the static
	 * initializer below.
	 */
	public static XSDFactory xsdFactory;

	static {
		xsdFactory = XSDFactory.eINSTANCE;
	}

	/**
	 * Creates a sequence complex type named typeName that holds one optional string element
	 * "type". It then attaches the type to a new schema for enterpriseNamespace, so that the
	 * type's getSchema() resolves for callers.
	 */
	public static XSDComplexTypeDefinition createOutboundReferenceSobjectType(String enterpriseNamespace, String typeName) {
        XSDSchema innerSchema = XSDUtility.createSchema(enterpriseNamespace);
        innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
        innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
        
		XSDComplexTypeDefinition scType = xsdFactory.createXSDComplexTypeDefinition();
		scType.setTargetNamespace(enterpriseNamespace);
		scType.setName(typeName);
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		scType.setContent(modelGroupParticle);
		scType.setContentType(modelGroupParticle);
		
		XSDSimpleTypeDefinition simpleType = createSimpleType("string");		
		// The type is attached to innerSchema only on the next step, so the namespace is passed in
		// explicitly rather than taken from the group's schema.
		addSimpleTypeAndElement(modelGroup, simpleType, "type", 0, 1, enterpriseNamespace,false);
		
        innerSchema.getContents().add(scType);
        
		return scType;
	}
	
	/**
	 * Builds ExtendedErrorDetails as a sequence: an optional, nillable string extendedErrorCode,
	 * then a wildcard. The type is returned without an owning schema, so each caller attaches it.
	 */
	private static XSDComplexTypeDefinition _createExtendedErrorDetailsType(String nameSpace) {
		XSDComplexTypeDefinition extendedErrorDetailsType = xsdFactory.createXSDComplexTypeDefinition();
		extendedErrorDetailsType.setTargetNamespace(nameSpace);
		extendedErrorDetailsType.setName("ExtendedErrorDetails");
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		extendedErrorDetailsType.setContent(modelGroupParticle);
		extendedErrorDetailsType.setContentType(modelGroupParticle);
		
		XSDSimpleTypeDefinition simpleType = createSimpleType("string");		
		addSimpleTypeAndElement(modelGroup, simpleType, "extendedErrorCode", 0, 1, nameSpace,true);
		
		// A maxOccurs of -1 is the XSD model's unbounded value, so the wildcard allows zero or
		// more elements.
		XSDWildcard any = addAnyElement(modelGroup, 0, -1);
		any.setProcessContents(XSDProcessContents.LAX_LITERAL);
		// With the SET category and a constraint list holding only nameSpace, the wildcard accepts
		// elements from that one namespace; LAX validates them only when a declaration is found.
		any.setNamespaceConstraintCategory(XSDNamespaceConstraintCategory.SET_LITERAL);
		any.getNamespaceConstraint().add(nameSpace);
		return extendedErrorDetailsType;
	}
	
	/**
	 * Reads the project's entity namespace and builds ExtendedErrorDetails inside a new schema for
	 * it. If getService throws IllegalAccessException, the trace is printed and entitySpace stays
	 * null, so the schema and the type get a null namespace.
	 */
	public static XSDComplexTypeDefinition createExtendedErrorDetailsType(String projectName) {
		
		String entitySpace = null;
		ServiceHolder.ServiceResource serviceResource = null;
		try {
			serviceResource = ServiceFacade.getService(projectName);
			entitySpace = serviceResource.getEntityNamespace();
			System.out.println(" --------------\nthe entity namespace is: " + entitySpace + "\n-----------------");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		XSDSchema innerSchema = XSDUtility.createSchema(entitySpace);
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		XSDComplexTypeDefinition extendedErrorDetailsType = _createExtendedErrorDetailsType(entitySpace);
		innerSchema.getContents().add(extendedErrorDetailsType);
		return extendedErrorDetailsType;
	}
	
	/**
	 * Adds to containerGroup a local particle that refers to a global element named paraName in
	 * the group's schema, typed by the complex type that TypeMapper resolves for typeName. The
	 * sObject case keeps its type in its own schema and imports it. Every other type is copied
	 * into the container's schema as top-level content.
	 */
	public static void createInputType(String paraName, String typeName, boolean isNillable, int minOccurs, int maxOccurs,
			XSDModelGroup containerGroup, String projectName) {
		XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) TypeMapper.getType(typeName)
				.getSmType(projectName, containerGroup);
		// Example: typeName "sObject" or paraName "sObject" both take this branch; typeName
		// "string" with paraName "records" does not.
		if (typeName.equals("sObject") || paraName.equals("sObject")) {
			XSDSchemaImpl refedSchema = (XSDSchemaImpl) complexType.getSchema();
			XSDSchema mainSchema = containerGroup.getSchema();
			XSDImport importEle = XSDFactory.eINSTANCE.createXSDImport();
			importEle.setNamespace(refedSchema.getTargetNamespace());
			importEle.setResolvedSchema(refedSchema);
			// XML Schema requires imports to come before all other declarations, which is why the
			// import is inserted at index 0 rather than appended.
			mainSchema.getContents().add(0, importEle);
			refedSchema.imported(importEle);
			// outterClxType is true, so the imported sObject type is not added to the main schema.
			// The "Type"-suffixed name, for example "sObjectType", is unused because a type is
			// supplied.
			XSDElementDeclaration refedEle = createComplexGlobalElement(containerGroup.getSchema(), paraName,
					paraName.concat("Type"), XSDCompositor.SEQUENCE_LITERAL, complexType, true, isNillable);
			XSDElementDeclaration localEle = createLocalElementWitoutTypeReference(containerGroup,
					minOccurs, maxOccurs);
			// Setting the resolved declaration turns the nameless local element into a reference
			// (ref) to the global element.
			localEle.setResolvedElementDeclaration(refedEle);
		} else {
			XSDElementDeclaration localEle = createLocalElementWitoutTypeReference(containerGroup,
					minOccurs, maxOccurs);
			// outterClxType is false here, so createComplexGlobalElement also adds complexType to
			// the container's schema. If a global element named paraName already exists, that
			// element is reused as it is.
			XSDElementDeclaration refedEle = createComplexGlobalElement(containerGroup.getSchema(), paraName,
					paraName.concat("Type"), XSDCompositor.SEQUENCE_LITERAL, complexType, false, isNillable);
			localEle.setResolvedElementDeclaration(refedEle);
		}
	}
	
	/**
	 * Same lookup and schema setup as createExtendedErrorDetailsType, but it builds the sObject
	 * type in the entity namespace.
	 */
	public static XSDComplexTypeDefinition createSobjectType(String projectName) {
		
		String entitySpace = null;
		ServiceHolder.ServiceResource serviceResource = null;
		try {
			serviceResource = ServiceFacade.getService(projectName);
			entitySpace = serviceResource.getEntityNamespace();
			System.out.println(" --------------\nthe entity namespace is: " + entitySpace + "\n-----------------");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		XSDSchema innerSchema = XSDUtility.createSchema(entitySpace);
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		XSDComplexTypeDefinition sobjectType = _createSobjectType(entitySpace);
		innerSchema.getContents().add(sobjectType);
		return sobjectType;
	}
	
	/**
	 * Builds sObject as a sequence in this order: type (0..1, not nillable), fieldsToNull
	 * (0..unbounded, nillable), Id (0..1, nillable), and last a lax wildcard limited to nameSpace.
	 * Because the wildcard comes last, any extra fields follow the fixed ones.
	 */
	private static XSDComplexTypeDefinition _createSobjectType(String nameSpace) {
		XSDComplexTypeDefinition sobjectType = xsdFactory.createXSDComplexTypeDefinition();
		sobjectType.setTargetNamespace(nameSpace);
		sobjectType.setName("sObject");
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		sobjectType.setContent(modelGroupParticle);
		sobjectType.setContentType(modelGroupParticle);
		
		XSDSimpleTypeDefinition simpleType = createSimpleType("string");
		addSimpleTypeAndElement(modelGroup, simpleType, "type", 0, 1, nameSpace,false);
		
		simpleType = createSimpleType("string");
		addSimpleTypeAndElement(modelGroup, simpleType, "fieldsToNull", 0, -1, nameSpace,true);
		
		simpleType = createSimpleType("string");
		addSimpleTypeAndElement(modelGroup, simpleType, "Id", 0, 1, nameSpace,true);
		
		XSDWildcard any = addAnyElement(modelGroup, 0, -1);
		any.setProcessContents(XSDProcessContents.LAX_LITERAL);
		any.setNamespaceConstraintCategory(XSDNamespaceConstraintCategory.SET_LITERAL);
		any.getNamespaceConstraint().add(nameSpace);
		return sobjectType;
	}

	/**
	 * Looks up a simple type by its built-in name, such as "string", through XSDUtility.
	 */
	public static XSDSimpleTypeDefinition createSimpleType(String typeName) {
		return XSDUtility.getSimpleTypeDefinition(typeName);
	}

	/**
	 * Appends an element of complexType to parentGroup and adds complexType to the group's schema
	 * as top-level content. The element takes the schema's target namespace, so parentGroup must
	 * already sit inside a schema, or the namespace lookup fails on a null schema.
	 */
	public static void addComplexTypeAndElement(XSDModelGroup parentGroup,
			XSDComplexTypeDefinition complexType, String elementName, int minOccurs, int maxOccurs,boolean isNillable) {
		XSDSchema schema = parentGroup.getSchema();
		String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		// add element
		XSDElementDeclaration element = xsdFactory
				.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementName);
		element.setNillable(isNillable);
		element.setTypeDefinition(complexType);
		elementParticle.setContent(element);
		schema.getContents().add(complexType);
		parentGroup.getContents().add(elementParticle);
	}
	
	/**
	 * Adds a local element of the given simple type to the model group.
	 * 
	 * @param containerGroup
	 * @param simpleType
	 * @param elementName
	 * @param minOccurs
	 * @param maxOccurs
	 * @param namespace			Namespace of the element; the group's schema namespace if null
	 * @param isNillable
	 */
	public static void addSimpleTypeAndElement(XSDModelGroup containerGroup,
			XSDSimpleTypeDefinition simpleType, String elementName, int minOccurs, int maxOccurs, String namespace, boolean isNillable) {
		// The fallback to the schema namespace needs containerGroup to already be inside a schema.
		if(namespace == null) {
			XSDSchema schema = containerGroup.getSchema();
			namespace = schema.getTargetNamespace();
		}		

		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		// add element
		XSDElementDeclaration element = xsdFactory
				.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementName);
		element.setTypeDefinition(simpleType);
		element.setNillable(isNillable);
		elementParticle.setContent(element);
		containerGroup.getContents().add(elementParticle);
	}
	
	/**
	 * Appends a wildcard particle at the end of the group and returns the wildcard, so the caller
	 * can set how contents are processed and which namespaces are allowed.
	 */
	public static XSDWildcard addAnyElement(XSDModelGroup parentModelGroup,
			int minOccurs, int maxOccurs) {		
		
		XSDParticle wildcardParticle = xsdFactory.createXSDParticle();
		wildcardParticle.setMinOccurs(minOccurs);
		wildcardParticle.setMaxOccurs(maxOccurs);
		XSDWildcard wildcard = xsdFactory.createXSDWildcard();
		wildcardParticle.setContent(wildcard);
		parentModelGroup.getContents().add(wildcardParticle);		
		return wildcard;
	}
	
	/**
	 * Appends a particle that holds an element with no name and no type. The caller must give it a
	 * resolved declaration so that it becomes a reference to a global element.
	 */
	public static XSDElementDeclaration createLocalElementWitoutTypeReference(XSDModelGroup modelGroup,
			int minOccurs, int maxOccurs) {

		XSDElementDeclaration localEle = xsdFactory
				.createXSDElementDeclaration();
		XSDParticle eleParticle = xsdFactory
				.createXSDParticle();
		eleParticle.setMaxOccurs(maxOccurs);
		eleParticle.setMinOccurs(minOccurs);
		eleParticle.setContent(localEle);
		modelGroup.getContents().add(eleParticle);
		return localEle;
	}
	
	/**
	 * Passes a null type with outterClxType false, so a new complex type named typeName, with an
	 * empty group of the given compositor, is created and added along with the element.
	 */
	public static XSDElementDeclaration createComplexGlobalElementAndType(XSDSchema schema, String eleName,
			String typeName, XSDCompositor compositor, boolean isnillable) {
		return createComplexGlobalElement(schema, eleName, typeName,
				compositor, null, false,isnillable);
	}
	
	/**
	 * There are three cases. A supplied type is used as given and added to the schema unless
	 * outterClxType is true. With a null type and outterClxType false, an empty complex type named
	 * typeName is built and added. With a null type and outterClxType true, the element is added
	 * with no type.
	 */
	public static XSDElementDeclaration createComplexGlobalElement(XSDSchema schema, String eleName,
			String typeName, XSDCompositor compositor,
			XSDComplexTypeDefinition targetClxType, boolean outterClxType, boolean isnillable) {
		// The match is on name only. An existing element keeps its own type and nillability, and
		// the other arguments are ignored.
		XSDElementDeclaration ele = hasDuplicateElementInSchema(schema, eleName);
		if (ele != null) {
			return ele;
		}
		String namespace = schema.getTargetNamespace();
		XSDElementDeclaration globalEle = xsdFactory
				.createXSDElementDeclaration();
		globalEle.setTargetNamespace(namespace);
		globalEle.setName(eleName);
		if (targetClxType == null) {
			if (!outterClxType) {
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
		}
		globalEle.setTypeDefinition(targetClxType);
		// The element is added before its type, so the element comes first among the schema's
		// top-level contents.
		schema.getContents().add(globalEle);
		if (!outterClxType) {
			schema.getContents().add(targetClxType);
		}
		globalEle.setNillable(isnillable);
		return globalEle;
	}

	/**
	 * Scans only the top-level contents in order and returns the first element declaration whose
	 * name equals eleName. Types, imports and other content are skipped, and it returns null when
	 * nothing matches.
	 */
	private static XSDElementDeclaration hasDuplicateElementInSchema(
			XSDSchema schema, String eleName) {
		EList<XSDSchemaContent> contentList = schema.getContents();
		for (Iterator<XSDSchemaContent> it = contentList.iterator(); it
				.hasNext();) {
			XSDSchemaContent content = it.next();
			if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration ele = (XSDElementDeclaration) content;
				if (ele.getName().equals(eleName)) {
					return ele;
				}
			}
		}
		return null;
	}

	/**
	 * Uses the same name-based reuse as createComplexGlobalElement. The simple type is only
	 * referenced and is never added to the schema's contents.
	 */
	public static XSDElementDeclaration createSimpleGlobalElement(
			XSDSchema schema, String eleName,
			XSDSimpleTypeDefinition targetSipType, boolean isnillable) {
		XSDElementDeclaration ele = hasDuplicateElementInSchema(schema, eleName);
		if (ele != null) {
			return ele;
		}
		String namespace = schema.getTargetNamespace();
		XSDElementDeclaration globalEle = xsdFactory
				.createXSDElementDeclaration();
		globalEle.setTargetNamespace(namespace);
		globalEle.setName(eleName);
		globalEle.setTypeDefinition(targetSipType);
		schema.getContents().add(globalEle);
		globalEle.setNillable(isnillable);
		return globalEle;
	}
	
	
	/**
	 * Adds a local element typed by the named built-in simple type to the model group.
	 * 
	 * @param namespace			Namespace of the element; the group's schema namespace if null
	 * @param parentModelGroup
	 * @param elementBaseName
	 * @param simpleTypeName
	 * @param minOccurs
	 * @param maxOccurs
	 * @return the added element
	 */
	public static XSDElementDeclaration addSimpleTypeElement(String namespace, XSDModelGroup parentModelGroup,
			String elementBaseName, String simpleTypeName ,int minOccurs,int maxOccurs) {
		// Same null-namespace fallback as addSimpleTypeAndElement, so the group must already sit
		// inside a schema in that case.
		if(namespace == null) {
			XSDSchema schema = parentModelGroup.getSchema();
			namespace = schema.getTargetNamespace();
		}
		

		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		// add element
		XSDElementDeclaration element = xsdFactory
				.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementBaseName);
		
		// Unlike addSimpleTypeAndElement, nillable is never set here. When the lookup returns
		// null, the element is still added but has no type definition.
		XSDSimpleTypeDefinition simpleType = XSDUtility.getSimpleTypeDefinition(simpleTypeName);
		
		if(null != simpleType){
			element.setTypeDefinition(simpleType);
		}
		
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);
		return element;
	}

	
	/**
	 * Assumes the type's content is a particle that holds a model group, as the builders here
	 * create. Any other content shape fails the casts.
	 */
	public static XSDModelGroup getModelGroupFromComplexType(XSDComplexTypeDefinition clxType) {
		// Is this the case that we always get this element?? Don't have to
		// check?
		XSDParticle typeParticle = (XSDParticle) clxType.getContent();
		XSDModelGroup group = (XSDModelGroup) typeParticle.getContent();
		return group;
	}
	
	
	/**
	 * Saves the schema to bytes in memory and parses those bytes back into a new resource set,
	 * which gives a freshly loaded schema built from its text form. Any exception is printed and
	 * null is returned.
	 */
	public static XSDSchema compileSchema(XSDSchema schema, String schemaName) {
		XSDSchema compiledSchema = null;
		try {
			ResourceSet saveResourceSet = new ResourceSetImpl();
			// The cast depends on the resource factory registered for the .xsd extension producing
			// an XSDResourceImpl. Adding the schema to this resource moves it out of any resource
			// that held it before.
			XSDResourceImpl saveResource = (XSDResourceImpl) saveResourceSet.createResource(URI.createURI(schemaName + ".xsd"));
			saveResource.getContents().add(schema);
			
			// 将 XSDSchema 对象进行转化
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			Map options = new HashMap();
			saveResource.save(outputStream, options);
			byte[] bytes = outputStream.toByteArray();
			ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

			ResourceSet loadResourceSet = new ResourceSetImpl();
			// A separate resource set is used, so the same URI does not clash with the resource
			// used for saving.
			XSDResourceImpl loadResource = (XSDResourceImpl) loadResourceSet.createResource(URI.createURI(schemaName + ".xsd"));
			loadResource.load(inputStream, options);
			// The schema is the first root of the loaded resource.
			compiledSchema = (XSDSchema) loadResource.getContents().get(0);
		} catch (Exception bad) {
			bad.printStackTrace();
		}
		return compiledSchema;
	}
	
	/**
	 * Serializes the schema's DOM document to text; if conversion throws IOException, the trace is
	 * printed and null is returned.
	 */
	public static String schemaToString(XSDSchema schema) {
		Document doc = schema.getDocument();
		String schemaStr = null;
		try {
			schemaStr = WsdlDocumentUtil.convertDocumentToString(doc);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return schemaStr;
	}
	
	/**
	 * Unlike the sObject builders, this one reads the service namespace, not the entity namespace.
	 * It passes containerGroup on, so the extendedErrorCode global element and its type end up in
	 * the container's schema rather than in innerSchema.
	 */
	public static XSDTypeDefinition createErrorType(String projectName, XSDModelGroup containerGroup) {
		
		String entitySpace = null;
		ServiceHolder.ServiceResource serviceResource = null;
		try {
			serviceResource = ServiceFacade.getService(projectName);
			entitySpace = serviceResource.getServiceNamespace();
			System.out.println(" --------------\nthe entity namespace is: " + entitySpace + "\n-----------------");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		XSDSchema innerSchema = XSDUtility.createSchema(entitySpace);
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		XSDComplexTypeDefinition errorType = _createErrorType(entitySpace, projectName, innerSchema, containerGroup);
		innerSchema.getContents().add(errorType);
		return errorType;
	}
	
	/**
	 * Builds Error as a sequence in this order: an extendedErrorCode reference (0..unbounded),
	 * then the nillable strings fields, message and statusCode (each 0..1), then a lax wildcard
	 * limited to nameSpace.
	 */
	private static XSDComplexTypeDefinition _createErrorType(String nameSpace, String projectName, XSDSchema schema, XSDModelGroup containerGroup) {
		XSDComplexTypeDefinition sobjectType = xsdFactory.createXSDComplexTypeDefinition();
		sobjectType.setTargetNamespace(nameSpace);
		sobjectType.setName("Error");
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		sobjectType.setContent(modelGroupParticle);
		sobjectType.setContentType(modelGroupParticle);
		
		XSDComplexTypeDefinition extended = _createExtendedErrorDetailsType(nameSpace);
		XSDElementDeclaration localEle = createLocalElementWitoutTypeReference(modelGroup,
				0, -1);
		// The new ExtendedErrorDetails type keeps that name, because the "extendedErrorCodeType"
		// name is used only when no type is given. If the container schema already has
		// extendedErrorCode, that element is reused and the new type is not added.
		XSDElementDeclaration refedEle = createComplexGlobalElement(containerGroup.getSchema(), "extendedErrorCode",
				"extendedErrorCode".concat("Type"), XSDCompositor.SEQUENCE_LITERAL, extended, false, true);
		localEle.setResolvedElementDeclaration(refedEle);
		
		XSDSimpleTypeDefinition simpleType = createSimpleType("string");		
		addSimpleTypeAndElement(modelGroup, simpleType, "fields", 0, 1, nameSpace,true);
		simpleType = createSimpleType("string");		
		addSimpleTypeAndElement(modelGroup, simpleType, "message", 0, 1, nameSpace,true);
		simpleType = createSimpleType("string");		
		addSimpleTypeAndElement(modelGroup, simpleType, "statusCode", 0, 1, nameSpace,true);
		
		XSDWildcard any = addAnyElement(modelGroup, 0, -1);
		any.setProcessContents(XSDProcessContents.LAX_LITERAL);
		any.setNamespaceConstraintCategory(XSDNamespaceConstraintCategory.SET_LITERAL);
		any.getNamespaceConstraint().add(nameSpace);
		return sobjectType;
	}

}
