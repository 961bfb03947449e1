/*
 * Converts an XML Schema element into a JSON Schema object held as nested maps and lists.
 * generateJSONSchema starts from an element model and recurses through complex type content. Each
 * element particle becomes a property, repeated particles become arrays, attribute uses become
 * simple typed properties, and particles with minOccurs above zero are listed as required. Named
 * complex types are not inlined: they are registered in the shared ModelsRegistry and referenced
 * with $ref under #/definitions/. Simple types are mapped to JSON types, formats and enums through
 * their nearest built-in XSD base type.
 */
package com.tibco.bw.binding.rest.runtime.schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.EnumerationDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.AttributeUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class XMLSchemaToJSONSchemaUtils {
	
	/**
	 * Namespace of the built-in XSD types; simple type chains are walked until a type in this
	 * namespace is reached.
	 */
	public final static String SCHEMA_TNS = "http://www.w3.org/2001/XMLSchema"; 
    /**
     * @param modelWrapper
     * @param models
     * @return
     */
    public static Map<String, Object> generateJSONSchema(ModelWrapper modelWrapper, ModelsRegistry models){

        // LinkedHashMap keeps insertion order, so the output lists required (when present), type
        // and properties in that order, and top-level properties in schema order.
        Map<String, Object> modelMap = new LinkedHashMap<String, Object>();
        Map<String, Object> properties = new LinkedHashMap<String, Object>();

        List<String> requires = new ArrayList<String>();

        // TODO what if XSD defines this as anonymous type? Should still return a model
        if (modelWrapper.getModelType().equals(ModelType.ELEMENT)) {
            createPropertiesForElement(modelWrapper.getElement(), properties, requires, models);
        }

        // required is written only when at least one particle has minOccurs above zero; an
        // all-optional element gives just type object and properties.
        if(requires.size()>0){
            modelMap.put(JsonSchemaConstants.REQUIRES, requires);
        }

        // type object is written for every model, including those whose properties stay empty.
        modelMap.put(JsonSchemaConstants.TYPE, JsonSchemaConstants.OBJECT);
        modelMap.put(JsonSchemaConstants.PROPERTIES, properties);

       return modelMap;

    }

    /**
     * 
     * @param element 
     * @param properties
     * @param requires
     * @param models
     */
    private static void createPropertiesForElement(ElementDefinition element, Map properties, List<String> requires, ModelsRegistry models){

        Type type = element.getType();

        // Only complex element types produce properties; a simple top-level element leaves
        // properties empty and only prints the type class to standard out.
        if (type instanceof ComplexType) {
            createPropertiesForComplexType((ComplexType) type, properties,
                    requires, models);
        } else {
            System.out.println("####### Unhandled type: " + type.getClass());
        }
    }

    /**
     * Adds one property for a non-repeating child element, keyed by its local name. A named
     * complex type gives a $ref, an anonymous one gives an inline object, and a simple type gives
     * a JSON type with optional format and enum. The caller, not this method, adds the name to
     * requires.
     */
    private static void createPropertiesForChildElement(ElementDefinition element, Map<String, Object> properties, List<String> requires, ModelsRegistry models){
        Map<String, Object> elementMap = new LinkedHashMap<String, Object>();

        Type type = element.getType();

        if (type instanceof ComplexType) {
            if (type.isAnonymous() != true) {
                // The reference uses the type's name, the same name the isRef wrapper registers,
                // e.g. element shipTo of type Address gives a $ref of #/definitions/Address.
                String modelUri = element.getType().getName().getLocalPart();
                models.addModel(new ModelWrapper(element, true));
                if (!modelUri.startsWith("#/defintions/")) {
                    modelUri = new StringBuilder("#/definitions/").append(modelUri).toString();
                }

                elementMap.put(JsonSchemaConstants.REFERENCE, modelUri);
                properties.put(element.getName().getLocalPart(), elementMap);
            } else {
                // ANON - no reference
                elementMap.put(JsonSchemaConstants.TYPE, JsonSchemaConstants.OBJECT);

                // Nested properties use a HashMap, so their order is not kept. The nested type's
                // required names are written on the nested object.
                Map<String, Object> elementProperties = new HashMap<String, Object>();
                List<String> elementRequires = new ArrayList<String>();
                createPropertiesForComplexType((ComplexType) type, elementProperties,
                        elementRequires, models);

                // properties is written even when the nested type has no particles or attributes;
                // required is written only when it has required particles.
                elementMap.put(JsonSchemaConstants.PROPERTIES, elementProperties);
                if (!elementRequires.isEmpty()) {
                    elementMap.put(JsonSchemaConstants.REQUIRES, elementRequires);
                }
                properties.put(element.getName().getLocalPart(), elementMap);
            }
        } else if (type instanceof SimpleType) {

            // #datatype# (Simple XSD Types)
            SimpleType descriptor = (SimpleType) type;

            // Get the base XSD type name (string / int / date / etc) for datatype mapping
            String xsdTypeName = getBaseTypeName(descriptor);

            List<Object> enumVal = new ArrayList();
            
            // The JSON type comes from the nearest built-in base type, so a restriction of xs:long
            // is an integer with format int64.
            String jsonTypeName = getJSONTypeNameFromXSDTypeName(xsdTypeName);
            elementMap.put(JsonSchemaConstants.TYPE, jsonTypeName);
            
            // Enumerations are read only from atomic types that are not built-in. Integer
            // enumeration values are read as long values.
            if("integer".equalsIgnoreCase(jsonTypeName)) {
            	if(type.isAtomicType() && type.isNative() == false) {
	        		Iterator<EnumerationDefinition> enumIterator = ((SimpleType)type).getEnumerations().iterator();
	                while (enumIterator.hasNext()) {
	                    // Each enumeration's text is parsed, e.g. values 1 and 2 give enum [1, 2];
	                    // a value outside the long range throws NumberFormatException.
	                    enumVal.add(Long.parseLong(enumIterator.next().toString()));
	                }
            	}
                // Only xs:long-based types get int64; every other integer type, including
                // xs:integer and xs:unsignedLong, is marked int32.
                if("long".equalsIgnoreCase(xsdTypeName)) {
                	 elementMap.put(JsonSchemaConstants.FORMAT, "int64");	
                } else {
                        elementMap.put(JsonSchemaConstants.FORMAT, "int32");
                }
            }
            else if("number".equalsIgnoreCase(jsonTypeName)) {
            	
            	if(type.isAtomicType() && type.isNative() == false) {
	        		Iterator<EnumerationDefinition> enumIterator = ((SimpleType)type).getEnumerations().iterator();
	                while (enumIterator.hasNext()) {
	                    enumVal.add(Double.parseDouble(enumIterator.next().toString()));
	                }
            	}
                
                // xs:decimal gets no format; float and double carry their XSD name as the format.
                if ("float".equals(xsdTypeName) || "double".equals(xsdTypeName)) {
                    elementMap.put(JsonSchemaConstants.FORMAT, xsdTypeName);
                }             
            }
            else  if("string".equalsIgnoreCase(jsonTypeName)) {
            	if(type.isAtomicType() && type.isNative() == false) {
            		Iterator<EnumerationDefinition> enumIterator = ((SimpleType)type).getEnumerations().iterator();
                    while (enumIterator.hasNext()) {
                        enumVal.add(enumIterator.next().toString());
                    }
            	}
	            // xs:base64Binary gets format "byte", xs:date gets "date", and
	            // xs:dateTime gets "date-time". Other strings get no format.
	            if ("base64Binary".equals(xsdTypeName)) {
	                elementMap.put(JsonSchemaConstants.FORMAT, "byte");
	            } else if ("byte".equals(xsdTypeName) || "date".equals(xsdTypeName)) {
	                elementMap.put(JsonSchemaConstants.FORMAT, xsdTypeName);
	            } else if ("dateTime".equals(xsdTypeName)) {
	                elementMap.put(JsonSchemaConstants.FORMAT, "date-time");
	            }
            }
      
            // enum is written only when values were found, and it follows type and format in the
            // map.
            if(!enumVal.isEmpty()) {
            	elementMap.put(JsonSchemaConstants.ENUM, enumVal);
            }
 
            properties.put(element.getName().getLocalPart(), elementMap);
        } else {
            System.out.println("####### Unhandled type (child element): " + type.getClass());
        }
    }

    /**
     * 
     * @param element
     * @param properties
     * @param models
     * @param parentName
     */
    private static void createPropertiesForArrayOfElements(ElementDefinition element,
            Map<String, Object> properties, ModelsRegistry models,String parentName){
        // Builds an array schema with an items map for a repeated element and stores it under the
        // element's local name; the caller adds the name to required.
        Map<String, Object> arrayMap = new LinkedHashMap<String, Object>();

        arrayMap.put(JsonSchemaConstants.TYPE, JsonSchemaConstants.ARRAY);

        Map<String, Object> itemMap = new LinkedHashMap<String, Object>();

        Type type = element.getType();

        if (type instanceof ComplexType) {

            if (type.isAnonymous() != true) {

                // Unlike the single child case, the reference uses the element's own name, because
                // the wrapper is built without isRef; e.g. a repeated element item of type
                // ItemType gives #/definitions/item.
                String modelUri = models.addModel(new ModelWrapper(element));

                // map reference #/definitions/
                if (modelUri.startsWith("#/defintions/") != true) {
                    modelUri = new StringBuilder("#/definitions/").append(modelUri).toString();
                }

                itemMap.put(JsonSchemaConstants.REFERENCE, modelUri);

                arrayMap.put(JsonSchemaConstants.ITEMS, itemMap);
                properties.put(element.getName().getLocalPart(), arrayMap);
            } else {

				// Register the element as a model when the parent type name ends with "array"
				if (parentName != null && (parentName.length() > 5) && (JsonSchemaConstants.ARRAY.equalsIgnoreCase(parentName
						.substring(parentName.length() - 5, parentName.length())))) { 
					// E.g. a parent type named OrderArray ends in Array under the case-insensitive
					// check, so the element is registered even though its items are inlined below;
					// a parent named exactly array, only five characters long, does not register
					// it.
					models.addModel(new ModelWrapper(element));
				}

                // Inline the anonymous type's properties into the array items
                Map<String, Object> elementMap = new LinkedHashMap<String, Object>();
                elementMap.put(JsonSchemaConstants.TYPE, JsonSchemaConstants.OBJECT);
                
                // Item properties use a HashMap, so their order is not kept.
                Map<String, Object> elementProperties = new HashMap<String, Object>();
                
                // Required names of the anonymous item type are written on the array items.
                List<String> requires = new ArrayList<String>();
                createPropertiesForComplexType((ComplexType) type, elementProperties, requires, models);
                itemMap.put(JsonSchemaConstants.PROPERTIES, elementProperties);
                if (!requires.isEmpty()) {
                    itemMap.put(JsonSchemaConstants.REQUIRES, requires);
                }
                
                arrayMap.put(JsonSchemaConstants.ITEMS, itemMap);
                properties.put(element.getName().getLocalPart(), arrayMap);
            	
            	
            }

        } else if (type instanceof SimpleType) {

            // #datatype# (Simple XSD Types)
            SimpleType descriptor = (SimpleType) type;

            // Get the base XSD type name (string / int / date / etc) for datatype mapping
            String xsdTypeName = getBaseTypeName(descriptor);
            
            // Simple items get only a JSON type; unlike single simple children, no format or enum
            // is added.
            itemMap.put(JsonSchemaConstants.TYPE, getJSONTypeNameFromXSDTypeName(xsdTypeName));

            arrayMap.put(JsonSchemaConstants.ITEMS, itemMap);
            properties.put(element.getName().getLocalPart(), arrayMap);

        } else {
            System.out.println("####### Unhandled type (child element): " + type.getClass());
        }
    }
    
    /**
     * 
     * @param type
     * @param properties
     * @param requires
     * @param models 
     */
    private static void createPropertiesForComplexType(final ComplexType type,
            Map<String, Object> properties, List<String> requires,  ModelsRegistry models) {

        // Element particles of the top-level model group are handled first and attribute uses
        // after them, so an attribute with the same local name as an element replaces that
        // element's property.
        if (type != null) {

            ContentType contentType = type.getContentType();

            // Empty and simple content add no element properties, but attributes are still added;
            // e.g. a type with simple content and a currency attribute gives just a currency
            // property.
            if (contentType == null || contentType.isEmpty() || contentType.isSimple()) {
                // EMPTY
            } else {

                ModelGroup modelGroup = contentType.getContentModel().getTerm();
                // Only the direct particles of the top-level group are read; a particle whose term
                // is not an element is reported on standard out and skipped.
                List<SchemaParticle> particles = modelGroup.getParticles();

                for (SchemaParticle schemaParticle : particles) {

                    // A particle is an array when maxOccurs is unbounded or any value other than 0
                    // and 1, e.g. maxOccurs 5; maxOccurs 0 and 1 are treated as single elements.
                    if ( schemaParticle.isMaxOccursUnbounded() || 
                    		(schemaParticle.getMaxOccurs() != 1 && schemaParticle.getMaxOccurs() != 0)) {
                        //Array of Element case 
                        if (schemaParticle.getTerm() instanceof ElementDefinition) {
                            ElementDefinition element = (ElementDefinition) schemaParticle.getTerm();
                            // A repeated element is required when minOccurs is at least 1, e.g.
                            // minOccurs 1 with maxOccurs unbounded.
                            if (schemaParticle.getMinOccurs()>0) {
                                requires.add(element.getLocalName());
                            }
                            // The parent type's local name lets the array case decide whether to
                            // register an anonymous item element.
                            createPropertiesForArrayOfElements(element, properties, models, type.getLocalName());

                        } else {
                            System.out.println("####### Unhandled particle term type: "
                                    + schemaParticle.getClass());
                        }
                    } else {
                        if (schemaParticle.getTerm() instanceof ElementDefinition) {
                            ElementDefinition element = (ElementDefinition) schemaParticle.getTerm();

                            if (schemaParticle.getMinOccurs()>0) {
                                requires.add(element.getLocalName());
                            }

                            createPropertiesForChildElement(element, properties,
                                    requires, models);

                        } else {
                            System.out.println("####### Unhandled particle term type: "
                                    + schemaParticle.getClass());
                        }
                    }
                }
            }
        }

        //Attribute Uses 
        Map<QName, AttributeUse> attrUses = type.getAttributeUses();
        Set<QName> keys = attrUses.keySet();
        
        Iterator<QName> iter = keys.iterator();
        while(iter.hasNext()) {
        	QName qName = iter.next();
        	AttributeUse attrUse = attrUses.get(qName);
        	AttributeDefinition attrDef = attrUse.getAttribute();
            Map<String, Object> elementMap = new LinkedHashMap<String, Object>();
            SimpleType simpleType = attrDef.getType();
            String xsdTypeName = getBaseTypeName(simpleType);
            // Each attribute becomes a property with only a JSON type taken from its nearest
            // built-in base; it is keyed by local name alone, whatever its namespace.
            elementMap.put(JsonSchemaConstants.TYPE, getJSONTypeNameFromXSDTypeName(xsdTypeName));
            properties.put(attrDef.getLocalName(), elementMap);
            //Need to update to required in case attr is required 
        }
    }


	/**
	 * Return the Data type for a simple data type. If derived get the super type and return else return the type name.
	 * @param simpleType
	 * @return
	 */
	private static String getBaseTypeName(SimpleType simpleType) {

		// Built-in XSD types return their own name. Any other type returns the name of the first
		// built-in type found by following its base types: a restriction of xs:int, or a
		// restriction of that restriction, gives "int".
		String typeName = simpleType.getName().getLocalPart();
		String typeNS = simpleType.getTargetNamespace();
		
		if(!typeNS.equals(SCHEMA_TNS)) { // Should check if org apache etc and only navigate base type till its org apache
			SimpleType baseType = getBaseType(simpleType);
			while (!SCHEMA_TNS.equals(baseType.getTargetNamespace())) {
				baseType = getBaseType(baseType);
			}
			typeName = baseType.getName().getLocalPart();
		}
		return typeName;
	}
	
	
	public static boolean isSimpleType(Type type) {
		boolean isSimpleType = false;
		// Only SimpleType instances count; complex types and null give false.
		if (type instanceof SimpleType) {
			isSimpleType = true;
		}
		return isSimpleType;
	}
	
	private static SimpleType getBaseType(SimpleType type) {
		// The walk in getBaseTypeName depends on this cast, i.e. on the base of each simple type
		// also being simple.
		return (SimpleType) type.getBaseType();
	}

	public static String getJSONTypeNameFromBaseXSDType(SimpleType simpleType) {
		// Combines the base-type walk with the name mapping, e.g. a restriction of xs:short gives
		// integer.
		String xsdTypeName = getBaseTypeName(simpleType);
		return getJSONTypeNameFromXSDTypeName(xsdTypeName);
	}

	/**
	 * 
	 * @param xsdTypeName
	 * @return
	 */
	public static String getJSONTypeNameFromXSDTypeName(String xsdTypeName){
		// The initial value is always replaced, since every name reaches one of the branches; any
		// name not listed, such as anyURI or token, maps to string. Matching is case-sensitive, so
		// only exact XSD local names are recognised.
		String jsonTypeName = "null";

		if (xsdTypeName.equals("boolean")) {
			jsonTypeName = "boolean";
		} else if (xsdTypeName.equals("int") || xsdTypeName.equals("integer")
				|| xsdTypeName.equals("long") || xsdTypeName.equals("short")
				|| xsdTypeName.equals("byte") || xsdTypeName.equals("nonNegativeInteger")
				|| xsdTypeName.equals("nonPositiveInteger") || xsdTypeName.equals("positiveInteger")
				|| xsdTypeName.equals("negativeInteger") || xsdTypeName.equals("unsignedLong")
				|| xsdTypeName.equals("unsignedInt") || xsdTypeName.equals("unsignedShort")
				|| xsdTypeName.equals("unsignedByte")) {
			jsonTypeName = "integer";
		} else if (xsdTypeName.equals("float") || xsdTypeName.equals("double")
				|| xsdTypeName.equals("decimal")) {
			jsonTypeName = "number";
		} else { // base64binary, datetime, date, string
			jsonTypeName = "string";
		}
		
		return jsonTypeName;
	}
}
