/*
 * Builds XSD schema fragments with the Eclipse XSD model to describe an OData request or response
 * payload, using Olingo EDM metadata and a parsed URI. constructSchema and constructQuerySchema
 * read the last URI segment and hand off to builders for entity types, singletons, properties,
 * navigation bindings and function return types, and these builders call one another recursively.
 * Entity and singleton shapes become named global complex types that are reused when met again,
 * while complex property content is mostly inlined. The edm field is set by the two construct
 * methods and read by addEntityType for derived-type lookups, so one of them has to run before the
 * builders are used directly.
 */
package com.tibco.bw.sharedresource.odata.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.odata.common.uri.EDMUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmOperation;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriInfoKind;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceComplexProperty;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceFunction;
import org.apache.olingo.server.api.uri.UriResourceKind;
import org.apache.olingo.server.api.uri.UriResourceNavigation;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.apache.olingo.server.api.uri.UriResourceSingleton;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;

/**
 * The add... and create... helpers called without a receiver are inherited from
 * ODataSchemaCommonInstance; this class only decides which helper to call, with what element names
 * and occurrence bounds.
 */
public class ODataSchemaInstance extends ODataSchemaCommonInstance {

	/**
	 * Values compared against the operation argument. Create and Update change how media-entity
	 * properties and the stream element are emitted, and Query is what constructQuerySchema passes
	 * down.
	 */
	public static final String ODATA_OPEARTION_CREATE = "Create"; //$NON-NLS-1$
	public static final String ODATA_OPEARTION_UPDATE = "Update"; //$NON-NLS-1$
	public static final String ODATA_OPEARTION_DELETE = "Delete"; //$NON-NLS-1$
	public static final String ODATA_OPEARTION_QUERY = "Query"; //$NON-NLS-1$

	/**
	 * Maps EDM primitive type names to the type names handed to the element helpers, looked up by
	 * the EDM type's simple name; for example Int32 yields "int". A name with no entry, such as
	 * GeometryPoint, yields null, and that null is passed on as the type name. Some targets are
	 * shared: Binary and Stream both give base64Binary, and DateTime and DateTimeOffset both give
	 * dateTime. The map is public and mutable.
	 */
	public static final HashMap<String, String> PRIMITIVE_MAP = new HashMap<String, String>();

