/*
 * Builds XML Schema (XSD) types from an OData version 2 entity data model read through Olingo.
 * createXSDSchemaFromEdm turns the entity type of every entity set into a global complex type in a
 * new schema and saves it to a workspace file chosen by getXSDSchemaFileForMetadata.
 * constructSchema and constructQuerySchema instead add elements under a given model group, based
 * on what a parsed request URI targets. Both paths run through addEntityType, which recurses via
 * addProperty, addComplexType and addNavProperty, and reuses a global type whenever one with the
 * same name is found in the working schema or in externalSchema. The edm field is set by each of
 * the three entry points and read by addEntityType to find derived types, so one entry point has
 * to run before addEntityType is called directly.
 */
package com.tibco.bw.sharedresource.odata.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.odata.client.v2.EdmFacetsHelperV2;
import com.tibco.bw.odata.client.v2.EdmUtilsV2;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecord;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence.Edm2SchemaPersistence;
import com.tibco.zion.common.internal.ImportHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.commons.InlineCount;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmFunctionImport;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.api.uri.NavigationSegment;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.apache.olingo.odata2.core.edm.provider.EdmComplexPropertyImplProv;
import org.apache.olingo.odata2.core.edm.provider.EdmSimplePropertyImplProv;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Holds the state for one conversion run: two flags that control how the property attribute helper
 * is read, an optional external schema that is searched on type lookups, the current model, and a
 * count of how many times each global entity type was created.
 */
public class ODataSchemaInstanceV2 extends ODataSchemaCommonInstance {

	/**
	 * Operation names are compared with equals inside addEntityType. Only Create and Update change
	 * the stream element of a media entity, and the read paths pass Query.
	 */
	public static final String ODATA_OPERATION_CREATE = "Create";
	public static final String ODATA_OPERATION_UPDATE = "Update";
	public static final String ODATA_OPEARTION_DELETE = "Delete";
	public static final String ODATA_OPEARTION_QUERY = "Query";

	/**
	 * Base namespace. createXSDSchemaFromEdm appends "/" and the xsd file name up to its first dot
	 * to form the target namespace of the generated schema.
	 */
	public static final String TARGET_NS = "http://www.vendor.example/namespaces/tnt/plugins/odata";

	/**
	 * Starts as true and has no setter in this class. While it is true, a property that the helper
	 * flags as required becomes a required element, even if it is nullable or allOptional is set.
	 */
	private boolean readSapAttributeRequired;

	/**
	 * Starts as false. When set, addEntityType skips any property that the helper marks as
	 * explicitly not creatable, but only in entity types that have no base type.
	 */
	private boolean readSAPAttributeCreatable;

	/**
	 * A second schema to search when a type name is not found in the working schema. A global type
	 * found there is reused, not created again. It may be null, in which case only the working
	 * schema is searched.
	 */
	public XSDSchema externalSchema;

	/**
	 * Maps an EDM simple type name, without namespace, to the local name of an XSD type; for
	 * example Int32 gives int. A name that is not listed makes get return null, and that null is
	 * passed on as the element type name.
	 */
	public static final HashMap<String, String> PRIMITIVE_MAP = new HashMap<String, String>();
	/**
	 * The model being converted. The entry points assign it, and the addEntityType overloads use
	 * it to look up the types derived from an entity type.
	 */
	protected Edm edm;
	protected Map<String, String[]> navPropertiesToComplexTypeMap = new HashMap<String, String[]>();
	/**
	 * Counts, per global type name, each time addEntityType creates a new global entity type. It
	 * is never cleared in this class, so the counts build up across every schema built by this
	 * instance.
	 */
	public Map<String, Integer> entityTypesCreationMap = new HashMap<String, Integer>();
	static {
		// Keys match EdmType.getName, so a property of type Edm.String looks up "String" and gets
		// the XSD type string.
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
		PRIMITIVE_MAP.put("DateTime", "dateTime");
		PRIMITIVE_MAP.put("Time", "time");
		PRIMITIVE_MAP.put("Guid", "Guid");
	}

	/**
	 * Default behaviour: required attributes are honoured and the creatable filter is off.
	 */
	public ODataSchemaInstanceV2(final XSDFactory xsdFactory) {
		super(xsdFactory);
		readSapAttributeRequired = true;
		readSAPAttributeCreatable = false;
	}

	/**
	 * Must be called before types are built, because addEntityType reads the flag as it visits
	 * each property.
	 */
	public void setReadSAPAttributeCreatable(boolean value) {
		readSAPAttributeCreatable = value;
	}

	public boolean isReadSAPAttributeCreatable() {
		return readSAPAttributeCreatable;
	}

	public boolean isReadSAPAttributeRequired() {
		return readSapAttributeRequired;
	}

	/**
	 * Set this before building, so that hasComplexType and resolveComplexTypeDefinition can fall
	 * back to the given schema.
	 */
	public void setExternalSchema(final XSDSchema externalSchema) {
		this.externalSchema = externalSchema;
	}

	/**
	 * Registers the namespace under the first free prefix, adding a counter to the prefix until it
	 * is unused. Example: if "tns" and "tns1" are already taken, "tns1" is tried with count 1,
	 * then "tns2" is free and is stored. If the namespace is already mapped, it gets another
	 * prefix. If the map is null, nothing is added.
	 */
	public void addNamespace(XSDSchema schema, String prefix, String namespace) {
		Map<String, String> nsMap = schema.getQNamePrefixToNamespaceMap();
		if (nsMap != null) {
			String newPrefix = prefix;
			int count = 1;
			while (nsMap.containsKey(newPrefix)) {
				newPrefix = prefix + (count++);
			}
			nsMap.put(newPrefix, namespace);
		}
	}

	/**
	 * Creates an xsd:import of the schema's target namespace for use inside the model's resource.
	 * The schema must be non-null, because its namespace is read before any null check. When
	 * ImportHelper cannot give a relative location, no schemaLocation is set, but the resolved
	 * schema is still attached.
	 */
	public XSDImport createImport(final EObject model, final XSDSchema schema) {
		final XSDImport xsdImport = xsdFactory.createXSDImport();
		
		xsdImport.setNamespace(schema.getTargetNamespace());
		final Resource baseResource = (model != null) ? model.eResource() : null;
		final Resource importedResource = (schema != null) ? schema.eResource() : null;
		final String relativeLocation = ImportHelper.INSTANCE.getRelativeLocation(baseResource, importedResource);
		if (relativeLocation != null) {
			xsdImport.setSchemaLocation(relativeLocation);
		}
		xsdImport.setResolvedSchema(schema);
		return xsdImport;
	}
	
	 /**
	  * Returns null if the model is null or its EMF resource does not map to a workspace resource.
	  * Otherwise it returns the project that owns that resource.
	  */
	 public IProject getProjectFromModel(EObject model)
	  {
	    IProject project = null;
	    if (model != null)
	    {
	      IResource resource = ModelHelper.INSTANCE.getIResourceFromEResource(model.eResource());
	      if (resource != null)
	      {
	        project = resource.getProject();
	      }
	    }
	    return project;
	  }
	 
