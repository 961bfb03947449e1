/*
 * Turns an Olingo EDM model into XSD schema content: EDM primitive names become XSD built-in
 * types, and entity, complex and navigation properties become nested local elements under an
 * XSDModelGroup. constructModificationSchema is the entry point and picks what to build from the
 * kind of the last URI resource segment. It calls addEntityType, which walks plain properties
 * through addProperty and addPropertyWithKind and navigation properties through addNavProperty;
 * those can call addEntityType and addComplexType again. Each property's collection and nullable
 * flags choose the occurrence bounds of its element, and global complex types are shared through
 * the model group's schema, found by name with hasComplexType.
 */
package com.tibco.bw.palette.odata.design;

import com.tibco.bw.odata.common.uri.EDMUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriInfoKind;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceComplexProperty;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceKind;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

/**
 * The element-building helpers called below, such as addRequiredLocalElement, addLocalElemet and
 * createGlobleType, are inherited rather than declared here; these methods only choose which
 * helper to call and with what name and XSD type.
 */
public abstract class ODataSignature extends Signatrue  {
	/**
	 * Keys are EDM primitive type names without namespace and values are built-in XSD type names.
	 * A type that is not listed looks up as null.
	 */
	public static final HashMap<String, String> PRIMITIVE_MAP = new HashMap<String,String>();
	static{
		// Several EDM types share one XSD type: String and Guid both give string, Byte and SByte
		// give byte, Int64 and Int32 give integer, Binary and Stream give base64Binary.
		PRIMITIVE_MAP.put("String", "string");
		PRIMITIVE_MAP.put("Byte", "byte");
		PRIMITIVE_MAP.put("SByte", "byte");
		PRIMITIVE_MAP.put("Int64", "integer");
		PRIMITIVE_MAP.put("Int32", "integer");
		PRIMITIVE_MAP.put("Int16", "short");
		PRIMITIVE_MAP.put("Double", "double");
		PRIMITIVE_MAP.put("Decimal", "decimal");
		PRIMITIVE_MAP.put("Single", "float");
		PRIMITIVE_MAP.put("Boolean", "boolean");
		PRIMITIVE_MAP.put("Binary", "base64Binary");
		PRIMITIVE_MAP.put("Stream", "base64Binary");	
		PRIMITIVE_MAP.put("DateTimeOffset", "dateTime");
		PRIMITIVE_MAP.put("Date", "date");
		PRIMITIVE_MAP.put("DateTime", "dateTime");
		PRIMITIVE_MAP.put("Duration", "duration");
		PRIMITIVE_MAP.put("TimeOfDay", "time");
		PRIMITIVE_MAP.put("Guid", "string");
	}
	/** 
	 * 
	 * @param entityNode
	 * @param property Property which will be mapped to schema element.
	 * @param type 
	 */
	protected void addPrimriyType(XSDModelGroup entityNode, EdmProperty property, Signatrue.SCHEMA_TYPE type) {
		// The flags pick one of four helpers: a collection gives a repeating element, required if
		// not nullable, and a single value gives an optional element if nullable, else a required
		// one.
		boolean collection = property.isCollection();
		// GeographyPoint is not in PRIMITIVE_MAP, so its element gets a child group filled by
		// addGeoPointType instead of a simple XSD type.
		if(property.getType().getName().equals("GeographyPoint")){
			if(collection){
				if(property.isNullable()){
					XSDModelGroup geoNode = addRepeatingLocalElement(entityNode, property.getName());
					addGeoPointType(geoNode);
				} else {
					XSDModelGroup geoNode = addRequiredRepeatingLocalElement(entityNode, property.getName());
					addGeoPointType(geoNode);
				}
			} else {
				if(property.isNullable()){
					XSDModelGroup geoNode = addOptionalLocalElement(entityNode, property.getName());
					addGeoPointType(geoNode);
				} else {
					XSDModelGroup geoNode = addRequiredLocalElement(entityNode, property.getName());
					addGeoPointType(geoNode);
				}
			}
		} else {
			if(collection){
				if(property.isNullable()){						
					addRepeatingLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
				} else {
					addRequiredRepeatingLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
				}
			} else {
				if(property.isNullable()){
					addOptionalLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
				} else {
					addRequiredLocalElement(entityNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
				}
			}
		}
	}
	
	/**
	* Checks whether a complex type with the given name exists in the schema of the parent.
	* @param parentType
	* @param typeName
	* @return
	*/
	protected boolean hasComplexType(XSDModelGroup parentType,String typeName) {
		XSDComplexTypeDefinition typeDefinition = parentType.getSchema().resolveComplexTypeDefinition(typeName);
		// The result is true only when the resolved definition reports a non-null complex type;
		// callers pass both entity type names and property names as typeName.
		if(typeDefinition.getComplexType() != null){
			return true;
		}
		return false;
	}
	
	public void addEntityType(XSDModelGroup inputNode,EdmEntityType entityType) {
		// Uses the defaults of no metadata and an INPUT schema; addNavProperty reaches nested
		// entities through this overload.
		addEntityType(inputNode,entityType,false,Signatrue.SCHEMA_TYPE.INPUT);
	}
	
	public void addEntityType(XSDModelGroup inputNode,EdmEntityType entityType,boolean withMetadata,Signatrue.SCHEMA_TYPE type) {
		XSDModelGroup entityNode = null;
		String typeName = null;
		// The suffix depends on the flag: an entity named "Product" gives "ProductentityType" when
		// withMetadata is true and "ProductentityTypeMetadata" when it is false.
		if(withMetadata){
			typeName = new StringBuilder(String.valueOf(entityType.getName())).append("entityType").toString();
		} else {
			typeName = new StringBuilder(String.valueOf(entityType.getName())).append("entityTypeMetadata").toString();
		}
		// If the global type already exists, only an element referring to it is added, with bounds
		// 0 to Integer.MAX_VALUE, and its properties are not walked again.
		if(hasComplexType(inputNode,typeName)){
			XSDComplexTypeDefinition typeDefinitionType = inputNode.getSchema().resolveComplexTypeDefinition(typeName);
			addLocalElemet(entityType.getName(), inputNode, typeDefinitionType, 0, Integer.MAX_VALUE);
			return;
		} else {
			// On first use a global sequence type is created and the element referring to it gets
			// bounds 0 to 1.
			entityNode = createGlobleType(inputNode.getSchema(), typeName, XSDCompositor.SEQUENCE_LITERAL);
			addLocalElemet(entityType.getName(), inputNode, inputNode.getSchema().resolveComplexTypeDefinition(typeName), 0, 1);
			// The order of the sequence follows the order of these calls: metadata elements first,
			// then properties in getPropertyNames order, then navigation properties.
			if(withMetadata){
				addEntityTypeMetadata(entityNode);
			}
			List<String> propertyNames = entityType.getPropertyNames();
			for(String name : propertyNames){
				EdmProperty property = (EdmProperty) entityType.getProperty(name);
				addProperty(entityNode, property,withMetadata,type);
			}
			List<String> navPropertyNames = entityType.getNavigationPropertyNames();
			for(String name : navPropertyNames){
				EdmNavigationProperty navProperty =entityType.getNavigationProperty(name);
				addNavProperty(entityNode, navProperty,navProperty.isCollection(),withMetadata,type); // Treat navigation property as property and add it
			}
		}
	}
	
	public void addProperty(XSDModelGroup entityNode,EdmProperty property,boolean withMetadata,Signatrue.SCHEMA_TYPE type){
			addPropertyWithKind(entityNode, property, withMetadata,type);
	}

	public void addPropertyWithKind(XSDModelGroup entityNode,EdmProperty property,boolean withMetadata,Signatrue.SCHEMA_TYPE type){
		// Only PRIMITIVE and COMPLEX kinds add anything; any other kind reaches the empty default
		// branch and leaves the model group unchanged.
		EdmTypeKind kind = property.getType().getKind();
		boolean collection = property.isCollection();
		switch(kind){
		case PRIMITIVE:
			addPrimriyType(entityNode, property,type);
			break;
		case COMPLEX:
			EdmComplexType complexType =  (EdmComplexType)property.getType();
			// The existing-type check uses the property name, while a new element is named after
			// the complex type, so a property "Home" of type "Address" produces an element
			// "Address".
			if(hasComplexType(entityNode,property.getName())){
				XSDComplexTypeDefinition typeDefinitionType = entityNode.getSchema().resolveComplexTypeDefinition(property.getName());
				addLocalElemet(property.getName(), entityNode, typeDefinitionType, 0, Integer.MAX_VALUE);
				return;
			}
			if(collection){
				if(property.isNullable()){
					XSDModelGroup complexNode = addRepeatingLocalElement(entityNode,complexType.getName());
					addComplexType(complexNode,complexType,withMetadata,type);
				}
				else{
					XSDModelGroup complexNode = addRequiredRepeatingLocalElement(entityNode,complexType.getName());
					addComplexType(complexNode,complexType,withMetadata,type);
				}
			}else{
				if(property.isNullable()){
					XSDModelGroup complexNode = addOptionalLocalElement(entityNode,complexType.getName());
					addComplexType(complexNode,complexType,withMetadata,type);
					
				}else {
					XSDModelGroup complexNode = addRequiredLocalElement(entityNode,complexType.getName());
					addComplexType(complexNode,complexType,withMetadata,type);
				}
			}		
			break;
		default:
			;
		}
	}
	
	/*
	 * For complex type property and navigation property.
	 */
	public void addComplexType(XSDModelGroup complexNode, EdmComplexType complexType,boolean withMetadata,Signatrue.SCHEMA_TYPE type) {
		// The base type is handled first, so inherited properties come before the type's own ones;
		// for a base with Street and a derived type adding Zip, the sequence is Street then Zip.
		EdmComplexType baseComplexType = complexType.getBaseType();
		if(baseComplexType != null){
			addComplexType(complexNode,baseComplexType,withMetadata,type);
		}
		List<String> propertyNames = complexType.getPropertyNames();
		for(String name : propertyNames){
			EdmProperty property = (EdmProperty) complexType.getProperty(name);
			addProperty(complexNode, property,withMetadata,type);
		}
		List<String> navPropertyNames = complexType.getNavigationPropertyNames();
		for(String name : navPropertyNames){
			EdmNavigationProperty navProperty =complexType.getNavigationProperty(name);
			addNavProperty(complexNode, navProperty,navProperty.isCollection(),withMetadata,type); // Treat navigation property as property and add it
		}
	}

	public void addNavProperty(XSDModelGroup entityNode,EdmNavigationProperty property,boolean collection,boolean withMetadata,Signatrue.SCHEMA_TYPE type) {
		// Every navigation property gets a wrapper element named after it plus "binding", for
		// example "Orders" gives "Ordersbinding"; its bounds follow the collection argument and
		// the property's nullable flag.
		XSDModelGroup bingingNode = null;
		if(collection){
			if(property.isNullable()){
				bingingNode =addRepeatingLocalElement(entityNode, new StringBuilder(String.valueOf(property.getName())).append("binding").toString());
			}
			else{
				bingingNode =addRequiredRepeatingLocalElement(entityNode, new StringBuilder(String.valueOf(property.getName())).append("binding").toString());
			}
		}else{
			if(property.isNullable()){
				bingingNode = addOptionalLocalElement(entityNode, new StringBuilder(String.valueOf(property.getName())).append("binding").toString());
			}else {
				bingingNode = addRequiredLocalElement(entityNode, new StringBuilder(String.valueOf(property.getName())).append("binding").toString());
			}
		}
		// Navigation metadata goes into the wrapper before its content, so it leads the wrapper's
		// sequence.
		if(withMetadata){
			addNavigationMetadata(bingingNode);
		}
		
		EdmTypeKind kind = property.getType().getKind();
		switch(kind){
		case PRIMITIVE:
			if(collection){
				if(property.isNullable()){
					addRepeatingLocalElement(bingingNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
				}
				else{
					addRequiredRepeatingLocalElement(bingingNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
				}
			}
			else{
				if(property.isNullable()){
					addOptionalLocalElement(bingingNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
				}else {
					addRequiredLocalElement(bingingNode, property.getName(),PRIMITIVE_MAP.get(property.getType().getName()));
				}
			}
			break;
		case COMPLEX:
			if(collection){
				EdmComplexType complexType =  (EdmComplexType)property.getType();	
				if(property.isNullable()){
					XSDModelGroup complexNode =addRepeatingLocalElement(bingingNode, complexType.getName());
					addComplexType(complexNode,complexType,withMetadata,type);
				}
				else{
					XSDModelGroup complexNode =addRequiredRepeatingLocalElement(bingingNode, complexType.getName());
					addComplexType(complexNode,complexType,withMetadata,type);
				}
			}else{
				EdmComplexType complexType =  (EdmComplexType)property.getType();
				if(property.isNullable()){
					XSDModelGroup complexNode =addRepeatingLocalElement(bingingNode, complexType.getName());
					addComplexType(complexNode,complexType,withMetadata,type);
				}else {
					XSDModelGroup complexNode =addRequiredRepeatingLocalElement(bingingNode,complexType.getName());
					addComplexType(complexNode,complexType,withMetadata,type);
				}
			}		
			break;
		case ENTITY:			
			// Nested entities go through the two-argument addEntityType, so they are always built
			// with no metadata and an INPUT schema, whatever the caller passed.
			EdmEntityType edmEntitytype = property.getType();
			addEntityType(bingingNode,edmEntitytype);
			break;
		default:
			;
		}

	}

	public void constructModificationSchema(XSDModelGroup rootOutput,Edm edm,UriInfo uriInfo,boolean withMetadata,SCHEMA_TYPE type) throws ODataException {
		// The assert is checked only when assertions are enabled; an empty resource-part list
		// makes the index -1, and the get call then throws IndexOutOfBoundsException.
		UriInfoKind kind = uriInfo.getKind();
		assert kind == UriInfoKind.resource;
		int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() - 1;
		UriResource lastPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex);
		UriResourceKind targetKind = lastPathSegment.getKind();
		if (targetKind == UriResourceKind.complexProperty){
			UriResourceComplexProperty complexProperty =  (UriResourceComplexProperty) lastPathSegment;
			// A complex property target is always built with no metadata and an INPUT schema,
			// ignoring the withMetadata and type arguments.
			addProperty(rootOutput, complexProperty.getProperty(),false,Signatrue.SCHEMA_TYPE.INPUT);
		} else if(targetKind == UriResourceKind.primitiveProperty){
			UriResourcePrimitiveProperty primitiveProerty = (UriResourcePrimitiveProperty) lastPathSegment;
			// A primitive property target is always a required element, repeating when the segment
			// is a collection.
			if(primitiveProerty.isCollection()){
				addRequiredRepeatingLocalElement(rootOutput, primitiveProerty.getProperty().getName(),PRIMITIVE_MAP.get(primitiveProerty.getProperty().getType().getName()));
			}else {
				addRequiredLocalElement(rootOutput, primitiveProerty.getProperty().getName(),PRIMITIVE_MAP.get(primitiveProerty.getProperty().getType().getName()));
			}
		}else if (targetKind == UriResourceKind.entitySet) {
			UriResourceEntitySet set = (UriResourceEntitySet) lastPathSegment;
			if(set.isCollection()){
				set.getTypeFilterOnCollection();
				// When the lookup returns at least one entity type, a required choice gets one
				// element per returned type and the method returns; otherwise the set's own entity
				// type is added directly.
				List<EdmEntityType> derivedEntities = EDMUtils.getAllDerivedEntitis(edm,set.getEntityType().getName());
				if(derivedEntities.size() >= 1){	
					XSDModelGroup choiceType = addRequiredLocalChoiceElement(rootOutput,null);
					for(EdmEntityType entityType : derivedEntities){
						addEntityType(choiceType, entityType,withMetadata,type);
					}
					return;
				} 
				addEntityType(rootOutput, set.getEntityType(),withMetadata,type);
			} else {
				//Single Entity
				List<EdmEntityType> derivedEntities = EDMUtils.getAllDerivedEntitis(edm,set.getEntityType().getName());
				if(derivedEntities.size() >= 1){	
					XSDModelGroup choiceType = addRequiredLocalChoiceElement(rootOutput,null);					
					for(EdmEntityType entityType : derivedEntities){
						addEntityType(choiceType, entityType,withMetadata,type);
					}
					return;
				} else {
					addEntityType(rootOutput, set.getEntityType(),withMetadata,type);
				}
			}
		} 
		else if(targetKind == UriResourceKind.navigationProperty || targetKind == UriResourceKind.count){
			// Navigation properties and counts add no schema elements.
		}
		
		 else if(targetKind == UriResourceKind.ref){			
			// A $ref target gives a required string element "RefLink" for an INPUT schema and an
			// optional int element "status" for any other schema type.
			if(type == SCHEMA_TYPE.INPUT){
				addRequiredLocalElement(rootOutput, "RefLink","string");
			} else {
				addOptionalLocalElement(rootOutput, "status","int");
			}
		} else if (targetKind == UriResourceKind.singleton) {
			// Singletons add no schema elements.
		}

	
	}
		
		
}
