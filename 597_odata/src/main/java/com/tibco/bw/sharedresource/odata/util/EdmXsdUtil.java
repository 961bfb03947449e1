/*
 * Converts an OData entity data model (an Olingo Edm) into Eclipse XSD schemas, one XSD per EDM
 * schema namespace. Each public edmToSchema variant works in two passes: first it builds an empty
 * XSD for every namespace (createXSD or createXSDWithSchemaLocation) and keys it by namespace in
 * schemaMap, then it fills each one through edmToSchema(rootURI, EdmSchema, version, schemaMap),
 * which appends complex, entity and enum types and the entity container. Types refer to each other
 * across namespaces by looking names up in schemaMap, so every namespace's XSD must exist before
 * any is filled. Complex and entity types each get a plain "Type" and a stricter "TypeEx" variant,
 * and their base types come from a shared EDM schema that is loaded lazily and held in a static
 * field.
 */
package com.tibco.bw.sharedresource.odata.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.sharedresource.odata.design.HttpClientParam;
import com.tibco.bw.sharedresource.odata.design.ODataClientProxy;
import com.tibco.bw.sharedresource.odata.design.ODataWrapperHttpClientFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmEntityContainer;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmEnumType;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmSchema;
import org.apache.olingo.commons.api.edm.EdmSingleton;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

public class EdmXsdUtil {
	
	/**
	 * Maps EDM primitive type names, without the "Edm." prefix, to XML Schema built-in type names;
	 * getTypeDefinition consults it before any other rule. Several EDM names share one target, for
	 * example Guid and Enum both become string, and DateTime and DateTimeOffset both become
	 * dateTime.
	 */
	public static final HashMap<String, String> PRIMITIVE_MAP = new HashMap<String, String>();
	
	/**
	 * Written as the schemaLocation of the import of the shared EDM schema in every generated XSD.
	 */
	private static String TIBCOEMD_SCHEMA = "TibcoEdm.xsd";
	/**
	 * Namespace of the shared EDM schema; it is bound to the prefix "tibcoedm" and used to resolve
	 * base types such as ServiceDocumentType, EntityType and NavigationPropertyType.
	 */
	private static String TIBCOEMD_SCHEMA_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/odata/edm";
	
	static {
		PRIMITIVE_MAP.put("String", "string");
		PRIMITIVE_MAP.put("Byte", "unsignedByte");
		PRIMITIVE_MAP.put("SByte", "byte");
		PRIMITIVE_MAP.put("Int64", "long");
		PRIMITIVE_MAP.put("Int32", "int");
		PRIMITIVE_MAP.put("Int16", "short");		
		PRIMITIVE_MAP.put("Double", "double");
		PRIMITIVE_MAP.put("Decimal", "decimal");
		PRIMITIVE_MAP.put("Single", "float");
		PRIMITIVE_MAP.put("Boolean", "boolean");
		PRIMITIVE_MAP.put("Binary", "base64Binary");
		PRIMITIVE_MAP.put("DateTimeOffset", "dateTime");
		PRIMITIVE_MAP.put("Date", "date");
		PRIMITIVE_MAP.put("DateTime", "dateTime");
		PRIMITIVE_MAP.put("Duration", "duration");
		PRIMITIVE_MAP.put("TimeOfDay", "time");
		PRIMITIVE_MAP.put("Time", "time");
		PRIMITIVE_MAP.put("Guid", "string");
		PRIMITIVE_MAP.put("Enum", "string");
	}
	
	/**
	 * Platform URI from which loadTibcoEDMSchema reads the shared EDM schema.
	 */
	public static final String TIBCO_EDM_SCHEMA_URI = "platform:/plugin/com.tibco.bw.odata.common.eclipse/schemas/TibcoEdm.xsd";
	/**
	 * Classpath URL of the client exception schema, computed once at class load; if the resource
	 * is absent, String.valueOf turns the null URL into the text "null".
	 */
	public static final String ODATA_CLIENT_EXCEPTION_SCHEMA_URI = String.valueOf(EdmXsdUtil.class.getResource("/schemas/ODataClientExceptionSchema.xsd"));
	
	/**
	 * Filled on the first loadTibcoEDMSchema call and reused afterwards, so every generated XSD
	 * imports and extends the same schema instance.
	 */
	private static XSDSchema tibcoEdmSchema;
	/**
	 * Filled on the first loadODataClientExceptionSchema call and reused afterwards.
	 */
	private static XSDSchema odataClientExceptionSchema;
		
	
	/**
	 * Fetches the metadata over HTTP through a client proxy whose parameters carry only the URL,
	 * then runs the usual two passes; the OData version used for singleton handling comes from the
	 * proxy rather than from the caller.
	 */
	public List<XSDSchema> edmToSchema(String rootURI) {
		
		
		HttpClientParam param = new HttpClientParam();
		param.setUrl(rootURI);
		ODataClientProxy proxy = new ODataClientProxy(param, new ODataWrapperHttpClientFactory(param));
		Edm edm = proxy.getCachedEdm();
		
		List<EdmSchema> schemas = edm.getSchemas();
		// First pass: one empty XSD per namespace, so the second pass can resolve a type in any
		// namespace regardless of the order in which schemas are listed.
		Map<String, XSDSchema> schemaMap = new HashMap<String, XSDSchema>();
		for (EdmSchema edmSchema : schemas) {
			String namespace = edmSchema.getNamespace();
			XSDSchema xsdSchema = createXSD(rootURI, namespace,schemas);
			schemaMap.put(namespace, xsdSchema);
		}
		
		List<XSDSchema> list = new ArrayList<XSDSchema>();
		
		// Second pass; the result list follows the order of edm.getSchemas().
		for (EdmSchema edmSchema : schemas) {
			list.add(edmToSchema(rootURI, edmSchema,proxy.getVersion(),schemaMap));
		}
		
		return list;
		
		
	}