	  /**
	   * If the persistence store already has a record for this project and service URL, returns
	   * the file recorded there. Otherwise it returns the first free name of the form
	   * <namespace>_<n>.xsd in the schemas folder. Example: if Ns_1.xsd and Ns_2.xsd exist, it
	   * returns a handle to Ns_3.xsd. The file is not created here. On an EdmException, the
	   * exception is printed and the method returns whatever handle was set so far.
	   */
	  public IFile getXSDSchemaFileForMetadata(final IProject project, final String serviceUrl, Edm edm){
			IFile xsdFile = null;
			try {
				// The namespace of the first entity set's entity type becomes the file name stem.
				// The model needs at least one entity set, because get(0) on an empty list throws
				// an exception that is not caught here.
				final String metadataNamespace = edm.getEntitySets().get(0).getEntityType().getNamespace();
				final Edm2SchemaRecord newRecord = Edm2SchemaPersistence.getInstance().getRecord(project, serviceUrl);
				if (newRecord == null) {
					final IFolder schemasFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, true);
					int index = 1;
					 boolean fileExists = true;
					 // The index starts at 1 and goes up by one on each pass. The loop ends at the
					 // first name with no existing file, so xsdFile always points to a file that
					 // does not exist yet.
					 do {
						 final String xsdFileName = metadataNamespace + "_" + index + ".xsd";
						 xsdFile = schemasFolder.getFile(new Path(xsdFileName));
						 if (!xsdFile.exists()) {
						   fileExists = false;
						 }

						 index++;
					 } while (fileExists);
				}
				else {
					// The record keeps the location in operating system path form. Here it is
					// turned back into a workspace path and resolved from the workspace root.
					String xsdLocation = newRecord.getXSDSchemaLocation();
					IPath path = Path.fromOSString(xsdLocation);
					xsdFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
					System.out.println("");
				}
			} catch (EdmException e) {
				e.printStackTrace();
			}
			
