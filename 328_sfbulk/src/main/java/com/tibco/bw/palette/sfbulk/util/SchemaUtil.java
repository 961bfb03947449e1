/*
 * Builds XML Schema components in memory with the Eclipse XSD model: named complex types for
 * sObjects, outbound references and error details, global and local element declarations, and
 * wildcard particles. Each builder creates a sequence model group wrapped in a particle and then
 * appends element or wildcard particles to that group through the shared add helpers. The public
 * sObject and error-details builders first look up the entity namespace for a project through
 * ServiceFacade, then attach the new type to a fresh schema in that namespace. compileSchema
 * serializes a schema and parses it back into a new resource set, and schemaToString renders its
 * DOM document as text.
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
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamespaceConstraintCategory;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDProcessContents;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;

public class SchemaUtil {
	
	/**
	 * Single factory shared by every builder below; every particle, group, element and wildcard in
	 * this file is created through it.
	 */
	public static XSDFactory xsdFactory = XSDFactory.eINSTANCE;

	/**
	 * Builds a type named typeName holding one optional string element "type", with no nillable
	 * flag, in a new schema whose elements are qualified and attributes unqualified. The type is
	 * added to that schema only after its content is complete, and the method returns the type
	 * rather than the schema.
	 */
	public static XSDComplexTypeDefinition createOutboundReferenceSobjectType(String enterpriseNamespace, String typeName){
		XSDSchema innerSchema = XSDUtility.createSchema(enterpriseNamespace);
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		
		XSDComplexTypeDefinition scType = xsdFactory.createXSDComplexTypeDefinition();
		
		
		scType.setTargetNamespace(enterpriseNamespace);
		scType.setName(typeName);
		
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
        
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor( XSDCompositor.SEQUENCE_LITERAL );
        modelGroupParticle.setContent( modelGroup );
        
        scType.setContent( modelGroupParticle );
        scType.setContentType( modelGroupParticle );
		
        XSDSimpleTypeDefinition simpleType = createSimpleType("string");
        // The namespace is passed explicitly because the group is not yet inside a schema, so a
        // null namespace could not fall back to a schema target namespace here.
        addSimpleTypeAndElement(modelGroup, simpleType, "type", 0, 1, enterpriseNamespace, false);
        
        innerSchema.getContents().add(scType);
        return scType;
	}
	
	/**
	 * Builds the ExtendedErrorDetails type without attaching it to any schema: an optional
	 * nillable string element extendedErrorCode, followed by any number of wildcard elements. The
	 * caller decides which schema owns it.
	 */
	private static XSDComplexTypeDefinition _createExtendedErrorDetailsType(String nameSpace){
		
		XSDComplexTypeDefinition extendedErrorDetailsType = xsdFactory.createXSDComplexTypeDefinition();
		
		extendedErrorDetailsType.setTargetNamespace(nameSpace);
		extendedErrorDetailsType.setName("ExtendedErrorDetails");
		
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
        
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor( XSDCompositor.SEQUENCE_LITERAL );
        modelGroupParticle.setContent( modelGroup );
        
        extendedErrorDetailsType.setContent( modelGroupParticle );
        extendedErrorDetailsType.setContentType( modelGroupParticle );
		
        XSDSimpleTypeDefinition simpleType = createSimpleType("string");
        addSimpleTypeAndElement(modelGroup, simpleType, "extendedErrorCode", 0, 1, nameSpace, true);
        // A maxOccurs of -1 is the XSD model's value for unbounded, so the wildcard accepts zero
        // or more elements.
        XSDWildcard any = addAnyElement(modelGroup, 0, -1);
        // Lax processing validates an extra element only when a declaration for it is available,
        // and the set constraint limits extra elements to the given namespace alone.
        any.setProcessContents(XSDProcessContents.LAX_LITERAL);
        any.setNamespaceConstraintCategory(XSDNamespaceConstraintCategory.SET_LITERAL);
        any.getNamespaceConstraint().add(nameSpace);
        return extendedErrorDetailsType;
	}
	
	
	/**
	 * Create ExtendedErrorDetails Type
	 */
	public static XSDComplexTypeDefinition createExtendedErrorDetailsType(String projectName){
		// If the service lookup throws IllegalAccessException, the stack trace is printed and
		// entitySpace stays null, so the schema and type below are built with a null target
		// namespace.
		String entitySpace = null;
		ServiceHolder.ServiceResource serviceResource = null;
		try {
			serviceResource = ServiceFacade.getService(projectName);
			entitySpace = serviceResource.getEntityNamespace();
			System.out.println(" --------------\nthe entity namespace is: "+entitySpace+"\n-----------------");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		// The new schema exists only to own the returned type; callers reach it through the type's
		// containing schema.
		XSDSchema innerSchema = XSDUtility.createSchema(entitySpace);
		
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		
		XSDComplexTypeDefinition extendedErrorDetailsType = _createExtendedErrorDetailsType(entitySpace);
		
        innerSchema.getContents().add(extendedErrorDetailsType);
        
        return extendedErrorDetailsType;
	}
	
	
	/**
	 * Create sObject Type
	 */
	public static XSDComplexTypeDefinition createSobjectType(String projectName){
		// Uses the same namespace lookup as createExtendedErrorDetailsType, including the null
		// namespace that results when IllegalAccessException is caught.
		String entitySpace = null;
		ServiceHolder.ServiceResource serviceResource = null;
		try {
			serviceResource = ServiceFacade.getService(projectName);
			entitySpace = serviceResource.getEntityNamespace();
			System.out.println(" --------------\nthe entity namespace is: "+entitySpace+"\n-----------------");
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
	 * Builds the sObject type without attaching it: an optional "type" string, any number of
	 * nillable fieldsToNull strings, an optional nillable "Id" string, then a lax wildcard limited
	 * to nameSpace for any other fields. The particles are appended in this order, and that order
	 * is the sequence order of the type.
	 */
	private static XSDComplexTypeDefinition _createSobjectType(String nameSpace){
		
		XSDComplexTypeDefinition sobjectType = xsdFactory.createXSDComplexTypeDefinition();
		
		sobjectType.setTargetNamespace(nameSpace);
		sobjectType.setName("sObject");
		
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
        
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor( XSDCompositor.SEQUENCE_LITERAL );
        modelGroupParticle.setContent( modelGroup );
        
        sobjectType.setContent( modelGroupParticle );
        sobjectType.setContentType( modelGroupParticle );
		
        XSDSimpleTypeDefinition simpleType = createSimpleType("string");
        addSimpleTypeAndElement(modelGroup, simpleType, "type", 0, 1, nameSpace, false);
        
        simpleType = createSimpleType("string");
        addSimpleTypeAndElement(modelGroup, simpleType, "fieldsToNull", 0, -1, nameSpace, true);
        
        simpleType = createSimpleType("string");
        addSimpleTypeAndElement(modelGroup, simpleType, "Id", 0, 1, nameSpace, true);
        
        XSDWildcard any = addAnyElement(modelGroup, 0, -1);
        any.setProcessContents(XSDProcessContents.LAX_LITERAL);
        any.setNamespaceConstraintCategory(XSDNamespaceConstraintCategory.SET_LITERAL);
        any.getNamespaceConstraint().add(nameSpace);
        return sobjectType;
	}
	
	/**
	 * Resolves a simple type by name through XSDUtility; every builder in this file asks for
	 * "string".
	 */
	public static XSDSimpleTypeDefinition createSimpleType(String typeName){
		return XSDUtility.getSimpleTypeDefinition(typeName);
	}
	
	/**
	 * Precondition: parentGroup must already belong to a schema, because the element namespace
	 * comes from that schema's target namespace and complexType is added to that same schema as a
	 * top-level type. The element particle is appended to the end of the group.
	 */
	public static void addComplexTypeAndElement(XSDModelGroup parentGroup, XSDComplexTypeDefinition complexType,
											String eleName,int minOccurs,int maxOccurs, boolean isNillable){
		XSDSchema schema = parentGroup.getSchema();
		String namespace = schema.getTargetNamespace();
		
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(eleName);
		element.setNillable(isNillable);
		element.setTypeDefinition(complexType);
		elementParticle.setContent(element);
		
		schema.getContents().add(complexType);
		parentGroup.getContents().add(elementParticle);
	}
	
	public static void addSimpleTypeAndElement(XSDModelGroup containerGroup,XSDSimpleTypeDefinition simpleType, 
													String eleName, int minOccurs, int maxOccurs, String namespace, boolean isNillable){
		// A null namespace falls back to the target namespace of the schema that contains the
		// group, so in that case the group must already be attached to a schema.
		if(namespace == null){
			XSDSchema schema = containerGroup.getSchema();
			namespace = schema.getTargetNamespace();
		}
		
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(eleName);
		element.setTypeDefinition(simpleType);
		element.setNillable(isNillable);
		elementParticle.setContent(element);
		
		containerGroup.getContents().add(elementParticle);
	}
	
	
	/**
	 * Appends a wildcard particle with the given bounds and returns the wildcard so the caller can
	 * set its processing mode and namespace constraint.
	 */
	public static XSDWildcard addAnyElement(XSDModelGroup parentModelGroup,int minOccurs,int maxOccurs){
		XSDParticle	wildcardParticle = xsdFactory.createXSDParticle();
		wildcardParticle.setMinOccurs(minOccurs);
		wildcardParticle.setMaxOccurs(maxOccurs);
		XSDWildcard wildcard = xsdFactory.createXSDWildcard();
		wildcardParticle.setContent(wildcard);
		
		parentModelGroup.getContents().add(wildcardParticle);
		return wildcard;
	}
	
	/**
	 * Appends a particle holding an element with no name, namespace or type; the caller must fill
	 * these in on the returned declaration.
	 */
	public static XSDElementDeclaration createLocalElementWitoutTypeReference(XSDModelGroup modelGroup,
																				int minOccurs, int maxOccurs){
		XSDElementDeclaration localEle = xsdFactory.createXSDElementDeclaration();
		XSDParticle eleParticle = xsdFactory.createXSDParticle();
		eleParticle.setMaxOccurs(maxOccurs);
		eleParticle.setMinOccurs(minOccurs);
		eleParticle.setContent(localEle);
		modelGroup.getContents().add(eleParticle);
		return localEle;
	}
	
	
	/**
	 * Passes a null target type and false for outterClxType, so a new complex type named typeName
	 * with an empty group using the given compositor is created and added to the schema beside the
	 * element.
	 */
	public static XSDElementDeclaration createComplexGlobalElementAndType(XSDSchema schema,String eleName, 
			String typeName, XSDCompositor compositor, boolean isnillable){
		return createComplexGlobalElement(schema, eleName, typeName, compositor, null, false,isnillable);
	}
	
	
	/**
	 * When a top-level element named eleName already exists, it is returned unchanged, and
	 * typeName, compositor, targetClxType and isnillable are ignored.
	 */
	public static XSDElementDeclaration createComplexGlobalElement(XSDSchema schema,String eleName,
			String typeName, XSDCompositor compositor,
            XSDComplexTypeDefinition targetClxType, boolean outterClxType,boolean isnillable){
		
		XSDElementDeclaration ele = hasDuplicateElementInSchema(schema,eleName);
		if(ele != null){
			return ele;
		}
		
		String namespace = schema.getTargetNamespace();
		
		XSDElementDeclaration globalEle = xsdFactory.createXSDElementDeclaration();
		globalEle.setTargetNamespace(namespace);
		globalEle.setName(eleName);
		
		// Three cases. With a null type and outterClxType false, a new type is built here. With a
		// supplied type and outterClxType false, that type is used and also added to this schema.
		// With outterClxType true, the type is used as given and not added. For example, eleName
		// "Account", typeName "AccountType" and SEQUENCE give a global element Account, then a
		// global type AccountType holding an empty sequence.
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
		schema.getContents().add(globalEle);
		// With outterClxType true, the type is expected to be defined elsewhere, so it is not
		// added to this schema's contents.
		if(!outterClxType){
			schema.getContents().add(targetClxType);
		}
        
		globalEle.setNillable(isnillable);
		return globalEle;
	}
	
	/**
	 * Checks only top-level contents and returns the first element declaration whose name equals
	 * eleName, or null if none matches; type definitions and other components with that name are
	 * not counted.
	 */
	private static XSDElementDeclaration hasDuplicateElementInSchema(XSDSchema schema,String eleName){
		EList<XSDSchemaContent> contentList = schema.getContents();
		Iterator<XSDSchemaContent> it = contentList.iterator();
		while(it.hasNext()){
			XSDSchemaContent content = it.next();
			if(content instanceof XSDElementDeclaration){
				XSDElementDeclaration ele = (XSDElementDeclaration)content;
				if(ele.getName().equals(eleName)){
					return ele;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Like createComplexGlobalElement, an existing top-level element with the same name is
	 * returned as is and its type and nillable flag are left unchanged.
	 */
	public static XSDElementDeclaration createSimpleGlobalElement(XSDSchema schema,String eleName, 
					XSDSimpleTypeDefinition targetSipType, boolean isnillable){
		
		XSDElementDeclaration ele = hasDuplicateElementInSchema(schema,eleName);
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
	
	public static XSDElementDeclaration addSimpleTypeElement(String namespace, XSDModelGroup parentModelGroup, String elementBaseName, 
            String simpleTypeName, int minOccurs, int maxOccurs){
		// The same namespace fallback as addSimpleTypeAndElement: a null namespace requires the
		// group to be attached to a schema.
		if(namespace == null){
			XSDSchema schema = parentModelGroup.getSchema();
			namespace = schema.getTargetNamespace();
		}
		
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementBaseName);

		// The type is looked up by name, for example "int"; if the lookup returns null, the
		// element is left without a type definition.
		XSDSimpleTypeDefinition simpleType = XSDUtility.getSimpleTypeDefinition(simpleTypeName);
		if(simpleType != null){
			element.setTypeDefinition(simpleType);
		}
		
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);
		
		return element;
	}

	
	/**
	 * Precondition: the type's content is a particle wrapping a model group, as the builders in
	 * this file create it. Any other content fails the casts with ClassCastException.
	 */
	public static XSDModelGroup getModelGroupFromComplexType(XSDComplexTypeDefinition clxType){
		XSDParticle typeParticle = (XSDParticle)clxType.getContent();
		XSDModelGroup  group = (XSDModelGroup) typeParticle.getContent();
		
		return group;
	}

	
	/**
	 * Writes the schema to an in-memory buffer through an XSD resource named schemaName plus
	 * ".xsd", then parses those bytes into a new resource in a separate resource set. The result
	 * is a freshly loaded schema rather than the object passed in. On any exception, the trace is
	 * printed and null is returned.
	 */
	public static XSDSchema compileSchema(XSDSchema schema, String schemaName) {
		XSDSchema compiledSchema = null;
		try {
        	
        	final ResourceSet saveResourceSet = new ResourceSetImpl();
        	XSDResourceImpl saveResource = (XSDResourceImpl) saveResourceSet.createResource(URI.createURI(schemaName+".xsd"));
        	saveResource.getContents().add(schema);
        	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        	Map options = new HashMap();
			// The empty options map gives default save and load behaviour, and the same map is
			// reused for loading.
			saveResource.save(outputStream,options);
			byte bytes[] = outputStream.toByteArray();
        	ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        	
            ResourceSet loadResourceSet = new ResourceSetImpl();
            XSDResourceImpl loadResource = (XSDResourceImpl) loadResourceSet.createResource(URI.createURI(schemaName+".xsd"));
            loadResource.load(inputStream,options);
            
          
            
            // The parsed schema is the first root object of the loaded resource.
            compiledSchema = (XSDSchema) loadResource.getContents().get(0);
           
		} catch (Exception bad) {
			bad.printStackTrace();
		}
		
		return compiledSchema;
	}
	
	/**
	 * Converts the schema's DOM document to text through WsdlDocumentUtil and returns null if that
	 * conversion throws IOException.
	 */
	public static String schemaToString(XSDSchema schema){
		Document doc = schema.getDocument();
		String schemaStr = null;
		try {
			schemaStr = WsdlDocumentUtil.convertDocumentToString(doc);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return schemaStr;
	}
}