	/**
	 * Same two passes as the other variants, on an Edm parsed from metadata XML text with the
	 * given version; parsing failures surface as IOException.
	 */
	public static  List<XSDSchema> edmToSchema(String rootURI, String edmString, String version) throws IOException {
		
		Edm edm = ODataURIUtils.getEdmFromXML(edmString, version);
		List<EdmSchema> schemas = edm.getSchemas();
		Map<String, XSDSchema> schemaMap = new HashMap<String, XSDSchema>();
		for (EdmSchema edmSchema : schemas) {
			String namespace = edmSchema.getNamespace();
			XSDSchema xsdSchema = createXSD(rootURI, namespace,schemas);
			schemaMap.put(namespace, xsdSchema);
		}
		
		List<XSDSchema> list = new ArrayList<XSDSchema>();
		
		for (EdmSchema edmSchema : schemas) {
			list.add(edmToSchema(rootURI, edmSchema,version,schemaMap));
		}
		
		return list;
	}

	/**
	 * Identical to the variant above except that the empty skeletons come from
	 * createXSDWithSchemaLocation.
	 */
	public static  List<XSDSchema> edmToSchemaWithSchemaLocation(String rootURI, String edmString, String version) throws IOException {
		
		Edm edm = ODataURIUtils.getEdmFromXML(edmString, version);
		List<EdmSchema> schemas = edm.getSchemas();
		Map<String, XSDSchema> schemaMap = new HashMap<String, XSDSchema>();
		for (EdmSchema edmSchema : schemas) {
			String namespace = edmSchema.getNamespace();
			XSDSchema xsdSchema = createXSDWithSchemaLocation(rootURI, namespace,schemas);
			schemaMap.put(namespace, xsdSchema);
		}
		
		List<XSDSchema> list = new ArrayList<XSDSchema>();
		
		for (EdmSchema edmSchema : schemas) {
			list.add(edmToSchema(rootURI, edmSchema,version,schemaMap));
		}
		
		return list;
	}


	private static XSDSchema createXSDWithSchemaLocation(String rootUri,
			String namespace, List<EdmSchema> schemas) {
		XSDFactory facotry = new XSDFactoryImpl();
		XSDSchema schema = facotry.createXSDSchema();
		String targetNamespace = rootUri + "/" + namespace;
		schema.setTargetNamespace(targetNamespace);
		Map<String, String> qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
		schema.setSchemaForSchemaQNamePrefix("xsd");
		qNamePrefixToNamespaceMap.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		qNamePrefixToNamespaceMap.put("tns", targetNamespace);
		
		//add tib:Edm schema import
		qNamePrefixToNamespaceMap.put("tibcoedm", TIBCOEMD_SCHEMA_NAMESPACE);
		XSDImport xsdImport = facotry.createXSDImport();
		xsdImport.setNamespace(TIBCOEMD_SCHEMA_NAMESPACE);

		xsdImport.setSchemaLocation(TIBCOEMD_SCHEMA);
		// Attaching the cached in-memory schema lets the import resolve without reading
		// TibcoEdm.xsd from its location.
		xsdImport.setResolvedSchema(loadTibcoEDMSchema());
		
		// Inserted at index 0 so the import comes first in the schema contents.
		schema.getContents().add(0, xsdImport);
		
		// i counts only the other namespaces, so the prefixes run ns0, ns1, … with no gap;
		// skipping its own namespace keeps a schema from importing itself.
		int i = 0;
		for (EdmSchema edmSchema : schemas) {
			if(!edmSchema.getNamespace().equals(namespace)){
				qNamePrefixToNamespaceMap.put("ns" + i,
						rootUri + "/" + edmSchema.getNamespace());
				XSDImport imported = facotry.createXSDImport();
				imported.setNamespace(rootUri + "/" + edmSchema.getNamespace());
				String originalNameSpace = imported.getNamespace();
				String nameSpace = originalNameSpace.substring(originalNameSpace.lastIndexOf("/")+1, originalNameSpace.length());
				imported.setSchemaLocation(nameSpace + ".xsd");
				//add to schema
				schema.getContents().add(imported);
				i++;
			}
		}
		
		return schema;
	}
	
	/**
	 * Two passes over an Edm the caller has already built.
	 */
	public static List<XSDSchema> edmToSchema(Edm edm, String rootURI,String version) throws IOException {


		List<EdmSchema> schemas = edm.getSchemas();
		Map<String, XSDSchema> schemaMap = new HashMap<String, XSDSchema>();
		for (EdmSchema edmSchema : schemas) {
			String namespace = edmSchema.getNamespace();
			XSDSchema xsdSchema = createXSD(rootURI, namespace, schemas);
			schemaMap.put(namespace, xsdSchema);
		}

		List<XSDSchema> list = new ArrayList<XSDSchema>();

		for (EdmSchema edmSchema : schemas) {
			list.add(edmToSchema(rootURI, edmSchema,version, schemaMap));
		}

		return list;
	}
	
