package com.tibco.bw.palette.salesforce.design.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.design.axis.ServiceHolder;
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

/**
 * Util to construct xsd type and element in 1pass
 *
 */
public class SchemaUtil {

	/**
	 * One shared EMF factory instance creates every XSD component built in this class.
	 */
	static public XSDFactory  xsdFactory = XSDFactory.eINSTANCE;


	/**
	 * create <sObject xsi:type="PersonAccount"><type>salesforceType</type></sObject>
	 * @param enterpriseNamespace
	 * @param salesforceType
	 * @return
	 */
	public static XSDComplexTypeDefinition createOutboundReferenceSobjectType(String enterpriseNamespace, String salesforceType) {
		// The type is placed in a new schema for the namespace so that it has an owning schema.
		// Elements are qualified and attributes are unqualified.
		XSDSchema  innerSchema   = XSDUtility.createSchema(enterpriseNamespace);
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);

		// The type is named after the salesforceType argument, and its target namespace matches
		// the inner schema.
		XSDComplexTypeDefinition scType = xsdFactory.createXSDComplexTypeDefinition();
		scType.setTargetNamespace(enterpriseNamespace);
		scType.setName(salesforceType);


		//construct sequence group for sobj type
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup       = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);


		// Content and content type point to the same sequence particle, so the type is complete
		// without any further schema analysis.
		modelGroupParticle.setContent(modelGroup);
		scType.setContent(modelGroupParticle);
		scType.setContentType(modelGroupParticle);	

		//<type> 
		XSDSimpleTypeDefinition simpleType = SchemaUtil.createSimpleType("string");
		// The group is not yet inside a schema, so the namespace must be passed explicitly. A null
		// here would fall back to the group's schema, and the group has none yet. The <type>
		// element occurs 0..1 and is not nillable.
		SchemaUtil.addSimpleTypeAndElement(modelGroup, simpleType, "type", 0, 1, enterpriseNamespace, false);

		// The type is attached last. From here on the inner schema owns the returned type.
		innerSchema.getContents().add(scType);
		return scType;	
	}

	/**
	 * create the schema type and elements for ExtendedErrorDetails 
	 * @param nameSpace
	 * @return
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

		//extendedErrorCode
		XSDSimpleTypeDefinition simpleType = SchemaUtil.createSimpleType("string");
		// extendedErrorCode occurs 0..1 and is nillable.
		SchemaUtil.addSimpleTypeAndElement(modelGroup, simpleType, "extendedErrorCode", 0, 1, nameSpace, true);


		//xsd:any lax
		XSDWildcard any = SchemaUtil.addAnyElement(modelGroup, 0, -1);
		any.setProcessContents(XSDProcessContents.LAX_LITERAL);	
		any.setNamespaceConstraintCategory(XSDNamespaceConstraintCategory.SET_LITERAL);
		any.getNamespaceConstraint().add(nameSpace);


		return extendedErrorDetailsType;
	}
	/**
	 * The namespace comes from the project's service. If the lookup throws IllegalAccessException,
	 * entitySpace stays null and both the schema and the type get a null namespace.
	 */
	public static XSDComplexTypeDefinition createExtendedErrorDetailsType(String projectName) {
		String entitySpace = null;
		ServiceHolder.ServiceResource serviceResource = null;
		try {
			serviceResource = ServiceFacade.getService(projectName);
			entitySpace = serviceResource.getEntityNamespace();
			System.out.println(" --------------\nthe entity namespace is: "+entitySpace+"\n-----------------");
		} catch (IllegalAccessException e) {
			//Ignore
		}
		XSDSchema  innerSchema   = XSDUtility.createSchema(entitySpace);
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);

		XSDComplexTypeDefinition extendedErrorDetailsType = _createExtendedErrorDetailsType(entitySpace);
		innerSchema.getContents().add(extendedErrorDetailsType);
		return extendedErrorDetailsType;
	}	

	/**
	 * The service's Error type (fields, message, statusCode, any number of extendedErrorCode
	 * elements and any other content), in the project's service namespace; its extendedErrorCode
	 * element is global in the container group's schema.
	 */
	public static XSDComplexTypeDefinition createErrorType(String projectName, XSDModelGroup containerGroup) {
		String entitySpace = null;
		try {
			entitySpace = ServiceFacade.getService(projectName).getServiceNamespace();
		} catch (IllegalAccessException e) {
			//Ignore
		}
		XSDSchema innerSchema = XSDUtility.createSchema(entitySpace);
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		XSDComplexTypeDefinition errorType = xsdFactory.createXSDComplexTypeDefinition();
		errorType.setTargetNamespace(entitySpace);
		errorType.setName("Error");
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		errorType.setContent(modelGroupParticle);
		XSDElementDeclaration localEle = createLocalElementWitoutTypeReference(modelGroup, 0, -1);
		localEle.setResolvedElementDeclaration(createComplexGlobalElement(containerGroup.getSchema(), "extendedErrorCode",
				"extendedErrorCodeType", XSDCompositor.SEQUENCE_LITERAL, createExtendedErrorDetailsType(projectName), false, true));
		addSimpleTypeAndElement(modelGroup, createSimpleType("string"), "fields", 0, 1, entitySpace, true);
		addSimpleTypeAndElement(modelGroup, createSimpleType("string"), "message", 0, 1, entitySpace, true);
		addSimpleTypeAndElement(modelGroup, createSimpleType("string"), "statusCode", 0, 1, entitySpace, true);
		XSDWildcard any = addAnyElement(modelGroup, 0, -1);
		any.setProcessContents(XSDProcessContents.LAX_LITERAL);
		innerSchema.getContents().add(errorType);
		return errorType;
	}

	/**
	 * Adds an element of paraName to containerGroup, a reference to a global element of the type
	 * that TypeMapper maps typeName to. The sObject type stays in its own schema, which the
	 * container's schema imports; another type is added to the container's schema.
	 */
	public static void createInputType(String paraName, String typeName, boolean isNillable, int minOccurs, int maxOccurs,
			XSDModelGroup containerGroup, String projectName) {
		XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) TypeMapper.getType(typeName).getSmType(projectName, containerGroup);
		boolean sObject = typeName.equals("sObject") || paraName.equals("sObject");
		if (sObject) {
			XSDSchema refedSchema = complexType.getSchema();
			org.eclipse.xsd.XSDImport importEle = XSDFactory.eINSTANCE.createXSDImport();
			importEle.setNamespace(refedSchema.getTargetNamespace());
			importEle.setResolvedSchema(refedSchema);
			// an import comes before every declaration of a schema
			containerGroup.getSchema().getContents().add(0, importEle);
			((org.eclipse.xsd.impl.XSDSchemaImpl) refedSchema).imported(importEle);
		}
		XSDElementDeclaration localEle = createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
		localEle.setResolvedElementDeclaration(createComplexGlobalElement(containerGroup.getSchema(), paraName,
				paraName.concat("Type"), XSDCompositor.SEQUENCE_LITERAL, complexType, sObject, isNillable));
	}

	/**
	 * Same namespace lookup as createExtendedErrorDetailsType. A null namespace is used when
	 * IllegalAccessException is thrown.
	 */
	public static XSDComplexTypeDefinition createSobjectType(String projectName) {
		String entitySpace = null;
		ServiceHolder.ServiceResource serviceResource = null;
		try {
			serviceResource = ServiceFacade.getService(projectName);
			entitySpace = serviceResource.getEntityNamespace();
			System.out.println(" --------------\nthe entity namespace is: "+entitySpace+"\n-----------------");
		} catch (IllegalAccessException e) {
			//Ignore
		}
		XSDSchema  innerSchema   = XSDUtility.createSchema(entitySpace);
		innerSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		innerSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);

		XSDComplexTypeDefinition sobjectType = _createSobjectType(entitySpace);
		innerSchema.getContents().add(sobjectType);
		return sobjectType;
	}	

	/**
	 * create the schema type and elements for generalSObject
	 * @param nameSpace
	 * @return
	 */
	private static XSDComplexTypeDefinition _createSobjectType(String nameSpace) {
		XSDComplexTypeDefinition sobjectType         = xsdFactory.createXSDComplexTypeDefinition();
		sobjectType.setTargetNamespace(nameSpace);
		sobjectType.setName("sObject");

		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup       = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		modelGroupParticle.setContent(modelGroup);
		sobjectType.setContent(modelGroupParticle);
		sobjectType.setContentType(modelGroupParticle);

		XSDSimpleTypeDefinition simpleType = SchemaUtil.createSimpleType("string");
		SchemaUtil.addSimpleTypeAndElement(modelGroup, simpleType, "type", 0, 1, nameSpace, false);

		//fieldsToNull 
		simpleType = SchemaUtil.createSimpleType("string");
		// fieldsToNull occurs 0..unbounded and is nillable. Id occurs 0..1 and is nillable.
		SchemaUtil.addSimpleTypeAndElement(modelGroup, simpleType, "fieldsToNull", 0, -1, nameSpace, true);

		simpleType = SchemaUtil.createSimpleType("string");
		SchemaUtil.addSimpleTypeAndElement(modelGroup, simpleType, "Id",    0, 1, nameSpace, true);

		//xsd:any lax
		XSDWildcard any = SchemaUtil.addAnyElement(modelGroup, 0, -1);
		any.setProcessContents(XSDProcessContents.LAX_LITERAL);	
		any.setNamespaceConstraintCategory(XSDNamespaceConstraintCategory.SET_LITERAL);
		any.getNamespaceConstraint().add(nameSpace);

		return sobjectType;
	}	


	/**
	 * Looks up a built-in XSD type by local name, for example "string" or "dateTime".
	 */
	public static XSDSimpleTypeDefinition createSimpleType(String typeName) {

		return XSDUtility.getSimpleTypeDefinition(typeName);

	}

	/**
	 * add complex type and its root element to the containerGroup
	 * @param parentGroup
	 * @param complexType
	 * @param elementName
	 * @param minOccurs
	 * @param maxOccurs
	 * @param isNillable
	 */
	public static void addComplexTypeAndElement(XSDModelGroup parentGroup, XSDComplexTypeDefinition complexType, String elementName, int minOccurs, int maxOccurs, boolean isNillable) {
		// Precondition: parentGroup must already belong to a schema. The element's namespace is
		// that schema's target namespace.
		XSDSchema schema     = parentGroup.getSchema();
		String   namespace = schema.getTargetNamespace();

		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);

		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementName);
		element.setNillable(isNillable);
		element.setTypeDefinition(complexType);

		elementParticle.setContent(element);

		// The complex type becomes a global type of the parent's schema. The element particle is
		// appended at the end of the group.
		schema.getContents().add(complexType);
		parentGroup.getContents().add(elementParticle);

	}


	/**
	 * add simple element to the containerGroup
	 * @param containerGroup
	 * @param simpleType
	 * @param elementName
	 * @param minOccurs
	 * @param maxOccurs
	 * @param namespace null to use the target namespace of the container's schema
	 * @param isNillable
	 */
	public static void addSimpleTypeAndElement(XSDModelGroup containerGroup, XSDSimpleTypeDefinition simpleType, String elementName, int minOccurs, int maxOccurs, String namespace, boolean isNillable) {

		// A null namespace means the container's schema target namespace is used. In that case the
		// group must already belong to a schema.
		if (namespace == null) {
			XSDSchema schema     = containerGroup.getSchema();
			namespace = schema.getTargetNamespace();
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
	 * add xsd:any element 
	 * @param parentModelGroup
	 * @param minOccurs
	 * @param maxOccurs
	 * @return
	 */
	public static XSDWildcard addAnyElement(XSDModelGroup parentModelGroup, int minOccurs, int maxOccurs) {
		// The particle is appended, so call order decides the wildcard's position in a sequence.
		// The wildcard is returned so the caller can set processContents.
		XSDParticle wildcardParticle = xsdFactory.createXSDParticle();
		wildcardParticle.setMinOccurs(minOccurs);
		wildcardParticle.setMaxOccurs(maxOccurs);

		XSDWildcard wildcard = xsdFactory.createXSDWildcard();
		wildcardParticle.setContent(wildcard);
		parentModelGroup.getContents().add(wildcardParticle);
		return wildcard;
	}


	/**
	 * create a local element without type reference
	 * @param modelGroup
	 * @param minOccurs
	 * @param maxOccurs, -1 for unbounded
	 * @return
	 */
	public static XSDElementDeclaration createLocalElementWitoutTypeReference(XSDModelGroup modelGroup,int minOccurs, int maxOccurs) {
		// The element has no name or type. The caller sets both after it has been added to the
		// group.
		XSDElementDeclaration localEle = xsdFactory.createXSDElementDeclaration();
		XSDParticle eleParticle = xsdFactory.createXSDParticle();
		eleParticle.setMaxOccurs(maxOccurs);
		eleParticle.setMinOccurs(minOccurs);
		eleParticle.setContent(localEle);
		modelGroup.getContents().add(eleParticle);
		return localEle;

	}


	/**
	 * Create a complex global element and type.
	 * @param schema
	 * @param eleName
	 * @param typeName
	 * @param compositor
	 * @param isnillable
	 * @return
	 */
	public static XSDElementDeclaration createComplexGlobalElementAndType (XSDSchema schema, String eleName,
			String typeName, XSDCompositor compositor, boolean isnillable) {
		// No existing type and outterClxType false: a new complex type named typeName is created,
		// unless an element named eleName already exists.
		return createComplexGlobalElement( schema,  eleName,
				typeName,  compositor, null, false, isnillable);
	}

	/**
	 * Create a complex global element
	 * if targetClxType specified, set it as globle element type; otherwise, unless outterClxType is set, create a new complex type named typeName
	 * an existing global element with the same name is returned as is
	 * @param schema
	 * @param eleName
	 * @param typeName
	 * @param compositor
	 * @param targetClxType
	 * @param outterClxType
	 * @param isnillable
	 * @return
	 */
	public static XSDElementDeclaration createComplexGlobalElement (XSDSchema schema, String eleName,
			String typeName, XSDCompositor compositor, XSDComplexTypeDefinition targetClxType, boolean outterClxType, boolean isnillable) {
		//check for duplicate element
		XSDElementDeclaration ele = hasDuplicateElementInSchema(schema, eleName);
		// An existing element with the same name is returned unchanged. Its type and nillability
		// stay as they were, and the other arguments are ignored.
		if (ele != null) {
			return ele;
		}

		String namespace = schema.getTargetNamespace();
		// global complex element
		XSDElementDeclaration globalEle = xsdFactory.createXSDElementDeclaration();
		globalEle.setTargetNamespace(namespace);
		globalEle.setName(eleName);

		// complex type
		if (targetClxType == null && !outterClxType) {
			targetClxType = xsdFactory.createXSDComplexTypeDefinition();
			targetClxType.setTargetNamespace(namespace);
			targetClxType.setName(typeName);

			// group
			XSDModelGroup typeGroup = xsdFactory.createXSDModelGroup();
			typeGroup.setCompositor(compositor);
			XSDParticle typeParticle = xsdFactory.createXSDParticle();
			typeParticle.setContent(typeGroup);
			targetClxType.setContent(typeParticle);
			targetClxType.setContentType(typeParticle);
		}
		// wire type to ele
		globalEle.setTypeDefinition(targetClxType);
		// The element is added before its type. When outterClxType is true the type is not added
		// to this schema.
		schema.getContents().add(globalEle);
		if (!outterClxType)
			schema.getContents().add(targetClxType);

		//global ele isnillable
		globalEle.setNillable(isnillable);
		return globalEle;

	}
	/**
	 * Scans only top-level schema contents and compares names only, not namespaces. The first
	 * match wins.
	 */
	private static XSDElementDeclaration hasDuplicateElementInSchema(XSDSchema schema, String eleName) {
		EList<XSDSchemaContent> contentList = schema.getContents();
		Iterator<XSDSchemaContent> it=contentList.iterator();
		while (it.hasNext()) {
			XSDSchemaContent content = it.next();
			if (content  instanceof XSDElementDeclaration  ) {
				XSDElementDeclaration ele = (XSDElementDeclaration)content;
				if (ele.getName().equals(eleName)) {
					return ele;
				}
			}
		}
		return null;
	}

	/**
	 * create a global simple type element
	 * @param schema
	 * @param eleName
	 * @param targetSipType
	 * @param isnillable
	 * @return
	 */
	public static XSDElementDeclaration createSimpleGlobalElement (XSDSchema schema, String eleName,
			XSDSimpleTypeDefinition targetSipType, boolean isnillable) {
		//check for duplicate element
		XSDElementDeclaration ele = hasDuplicateElementInSchema(schema, eleName);
		// An existing element with the same name is returned unchanged, whatever its type or
		// nillability.
		if (ele != null) {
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
	 * add simple element with simpleType to the parentModelGroup
	 * @param namespace
	 * @param parentModelGroup
	 * @param elementBaseName
	 * @param simpleTypeName
	 * @param minOccurs
	 * @param maxOccurs
	 * @return
	 */
	public static XSDElementDeclaration addSimpleTypeElement(String namespace,XSDModelGroup parentModelGroup, String elementBaseName, String simpleTypeName, int minOccurs, int maxOccurs) {

		// A null namespace means the parent's schema target namespace is used.
		if (namespace == null) {
			XSDSchema schema     = parentModelGroup.getSchema();
			namespace = schema.getTargetNamespace();
		}
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);

		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(elementBaseName);

		//simple typeDef
		XSDSimpleTypeDefinition simpleType = XSDUtility.getSimpleTypeDefinition (simpleTypeName);
		// An unknown simple type name leaves the element without a type instead of failing.
		if (simpleType != null) 
			element.setTypeDefinition(simpleType);

		elementParticle.setContent(element);	
		parentModelGroup.getContents().add(elementParticle);	
		return element;
	}

	/**
	 * get modelgroup from complex type
	 * @param clxType
	 * @return
	 */
	public static XSDModelGroup getModelGroupFromComplexType(XSDComplexTypeDefinition clxType) {
		// Assumes the layout built above: a particle wrapping a model group. Any other content
		// shape throws ClassCastException.
		XSDParticle typeParticle = (XSDParticle)clxType.getContent();
		XSDModelGroup  group = (XSDModelGroup)(typeParticle.getContent())  ;
		return group;
	}


	/**
	 * Compile schema by saving it and loading it back
	 * @param schema
	 * @param schemaName
	 */
	public static XSDSchema compileSchema(XSDSchema schema, String schemaName) {
		XSDSchema compiledSchema = null;
		try {
			// The schema is round-tripped through an in-memory serialisation. schemaName only
			// forms the resource URI, for example "Account" becomes "Account.xsd".
			ResourceSet saveResourceSet = new ResourceSetImpl();
			XSDResourceImpl saveResource = (XSDResourceImpl)saveResourceSet.createResource(URI.createURI(schemaName +  ".xsd"));

			// Adding the schema to this resource moves it out of any resource that held it before.
			saveResource.getContents().add(schema);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			Map options = new HashMap();

			// Save the schema
			//
			saveResource.save(outputStream, options);
			byte[] bytes = outputStream.toByteArray();
			ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

			ResourceSet loadResourceSet = new ResourceSetImpl();
			XSDResourceImpl loadResource = (XSDResourceImpl)loadResourceSet.createResource(URI.createURI(schemaName +  ".xsd"));

			// Load the schema
			//
			loadResource.load(inputStream, options);						
			// The loaded schema is a new object in its own resource set. Any failure returns null
			// after the stack trace is printed.
			compiledSchema  =  (XSDSchema)loadResource.getContents().get(0); 
		} catch (Exception bad) {
			bad.printStackTrace();
		}
		return compiledSchema;		
	}	

	/**
	 * convert a schema in memory to a string
	 * @param schema
	 * @return
	 */
	public static String schemaToString(XSDSchema schema) {
		// Serialises the schema's DOM document. Returns null if conversion throws IOException.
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