			return xsdFile;
	  }
	 
	
	
	/**
	 * Writes the whole model into one new schema file and returns the schema that was saved.
	 * Returns null if an EdmException, IOException or ODataException is caught, or if the saved
	 * resource holds no XSDSchema.
	 */
	public XSDSchema createXSDSchemaFromEdm(IFile xsdFile, Edm edm) {
		//Entity types for all the entity sets present
		XSDResourceImpl newResource; 
		try {
			this.edm = edm;
			String namespace = xsdFile.getName().toString();
			// Takes the file name up to its first dot. Example: "My.Service_1.xsd" gives "My", and
			// "Ns_3.xsd" gives "Ns_3". A name that starts with a dot, where indx is 0, is kept
			// whole.
			int indx = namespace.indexOf(".");
			if(indx > 0) {
				namespace = namespace.substring(0, indx);
			}
			String ns = TARGET_NS +"/" + namespace;
			String xsdSchemaFilePath = xsdFile.getFullPath().toOSString();
			//xsd schema to hold all the types
			XSDSchema schema = XSDUtility.createSchema(ns);
			// Qualified element form puts the local elements into the target namespace, matching
			// the global types they reference.
			schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
			
			// Each entity type is built as a global type only, with metadata and query output
			// settings. If two entity sets share one entity type, the second call returns early
			// because the type already exists.
			for (EdmEntitySet entitySet : edm.getEntitySets()) {
				EdmEntityType type = entitySet.getEntityType();
				addEntityType(schema, type, true, SCHEMA_TYPE.OUTPUT, false, false, true, false, ODATA_OPEARTION_QUERY);
			}
			
			// The resource set maps the .xsd extension to the XSD factory, so createResource
			// returns an XSDResourceImpl and the cast on the next line succeeds.
			ResourceSet resourceSet = getNewResourceSet();
			newResource = (XSDResourceImpl)resourceSet.createResource(URI.createPlatformResourceURI(xsdSchemaFilePath, true));
			newResource.getContents().add(schema);
			// The schema has to be added to the resource contents before the save, or nothing
			// would be written.
			newResource.save(createOptions());
			
			// Returns the first XSDSchema in the contents, which is the schema that was just
			// added.
			final List<?> contents = newResource.getContents();
			if (contents != null) {
				for (Object content : contents) {
					if (content instanceof XSDSchema) {
						return (XSDSchema) content;
			  }
			}
			}
		} catch (EdmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ODataException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Each call gives a separate resource set with wsdl and xsd mapped to their own factories, and
	 * every other extension ("*") falling back to XMI. Resources loaded in one set are not shared
	 * with another set.
	 */
	public  ResourceSet getNewResourceSet() {
		// create new resource set
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("wsdl", new WSDLResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("xsd", new XSDResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("*", new XMIResourceFactoryImpl());

		return resourceSet;
	}

	/**
	 * Builds a new map on every call. The capacity of 1 is only a starting size, and the map grows
	 * to hold the five entries.
	 */
	public  Map<Object, Object> createOptions() {
		Map<Object, Object> options = new HashMap<Object, Object>(1);
		options.put("ENCODING", "UTF-8"); //$NON-NLS-1$
		options.put("SAVE_ONLY_IF_CHANGED", Boolean.TRUE);
		options.put("DECLARE_XML", Boolean.TRUE);
		options.put("FORMATTED", Boolean.TRUE);
		options.put("EXTENDED_META_DATA", Boolean.TRUE);
		return options;
	}

	/**
	 * Construct Schema for a given url
	 * 
	 * @param rootInput
	 * @param edm
	 * @param uriInfo
	 * @param withMetadata
	 * @param schemaType
	 * @param allOptional
	 * @param withoutBinding
	 * @param operation
	 * @throws ODataException
	 */
	public void constructSchema(final XSDModelGroup rootInput, final Edm edm,
			final UriInfo uriInfo, final boolean withMetadata,
			final SCHEMA_TYPE schemaType, final boolean allOptional,
			final boolean withoutBinding, final String operation) throws ODataException {
		// The first branch that matches wins, in this order: $count, $value, $links, property
		// path, navigation segments, function import, and then the target type. Example: for
		// Products(1)/Name/$value, where Name is an Edm.String, an optional "Value" element of
		// type string is added, and the property path branch is not reached.
		this.edm = edm;
		if (uriInfo.isCount()) {
			addRequiredLocalElement(rootInput, "Count", "int");
		} else if (uriInfo.isValue()) {
			// $value adds an element only when the last property in the path is simple. In any
			// other case the group is left as it is.
			if (uriInfo.getPropertyPath() != null && !uriInfo.getPropertyPath().isEmpty()) {
			EdmProperty property = uriInfo.getPropertyPath().get(uriInfo.getPropertyPath().size() - 1);
			if (property.getType().getKind() == EdmTypeKind.SIMPLE) {
				addOptionalLocalElement(rootInput, "Value", PRIMITIVE_MAP.get(property.getType().getName()));
			}
			}
		} else if (uriInfo.isLinks()) {
			// A links request adds a required string "Link" only for input and preview schemas.
			// Other schema types get nothing.
			if (schemaType == SCHEMA_TYPE.INPUT
					|| schemaType == SCHEMA_TYPE.OUPUT_PREVIEW){
				addRequiredLocalElement(rootInput,  "Link", "string");
			}
		} else if (!uriInfo.getPropertyPath().isEmpty()) {
			final EdmProperty property = uriInfo.getPropertyPath().get(uriInfo.getPropertyPath().size() - 1);
			// The last property in the path is added with SCHEMA_TYPE.INPUT, whatever schemaType
			// was passed in.
			addProperty(rootInput, property, false, SCHEMA_TYPE.INPUT,	allOptional, withoutBinding, operation);
		} else if (!uriInfo.getNavigationSegments().isEmpty()) {
			boolean isCollection = false;
			// Only the last navigation segment matters. It is a collection only if it is to-many
			// and has no key. Example: Customers(1)/Orders is a collection, but
			// Customers(1)/Orders(5) is a single entry.
			final NavigationSegment navSegment = uriInfo.getNavigationSegments().get(uriInfo.getNavigationSegments().size() - 1);
			final EdmNavigationProperty navProperty = navSegment.getNavigationProperty();
			if (navProperty.getMultiplicity() == EdmMultiplicity.MANY) {
				if (navSegment.getKeyPredicates() == null || navSegment.getKeyPredicates().isEmpty()) {
					isCollection = true;
				}
			} 
			
			// Not root, so the entity is wrapped in an element named <navigation property>Binding.
			addNavProperty(rootInput, navProperty, isCollection, withMetadata, schemaType, allOptional, withoutBinding, operation);
		} else if (uriInfo.getFunctionImport() != null) {
			final EdmFunctionImport functionImport = uriInfo.getFunctionImport();
			handleReturnType(functionImport, edm, rootInput, allOptional, true, operation);
		} else {
			final EdmType type = uriInfo.getTargetType();
			if (type instanceof EdmEntityType) {
				boolean isCollection = false;
				// An entity target with no key predicates is an entity set, so it is treated as a
				// collection.
				if (uriInfo.getTargetKeyPredicates().isEmpty()) {
					isCollection = true;
				}
				if (schemaType == SCHEMA_TYPE.OUPUT_PREVIEW) {
					// A preview schema adds the entity element straight into the group, repeating
					// if it is a collection.
					addEntityType(rootInput, (EdmEntityType) type, withMetadata, schemaType, isCollection, allOptional, false, withoutBinding, operation);
				} else {
					// Other schema types wrap the entity in a required choice, and the entity
					// element inside it is always single.
					XSDModelGroup choiceType = addRequiredLocalChoiceElement(rootInput, null, false);
					addEntityType(choiceType, (EdmEntityType) type,	withMetadata, schemaType, false, allOptional, false, withoutBinding, operation);
				}
			} else if (type instanceof EdmComplexType) {
				final EdmProperty property = uriInfo.getPropertyPath().get(uriInfo.getPropertyPath().size() - 1);
				if (property instanceof EdmComplexPropertyImplProv) {
					addProperty(rootInput, property, false, schemaType,	allOptional, withoutBinding, operation);
				}
			} else if (type instanceof EdmSimpleType) {
				final EdmProperty property = uriInfo.getPropertyPath().get(uriInfo.getPropertyPath().size() - 1);
				if (property instanceof EdmSimplePropertyImplProv) {
					addProperty(rootInput, property, false, SCHEMA_TYPE.INPUT, allOptional, withoutBinding, operation);
				}
			}
		}
	}

	/**
	 * get QuerySchemafor a given Url
	 * 
	 * @param root
	 * @param edm
	 * @param uriInfo
	 * @param rootURI
	 * @param suffix
	 * @param allOptional
	 */
	public void constructQuerySchema(final XSDModelGroup root, final Edm edm,
			final UriInfo uriInfo, final String rootURI,
			final String suffix, final boolean allOptional) {
		// Uses the same branch order as constructSchema but always builds output with metadata for
		// a Query. Any exception is printed and swallowed, so elements added before the failure
		// stay in root.
		this.edm = edm;

		try {
			if (uriInfo.isCount()) {
				addRequiredLocalElement(root, "Count", "int");
			} else if (uriInfo.isValue()) {
				if (uriInfo.getPropertyPath() != null && !uriInfo.getPropertyPath().isEmpty()) {
					EdmProperty property = uriInfo.getPropertyPath().get(uriInfo.getPropertyPath().size() - 1);
					if (property.getType().getKind() == EdmTypeKind.SIMPLE) {
						addOptionalLocalElement(root, "Value", PRIMITIVE_MAP.get(property.getType().getName()));
					}
				}
			} else if (uriInfo.isLinks()) {
				// Unlike constructSchema, a links request here gives a repeating "Links" element
				// of type anyURI, whatever the schema type.
				addRepeatingLocalElement(root,  "Links", "anyURI");
			} else if (!uriInfo.getPropertyPath().isEmpty()) {
				EdmProperty property = uriInfo.getPropertyPath().get(uriInfo.getPropertyPath().size() - 1);
				// With metadata set to true, any global entity types reached get the odata
				// attributes.
				addProperty(root, property, true, SCHEMA_TYPE.OUTPUT, allOptional, false, ODATA_OPEARTION_QUERY);
			} else if (!uriInfo.getNavigationSegments().isEmpty()) {
				boolean isCollection = false;
				NavigationSegment navSegment = uriInfo.getNavigationSegments()
						.get(uriInfo.getNavigationSegments().size() - 1);
				EdmNavigationProperty navProperty = navSegment
						.getNavigationProperty();
				if (navProperty.getMultiplicity() == EdmMultiplicity.MANY) {
					if (navSegment.getKeyPredicates() == null
							|| navSegment.getKeyPredicates().isEmpty()) {
						isCollection = true;
					}
				} 
				// Navigation at the root adds no Binding wrapper, and the element repeats only for
				// a keyless to-many segment. allOptional is always true in both calls, whatever
				// the caller passed.
				if (isCollection) {
					// The "count" element is added only for $inlinecount=allpages. It goes before
					// the entity elements, so it comes first in the sequence.
					if (uriInfo.getInlineCount() == InlineCount.ALLPAGES) {
						addInlineCount(root);
					}

					addRootNavProperty(root, navProperty, true, true, 
							SCHEMA_TYPE.OUTPUT, true, false, ODATA_OPEARTION_QUERY);
				} else {
					addRootNavProperty(root, navProperty, false, true, 
							SCHEMA_TYPE.OUTPUT, true, false, ODATA_OPEARTION_QUERY);
				}

			} else if (uriInfo.getFunctionImport() != null) {
				EdmFunctionImport functionImport = uriInfo.getFunctionImport();
				handleReturnType(functionImport, edm, root, allOptional, true, ODATA_OPEARTION_QUERY);
			} else {
				EdmType type = uriInfo.getTargetType();
				if (type instanceof EdmEntityType) {
					boolean isCollection = false;
					if (uriInfo.getTargetKeyPredicates().isEmpty()) {
						isCollection = true;
					}

					if (isCollection) {
						if (uriInfo.getInlineCount() == InlineCount.ALLPAGES) {
							addInlineCount(root);
						}
						// An entity set result is wrapped in a 0..1 element named after the entity
						// set. The entity element repeats inside it, followed by an optional
						// isLast flag.
						XSDModelGroup entitySetNode = addEntitySetTypeMetadata(
								root, uriInfo.getTargetEntitySet().getName(), 0, 1, allOptional);
						addEntityType(entitySetNode, (EdmEntityType) type,
								true, SCHEMA_TYPE.OUTPUT, isCollection,	allOptional, false, false, ODATA_OPEARTION_QUERY);
						addIsLast(entitySetNode);
					} else {
						// With a key, a single entity element is added directly under root, with
						// no wrapper and no isLast.
						addEntityType(root, (EdmEntityType) type, true, SCHEMA_TYPE.OUTPUT, isCollection, allOptional, false, false, ODATA_OPEARTION_QUERY);
					}
				} else if (type instanceof EdmComplexType) {
					EdmProperty property = uriInfo.getPropertyPath().get(
							uriInfo.getPropertyPath().size() - 1);
					if (property instanceof EdmComplexPropertyImplProv) {
						addProperty(root, property, true, SCHEMA_TYPE.OUTPUT, allOptional, false, ODATA_OPEARTION_QUERY);
					}
				} else if (type instanceof EdmSimpleType) {
					EdmProperty property = uriInfo.getPropertyPath().get(
							uriInfo.getPropertyPath().size() - 1);
					if (property instanceof EdmSimplePropertyImplProv) {
						addProperty(root, property, true, SCHEMA_TYPE.OUTPUT, allOptional, false, ODATA_OPEARTION_QUERY);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****************************************** Add Schema elements **********************************/

	/**
	 * Add EDM entity type to schema
	 * 
	 * @param inputNode
	 * @param entityType
	 * @param withMetadata
	 * @param type
	 * @param isCollection
	 * @param allOptional
	 * @param addToGlobal
	 * @param withoutBinding 
	 * @param operation
	 * @throws ODataException
	 */
	public void addEntityType(final XSDModelGroup inputNode, final EdmEntityType entityType, final boolean withMetadata,
			final SCHEMA_TYPE type, final boolean isCollection, final boolean allOptional, final boolean addToGlobal, final boolean withoutBinding, final String operation) throws ODataException {
		
		// Passes null as the element name, so the local element is named after the entity type.
		addEntityType(inputNode, entityType, null, withMetadata, type, isCollection, allOptional, addToGlobal, withoutBinding, operation);
	}

	/**
	 * Adds a local element for the entity, 0..1 or 0..unbounded when isCollection is set, unless
	 * addToGlobal is true. It also makes sure a global sequence type exists for the entity. The
	 * global type is named <Name>EntityType when withMetadata is true and <Name>EntityTypeMetadata
	 * when it is false. Its base type, derived types, properties and navigation properties are
	 * built once and reused on later calls.
	 */
	public void addEntityType(final XSDModelGroup inputNode, final EdmEntityType entityType, final String elementName, final boolean withMetadata,
			final SCHEMA_TYPE type, final boolean isCollection, final boolean allOptional, final boolean addToGlobal, 
			final boolean withoutBinding, final String operation) throws ODataException {

		XSDModelGroup entityNode = null;

		String typeName = null;
		try {
			if (withMetadata) {
				typeName = entityType.getName() + "EntityType";
			} else {
				typeName = entityType.getName() + "EntityTypeMetadata";
			}
			
			//Element name 
			String localElementName = elementName != null ? elementName : entityType.getName();
			
			// A type already in the working or external schema is only referenced. Its properties
			// are not visited again, which also ends recursion into types already built.
			if (hasComplexType(inputNode, typeName)) {
				XSDComplexTypeDefinition typeDefinitionType = resolveComplexTypeDefinition(inputNode.getSchema(), typeName);
				if(!addToGlobal) {
					addLocalElemet(localElementName, inputNode, typeDefinitionType, 0, isCollection ? Integer.MAX_VALUE : 1);
				} 
				
				return;
			}

			// The global type is created before its contents are filled in. A navigation cycle,
			// such as Order to Customer to Orders, comes back here through hasComplexType and
			// stops, instead of recursing without end.
			entityNode = createGlobleType(inputNode.getSchema(), typeName, XSDCompositor.SEQUENCE_LITERAL);
			// Increment Number of Times Entity Type is created count
			if(entityTypesCreationMap.containsKey(typeName)) {
				entityTypesCreationMap.put(typeName, entityTypesCreationMap.get(typeName) + 1);
			} else {
				entityTypesCreationMap.put(typeName, 1);
			}
			
			// addToGlobal is true for derived and base types, which exist only as global types
			// with no local element.
			if (!addToGlobal)	{
				addLocalElemet(localElementName, inputNode, resolveComplexTypeDefinition(inputNode.getSchema(), typeName), 0,
						isCollection ? Integer.MAX_VALUE : 1);
			} 
			// With metadata, the type gets optional odata.type, odata.id, odata.etag and
			// odata.editLink attributes.
			if (withMetadata) {
				addEntityTypeAttributeV2(resolveComplexTypeDefinition(inputNode.getSchema(), typeName), false);
			}

			// A media entity gets the media attributes when withMetadata is true. Otherwise, for
			// input, Create adds a required base64Binary "stream" element and Update adds an
			// optional one. In this input case the operation must not be null, because equals is
			// called on it.
			if (entityType.hasStream() && withMetadata) {
				addAttributes(resolveComplexTypeDefinition(inputNode.getSchema(), typeName), getMediaTypeAttributes(), false);
			} else if (entityType.hasStream() && type == SCHEMA_TYPE.INPUT) {
				if (operation.equals(ODATA_OPERATION_CREATE)) {
					addRequiredLocalElement(entityNode, "stream", "base64Binary");
				} else if (operation.equals(ODATA_OPERATION_UPDATE)){
					addOptionalLocalElement(entityNode, "stream", "base64Binary");
				}
			}

			// Derived types are built as global only, using the edm field. When each one handles
			// its base type, it finds this type already created and extends it directly.
			List<EdmEntityType> entities = EdmUtilsV2.getAllDerivedType(edm, entityType.getName());

			// Derived entity types are added as global types only
			for (EdmEntityType entity : entities) {
				addEntityType(inputNode, entity, elementName, withMetadata, type, isCollection, allOptional, true, withoutBinding, operation);
			}

			// In case of subclassing
			EdmEntityType baseEntityType = entityType.getBaseType();
			// A derived entity becomes an XSD extension of its base type's global type. The base
			// type name uses the same suffix rule as this type.
			if (baseEntityType != null) {

				XSDComplexTypeDefinition entityTypeComplexTypeDefinition = resolveComplexTypeDefinition(
						inputNode.getSchema(), typeName);
				XSDComplexTypeDefinition baseEntityComplexTypeDef = null;
				if (withMetadata) {
					baseEntityComplexTypeDef = resolveComplexTypeDefinition(inputNode.getSchema(), entityType.getBaseType().getName() + "EntityType");
				} else {
					baseEntityComplexTypeDef = resolveComplexTypeDefinition(inputNode.getSchema(), entityType.getBaseType().getName() + "EntityTypeMetadata");
				}

				// If the base entity type already exists, just extend it.
				// Otherwise process the base entity type first, then extend it.
				if (baseEntityComplexTypeDef.getComplexType() != null) {
					entityTypeComplexTypeDefinition.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
					entityTypeComplexTypeDefinition.setBaseTypeDefinition(baseEntityComplexTypeDef);
				} else {
					// The base type is built first, as global only, and then the extension is set.
					addEntityType(inputNode, baseEntityType, elementName, withMetadata, type, isCollection, allOptional, true, withoutBinding, operation);
					entityTypeComplexTypeDefinition.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
					entityTypeComplexTypeDefinition.setBaseTypeDefinition(baseEntityComplexTypeDef);
				}


				// Add Remaining Properties
				List<String> propertyNames = entityType.getPropertyNames();
				// Properties the base type declares are skipped, because the extension inherits
				// them. Example: base Person has Id and Name, and Employee has Id, Name and
				// Salary, so only Salary is added to the Employee group.
				for (String name : propertyNames) {
					EdmProperty property = null;
					// Do not add internal base class properties
					if (baseEntityType.getProperty(name) != null) {
						continue;
					}
					property = (EdmProperty) entityType.getProperty(name);
					// For Create on a media entity, every property is passed as optional, whatever
					// allOptional says.
					if (entityType.hasStream() && operation.equals(ODATA_OPERATION_CREATE)) {
						addProperty(entityNode, property, withMetadata, type, true, withoutBinding, operation);
					} else {
						addProperty(entityNode, property, withMetadata, type, allOptional, withoutBinding, operation);
					}
				}

				// Add Navigation Properties that are new in current derived entity type
				if (!withoutBinding) {
					// Navigation properties are added only when binding is wanted, and only those
					// the base type does not already declare. A to-many navigation property is
					// passed as a collection.
					final List<String> navPropertyNames = entityType.getNavigationPropertyNames();
					for (String name : navPropertyNames) {
						if (baseEntityType.getProperty(name) != null) {
							continue;
						}
						final EdmNavigationProperty navProperty = (EdmNavigationProperty) entityType.getProperty(name);
						addNavProperty(entityNode, navProperty, navProperty.getMultiplicity() == EdmMultiplicity.MANY, withMetadata, type, allOptional, withoutBinding, operation);
					}
				}
			} else {

				final List<String> propertyNames = entityType.getPropertyNames();
				for (String name : propertyNames) {
					final EdmProperty property = (EdmProperty) entityType.getProperty(name);
					//Only properties with sap:creatable=false will not be added for EntityType V2
					if (isReadSAPAttributeCreatable()) {
						if (SAPAttributesHelperV2.INSTANCE.hasSAPAttribute_Creatable(property) && !SAPAttributesHelperV2.INSTANCE.isSAP_Creatable(property)) {
							continue;
						}
					}
					if (entityType.hasStream() && operation.equals(ODATA_OPERATION_CREATE)) {
						addProperty(entityNode, property, withMetadata, type, true, withoutBinding, operation);
					} else {
						addProperty(entityNode, property, withMetadata, type, allOptional, withoutBinding, operation);
					}
				}
				if (!withoutBinding) {
					final List<String> navPropertyNames = entityType
							.getNavigationPropertyNames();
					for (String name : navPropertyNames) {
						final EdmNavigationProperty navProperty = (EdmNavigationProperty) entityType
								.getProperty(name);
						addNavProperty(entityNode, navProperty,
								navProperty.getMultiplicity() == EdmMultiplicity.MANY,
								withMetadata, type, allOptional, withoutBinding, operation);
					}
				}
			}

		} catch (EdmException e) {
			// After an EdmException the type can be left half built, and it is already counted.
			// The exception is passed on, so the caller can discard the schema.
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Add EDM entity type to schema
	 * 
	 * @param schema
	 * @param entityType
	 * @param withMetadata
	 * @param type
	 * @param isCollection
	 * @param allOptional
	 * @param addToGlobal
	 * @param withoutBinding 
	 * @param operation
	 * @throws ODataException
	 */
	public void addEntityType(final XSDSchema schema, final EdmEntityType entityType, final boolean withMetadata,
			final SCHEMA_TYPE type, final boolean isCollection, final boolean allOptional, final boolean addToGlobal, final boolean withoutBinding, final String operation) throws ODataException {

		// Schema-level twin of the model group overload, used by createXSDSchemaFromEdm. It
		// creates global types only and never adds a local element, so addToGlobal and
		// isCollection do not change what it builds here.
		XSDModelGroup entityNode = null;

		String typeName = null;
		try {
			if (withMetadata) {
				typeName = entityType.getName() + "EntityType";
			} else {
				typeName = entityType.getName() + "EntityTypeMetadata";
			}
			
			// If the type already exists in the working or external schema, it returns at once.
			// This ends recursion for navigation cycles and for entity sets that share a type.
			if (hasComplexType(schema, typeName)) {
				return;
			}

			// Created and counted before the contents are built, with the same reason as in the
			// model group overload.
			entityNode = createGlobleType(schema, typeName, XSDCompositor.SEQUENCE_LITERAL);
			// Increment Number of Times Entity Type is created count
			if(entityTypesCreationMap.containsKey(typeName)) {
				entityTypesCreationMap.put(typeName, entityTypesCreationMap.get(typeName) + 1);
			} else {
				entityTypesCreationMap.put(typeName, 1);
			}
			
			if (withMetadata) {
				addEntityTypeAttributeV2(resolveComplexTypeDefinition(schema, typeName), false);
			}

			if (entityType.hasStream() && withMetadata) {
				addAttributes(resolveComplexTypeDefinition(schema, typeName), getMediaTypeAttributes(), false);
			} else if (entityType.hasStream() && type == SCHEMA_TYPE.INPUT) {
				if (operation.equals(ODATA_OPERATION_CREATE)) {
					addRequiredLocalElement(entityNode, "stream", "base64Binary");
				} else if (operation.equals(ODATA_OPERATION_UPDATE)){
					addOptionalLocalElement(entityNode, "stream", "base64Binary");
				}
			}

			List<EdmEntityType> entities = EdmUtilsV2.getAllDerivedType(edm, entityType.getName());

			// Derived entity types are added as global types only
			for (EdmEntityType entity : entities) {
				// Derived types are added to the same schema, so each one can extend the type
				// built here.
				addEntityType(schema, entity, withMetadata, type, isCollection, allOptional, true, withoutBinding, operation);
			}

			// In case of subclassing
			EdmEntityType baseEntityType = entityType.getBaseType();
			if (baseEntityType != null) {

				XSDComplexTypeDefinition entityTypeComplexTypeDefinition = resolveComplexTypeDefinition(
						schema, typeName);
				XSDComplexTypeDefinition baseEntityComplexTypeDef = null;
				if (withMetadata) {
					baseEntityComplexTypeDef = resolveComplexTypeDefinition(schema, entityType.getBaseType().getName() + "EntityType");
				} else {
					baseEntityComplexTypeDef = resolveComplexTypeDefinition(schema, entityType.getBaseType().getName() + "EntityTypeMetadata");
				}

				// If the base entity type already exists, just extend it.
				// Otherwise process the base entity type first, then extend it.
				if (baseEntityComplexTypeDef.getComplexType() != null) {
					entityTypeComplexTypeDefinition.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
					entityTypeComplexTypeDefinition.setBaseTypeDefinition(baseEntityComplexTypeDef);
				} else {
					// A base type that does not exist yet is built first, into the same schema.
					addEntityType(schema, baseEntityType, withMetadata, type, isCollection, allOptional, true, withoutBinding, operation);
					entityTypeComplexTypeDefinition.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
					entityTypeComplexTypeDefinition.setBaseTypeDefinition(baseEntityComplexTypeDef);
				}


				// Add Remaining Properties
				List<String> propertyNames = entityType.getPropertyNames();
				// Only properties that are new in the derived type are added. Inherited ones come
				// through the extension.
				for (String name : propertyNames) {
					EdmProperty property = null;
					// Do not add internal base class properties
					if (baseEntityType.getProperty(name) != null) {
						continue;
					}
					property = (EdmProperty) entityType.getProperty(name);
					if (entityType.hasStream() && operation.equals(ODATA_OPERATION_CREATE)) {
						addProperty(entityNode, property, withMetadata, type, true, withoutBinding, operation);
					} else {
						addProperty(entityNode, property, withMetadata, type, allOptional, withoutBinding, operation);
					}
				}

				// Add Navigation Properties that are new in current derived entity type
				if (!withoutBinding) {
					final List<String> navPropertyNames = entityType.getNavigationPropertyNames();
					for (String name : navPropertyNames) {
						if (baseEntityType.getProperty(name) != null) {
							continue;
						}
						final EdmNavigationProperty navProperty = (EdmNavigationProperty) entityType.getProperty(name);
						addNavProperty(entityNode, navProperty, navProperty.getMultiplicity() == EdmMultiplicity.MANY, withMetadata, type, allOptional, withoutBinding, operation);
					}
				}
			} else {

				final List<String> propertyNames = entityType.getPropertyNames();
				for (String name : propertyNames) {
					final EdmProperty property = (EdmProperty) entityType.getProperty(name);
					//Only properties with sap:creatable=false will not be added for EntityType V2
					if (isReadSAPAttributeCreatable() && SAPAttributesHelperV2.INSTANCE.hasSAPAttribute_Creatable(property) && !SAPAttributesHelperV2.INSTANCE.isSAP_Creatable(property)) {
						continue;
					}
					if (entityType.hasStream() && operation.equals(ODATA_OPERATION_CREATE)) {
						addProperty(entityNode, property, withMetadata, type, true, withoutBinding, operation);
					} else {
						addProperty(entityNode, property, withMetadata, type, allOptional, withoutBinding, operation);
					}
				}
				// When binding is wanted, each navigation property adds a Binding wrapper whose
				// entity element refers to a global type.
				if (!withoutBinding) {
					final List<String> navPropertyNames = entityType.getNavigationPropertyNames();
					for (String name : navPropertyNames) {
						final EdmNavigationProperty navProperty = (EdmNavigationProperty) entityType.getProperty(name);
						addNavProperty(entityNode, navProperty, navProperty.getMultiplicity() == EdmMultiplicity.MANY, withMetadata, type, allOptional, withoutBinding, operation);
					}
				}
			}

		} catch (EdmException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	

	/**
	 * has complex type
	 * 
	 * @param parentType
	 * @param typeName
	 * @return
	 */
	protected boolean hasComplexType(final XSDModelGroup parentType, String typeName) {
		return hasComplexType(parentType.getSchema(), typeName);
	}
	
	/**
	 * The code treats a definition whose getComplexType is null as "not found". In that case it
	 * looks in externalSchema, if one is set, before deciding.
	 */
	protected boolean hasComplexType(final XSDSchema schema, String typeName) {
		XSDComplexTypeDefinition typeDefinition = schema.resolveComplexTypeDefinition(typeName);

		if (typeDefinition.getComplexType() == null && externalSchema != null) {
			typeDefinition = externalSchema
					.resolveComplexTypeDefinition(typeName);
		}

		if (typeDefinition.getComplexType() != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Resolve complex type definition, falling back to the external schema
	 * 
	 * @param resolvedSchema
	 * @param typeName
	 * @return
	 */
	protected XSDComplexTypeDefinition resolveComplexTypeDefinition(XSDSchema resolvedSchema, String typeName) {
		// Returns the working schema's definition unless that one is unresolved and an external
		// schema is set. In that case it returns whatever the external schema resolves, without
		// checking it again.
		XSDComplexTypeDefinition typeDefinition = resolvedSchema
				.resolveComplexTypeDefinition(typeName);
		if (typeDefinition.getComplexType() == null && externalSchema != null) {
			typeDefinition = externalSchema.resolveComplexTypeDefinition(typeName);
		}
		return typeDefinition;
	}

	/**
	 * Add properties
	 * 
	 * @param entityNode
	 * @param property
	 * @param withMetadata
	 * @param type
	 * @param allOptional
	 * @param withoutBinding 
	 * @throws EdmException
	 */
	public void addProperty(final XSDModelGroup entityNode, final EdmProperty property, final boolean withMetadata,
			final SCHEMA_TYPE type, final boolean allOptional, final boolean withoutBinding, final String operation)
			throws EdmException {
		
		// Simple properties become typed elements. Complex properties become elements that
		// reference a global type named after the complex type, with no suffix. Properties of any
		// other kind add nothing.
		final EdmTypeKind kind = property.getType().getKind();

		switch (kind) {
		case SIMPLE:
			addPrimitiveType(entityNode, property, type, allOptional, withMetadata);
			break;
		case COMPLEX:
			final EdmComplexType complexType = (EdmComplexType) property.getType();
			
			//Reuse an existing global type or create a new group node for this complex type
			XSDModelGroup complexNode = null;
			XSDComplexTypeDefinition typeDefinition = null;
			// A complex type already defined is only referenced. Otherwise its global type is
			// created first and then filled in, so a complex type that contains itself stops here.
			if(hasComplexType(entityNode, complexType.getName())) {
				typeDefinition = resolveComplexTypeDefinition(entityNode.getSchema(), complexType.getName());
			} else {
				complexNode = createGlobleType(entityNode.getSchema(), complexType.getName(),
						XSDCompositor.SEQUENCE_LITERAL);
				addComplexType(complexNode, complexType, withMetadata, type, allOptional, withoutBinding, operation);
				typeDefinition = resolveComplexTypeDefinition(entityNode.getSchema(), complexType.getName());
				
			}

			if (typeDefinition != null) {
				// A property marked as SAP required is always required
				int minValue = (EdmFacetsHelperV2.isNullable(property) || allOptional) ? 0 : 1;
				if (isReadSAPAttributeRequired() && (SAPAttributesHelperV2.INSTANCE.hasSAPAttribute_Required(property))) {
					if (SAPAttributesHelperV2.INSTANCE.isSAP_Required(property)) {
						minValue = 1;
					}
				}
				int maxValue = (property.getMultiplicity() == EdmMultiplicity.MANY) ? Integer.MAX_VALUE : 1;
				addLocalElemet(property.getName(), entityNode, typeDefinition, minValue,
							maxValue);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Add primitive types
	 * 
	 * @param entityNode
	 * @param property
	 * @param type
	 * @param optional
	 * @param withMetadata
	 * @throws EdmException
	 */
	public void addPrimitiveType(final XSDModelGroup entityNode, final EdmProperty property, final SCHEMA_TYPE type,
			final boolean optional, final boolean withMetadata) throws EdmException {
		// Edm.Stream properties become media elements, and every other simple type is looked up in
		// PRIMITIVE_MAP. For stream properties the required attribute is not consulted.
		final boolean isCollection = (property.getMultiplicity() == EdmMultiplicity.MANY);
		if ("Stream".equals(property.getType().getName())) {
			if (isCollection) {
				// A stream collection always gets 0 to unbounded occurrences.
				if (optional || EdmFacetsHelperV2.isNullable(property))
					addMediaType(entityNode, property.getName(),
							getMediaTypeAttributes(), 0, Integer.MAX_VALUE, withMetadata);
				else
					addMediaType(entityNode, property.getName(),
							getMediaTypeAttributes(), 0, Integer.MAX_VALUE, withMetadata);
			} else {
				// A single stream is 0..1 if it is optional or nullable, and 1..1 otherwise.
				if (optional) {
					addMediaType(entityNode, property.getName(),
							getMediaTypeAttributes(), 0, 1, withMetadata);
				} else if (EdmFacetsHelperV2.isNullable(property)) {
					addMediaType(entityNode, property.getName(),
							getMediaTypeAttributes(), 0, 1, withMetadata);
				} else {
					addMediaType(entityNode, property.getName(),
							getMediaTypeAttributes(), 1, 1, withMetadata);
				}
			}
		} else if (isCollection) {
			// When optional is set, the element stays optional even if the facets make it
			// non-nullable.
			if (optional) {
				addRepeatingLocalElement(entityNode, property.getName(),
						PRIMITIVE_MAP.get(property.getType().getName()));
			} else {
				// Without optional, the element is required if the required attribute says so, or
				// if the property is not nullable. Example: a non-nullable Int32 gives a required
				// int element.
				if ((isReadSAPAttributeRequired() && (SAPAttributesHelperV2.INSTANCE
								.hasSAPAttribute_Required(property) && SAPAttributesHelperV2.INSTANCE
								.isSAP_Required(property)))
						|| !EdmFacetsHelperV2.isNullable(property)) {
					addRequiredRepeatingLocalElement(entityNode, property.getName(),
							PRIMITIVE_MAP.get(property.getType().getName()));
				} else {
					addRepeatingLocalElement(entityNode, property.getName(),
							PRIMITIVE_MAP.get(property.getType().getName()));
				}
			}
		} else {
			if (optional) {
				addOptionalLocalElement(entityNode, property.getName(),
						PRIMITIVE_MAP.get(property.getType().getName()));
			} else {
				if ((isReadSAPAttributeRequired() && (SAPAttributesHelperV2.INSTANCE
								.hasSAPAttribute_Required(property) && SAPAttributesHelperV2.INSTANCE
								.isSAP_Required(property)))
						|| !EdmFacetsHelperV2.isNullable(property)) {
					addRequiredLocalElement(entityNode, property.getName(),
							PRIMITIVE_MAP.get(property.getType().getName()));
				} else {
					addOptionalLocalElement(entityNode, property.getName(),
							PRIMITIVE_MAP.get(property.getType().getName()));
				}
			}
		}
	}
	
	/**
	 * Add complex type
	 * @param complexNode
	 * @param complexType
	 * @param withMetadata
	 * @param type
	 * @throws EdmException
	 */
	public void addComplexType(final XSDModelGroup complexNode,
			final EdmComplexType complexType, final boolean withMetadata, final SCHEMA_TYPE type, final boolean allOptional, final boolean withoutBinding, final String operation)
			throws EdmException {

		// get all property names
		final List<String> propertyNames = complexType.getPropertyNames();

		// Each property is added in the order the complex type lists it. Nested complex properties
		// recurse through addProperty into their own global types.
		for (String name : propertyNames) {
			// get EdmProperty
			final EdmProperty property = (EdmProperty) complexType.getProperty(name);
			// add property
			addProperty(complexNode, property, withMetadata, type, allOptional, withoutBinding, operation);
		}
	}

	/**
	 * Add navigation properties
	 * @param entityNode
	 * @param property
	 * @param collection
	 * @param withMetadata
	 * @param type
	 * @param allOptional
	 * @throws ODataException
	 * @throws EdmException
	 */
	public void addNavProperty(final XSDModelGroup entityNode, final EdmNavigationProperty property,
			final boolean collection, final boolean withMetadata, final SCHEMA_TYPE type,
			final boolean allOptional, final boolean withoutBinding, final String operation) throws ODataException,
			EdmException {
		// Not root, so the navigation property gets a Binding wrapper.
		addNavProperty(entityNode, property, collection, withMetadata, false, type, allOptional, withoutBinding, operation);
	}

	/**
	 * Add nav property
	 * @param entityNode
	 * @param property
	 * @param collection
	 * @param withMetadata
	 * @param isRoot
	 * @param type
	 * @param allOptional
	 * @throws ODataException
	 */
	public void addNavProperty(final XSDModelGroup entityNode, final EdmNavigationProperty property,
			final boolean collection, final boolean withMetadata, final boolean isRoot,
			final SCHEMA_TYPE type, final boolean allOptional, final boolean withoutBinding, final String operation) throws ODataException {

		// Example: a navigation property named "Orders" gets a 0..1 wrapper named "OrdersBinding",
		// and the entity element inside it is named "Orders".
		String propertyName = property.getName();
		if (!isRoot) {
			propertyName = property.getName()
					+ "Binding";
		}

		XSDModelGroup bindingNode = null;
		if (!isRoot) {
			// The withMetadata flag is passed as isAttribute. With metadata, the wrapper carries
			// an odata.navigationLink attribute. Without it, the wrapper is a plain anonymous
			// sequence.
			bindingNode = addNavBindingAttributesV2(entityNode, propertyName, 0, 1, withMetadata);
		} else {
			bindingNode = entityNode;
		}

		final EdmTypeKind kind = property.getType().getKind();
		switch (kind) {
		case ENTITY:
			final EdmEntityType edmEntitytype = (EdmEntityType) property.getType();
			// The collection flag is used only when allOptional is set. Otherwise the entity
			// element under the binding is always single.
			if (allOptional) {
				addEntityType(bindingNode, edmEntitytype,	property.getName(), withMetadata,	type, collection, allOptional, false, withoutBinding, operation);
			}else {
				// The navigation path element has singular type here.
				addEntityType(bindingNode, edmEntitytype,	property.getName(), withMetadata,	type, 
						false, allOptional, false, withoutBinding, operation);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * isLast is an optional boolean at the end of an entity set wrapper.
	 */
	public void addIsLast(final XSDModelGroup modelGroup){
		addOptionalLocalElement(modelGroup, "isLast", "boolean");
	}
	/**
	 * Adds a required "count" element of XSD type integer.
	 */
	public void addInlineCount(final XSDModelGroup modelGroup) {
		addRequiredLocalElement(modelGroup,	"count", "integer");
	}

	/**
	 * add root navigation properties
	 * @param entityNode
	 * @param property
	 * @param collection
	 * @param withMetadata
	 * @param type
	 * @param allOptional
	 * @throws ODataException
	 */
	public  void addRootNavProperty(final XSDModelGroup entityNode,
			final EdmNavigationProperty property, final boolean collection,
			final boolean withMetadata,
			final SCHEMA_TYPE type, final boolean allOptional, final boolean withoutBinding, final String operation) throws ODataException {
		// Root form: no Binding wrapper, so the entity element goes straight into the given group.
		addNavProperty(entityNode, property, collection, withMetadata, true, type, allOptional, withoutBinding, operation);
	}
	
	protected void handleReturnType( EdmFunctionImport edmFunction, final Edm edm, final XSDModelGroup rootGroup, final boolean allOptional, final boolean withoutBinding, final String operation)
			throws ODataException {
		// Function results are always built as output with metadata, so any entity types reached
		// get the odata attributes.
		final boolean withAtom = true;
		final SCHEMA_TYPE type = SCHEMA_TYPE.OUTPUT;
	    if (edmFunction != null)
	    {
	      // A null function import adds nothing. Otherwise, the return type's multiplicity decides
	      // whether the element repeats.
	      boolean isCollection = edmFunction.getReturnType().getMultiplicity() == EdmMultiplicity.MANY;
	      EdmTypeKind typeKind = edmFunction.getReturnType().getType().getKind();
	      switch (typeKind) {
	      case SIMPLE:
	        if (isCollection) {
	          // A simple return type gives one element, named by the return type's string form,
	          // with the XSD type from PRIMITIVE_MAP.
	          addRepeatingLocalElement(rootGroup, edmFunction.getReturnType().toString(), PRIMITIVE_MAP.get(edmFunction.getReturnType().getType().getName()));
	        } else {
	          addOptionalLocalElement(rootGroup, edmFunction.getReturnType().toString(), PRIMITIVE_MAP.get(edmFunction.getReturnType().getType().getName()));
	        }
	        break;
	      case COMPLEX:
	        final EdmComplexType complexType = (EdmComplexType)edmFunction.getReturnType().getType();
	        
	        //Create a new group node for this complex type
	        XSDModelGroup complextNode = null;
	        if (isCollection) {
	          // A complex return type gets a local wrapper named after the complex type. Its
	          // properties are added inside that wrapper, not as a global type.
	          complextNode = addRepeatingLocalElement(rootGroup, complexType.getName());
	        } else {
	          complextNode = addOptionalLocalElement(rootGroup, complexType.getName());
	        }
	        addComplexType(complextNode, complexType,	withAtom, type, allOptional, withoutBinding, operation);
	        break;
	      case ENTITY:
	        List<EdmEntityType> derivedEntities = EdmUtilsV2.getAllDerivedEntities(edm, edmFunction.getReturnType().getType().getName());
	        // When the helper returns more than one entity type, a required choice holds one
	        // element for each, and the choice repeats for a collection. With one or none, the
	        // declared return entity type is added directly.
	        if (derivedEntities.size() > 1)
	        {
	          XSDModelGroup choiceType = addRequiredLocalChoiceElement(rootGroup, null, isCollection);
	          for (EdmEntityType et : derivedEntities)
	          {
	            addEntityType(choiceType, et, withAtom, type, isCollection, allOptional, false, withoutBinding, operation);
	          }
	        }
	        else
	        {
	          final EdmEntityType entityType = (EdmEntityType) edmFunction.getReturnType().getType();
	          addEntityType(rootGroup, entityType,	withAtom, type, isCollection, allOptional, false, withoutBinding, operation);
	        }
	        break;
	      default: 
	        break;
	      }
	    }
	}
	
	/**
	 * Without attributes, it adds an anonymous complex element with a sequence. With attributes,
	 * it adds an element that carries an optional odata.navigationLink attribute of type anyURI.
	 * Either way, it returns the model group that receives the child elements.
	 */
	public XSDModelGroup addNavBindingAttributesV2(final XSDModelGroup parentModelGroup, String name, int minOccurs, int maxOccurs, boolean isAttribute) {
		if (!isAttribute) {
			return ODataXSDUtility.addAnonymousComplexTypeElement(parentModelGroup, name, minOccurs, maxOccurs, XSDCompositor.SEQUENCE_LITERAL);
		} else {
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("odata.navigationLink", "anyURI");
			return addElementtWithAttributes(parentModelGroup, name, minOccurs,	maxOccurs, attributes, false);
		}
	}
	
	/**
	 * Adds the odata.navigationLink attribute to an existing complex type definition. The required
	 * flag is passed through to addAttributes.
	 */
	public void addNavigationAttributesV2(XSDComplexTypeDefinition anonymousComplexType,  boolean required) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("odata.navigationLink", "anyURI");
		addAttributes(anonymousComplexType, attributes, required);
	}
	
	/**
	 * addEntityType passes false, so the four odata attributes it adds are optional.
	 */
	public void addEntityTypeAttributeV2(XSDComplexTypeDefinition anonymousComplexType,  boolean required) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("odata.type", "string");
		attributes.put("odata.id", "anyURI");
		attributes.put("odata.etag", "string");
		attributes.put("odata.editLink", "anyURI");
		addAttributes(anonymousComplexType, attributes, required);
	}

}