	/**
	 * Performs the same steps as edmToSchema(Edm, String, String) and yields the same schemas for
	 * the same input.
	 */
	public static List<XSDSchema> edmToCUDSchema(Edm edm, String rootURI,String version) throws IOException {


		List<EdmSchema> schemas = edm.getSchemas();
		Map<String, XSDSchema> schemaMap = new HashMap<String, XSDSchema>();
		for (EdmSchema edmSchema : schemas) {
			String namespace = edmSchema.getNamespace();
			XSDSchema xsdSchema = createXSD(rootURI, namespace, schemas);
			schemaMap.put(namespace, xsdSchema);
		}

		List<XSDSchema> list = new ArrayList<XSDSchema>();

		for (EdmSchema edmSchema : schemas) {
			list.add(edmToSchema(rootURI, edmSchema,version, schemaMap));
		}

		return list;
	}


	/**
	 * Create An XSD Schema For a EDM Schema
	 */
	public static XSDSchema edmToSchema(String rootURI, EdmSchema edmSchema,String version, Map<String, XSDSchema> schemaMap) {
		
		// The namespace must already be in schemaMap; otherwise xsdSchema is null and the first
		// append throws NullPointerException.
		String namespace = edmSchema.getNamespace();
		XSDSchema xsdSchema = schemaMap.get(namespace);
		// Complex types are appended before entity types, enums and the container, so within one
		// schema the types that entity properties refer to are already present.
		List<EdmComplexType> complexTypes = edmSchema.getComplexTypes();
		for (EdmComplexType edmComplexType : complexTypes) {
			appendComplexType(xsdSchema, edmComplexType, schemaMap);
		}
		List<EdmEntityType> entityTypes = edmSchema.getEntityTypes();
		for (EdmEntityType edmEntityType : entityTypes) {
			appendEntityType(xsdSchema, edmEntityType, schemaMap);
		}
		List<EdmEnumType> enums = edmSchema.getEnumTypes();
		for (EdmEnumType edmEnumType : enums) {
			appendEnumType(xsdSchema,edmEnumType,schemaMap);
		}
		EdmEntityContainer container = edmSchema.getEntityContainer();
		if (container != null) {
			appendEntityContainer(xsdSchema, container,version, schemaMap);
		}
		
		// Regenerates the DOM element from the model so that serializing the schema reflects
		// everything appended above.
		xsdSchema.updateElement();
		return xsdSchema;
	}

	private static void appendEntityContainer(XSDSchema xsdSchema,
			EdmEntityContainer edmEntityContainer,String version, Map<String, XSDSchema> schemaMap) {
		List<EdmEntitySet> sets = edmEntityContainer.getEntitySets();
		// Each entity set yields two types, "<set>SetType" and "<set>SetTypeEx".
		for (EdmEntitySet edmEntitySet : sets) {
			appendEntitySet(xsdSchema, edmEntitySet, schemaMap, false);//false stand for entitySetType
			appendEntitySet(xsdSchema, edmEntitySet, schemaMap, true);//true stand for entitySetTypeEx
		}
		// Singletons are emitted only when the version string is exactly "4.0"; any other value,
		// such as "4.01", skips them, and a null version throws NullPointerException.
		if(version.equals("4.0")){
			List<EdmSingleton> singletons = edmEntityContainer.getSingletons();
			for (EdmSingleton edmSingleton : singletons) {
				appendSingleton(xsdSchema, edmSingleton, schemaMap);
			}
		}
	}
	
	/**
	 * 
	 * <xs:complexType name="${singleton}SingletonType">
	 * 	  <xs:complexContent>
	 * 	    <xs:extension base="${entityName}Type" >
	 * 	    </xs:extension>
	 * 	  </xs:complexContent>
	 * 	</xs:complexType>
	 */
	private static void appendSingleton(XSDSchema xsdSchema,
			EdmSingleton edmSingleton, Map<String, XSDSchema> schemaMap) {
		// The singleton type extends the plain "<entity>Type" found in the XSD of the entity
		// type's namespace; it adds no content of its own and has no Ex variant.
		EdmEntityType type = edmSingleton.getEntityType();
		String name = edmSingleton.getName();
		XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		complexType.setName(name + "SingletonType");
		complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		// The base lookup depends on schemaMap containing the entity type's namespace.
		complexType.setBaseTypeDefinition(schemaMap.get(type.getNamespace()).resolveComplexTypeDefinition(type.getName() + "Type"));
		xsdSchema.getContents().add(complexType);
		
	}