	static {
		PRIMITIVE_MAP.put("String", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Byte", "unsignedByte"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("SByte", "byte"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Int64", "long"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Int32", "int"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Int16", "short"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Double", "double"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Decimal", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Single", "float"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Boolean", "boolean"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Binary", "base64Binary"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Stream", "base64Binary"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("DateTimeOffset", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Date", "date"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("DateTime", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Duration", "duration"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("TimeOfDay", "time"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Guid", "Guid"); //$NON-NLS-1$ //$NON-NLS-2$
		PRIMITIVE_MAP.put("Enum", "string"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Set by constructSchema and constructQuerySchema and read only by addEntityType for
	 * derived-type lookups; it stays null until one of those runs.
	 */
	private Edm edm;

	public ODataSchemaInstance(XSDFactory xsdFactory) {
		super(xsdFactory);
	}
	
    /**
     * Adds an element named after the property, then fills it with the structure for the geo shape
     * named by its type. A collection gives a repeating element when optional or nullable,
     * otherwise a required repeating one; a single value gives an optional element when optional
     * or nullable, otherwise a required one. The type and withMetadata parameters are not read
     * here.
     */
    public void addGeoType(XSDModelGroup entityNode, EdmProperty property, SCHEMA_TYPE type, boolean optional, boolean withMetadata){
        
        boolean collection = property.isCollection();        
        XSDModelGroup geoNode = null;
        if (collection) {
            if(optional){
                geoNode = addRepeatingLocalElement(entityNode,property.getName());
            }else if(property.isNullable()){
                geoNode = addRepeatingLocalElement(entityNode, property.getName());
            }else{
                geoNode = addRequiredRepeatingLocalElement(entityNode, property.getName());
            }
        }else{
            if(optional){
                geoNode = addOptionalLocalElement(entityNode, property.getName());
            }else if(property.isNullable()){
                geoNode = addOptionalLocalElement(entityNode,property.getName());
            }else{
                geoNode = addRequiredLocalElement(entityNode,property.getName());
            }
        }  
        
        // Geography and Geometry variants of the same shape share one builder; a type name
        // matching none of the branches leaves the element with no content.
        String typeName =property.getType().getName();
        
        if("GeographyPoint".equals(typeName)){
            addGeoPointType(geoNode);
        }else if("GeographyLineString".equals(typeName)){
            addGeoLineStringType(geoNode);
        }else if("GeographyPolygon".equals(typeName)){
            addGeoPolygonType(geoNode);
        }else if("GeographyMultiPoint".equals(typeName)){
            addGeoMultiPointType(geoNode);
        }else if("GeographyMultiLineString".equals(typeName)){
            addGeoMuliLineStringType(geoNode);
        }else if("GeographyMultiPolygon".equals(typeName)){
            addGeoMultiPolygonType(geoNode);
        }else if("GeographyCollection".equals(typeName)){
            addGeoCollectionType(geoNode);
        }else if("GeometryPoint".equals(typeName)){
            addGeoPointType(geoNode);
        }else if("GeometryLineString".equals(typeName)){
            addGeoLineStringType(geoNode);
        }else if("GeometryPolygon".equals(typeName)){
            addGeoPolygonType(geoNode);
        }else if("GeometryMultiPoint".equals(typeName)){
            addGeoMultiPointType(geoNode);
        }else if("GeometryMultiLineString".equals(typeName)){
            addGeoMuliLineStringType(geoNode);
        }else if("GeometryMultiPolygon".equals(typeName)){
            addGeoMultiPolygonType(geoNode);
        }else if("GeometryCollection".equals(typeName)){
            addGeoCollectionType(geoNode);
        }
    }
    
    /**
     * Adds one primitive-kind property to entityNode. GeographyPoint is the only type name sent to
     * addGeoType; any other geo type name takes the last branch and is typed through
     * PRIMITIVE_MAP. Example: a non-nullable single Int32 Age with optional false becomes a
     * required element Age of type int, and the same property with optional true or nullable
     * becomes an optional one.
     */
    public void addPrimriyType(XSDModelGroup entityNode,EdmProperty property,SCHEMA_TYPE type, boolean optional, boolean withMetadata){
        boolean collection = property.isCollection();
        if(property.getType().getName().equals("GeographyPoint")){
            addGeoType(entityNode, property, type, optional, withMetadata);
        }else if("Stream".equals(property.getType().getName())){                
            if (collection) {
                if(optional){
                    addMediaType(entityNode, property.getName(),getMediaTypeAttributes(),0,Integer.MAX_VALUE,withMetadata);
                }else if(property.isNullable()){
                    addMediaType(entityNode, property.getName(),getMediaTypeAttributes(),0, Integer.MAX_VALUE,withMetadata);
                }else{
                    addMediaType(entityNode, property.getName(),getMediaTypeAttributes(),0, Integer.MAX_VALUE,withMetadata);
                }
            }else{
                if(optional){
                    addMediaType(entityNode, property.getName(),getMediaTypeAttributes(),0, 1,withMetadata);
                }else if(property.isNullable()){
                    addMediaType(entityNode, property.getName(),getMediaTypeAttributes(),0, 1,withMetadata);
                }else{
                    addMediaType(entityNode, property.getName(),getMediaTypeAttributes(),0, 1,withMetadata);
                }
            }         
        }else{                
            if (collection) {
                if(optional){
                    addRepeatingLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }else if(property.isNullable()){
                    addRepeatingLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }else{
                    addRequiredRepeatingLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }
            }else{
                if(optional){
                    addOptionalLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }else if(property.isNullable()){
                    addOptionalLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }else{
                    addRequiredLocalElement(entityNode,property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }
            }            
        }
    }

	/**
	 * Reports whether parentType's schema already holds a global complex type named typeName,
	 * judged by the resolved definition having a non-null getComplexType. Callers check this
	 * before creating a global type, which keeps one global definition per name and makes a later
	 * request for an already built name return early.
	 */
	protected boolean hasComplexType(XSDModelGroup parentType, String typeName){
		XSDComplexTypeDefinition typeDefinition = parentType.getSchema().resolveComplexTypeDefinition(typeName);
		if (typeDefinition.getComplexType() != null)
			return true;
		return false;
	}

	/**
	 * Convenience overload for input schemas: withMetadata is false, the schema type is
	 * SCHEMA_TYPE.INPUT and addToGlobal is false, so a local element that references the type is
	 * always added to inputNode.
	 */
	public void addEntityType(XSDModelGroup inputNode, EdmEntityType entityType, boolean isCollection, boolean allOptional, boolean withoutBinding, String operation)throws ODataException{
		this.addEntityType(inputNode, entityType, false, SCHEMA_TYPE.INPUT, isCollection, allOptional, false, withoutBinding, operation);
	}

	/**
	 * Emits entityType as a global complex type and, unless addToGlobal is set, adds a local
	 * element of that type to inputNode, bounded 0..1 or 0..Integer.MAX_VALUE when isCollection.
	 * The type name is the entity name plus "entityType" when withMetadata is true and plus
	 * "entityTypeMetadata" otherwise; for example Customer with withMetadata true becomes
	 * CustomerentityType. After that come attributes, stream content, derived types, the base-type
	 * link, own properties and navigation bindings. operation is only compared for media entities,
	 * so it may be null for others.
	 */
	public void addEntityType(XSDModelGroup inputNode, EdmEntityType entityType, boolean withMetadata,SCHEMA_TYPE type, boolean isCollection, boolean allOptional,  boolean addToGlobal, boolean withoutBinding, String operation) throws ODataException {
		XSDModelGroup entityNode = null;
		String typeName = null;
		if (withMetadata){
			typeName = entityType.getName()+"entityType"; //$NON-NLS-1$
		}
		else{
			typeName = entityType.getName()+"entityTypeMetadata"; //$NON-NLS-1$
		}
		// Reuse path: the global type is created below before any property is visited, so a
		// navigation leading back to an entity already being built lands here and stops the
		// recursion.
		if (hasComplexType(inputNode, typeName)){
			XSDComplexTypeDefinition typeDefinitionType = inputNode.getSchema().resolveComplexTypeDefinition(typeName);
			// With addToGlobal (used for derived and base types) only the shared definition is
			// wanted, and no element is placed in inputNode.
			if (!addToGlobal)
				addLocalElemet(entityType.getName(), inputNode,typeDefinitionType, 0, isCollection ? Integer.MAX_VALUE: 1);
			return;
		}
		else
			entityNode = createGlobleType(inputNode.getSchema(), typeName,XSDCompositor.SEQUENCE_LITERAL);
		// The global type is registered first, so the typeName lookups that follow, and any
		// recursive ones, can resolve it.
		if (!addToGlobal)
			addLocalElemet(entityType.getName(), inputNode,inputNode.getSchema().resolveComplexTypeDefinition(typeName), 0, isCollection ? Integer.MAX_VALUE: 1);
		if (withMetadata) {
			addEntityTypeAttribute(inputNode.getSchema().resolveComplexTypeDefinition(typeName), false);
		}
		// For a media entity with metadata, the media attributes go on the type. Without metadata
		// and for input, Create adds a required base64Binary "stream" element and Update an
		// optional one, while other operations add neither. Because this runs before the property
		// loops, stream comes first in the sequence.
		if (entityType.hasStream() && withMetadata) {
			addAttributes(inputNode.getSchema().resolveComplexTypeDefinition(typeName),getMediaTypeAttributes(),false);
		}else if(entityType.hasStream() && type ==SCHEMA_TYPE.INPUT){
			if(operation.equals(ODATA_OPEARTION_CREATE)){
				addRequiredLocalElement(entityNode, "stream","base64Binary");
			}else if(operation.equals(ODATA_OPEARTION_UPDATE)){
				addOptionalLocalElement(entityNode, "stream","base64Binary");
			}
		}
		// Each derived entity type gets its own global type (addToGlobal true, so no element is
		// added here) so it can be referenced later. This reads the edm field, which must already
		// be set.
		List<EdmEntityType> entities = EDMUtils.getAllDerivedType(edm,entityType.getName());
		for (EdmEntityType entity : entities) {
			addEntityType(inputNode, entity, withMetadata, type, isCollection, allOptional,true, withoutBinding, operation);
		}
		// A derived type holds only the members it declares and points at the base type's global
		// type by extension; the base name uses the same suffix rule as typeName.
		EdmEntityType baseEntityType = entityType.getBaseType();
		XSDComplexTypeDefinition currentEntityType = null;
		if (baseEntityType != null) {
			currentEntityType = inputNode.getSchema().resolveComplexTypeDefinition(typeName);
			XSDComplexTypeDefinition derivedType = null;
			if (withMetadata) {
				derivedType = inputNode.getSchema().resolveComplexTypeDefinition(entityType.getBaseType().getName()+"entityType"); //$NON-NLS-1$
			}
			else{
				derivedType = inputNode.getSchema().resolveComplexTypeDefinition(entityType.getBaseType().getName()+"entityTypeMetadata"); //$NON-NLS-1$
			}
			// When the base's global type is not there yet, it is built first as global only, and
			// the extension link is then set as in the other branch.
			if (derivedType.getComplexType() != null) {
				currentEntityType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
				currentEntityType.setBaseTypeDefinition(derivedType);
			}else{
				addEntityType(inputNode, baseEntityType, withMetadata, type, isCollection, allOptional, true, withoutBinding, operation);
				currentEntityType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
				currentEntityType.setBaseTypeDefinition(derivedType);
			}
			
			// only properties not inherited from the base type are added here
			List<String> propertyNames = entityType.getPropertyNames();
			for (String name : propertyNames) {
				if (baseEntityType.getProperty(name) != null) {
					continue;
				}
				EdmProperty property = (EdmProperty) entityType.getProperty(name);
				// For a media entity on Create every property is passed as optional, overriding
				// allOptional.
				if(entityType.hasStream() && operation.equals(ODataSchemaInstance.ODATA_OPEARTION_CREATE)){
					addProperty(entityNode, property, withMetadata, type,true,withoutBinding,operation);
				}else{
					addProperty(entityNode, property, withMetadata, type,allOptional,withoutBinding,operation);
				}
				
			}
			// Navigation members are skipped entirely when withoutBinding is set; the
			// inherited-member check uses the same getProperty lookup on the base as the
			// structural loop.
			if(!withoutBinding){
				List<String> navPropertyNames = entityType.getNavigationPropertyNames();
				for (String name : navPropertyNames) {
					if (baseEntityType.getProperty(name) != null) {
						continue;
					}
					EdmNavigationProperty navProperty = entityType.getNavigationProperty(name);
					addNavProperty(entityNode, navProperty, navProperty.isCollection(), withMetadata, type,allOptional,withoutBinding,operation);

				}
			}
			// Returning here keeps a derived type out of the plain loops below, which would add
			// inherited members a second time.
			return;
		}
		// A type with no base adds every property and, unless withoutBinding, every navigation
		// binding, in the order of the name lists.
		List<String> propertyNames = entityType.getPropertyNames();
		for (String name : propertyNames) {
			EdmProperty property = (EdmProperty) entityType.getProperty(name);
			if(entityType.hasStream() && operation.equals(ODATA_OPEARTION_CREATE)){
				addProperty(entityNode, property, withMetadata, type,true,withoutBinding,operation);
			}else{
				addProperty(entityNode, property, withMetadata, type,allOptional,withoutBinding,operation);
			}
			
		}
		if(!withoutBinding){
			List<String> navPropertyNames = entityType.getNavigationPropertyNames();
			for (String name : navPropertyNames) {
				EdmNavigationProperty navProperty = entityType.getNavigationProperty(name);
				addNavProperty(entityNode, navProperty, navProperty.isCollection(), withMetadata, type,allOptional,withoutBinding,operation);
			}
		}


	}

	/**
	 * Follows the addEntityType scheme for the entity type behind a singleton. The global type
	 * name is the singleton name plus "singletonType" when withMetadata is true, or plus
	 * "singletonTypeMetadata" otherwise. A local element is always added, and there is no
	 * derived-type pass, no stream handling and no forcing of optional properties.
	 */
	public void addSingletonType(XSDModelGroup inputNode, UriResourceSingleton entityType , boolean withMetadata,SCHEMA_TYPE type, boolean isCollection, boolean allOptional, boolean withoutBinding, String operation) throws ODataException {
		XSDModelGroup entityNode = null;
		String typeName = null;
		if (withMetadata){
			typeName = entityType.getSingleton().getName()+"singletonType"; //$NON-NLS-1$
		}
		else{
			typeName = entityType.getSingleton().getName()+"singletonTypeMetadata"; //$NON-NLS-1$
		}
		// Reuse path as in addEntityType: an existing global type only gets another referencing
		// element.
		if (hasComplexType(inputNode, typeName)){
			XSDComplexTypeDefinition typeDefinitionType = inputNode.getSchema().resolveComplexTypeDefinition(typeName);
			addLocalElemet(entityType.getSingleton().getName(), inputNode,typeDefinitionType, 0, isCollection ? Integer.MAX_VALUE: 1);
			return;
		}
		else
			entityNode = createGlobleType(inputNode.getSchema(), typeName,XSDCompositor.SEQUENCE_LITERAL);
		// The element's bound comes from isCollection: 0..Integer.MAX_VALUE for a collection,
		// otherwise 0..1.
		addLocalElemet(entityType.getSingleton().getName(), inputNode,inputNode.getSchema().resolveComplexTypeDefinition(typeName), 0, isCollection ? Integer.MAX_VALUE: 1);
		if (withMetadata) {
			addEntityTypeAttribute(inputNode.getSchema().resolveComplexTypeDefinition(typeName), false);
		}
		EdmEntityType baseEntityType = entityType.getSingleton().getEntityType().getBaseType();
		XSDComplexTypeDefinition currentEntityType = null;
		if (baseEntityType != null) {
			currentEntityType = inputNode.getSchema().resolveComplexTypeDefinition(typeName);
			// The base lookup always uses the "singletonType" suffix whatever withMetadata is.
			// Extension is set only when that global type already exists, and nothing here builds
			// it.
			XSDComplexTypeDefinition derivedType = inputNode.getSchema().resolveComplexTypeDefinition(entityType.getSingleton().getEntityType().getBaseType().getName()+"singletonType"); //$NON-NLS-1$

			if (derivedType.getComplexType() != null) {
				currentEntityType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
				currentEntityType.setBaseTypeDefinition(derivedType);
			}
			List<String> propertyNames = entityType.getSingleton().getEntityType().getPropertyNames();
			for (String name : propertyNames) {
				if (baseEntityType.getProperty(name) != null) {
					continue;
				}
				EdmProperty property = (EdmProperty) entityType.getSingleton().getEntityType().getProperty(name);
				addProperty(entityNode, property, withMetadata, type,allOptional,withoutBinding,operation);

			}
			if(!withoutBinding){
				List<String> navPropertyNames = entityType.getSingleton().getEntityType().getNavigationPropertyNames();
				for (String name : navPropertyNames) {
					if (baseEntityType.getProperty(name) != null) {
						continue;
					}
					EdmNavigationProperty navProperty = entityType.getSingleton().getEntityType().getNavigationProperty(name);
					addNavProperty(entityNode, navProperty, navProperty.isCollection(), withMetadata, type,allOptional,withoutBinding,operation);
				}
			}
			return;
		}
		// Singletons without a base type add all properties and, unless withoutBinding, all
		// navigation bindings.
		List<String> propertyNames = entityType.getSingleton().getEntityType().getPropertyNames();
		for (String name : propertyNames) {
			EdmProperty property = (EdmProperty) entityType.getSingleton().getEntityType().getProperty(name);
			addProperty(entityNode, property, withMetadata, type,allOptional,withoutBinding,operation);
		}
		if(!withoutBinding){
			List<String> navPropertyNames = entityType.getSingleton().getEntityType().getNavigationPropertyNames();
			for (String name : navPropertyNames) {
				EdmNavigationProperty navProperty = entityType.getSingleton().getEntityType().getNavigationProperty(name);
				addNavProperty(entityNode, navProperty, navProperty.isCollection(), withMetadata, type,allOptional,withoutBinding,operation);
			}
		}
	}

	/**
	 * Entry point used by every builder in this file; the work is done in addPropertyWithKind.
	 */
	public void addProperty(XSDModelGroup entityNode, EdmProperty property,
			boolean withMetadata, SCHEMA_TYPE type, boolean allOptional, boolean withoutBinding, String operation) throws ODataException {
		addPropertyWithKind(entityNode, property, withMetadata, type,allOptional,withoutBinding,operation);
	}

	/**
	 * Dispatches on the EDM kind of the property type. Primitives go to addPrimriyType, enums
	 * become string elements, and complex types become a named element filled by addComplexType.
	 * Any other kind adds nothing.
	 */
	public void addPropertyWithKind(XSDModelGroup entityNode,
			EdmProperty property, boolean withMetadata, SCHEMA_TYPE type, boolean allOptional, boolean withoutBinding, String operation) throws ODataException {
		EdmTypeKind kind = property.getType().getKind();
		boolean collection = property.isCollection();

		switch (kind) {
		case PRIMITIVE:
			addPrimriyType(entityNode,property,type,allOptional,withMetadata);
			break;
		// Enum values are carried as strings. A collection gets a wrapper element named after the
		// property that holds repeating Value children. The wrapper is optional only under
		// allOptional, and the children are required-repeating only when the property is
		// non-nullable and allOptional is false. Example: a non-nullable Colors collection with
		// allOptional false gives a required Colors wrapper with required-repeating Value strings.
		case ENUM:
			XSDModelGroup propertyNode = null;
			if (collection) {
				if(allOptional){
					propertyNode = addOptionalLocalElement(entityNode, property.getName());
				}else{
					propertyNode = addRequiredLocalElement(entityNode, property.getName());
				}
				if(!property.isNullable() && !allOptional){
					addRequiredRepeatingLocalElement(propertyNode, "Value",PRIMITIVE_MAP.get("String")); //$NON-NLS-1$ //$NON-NLS-2$
				}else{
					addRepeatingLocalElement(propertyNode, "Value",PRIMITIVE_MAP.get("String")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				// A single enum follows the usual rule: optional under allOptional or when
				// nullable, otherwise required.
				if(allOptional){
					addOptionalLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get("String")); //$NON-NLS-1$
				}else if(property.isNullable()){
					addOptionalLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get("String")); //$NON-NLS-1$
				}else{
					addRequiredLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get("String")); //$NON-NLS-1$
				}
			}
			break;
		case COMPLEX:
			EdmComplexType complexType = (EdmComplexType) property.getType();
			XSDModelGroup complexNode = null;
			// Reuse looks for a global type named after the property, not after the complex type.
			// When found it adds a 0..Integer.MAX_VALUE element whatever the collection or
			// nullable flags, and the return leaves the whole method, not just the switch.
			if (hasComplexType(entityNode, property.getName())){
				XSDComplexTypeDefinition typeDefinitionType = entityNode.getSchema().resolveComplexTypeDefinition(property.getName());
				addLocalElemet(property.getName(), entityNode,typeDefinitionType, 0, Integer.MAX_VALUE);
				return;
			}


			// Otherwise the element's occurrence follows the primitive rule: allOptional or
			// nullable give a repeating or optional element, anything else a required one. The
			// complex content is then inlined into it.
			if (collection) {
				if(allOptional){
					complexNode = addRepeatingLocalElement(entityNode,property.getName());
					addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
				}else if(property.isNullable()){
					complexNode = addRepeatingLocalElement(entityNode,property.getName());
					addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
				}else{
					complexNode = addRequiredRepeatingLocalElement(entityNode, property.getName());
					addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
				}
			} else {
				if(allOptional){
					complexNode = addOptionalLocalElement(entityNode,property.getName());
					addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
				}else if(property.isNullable()){
					complexNode = addOptionalLocalElement(entityNode,property.getName());
					addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
				}else{
					complexNode = addRequiredLocalElement(entityNode,property.getName());
					addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills complexNode with complexType's members inline. If a global type named after the
	 * complex type exists, a nested element of that type bounded 0..Integer.MAX_VALUE is added
	 * instead. No global type is created here. Navigation members are added even when
	 * withoutBinding is true, because the flag is only passed on and never checked in this method.
	 */
	public void addComplexType(XSDModelGroup complexNode, EdmComplexType complexType, boolean withMetadata, SCHEMA_TYPE type,boolean allOptional, boolean withoutBinding, String operation) throws ODataException {
		if (hasComplexType(complexNode, complexType.getName())){
			XSDComplexTypeDefinition typeDefinitionType = complexNode.getSchema().resolveComplexTypeDefinition(complexType.getName());
			addLocalElemet(complexType.getName(), complexNode,typeDefinitionType, 0, Integer.MAX_VALUE);
			return;
		}
		List<String> propertyNames = complexType.getPropertyNames();
		for (String name : propertyNames) {
			EdmProperty property = (EdmProperty) complexType.getProperty(name);
			addProperty(complexNode, property, withMetadata, type,allOptional,withoutBinding,operation);
		}
		List<String> navPropertyNames = complexType.getNavigationPropertyNames();
		for (String name : navPropertyNames) {
			EdmNavigationProperty navProperty = complexType.getNavigationProperty(name);
			addNavProperty(complexNode, navProperty, navProperty.isCollection(), withMetadata, type,allOptional,withoutBinding,operation);
		}
	}
	
	 /**
	  * Root variant: isRoot is true, so the navigation keeps its own name and a single-valued
	  * target goes straight into entityNode with no wrapper.
	  */
	 public void addRootNavProperty(XSDModelGroup entityNode, EdmNavigationProperty property, boolean collection,boolean withMetadata, SCHEMA_TYPE type, boolean allOptional, boolean withoutBinding, String operation)
		        throws ODataException {
		        addNavProperty(entityNode, property, collection, withMetadata, true, type, allOptional, withoutBinding, operation);
		    }
	
    /**
     * Non-root variant used for members of a type: the wrapper element gets the "Binding" suffix.
     */
    public void addNavProperty(XSDModelGroup entityNode, EdmNavigationProperty property, boolean collection,boolean withMetadata, SCHEMA_TYPE type, boolean allOptional, boolean withoutBinding , String operation)
        throws ODataException {
        addNavProperty(entityNode, property, collection, withMetadata, false, type, allOptional, withoutBinding, operation);
    }

    /**
     * Creates the binding wrapper and then the target's content inside it. A collection wrapper is
     * bounded 0..Integer.MAX_VALUE when nullable and 1..Integer.MAX_VALUE otherwise, and a single
     * non-root wrapper 0..1 or 1..1. Example: a non-nullable single Manager on Employee gives
     * ManagerBinding bounded 1..1. A root collection still gets a wrapper, named without the
     * suffix.
     */
    public void addNavProperty(XSDModelGroup entityNode, EdmNavigationProperty property, boolean collection,boolean withMetadata,boolean isRoot, SCHEMA_TYPE type, boolean allOptional,boolean withoutBinding ,String operation) throws ODataException {

        String propertyName = property.getName();
        if(!isRoot){
            propertyName = property.getName()+"Binding";
        }
        
        XSDModelGroup bingingNode = null;
        if(collection){
            if(property.isNullable()){
                 bingingNode =  addNavBindingAttirbutes(entityNode, propertyName,0,Integer.MAX_VALUE, withMetadata);
            }else{
                 bingingNode =  addNavBindingAttirbutes(entityNode, propertyName,1,Integer.MAX_VALUE, withMetadata);
            }
        }else{
                    if(!isRoot){
                        if(property.isNullable()){
                            bingingNode =  addNavBindingAttirbutes(entityNode, propertyName, 0,1, withMetadata);
                       }else{
                            bingingNode =  addNavBindingAttirbutes(entityNode, propertyName, 1,1, withMetadata);
                       }
                    }
                    else{
                        bingingNode = entityNode;
                    }      
        }
        
        // The target's type kind picks the content placed in the binding node.
        EdmTypeKind kind = property.getType().getKind();
        switch (kind) {
        case PRIMITIVE:
            if (collection) {
                if(property.isNullable()){
                    addRepeatingLocalElement(bingingNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }else{
                    addRequiredRepeatingLocalElement(bingingNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }
            }else{
                if(property.isNullable()){
                    addOptionalLocalElement(bingingNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }else{
                    addRequiredLocalElement(bingingNode,property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
                }
            }
            break;
        // Both the collection and the single branch emit repeating elements named after the
        // complex type, not the property, and fill them inline.
        case COMPLEX:
            if (collection) {
                XSDModelGroup complexNode = null;
                EdmComplexType complexType = (EdmComplexType) property.getType();
                if(allOptional){
                    complexNode = addRepeatingLocalElement(bingingNode, complexType.getName());
                    addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
                }else if(property.isNullable()){
                    complexNode = addRepeatingLocalElement(bingingNode, complexType.getName());
                    addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
                }else{
                    complexNode = addRequiredRepeatingLocalElement(bingingNode, complexType.getName());
                    addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
                }
            } else {
                XSDModelGroup complexNode = null;
                EdmComplexType complexType = (EdmComplexType) property.getType();
                if(allOptional){
                    complexNode = addRepeatingLocalElement(bingingNode, complexType.getName());
                    addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
                }else if(property.isNullable()){
                    complexNode = addRepeatingLocalElement(bingingNode, complexType.getName());
                    addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
                }else{
                    complexNode = addRequiredRepeatingLocalElement(bingingNode, complexType.getName());
                    addComplexType(complexNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
                }
            }
            break;
        // With allOptional the entity is added directly, bounded by collection. Otherwise it goes
        // into a required choice group (third argument true) and is added with isCollection false,
        // so its element inside the choice is bounded 0..1.
        case ENTITY:
            EdmEntityType edmEntitytype = property.getType();
            if(allOptional){
                addEntityType(bingingNode, edmEntitytype, withMetadata,type, collection,allOptional,false,withoutBinding,operation);
            }else{
                XSDModelGroup choiceType = addRequiredLocalChoiceElement(bingingNode, null, true);
                addEntityType(choiceType, edmEntitytype, withMetadata,type, false,allOptional,false,withoutBinding,operation);
            }
            break;
        
        default:
            break;
        }
    }

	/**
	 * Builds the schema for a URI under the caller's schema type and operation. It stores edm
	 * first because addEntityType needs it. A URI of kind all yields a single any element, a
	 * resource URI is dispatched on its last segment, and any other kind adds nothing.
	 */
	public void constructSchema(XSDModelGroup rootOutput, Edm edm, UriInfo uriInfo,boolean withMetadata,SCHEMA_TYPE type,boolean allOptional,boolean withoutBinding,String operation) throws ODataException{
		this.edm = edm;
		UriInfoKind kind = uriInfo.getKind();
		
		if(kind == UriInfoKind.all){
			XSDUtility.addAnyElement(rootOutput, 0, -1);
		}else if(kind == UriInfoKind.resource){
			// The resource path must have at least one segment, because the last one decides the
			// shape.
			int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() -1;
			UriResource lastPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex);
			UriResourceKind targetKind = lastPathSegment.getKind();
			// A complex property target is always built without metadata, and a primitive target
			// always uses SCHEMA_TYPE.INPUT rules, whatever type was passed.
			if(targetKind == UriResourceKind.complexProperty){
				UriResourceComplexProperty complexProperty = (UriResourceComplexProperty)lastPathSegment;			
				addProperty(rootOutput, complexProperty.getProperty(),false,type,allOptional, withoutBinding, operation);
			}else if(targetKind == UriResourceKind.primitiveProperty){
				UriResourcePrimitiveProperty primitiveProerty = (UriResourcePrimitiveProperty)lastPathSegment;			
				addProperty(rootOutput, primitiveProerty.getProperty(),false,SCHEMA_TYPE.INPUT,allOptional, withoutBinding, operation);
			}
			else if(targetKind == UriResourceKind.entitySet){
				UriResourceEntitySet set = (UriResourceEntitySet)lastPathSegment;
				EdmType typeFilter = set.getTypeFilterOnCollection();
				if(typeFilter == null){
					if(type == SCHEMA_TYPE.OUPUT_PREVIEW){
						addEntityType(rootOutput, set.getEntityType(), withMetadata, type,set.isCollection() ,allOptional,false,withoutBinding,operation);
					}else{
						List<EdmEntityType> derivedEntities = EDMUtils.getAllDerivedEntitis(edm,set.getEntityType().getName());
						XSDModelGroup choiceType = addRequiredLocalChoiceElement(rootOutput, null, false);
						for(EdmEntityType entityType:derivedEntities){
							addEntityType(choiceType, entityType, withMetadata, type,false ,allOptional,false,withoutBinding,operation);
						}
					}
				}else{
					addEntityType(rootOutput, (EdmEntityType)typeFilter, withMetadata, type,false ,allOptional,false,withoutBinding,operation);
				}
			}else if(targetKind == UriResourceKind.count){
				addRequiredLocalElement(rootOutput, "Count", "int");  //$NON-NLS-1$ //$NON-NLS-2$
			}else if(targetKind == UriResourceKind.navigationProperty){
				UriResourceNavigation nav= (UriResourceNavigation)lastPathSegment;
				addNavProperty(rootOutput, nav.getProperty(), nav.isCollection(), withMetadata, type, allOptional,withoutBinding,operation);
			}else if(targetKind == UriResourceKind.ref){
			    if(type ==SCHEMA_TYPE.INPUT || type== SCHEMA_TYPE.OUPUT_PREVIEW)
				addRequiredLocalElement(rootOutput, "RefLink", "string");  //$NON-NLS-1$ //$NON-NLS-2$
			}else if (targetKind == UriResourceKind.singleton) {
				UriResourceSingleton singleton = (UriResourceSingleton)lastPathSegment;
				addSingletonType(rootOutput, singleton,withMetadata,type, singleton.isCollection(),allOptional,withoutBinding,operation);
			}else if(targetKind == UriResourceKind.value){
				UriResource targetPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex -1);
				UriResourceKind entityKind = targetPathSegment.getKind();
				if(entityKind == UriResourceKind.primitiveProperty){
					EdmProperty primitiveProperty = ((UriResourcePrimitiveProperty)targetPathSegment).getProperty();
					addOptionalLocalElement(rootOutput, "Value", PRIMITIVE_MAP.get(primitiveProperty.getType().getName()));
				}else if(entityKind == UriResourceKind.navigationProperty){
					UriResourceNavigation navSegment = (UriResourceNavigation)targetPathSegment;
					if(navSegment.getProperty().getType().hasStream()){
						addOptionalLocalElement(rootOutput, "Value", "base64Binary");
					}
				}else if(entityKind == UriResourceKind.entitySet){
					UriResourceEntitySet setSegment = (UriResourceEntitySet)targetPathSegment;
					if(setSegment.getEntitySet().getEntityType().hasStream()){
						addOptionalLocalElement(rootOutput, "Value", "base64Binary");
					}
				}
			}else if(targetKind == UriResourceKind.function){
				UriResourceFunction funcResource = (UriResourceFunction)lastPathSegment;
                handleReturnType(funcResource.getFunction(), edm, rootOutput, allOptional, withoutBinding, operation);
			}
		}
	}
	
	/**
	 * Adds the return shape of a function; any other operation kind adds nothing. withMetadata is
	 * fixed to true and the schema type to OUTPUT, whatever the caller passed. A primitive result
	 * gets an element named by the return type's toString, repeating for collections and optional
	 * otherwise. A complex result gets an element named after the complex type, filled inline.
	 */
	void handleReturnType(EdmOperation edmoperation, Edm edm, XSDModelGroup rootGroup, boolean allOptional, boolean withoutBinding, String operation) throws ODataException{
        boolean withMetadata =true;
        SCHEMA_TYPE type = SCHEMA_TYPE.OUTPUT;
        
 		if(edmoperation instanceof EdmFunction){
		    EdmFunction function =  (EdmFunction)edmoperation;
		    boolean isCollection = function.getReturnType().isCollection();
		    EdmTypeKind typeKind = function.getReturnType().getType().getKind();
		    switch(typeKind){
		        case PRIMITIVE:
		            if(isCollection){
		                addRepeatingLocalElement(rootGroup,function.getReturnType().toString(), PRIMITIVE_MAP.get(function.getReturnType().getType().getName()));
		            }else{
		                addOptionalLocalElement(rootGroup,function.getReturnType().toString(), PRIMITIVE_MAP.get(function.getReturnType().getType().getName()));
		            }
		            break;
		        case COMPLEX:
                    EdmComplexType complexType =  (EdmComplexType)function.getReturnType().getType();
                    XSDModelGroup complextNode=null;
                    if(isCollection){
                        complextNode = addRepeatingLocalElement(rootGroup,complexType.getName());
                    }else{
                        complextNode = addOptionalLocalElement(rootGroup,complexType.getName());
                    }
                    addComplexType(complextNode, complexType, withMetadata, type,allOptional,withoutBinding,operation);
                    break;
		        case ENTITY:
		            // When more than one entity is listed for the return type, a required choice
		            // group (given isCollection) holds each of them. With one entity or none, the
		            // declared return type itself is added under rootGroup.
		            List<EdmEntityType> derivedEntities = EDMUtils.getAllDerivedEntitis(edm,function.getReturnType().getType().getName());
		            if(derivedEntities.size() > 1){
		                XSDModelGroup choiceType = addRequiredLocalChoiceElement(rootGroup, null, isCollection);
		                for(EdmEntityType entityType:derivedEntities){
		                    addEntityType(choiceType, entityType, withMetadata, type,isCollection ,allOptional,false,withoutBinding,operation);
		                }
		            }else{
		                EdmEntityType entityType = (EdmEntityType)function.getReturnType().getType();
		                addEntityType(rootGroup, entityType, withMetadata, type,isCollection ,allOptional,false,withoutBinding,operation);
		            }
		            break;
		        default:
		            break;
		    }
		}
		
	}

    /**
     * Builds the output schema for a query, always with metadata, SCHEMA_TYPE.OUTPUT and
     * ODATA_OPEARTION_QUERY, and with navigation bindings included. Only resource URIs are
     * expected. The assert is checked only when assertions are enabled, so other kinds still reach
     * the segment lookup. Each last segment is also printed to standard output.
     */
    public void constructQuerySchema(XSDModelGroup rootOutput, Edm edm, UriInfo uriInfo, String rootURI, String suffix, boolean allOptional) throws ODataException {
        this.edm = edm;
        UriInfoKind kind = uriInfo.getKind();
        assert (kind == UriInfoKind.resource);
        int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() -1;
        UriResource lastPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex);
        UriResourceKind targetKind = lastPathSegment.getKind();
        System.out.println(lastPathSegment);
        if(targetKind == UriResourceKind.complexProperty){
            UriResourceComplexProperty complexProperty = (UriResourceComplexProperty)lastPathSegment;           
            addProperty(rootOutput, complexProperty.getProperty(), true, SCHEMA_TYPE.OUTPUT, allOptional, false, ODATA_OPEARTION_QUERY);
        }else if(targetKind == UriResourceKind.primitiveProperty){
            UriResourcePrimitiveProperty primitiveProerty = (UriResourcePrimitiveProperty)lastPathSegment;          
            addProperty(rootOutput, primitiveProerty.getProperty(), true, SCHEMA_TYPE.OUTPUT, allOptional, false, ODATA_OPEARTION_QUERY);
        }else if(targetKind == UriResourceKind.entitySet){
            UriResourceEntitySet set = (UriResourceEntitySet)lastPathSegment;
            if(set.isCollection()){
                XSDModelGroup entitySetNode =addEntitySetTypeMetadata(rootOutput, set.getEntitySet().getName(), 0,1, allOptional);
                EdmType typeFilter = set.getTypeFilterOnCollection();
                if(typeFilter != null){
                    addEntityType(entitySetNode, (EdmEntityType)typeFilter, true, SCHEMA_TYPE.OUTPUT, set.isCollection(), allOptional, false, false, ODATA_OPEARTION_QUERY);
                }else{
                    addEntityType(entitySetNode, set.getEntityType(), true, SCHEMA_TYPE.OUTPUT, set.isCollection(), allOptional, false, false, ODATA_OPEARTION_QUERY);
                }
               
                addIsLast(entitySetNode);
            }else{
                EdmType typeFilter = set.getTypeFilterOnEntry();
                if(typeFilter != null){
                    addEntityType(rootOutput, (EdmEntityType)typeFilter, true, SCHEMA_TYPE.OUTPUT, set.isCollection(), allOptional, false, false, ODATA_OPEARTION_QUERY);
                }else{
                    addEntityType(rootOutput, set.getEntityType(), true, SCHEMA_TYPE.OUTPUT, set.isCollection(), allOptional, false, false, ODATA_OPEARTION_QUERY);
                }
            }
        }else if(targetKind == UriResourceKind.count){
            addRequiredLocalElement(rootOutput, "Count", "int");  //$NON-NLS-1$ //$NON-NLS-2$
        }else if(targetKind == UriResourceKind.navigationProperty){
            UriResourceNavigation nav= (UriResourceNavigation)lastPathSegment;
            if(nav.isCollection()){
                addRootNavProperty(rootOutput, nav.getProperty(), true, true, SCHEMA_TYPE.OUTPUT, true , false, ODATA_OPEARTION_QUERY);
            }else{
                addRootNavProperty(rootOutput, nav.getProperty(), false, true, SCHEMA_TYPE.OUTPUT, true , false, ODATA_OPEARTION_QUERY);
            }
        }else if(targetKind == UriResourceKind.ref){
            // References are listed as repeating anyURI elements named Ref.
            addRepeatingLocalElement(rootOutput,"Ref",  "anyURI"); //$NON-NLS-1$ //$NON-NLS-2$
        }else if (targetKind == UriResourceKind.singleton) {
            UriResourceSingleton singleton = (UriResourceSingleton)lastPathSegment;
            addSingletonType(rootOutput, singleton, true, SCHEMA_TYPE.OUTPUT, singleton.isCollection(), allOptional, false, ODATA_OPEARTION_QUERY);
        }else if(targetKind == UriResourceKind.value){
            // Same $value handling as constructSchema, which likewise needs a preceding segment;
            // the primitive case reads the type from the segment itself.
            UriResource targetPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex -1);
            UriResourceKind entityKind = targetPathSegment.getKind();
            if(entityKind == UriResourceKind.primitiveProperty){
                UriResourcePrimitiveProperty primitiveProperty = (UriResourcePrimitiveProperty)targetPathSegment;
                addOptionalLocalElement(rootOutput, "Value", PRIMITIVE_MAP.get(primitiveProperty.getType().getName()));
            }else if(entityKind == UriResourceKind.navigationProperty){
                UriResourceNavigation navSegment = (UriResourceNavigation)targetPathSegment;
                if(navSegment.getProperty().getType().hasStream()){
                    addOptionalLocalElement(rootOutput, "Value", "base64Binary");
                }
            }else if(entityKind == UriResourceKind.entitySet){
                UriResourceEntitySet setSegment = (UriResourceEntitySet)targetPathSegment;
                if(setSegment.getEntitySet().getEntityType().hasStream()){
                    addOptionalLocalElement(rootOutput, "Value", "base64Binary");
                }
            }
        }else if(targetKind == UriResourceKind.function){
            // function results are not added to the query schema
        }
    }
    
    /**
     * Appends an optional boolean element named isLast. constructQuerySchema calls it after adding
     * the entity content, so it follows the entity element in the set wrapper.
     */
    public void addIsLast(XSDModelGroup modelGroup) {
        addOptionalLocalElement(modelGroup, "isLast", "boolean");
    }
}