	/**
	 * <xs:complexType name="${entitySetName}SetType">
	 *   <xs:complexContent>
	 *     <xs:extension base="tibcoedm:ServiceDocumentType">
	 *       <xs:sequence>
	 *         <xs:element name="${entityName}" type="tns:${entityName}Type" minOccurs="0" maxOccurs="unbounded" />
	 *       </xs:sequence>
	 *     </xs:extension>
	 *   </xs:complexContent>
	 * </xs:complexType>
	 */
	private static void appendEntitySet(XSDSchema xsdSchema,
			EdmEntitySet edmEntitySet, Map<String, XSDSchema> schemaMap,
			boolean isEx) {
		// Follows the Javadoc shape; in the Ex case the base becomes ServiceDocumentTypeEx, the
		// name ends in "SetTypeEx" and the item element uses the entity's "TypeEx". Example: set
		// "People" of entity "Person" gives PeopleSetType with a Person element of PersonType, and
		// PeopleSetTypeEx with PersonTypeEx.
		XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		//Base Type
		XSDComplexTypeDefinition baseType = null;
		if(!isEx){
			baseType = loadTibcoEDMSchema().resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, "ServiceDocumentType");
			complexType.setName(edmEntitySet.getName()+"SetType");
		}else{
			baseType = loadTibcoEDMSchema().resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, "ServiceDocumentTypeEx");
			complexType.setName(edmEntitySet.getName()+"SetTypeEx");
		}
		complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		complexType.setBaseTypeDefinition(baseType);
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		XSDModelGroup modelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		particle.setContent(modelGroup);
		complexType.setContent(particle);
		
		EdmEntityType entityType = edmEntitySet.getEntityType();
		String typeName = entityType.getName();
		String typeNamesapce = entityType.getNamespace(); 
		
		XSDParticle localElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		localElementParticle.setContent(element);
		if(!isEx){
			// The item type is looked up in the XSD of the entity type's own namespace, which may
			// differ from the schema receiving the set type.
			element.setTypeDefinition(schemaMap.get(typeNamesapce).resolveComplexTypeDefinition(typeName+"Type"));	
		}else{
			element.setTypeDefinition(schemaMap.get(typeNamesapce).resolveComplexTypeDefinition(typeName+"TypeEx"));
		}
		element.setName(typeName);
		localElementParticle.setMinOccurs(0);
		// -1 is the XSD model's value for maxOccurs="unbounded", so the set may hold any number of
		// entities, including none.
		localElementParticle.setMaxOccurs(-1);
		modelGroup.getContents().add(localElementParticle);
		xsdSchema.getContents().add(complexType);
	}
	/**
	 * <xs:simpleType name="${enumName}Type">
	 *   <xs:restriction base="xs:string">
	 *     <xs:enumeration value="red" />
	 *     <xs:enumeration value="blue" />
	 *     <xs:enumeration value="green" />
	 *   </xs:restriction>
	 * </xs:simpleType>
	 */
	private static void appendEnumType(XSDSchema xsdSchema,
			EdmEnumType edmEnumType, Map<String, XSDSchema> schemaMap) {
		// Only member names become enumeration facets; member values are not carried over, and an
		// enum with no members becomes an unrestricted string type.
		XSDSimpleTypeDefinition simpleType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		// The "<enum>Type" name is what property builders later resolve with typeName + "Type"
		// when a property has ENUM kind.
		simpleType.setName(edmEnumType.getName()+"Type");
		simpleType.setBaseTypeDefinition(xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string"));
		List<String> memberNames = edmEnumType.getMemberNames();
		for (String name : memberNames) {
			XSDEnumerationFacet memberEnum = XSDFactory.eINSTANCE.createXSDEnumerationFacet();
			memberEnum.setLexicalValue(name);
			simpleType.getFacetContents().add(memberEnum);
		}
		xsdSchema.getContents().add(simpleType);
		return ;

	}

	/**
	 * for Edm complexType
	 */
	private static void appendComplexType(XSDSchema xsdSchema, EdmComplexType edmComplexType, Map<String, XSDSchema> schemaMap) {
		///get base complexType
		EdmComplexType edmBase = edmComplexType.getBaseType();
		XSDComplexTypeDefinition baseType = null;
		// With an EDM base type, both variants extend the base's own "Type" and "TypeEx" from the
		// base's namespace, so Ex types inherit from Ex types; without one, they extend
		// EdmComplexType and EdmComplexTypeEx from the shared schema.
		if(edmBase!=null){
			baseType = schemaMap.get(edmBase.getNamespace()).resolveComplexTypeDefinition(edmBase.getName()+"Type");
			//add type definition
			xsdSchema.getContents().add(creatComplextType(edmBase, schemaMap, baseType, edmComplexType, false));
			
			baseType = schemaMap.get(edmBase.getNamespace()).resolveComplexTypeDefinition(edmBase.getName()+"TypeEx");
			//add type definition
			xsdSchema.getContents().add(creatComplextType(edmBase, schemaMap, baseType, edmComplexType, true));	
		}else{
			//add type definition
			baseType = loadTibcoEDMSchema().resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, "EdmComplexType");
			xsdSchema.getContents().add(creatComplextType(edmBase, schemaMap, baseType, edmComplexType, false));	
			
			baseType = loadTibcoEDMSchema().resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, "EdmComplexTypeEx");
			//add type definition
			xsdSchema.getContents().add(creatComplextType(edmBase, schemaMap, baseType, edmComplexType, true));	
			
		}
	}


	/**
	 * Builds one complex type extending baseType with a sequence holding an element for each
	 * property that is not inherited from edmBase, followed by a "<name>Binding" element for each
	 * navigation property. isEx selects the "TypeEx" name, "TypeEx" references for complex
	 * properties, and required occurrence for non-nullable members.
	 */
	private static XSDComplexTypeDefinition creatComplextType(
			EdmComplexType edmBase, Map<String, XSDSchema> schemaMap,
			XSDComplexTypeDefinition baseType, EdmComplexType edmComplexType,
			boolean isEx) {
		XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		
		if(!isEx)
			complexType.setName(edmComplexType.getName() + "Type");
		else 
			complexType.setName(edmComplexType.getName() + "TypeEx");
		
		complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		complexType.setBaseTypeDefinition(baseType);
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		XSDModelGroup modelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		particle.setContent(modelGroup);
		complexType.setContent(particle);
		//append other elememt which are not in base Type
		List<String> propertyNames = edmComplexType.getPropertyNames();
		for (String name : propertyNames) {
			// Members already declared on the EDM base type are skipped because the XSD extension
			// inherits them.
			if(edmBase!=null&&edmBase.getProperty(name)!=null){
				continue;
			}
			// The cast relies on names from getPropertyNames referring to structural properties.
			EdmProperty property = (EdmProperty) edmComplexType.getProperty(name);
			EdmType propertyType = property.getType();					
			EdmTypeKind kind = propertyType.getKind();
			String typeName = propertyType.getName();
			String namespace = propertyType.getNamespace();
			
			XSDParticle localElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
			XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			localElementParticle.setContent(element);
			// Primitive types go through getTypeDefinition, complex types reference the matching
			// Type or TypeEx variant, and enums use their "<enum>Type" simple type; any other kind
			// leaves the element without a type.
			if(kind == EdmTypeKind.PRIMITIVE){
				element.setName(name);
				element.setTypeDefinition(getTypeDefinition(typeName));
			}else if(kind == EdmTypeKind.COMPLEX){
				element.setName(name);
				if(!isEx)
					element.setTypeDefinition(schemaMap.get(namespace).resolveComplexTypeDefinition(typeName+"Type"));	
				else 
					element.setTypeDefinition(schemaMap.get(namespace).resolveComplexTypeDefinition(typeName+"TypeEx"));	
			}else if(kind == EdmTypeKind.ENUM){
				element.setName(name);
				element.setTypeDefinition(schemaMap.get(namespace).resolveSimpleTypeDefinition(typeName+"Type"));
			}
			// In the Ex variant a non-nullable property must appear exactly once; otherwise it is
			// optional, with the default maxOccurs of 1.
			if(isEx&&!property.isNullable()){
				localElementParticle.setMinOccurs(1);
				localElementParticle.setMaxOccurs(1);
			}else{
				localElementParticle.setMinOccurs(0);
			}
			modelGroup.getContents().add(localElementParticle);
		}
		List<String> nPropNames = edmComplexType.getNavigationPropertyNames();
		for (String name : nPropNames) {
			if(edmBase!=null&&edmBase.getProperty(name)!=null){
				continue;
			}
			EdmNavigationProperty nProp =  edmComplexType.getNavigationProperty(name);
			boolean isCollection = nProp.isCollection();
			XSDParticle localElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
			XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			localElementParticle.setContent(element);
			// The binding element is named after the navigation property with "Binding" appended,
			// for example "Orders" becomes "OrdersBinding".
			element.setName(name + "Binding");
			if(isEx&&!nProp.isNullable()){
				localElementParticle.setMinOccurs(1);
				localElementParticle.setMaxOccurs(1);
			}else{
				localElementParticle.setMinOccurs(0);
			}
			///create the anonymous type of the binding element
			XSDComplexTypeDefinition localType = createXSDNavigationPropertyType(isEx);
			XSDParticle localTypeParticle = XSDFactory.eINSTANCE.createXSDParticle();
			XSDModelGroup localTypeModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
			localTypeModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		
			String typename = nProp.getType().getName();
			XSDParticle localTypeElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
			// The collection check runs after the nullability rule, so a non-nullable collection
			// in the Ex variant ends up with minOccurs 1 and maxOccurs unbounded.
			if(isEx&&!nProp.isNullable()){
				localTypeElementParticle.setMinOccurs(1);
				localTypeElementParticle.setMaxOccurs(1);
			}else{
				localTypeElementParticle.setMinOccurs(0);
			}
			if(isCollection){
				localTypeElementParticle.setMaxOccurs(-1);
			}
			XSDElementDeclaration localTypeElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			localTypeElementParticle.setContent(localTypeElement);
			// The inner element always refers to the target's plain "Type", even in the Ex
			// variant. Example: navigation "Orders" to Collection(Order) gives OrdersBinding
			// holding 0..unbounded Order elements of OrderType.
			localTypeElement.setTypeDefinition(schemaMap.get(nProp.getType().getNamespace()).resolveTypeDefinition(typename+"Type"));
			localTypeElement.setName(typename);
			localTypeModelGroup.getContents().add(localTypeElementParticle);
			localTypeParticle.setContent(localTypeModelGroup);
			localType.setContent(localTypeParticle);
			element.setAnonymousTypeDefinition(localType);		
			modelGroup.getContents().add(localElementParticle);
		}
		return complexType;
	}
	
	/**
	 * Resolves an unqualified EDM type name in this order: a built-in XSD type through
	 * PRIMITIVE_MAP, a "Geo<shape>Type" complex type for Geography/Geometry names, the
	 * MediaPropertyType simple type for "Stream", and otherwise "<name>Type" in the shared EDM
	 * schema. Examples: "Int32" becomes xsd:int and "GeographyPoint" becomes GeoPointType; a null
	 * name falls through to typeName.equals and throws NullPointerException.
	 */
	public static XSDTypeDefinition getTypeDefinition(String typeName) {
		XSDSchema tbicoEdmSchema = loadTibcoEDMSchema();
		if (PRIMITIVE_MAP.containsKey(typeName)) {
			return tbicoEdmSchema.getSchemaForSchema().resolveSimpleTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", PRIMITIVE_MAP.get(typeName));
		}
		else if (isGeoType(typeName)){
			return tbicoEdmSchema.resolveComplexTypeDefinition("Geo"+ resovleGeoTypeName(typeName) +"Type");
		}
		else if (typeName.equals("Stream")){
			return tbicoEdmSchema.resolveSimpleTypeDefinition("MediaPropertyType");
		}
		return tbicoEdmSchema.resolveComplexTypeDefinition(typeName+"Type");
	}	
	/**
	 * Strips the Geography or Geometry prefix from a geo type name,
	 * e.g. GeographyPoint becomes Point
	 */
	public static String resovleGeoTypeName(String typeName) {
		if (!isGeoType(typeName))
			return typeName;
		// The Geography prefix is tested first; "GeometryLineString" becomes "LineString", and a
		// bare "Geography" becomes an empty string.
		return typeName.startsWith("Geography") ? typeName.substring("Geography".length())
				: typeName.substring("Geometry".length());
	}
	public static boolean isGeoType(String typeName) {
		// The match is case-sensitive and a null name yields false.
		if ( typeName!=null && ( typeName.startsWith("Geography") || typeName.startsWith("Geometry") ) ){
			return true;
		}
		return false;
	}
	
	/**
	 * for Edm EntityType 
	 */
	public static void appendEntityType(XSDSchema xsdSchema,
			EdmEntityType edmEntityType, Map<String, XSDSchema> schemaMap) {

		///get base complexType
		EdmEntityType edmBase = edmEntityType.getBaseType();
		XSDComplexTypeDefinition baseType = null;
		// As for complex types, an EDM base type makes both variants extend the base's own "Type"
		// and "TypeEx" from the base's namespace.
		if(edmBase!=null){
			baseType = schemaMap.get(edmBase.getNamespace()).resolveComplexTypeDefinition(edmBase.getName()+"Type");
			//add type definition
			xsdSchema.getContents().add(createEntityType(edmBase, schemaMap, baseType, edmEntityType, false));
			
			baseType = schemaMap.get(edmBase.getNamespace()).resolveComplexTypeDefinition(edmBase.getName()+"TypeEx");
			//add type definition
			xsdSchema.getContents().add(createEntityType(edmBase, schemaMap, baseType, edmEntityType, true));
		}else{
			//add type definition
			baseType = loadTibcoEDMSchema().resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, edmEntityType.hasStream()?"MediaEntityType":"EntityType");
			xsdSchema.getContents().add(createEntityType(edmBase, schemaMap, baseType, edmEntityType, false));	
			
			baseType = loadTibcoEDMSchema().resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, edmEntityType.hasStream()?"MediaEntityType":"EntityTypeEx");
			//add type definition
			xsdSchema.getContents().add(createEntityType(edmBase, schemaMap, baseType, edmEntityType, true));	
			
		}
	}

	/**
	 * Builds one entity complex type as an extension of baseType, with elements for non-inherited
	 * structural properties and "<name>Binding" elements for navigation properties. isEx selects
	 * the "TypeEx" name and references, and makes non-nullable members required.
	 */
	private static XSDComplexTypeDefinition createEntityType(
			EdmEntityType edmBase, Map<String, XSDSchema> schemaMap,
			XSDComplexTypeDefinition baseType, EdmEntityType edmEntityType, boolean isEx) {
		XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		if(!isEx)
			complexType.setName(edmEntityType.getName() + "Type");
		else 
			complexType.setName(edmEntityType.getName() + "TypeEx");
		
		complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		complexType.setBaseTypeDefinition(baseType);
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		XSDModelGroup modelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		particle.setContent(modelGroup);
		complexType.setContent(particle);
		//append other elememt which are not in base Type
		List<String> propertyNames = edmEntityType.getPropertyNames();
		for (String name : propertyNames) {
			if(edmBase!=null&&edmBase.getProperty(name)!=null){
				continue;
			}
			EdmProperty property = (EdmProperty) edmEntityType.getProperty(name);
			boolean isCollection = property.isCollection();
			EdmType propertyType = property.getType();	
			String typeNamespace = propertyType.getNamespace();
			EdmTypeKind kind = propertyType.getKind();
			String typeName = propertyType.getName();
			
			XSDParticle localElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
			XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			localElementParticle.setContent(element);
			element.setName(name);
			// A collection property becomes a wrapper element named after the property whose
			// anonymous type holds a sequence of 0..unbounded children named after the item type.
			// Example: "Tags" of Collection(Edm.String) gives a Tags element containing String
			// elements of xsd:string.
			if(isCollection){
				
				XSDParticle childTypeParticle = XSDFactory.eINSTANCE.createXSDParticle();
				XSDParticle childParticle = XSDFactory.eINSTANCE.createXSDParticle();
				XSDElementDeclaration child = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				childParticle.setContent(child);
				if(isEx&&!property.isNullable()){
					childParticle.setMinOccurs(1);
				}else{
					childParticle.setMinOccurs(0);
				}
				childParticle.setMaxOccurs(-1);
				child.setName(typeName);
				if(kind == EdmTypeKind.PRIMITIVE){
					child.setTypeDefinition(getTypeDefinition(typeName));
				}else if(kind == EdmTypeKind.COMPLEX){
					if(!isEx){
						child.setTypeDefinition(schemaMap.get(typeNamespace).resolveComplexTypeDefinition(typeName+"Type"));
					}else{
						child.setTypeDefinition(schemaMap.get(typeNamespace).resolveComplexTypeDefinition(typeName+"TypeEx"));
					}
				}else if(kind == EdmTypeKind.ENUM){
					child.setTypeDefinition(schemaMap.get(typeNamespace).resolveSimpleTypeDefinition(typeName+"Type"));
				}
				XSDComplexTypeDefinition childComplexType =  XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
				XSDModelGroup localTypeModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
				localTypeModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
				localTypeModelGroup.getContents().add(childParticle);
				childTypeParticle.setContent(localTypeModelGroup);
				childComplexType.setContent(childTypeParticle);
				element.setAnonymousTypeDefinition(childComplexType);
				
				if(isEx&&!property.isNullable()){
					localElementParticle.setMinOccurs(1);
				}else{
					localElementParticle.setMinOccurs(0);
				}
				// The wrapper element itself is also unbounded, so the collection may appear more
				// than once.
				localElementParticle.setMaxOccurs(-1);
	
			}else{
				if(kind == EdmTypeKind.PRIMITIVE ){
					element.setTypeDefinition(getTypeDefinition(typeName));
				}else if(kind == EdmTypeKind.COMPLEX){
					if(!isEx){
						element.setTypeDefinition(schemaMap.get(typeNamespace).resolveComplexTypeDefinition(typeName+"Type"));
					}else{
						element.setTypeDefinition(schemaMap.get(typeNamespace).resolveComplexTypeDefinition(typeName+"TypeEx"));
					}
				}else if(kind == EdmTypeKind.ENUM){
					element.setTypeDefinition(schemaMap.get(typeNamespace).resolveSimpleTypeDefinition(typeName+"Type"));
				}
				// A single-valued property occurs at most once, and in the Ex variant exactly once
				// when it is not nullable.
				if(isEx&&!property.isNullable())
				{
					localElementParticle.setMinOccurs(1);
					localElementParticle.setMaxOccurs(1);
				}else
				{
					localElementParticle.setMinOccurs(0);
					localElementParticle.setMaxOccurs(1);
				}
			}
			modelGroup.getContents().add(localElementParticle);
		}
		List<String> nPropNames = edmEntityType.getNavigationPropertyNames();
		for (String name : nPropNames) {
			if(edmBase!=null&&edmBase.getProperty(name)!=null){
				continue;
			}
			EdmNavigationProperty nProp =  edmEntityType.getNavigationProperty(name);
			boolean isCollection = nProp.isCollection();
			XSDParticle localElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
			XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			localElementParticle.setContent(element);
			element.setName(name + "Binding");
			// The binding element occurs at most once, and is required only in the Ex variant for
			// non-nullable navigation properties.
			if(isEx&&!nProp.isNullable()){
				localElementParticle.setMinOccurs(1);
				localElementParticle.setMaxOccurs(1);
			}else{
				localElementParticle.setMinOccurs(0);
				localElementParticle.setMaxOccurs(1);
			}
			///create the anonymous type of the binding element
			XSDParticle localTypeParticle = XSDFactory.eINSTANCE.createXSDParticle();
			XSDModelGroup localTypeModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
			XSDComplexTypeDefinition localType = null;
			
			// In the Ex variant the binding's anonymous type is a plain complex type whose choice
			// lets a binding be given either as an optional ReferenceLink string or as the target
			// entity element; in the plain variant it extends NavigationPropertyType with a
			// sequence.
			if(isEx){
				XSDElementDeclaration refLinkElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				refLinkElement.setTypeDefinition(XSDUtility.getSimpleTypeDefinition("string"));
				XSDParticle refLinkParticle = XSDFactory.eINSTANCE.createXSDParticle();
				refLinkParticle.setContent(refLinkElement);
				refLinkElement.setName("ReferenceLink");
				refLinkParticle.setMinOccurs(0);refLinkParticle.setMaxOccurs(1);
				
				localTypeModelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
				localTypeModelGroup.getContents().add(refLinkParticle);
				localType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
				
			}else {
				localTypeModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
				localType = createXSDNavigationPropertyType(isEx);
			}
			
			String typeNamespace = nProp.getType().getNamespace();
			String typename = nProp.getType().getName();
			XSDParticle localTypeElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
			// The minOccurs rule is applied before the collection check, so a collection
			// navigation property becomes unbounded whatever its nullability.
			if(isEx&&!nProp.isNullable()){
				localTypeElementParticle.setMinOccurs(1);
			}else{
				localTypeElementParticle.setMinOccurs(0);
			}
			if(isCollection){
				localTypeElementParticle.setMaxOccurs(-1);
			}
			XSDElementDeclaration localTypeElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			localTypeElementParticle.setContent(localTypeElement);
			if(!isEx){
				// The target entity's type is looked up in its own namespace's XSD, using "TypeEx"
				// in the Ex variant and "Type" otherwise.
				localTypeElement.setTypeDefinition(schemaMap.get(typeNamespace).resolveTypeDefinition(typename + "Type"));
			}else{
				localTypeElement.setTypeDefinition(schemaMap.get(typeNamespace).resolveTypeDefinition(typename + "TypeEx"));
			}
			localTypeElement.setName(typename);
			localTypeModelGroup.getContents().add(localTypeElementParticle);
			localTypeParticle.setContent(localTypeModelGroup);
			localType.setContent(localTypeParticle);
			element.setAnonymousTypeDefinition(localType);
			modelGroup.getContents().add(localElementParticle);
		}
		
		edmEntityType.isOpenType();
		return complexType;
	}
	
	/**
	 * Returns an empty extension of NavigationPropertyType, or of NavigationPropertyTypeEx when
	 * isEx is true; callers attach the content particle.
	 */
	public static XSDComplexTypeDefinition createXSDNavigationPropertyType(boolean isEx)
	{
		XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE
				.createXSDComplexTypeDefinition();
		XSDComplexTypeDefinition baseType = loadTibcoEDMSchema()
				.resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, "NavigationPropertyType");
		if(!isEx)
			baseType = loadTibcoEDMSchema()
			.resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, "NavigationPropertyType");
		else 
			baseType = loadTibcoEDMSchema()
			.resolveComplexTypeDefinition(TIBCOEMD_SCHEMA_NAMESPACE, "NavigationPropertyTypeEx");
		complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		complexType.setBaseTypeDefinition(baseType);
		return complexType;
	}

	/**
	 * Builds the same empty skeleton as createXSDWithSchemaLocation, with the same prefixes and
	 * imports, but uses the shared factory instance.
	 */
	public static XSDSchema createXSD(String rootUri, String namespace, List<EdmSchema> schemas) {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		String targetNamespace = rootUri + "/" + namespace;
		schema.setTargetNamespace(targetNamespace);
		Map<String, String> qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
		schema.setSchemaForSchemaQNamePrefix("xsd");
		qNamePrefixToNamespaceMap.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
		qNamePrefixToNamespaceMap.put("tns", targetNamespace);
		//add tib:Edm schema import
		qNamePrefixToNamespaceMap.put("tibcoedm", TIBCOEMD_SCHEMA_NAMESPACE);
		XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
		xsdImport.setNamespace(TIBCOEMD_SCHEMA_NAMESPACE);
		xsdImport.setSchemaLocation(TIBCOEMD_SCHEMA);
		// The import resolves to the cached in-memory shared schema, so the shared types can be
		// used without loading the file named by schemaLocation.
		xsdImport.setResolvedSchema(loadTibcoEDMSchema());
		schema.getContents().add(0, xsdImport);
		
		// As in createXSDWithSchemaLocation, the nsN prefixes count only other namespaces, and a
		// schema never imports its own namespace.
		int i = 0;
		for (EdmSchema edmSchema : schemas) {
			if(!edmSchema.getNamespace().equals(namespace)){
				qNamePrefixToNamespaceMap.put("ns" + i,
						rootUri + "/" + edmSchema.getNamespace());
				XSDImport imported = XSDFactory.eINSTANCE.createXSDImport();
				imported.setNamespace(rootUri + "/" + edmSchema.getNamespace());
				String originalNameSpace = imported.getNamespace();
				// The file name is the last "/" segment of the imported namespace, for example
				// ".../Model" becomes "Model.xsd".
				String nameSpace = originalNameSpace.substring(originalNameSpace.lastIndexOf("/")+1, originalNameSpace.length());
				imported.setSchemaLocation(nameSpace + ".xsd");
				//add to schema
				schema.getContents().add(imported);
				i++;
			}
		}

		return schema;
	}

	/**
	 * Loads the shared EDM schema through a fresh ResourceSet the first time it is needed, then
	 * returns the cached instance. If EMF cannot load the resource, getResource throws, the cache
	 * stays null and the next call tries again.
	 */
	public static  XSDSchema loadTibcoEDMSchema() {
		if (tibcoEdmSchema == null) {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource(
					URI.createURI(TIBCO_EDM_SCHEMA_URI), true);
			tibcoEdmSchema = xsdResource.getSchema();
		}
		return tibcoEdmSchema;
	}
	
	
	
	/**
	 * Same lazy load-and-cache pattern for the client exception schema, read from the classpath
	 * URL computed at class load.
	 */
	public static  XSDSchema loadODataClientExceptionSchema() {
		if (odataClientExceptionSchema == null) {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource(
					URI.createURI(ODATA_CLIENT_EXCEPTION_SCHEMA_URI), true);
			odataClientExceptionSchema = xsdResource.getSchema();
		}
		return odataClientExceptionSchema;
	}
	

}
