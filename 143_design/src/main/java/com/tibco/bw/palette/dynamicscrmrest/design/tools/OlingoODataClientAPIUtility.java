/*
 * Loads OData CSDL metadata from an XML file with the Olingo client deserializer and answers
 * lookups against the first schema the file contains. Parsed schemas are cached per file path in a
 * static map, and one of them at a time is the current schema in schemaObject, which every lookup
 * reads. initializeMetadata must run before any lookup; otherwise the list and by-name getters
 * throw Exception, and getType, getObjectType and getSchemaNamespace return an empty string or
 * null. releaseMetadata clears the current schema, and its path form also drops the cached entry.
 * Property gathering climbs base types until it reaches an entity type named crmbaseentity, and
 * some lookups strip an mscrm. prefix before searching.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.edm.xml.XMLMetadata;
import org.apache.olingo.client.api.serialization.ClientODataDeserializer;
import org.apache.olingo.client.core.ODataClientFactory;
import org.apache.olingo.commons.api.edm.provider.CsdlAction;
import org.apache.olingo.commons.api.edm.provider.CsdlAnnotation;
import org.apache.olingo.commons.api.edm.provider.CsdlComplexType;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlEnumType;
import org.apache.olingo.commons.api.edm.provider.CsdlFunction;
import org.apache.olingo.commons.api.edm.provider.CsdlNavigationProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlPropertyRef;
import org.apache.olingo.commons.api.edm.provider.CsdlSchema;
import org.apache.olingo.commons.api.edm.provider.CsdlStructuralType;
import org.apache.olingo.commons.api.format.ContentType;

public class OlingoODataClientAPIUtility {
    
    /**
     * Current schema, non-null exactly when isSchemaInitialized is true; initializeMetadata sets
     * it and either releaseMetadata clears it.
     */
    private static CsdlSchema schemaObject;
    /**
     * Cache of parsed schemas keyed by the exact path string passed to initializeMetadata, so two
     * spellings of the same file are parsed and stored separately. It is touched only inside
     * synchronized methods.
     */
    private static Map<String, CsdlSchema> dcrmConnectionCSDLSchemaMap = new HashMap<String, CsdlSchema>();
    
    public static boolean isSchemaInitialized() {
        if (schemaObject == null) {
            return false;
        }
        return true;
    }
    
    /**
     * On a cache hit this only switches the current schema, without reading the file again. On a
     * miss the stream is opened before the try, so a missing file throws FileNotFoundException and
     * nothing changes. After parsing, only getSchema(0) is kept, and a parse failure leaves both
     * the cache and the current schema as they were.
     */
    public static synchronized void initializeMetadata(String metadataFilePath) throws FileNotFoundException {
        if (!dcrmConnectionCSDLSchemaMap.containsKey(metadataFilePath)) {
            ODataClient client = ODataClientFactory.getClient();
            File metadata = new File(metadataFilePath);
            FileInputStream fileStream = new FileInputStream(metadata);
            try {
                ClientODataDeserializer des = client.getDeserializer(ContentType.APPLICATION_XML);
                XMLMetadata met = des.toMetadata(fileStream);
                CsdlSchema schemaInstance = met.getSchema(0);
                
                dcrmConnectionCSDLSchemaMap.put(metadataFilePath, schemaInstance);
                schemaObject = schemaInstance;
            } finally {
                try {
                    // Closing runs whether parsing succeeded or failed, and a failure here cannot
                    // replace an exception from parsing or undo a stored result.
                    fileStream.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        } else {
            schemaObject = dcrmConnectionCSDLSchemaMap.get(metadataFilePath);
        }
    }
    
    public static synchronized String getSchemaNamespace() {
        if (isSchemaInitialized()) {
            return schemaObject.getNamespace();
        }
        return null;
    }
    
    /**
     * Clears only the current schema; the cached entry stays, so a later initializeMetadata with
     * the same path reuses it without reading the file.
     */
    public static synchronized void releaseMetadata() {
        if (isSchemaInitialized()) {
            schemaObject = null;
        }   
    }
    
    /**
     * Clears the current schema even when it came from a different path, then drops the cache
     * entry for targetPath, so the next initializeMetadata for that path parses the file afresh.
     */
    public static synchronized void releaseMetadata(String targetPath) {
        if (isSchemaInitialized()) {
            schemaObject = null;
        }
        
        if (dcrmConnectionCSDLSchemaMap.containsKey(targetPath)) {
            dcrmConnectionCSDLSchemaMap.remove(targetPath);
        }
    }
    
    /**
     * Like the other list getters below, this returns what the current schema reports and throws
     * when no schema is current.
     */
    public static List<CsdlEnumType> getEnumTypesList() throws Exception{
        if (isSchemaInitialized()) {
            List<CsdlEnumType> enumTypesList = schemaObject.getEnumTypes();
            return enumTypesList;
        } else {
            throw new Exception("Problem to retrieve Enum Types List.The server metadata is empty.");
        }
    }
    
    public static List<CsdlFunction> getFunctionsList() throws Exception{
        if (isSchemaInitialized()) {
            List<CsdlFunction> functionList = schemaObject.getFunctions();
            return functionList;
        } else {
            throw new Exception("Problem to retrieve Functions List.The server metadata is empty.");
        }
    }
    
    public static List<CsdlEntityType> getEntityTypesList() throws Exception {
        if (isSchemaInitialized()) {
            return schemaObject.getEntityTypes();
        } else {
            throw new Exception("Problem to retrieve Entity Types List.The server metadata is empty.");
        }
    }

    public static List<CsdlAction> getActionsList() throws Exception {
        if (isSchemaInitialized()) {
            return schemaObject.getActions();
        } else {
            throw new Exception("Problem to retrieve Actions List.The server metadata is empty.");
        }
    }
    
    /**
     * Returns the schema's actions under that name, bound or not; no mscrm. prefix is stripped
     * here.
     */
    public static List<CsdlAction> getActionByName(String actionName) throws Exception {
        if (isSchemaInitialized()) {
            List<CsdlAction> actionList = schemaObject.getActions(actionName);
            return actionList;
        } else {
            throw new Exception("Problem to retrieve Action "+actionName+" .The server metadata is empty.");
        }
    }
    
    /**
     * Picks one overload of the named action. A single match is returned without checking binding
     * or entityName. With several, the first bound one whose first parameter's type name equals
     * entityName wins; the comparison ignores namespace and case, and null is returned if none
     * matches. For example, overloads bound to account and contact with entityName "Contact" give
     * the contact one. A null entityName throws the same exception as a missing schema.
     */
    public static CsdlAction getActionByNameWithEntity(String actionName, String entityName) throws Exception {
        if (isSchemaInitialized() && entityName != null) {
            List<CsdlAction> actionList = schemaObject.getActions(actionName);
            if (actionList != null && actionList.size() == 1) {
                return actionList.get(0);
            } else if (actionList != null && actionList.size() > 1) {
                for (CsdlAction action: actionList) {
                     if (action.isBound() && action.getParameters() != null && action.getParameters().size() > 0 && action.getParameters().get(0).getTypeFQN().getName().equalsIgnoreCase(entityName)) {
                         return action;
                     }
                }
                return null;
            } else {
                return null;
            }     
        } else {
            throw new Exception("Problem to retrieve Action "+actionName+" .The server metadata is empty.");
        }
    }
    
    
    /**
     * Uses the same selection as getActionByNameWithEntity, but for functions. entityTypeName may
     * be null here; then no overload matches when there are several, and null is returned.
     */
    public static CsdlFunction getFunctionByName(String functionName, String entityTypeName) throws Exception {
        if (isSchemaInitialized()) {
            List<CsdlFunction> functionList = schemaObject.getFunctions(functionName);
            if (functionList != null && functionList.size() == 1) {
                return functionList.get(0);
            } else if (functionList != null && functionList.size() > 1) {
                for (CsdlFunction function: functionList) {
                    if (function.isBound() && function.getParameters() != null && function.getParameters().size() > 0 && function.getParameters().get(0).getTypeFQN().getName().equalsIgnoreCase(entityTypeName)) {
                        return function;
                    }
               }
            return null;
            } else {
                return null;
            }
        } else {
            throw new Exception("Problem to retrieve Function "+functionName+" .The server metadata is empty.");
        }
    }
    
    /**
     * Cuts "mscrm." by its length when the name contains it, so "mscrm.Address" is looked up as
     * "Address"; the cut assumes the prefix opens the string. A null name goes to the schema
     * unchanged.
     */
    public static CsdlComplexType getComplexTypeByName(String complexName) throws Exception {
        if (isSchemaInitialized()) {
            if (complexName != null && complexName.contains("mscrm.")) {
                 complexName = complexName.substring("mscrm.".length());
            } 
            return schemaObject.getComplexType(complexName);
        } else {
            throw new Exception("Problem to retrieve "+complexName+" Complex Type.The server metadata is empty.");
        }
    }
    
    /**
     * Same prefix handling as getComplexTypeByName, applied to entity types; the base-type walks
     * in this class resolve through it.
     */
    public static CsdlEntityType getEntityByTypeName(String typeName) throws Exception {
        if (isSchemaInitialized()) {
            if (typeName != null && typeName.contains("mscrm.")) {
                typeName = typeName.substring("mscrm.".length());
            } 
            return schemaObject.getEntityType(typeName);
        } else {
            throw new Exception("Problem to retrieve "+typeName+" Entity Type.The server metadata is empty.");
        }
    }
    
    /**
     * Unlike the two lookups above, this passes the name on without stripping an mscrm. prefix.
     */
    public static CsdlEnumType getEnumTypeByName(String typeName) throws Exception {
        if (isSchemaInitialized()) {
            return schemaObject.getEnumType(typeName);
        } else {
            throw new Exception("Problem to retrieve "+typeName+" Entity Type.The server metadata is empty.");
        }
    }
    
    /**
     * Collects the type's own properties, then those of each base type up the chain, and sorts
     * them by name with String.compareTo. That sort is case-sensitive, so uppercase names come
     * before lowercase ones. Collections.sort is stable, so when a type and its base declare the
     * same name, the type's entry stays first. A null type yields an empty list when a schema is
     * current.
     */
    public static List<CsdlProperty> getAllProperties(CsdlStructuralType csdlStructuralTypeObj) throws Exception{
        List<CsdlProperty> csdlProperties = new ArrayList<CsdlProperty>();
        if (isSchemaInitialized()) {
            getPropertiesRecursively(csdlStructuralTypeObj, csdlProperties);
            // sort the property by it's name in ascending order.
            Collections.sort(csdlProperties, new Comparator<CsdlProperty>(){
                @Override
                public int compare(CsdlProperty prop1, CsdlProperty prop2) {
                    return prop1.getName().compareTo(prop2.getName());
                }
             });
            return csdlProperties;
        } else {
            throw new Exception("Problem to retrieve "+csdlStructuralTypeObj.getName()+" Properties .The server metadata is empty.");
        }
    }
    
    /**
     * Appends into the caller's list and stops at null or at an entity type named crmbaseentity,
     * whose own properties are therefore never included. The base is resolved by its name without
     * namespace in the current schema. Example: X with base Y, whose base is crmbaseentity, adds
     * X's properties, then Y's, then stops.
     */
    private static List<CsdlProperty> getPropertiesRecursively(CsdlStructuralType csdlStructuralTypeObj, List<CsdlProperty> csdlProperties) throws Exception {
        if(csdlStructuralTypeObj == null || isEndOfRecursion(csdlStructuralTypeObj)) {
            return csdlProperties;
        }
        if (csdlStructuralTypeObj.getProperties() != null && csdlStructuralTypeObj.getProperties().size() > 0) {
            List<CsdlProperty> properties = csdlStructuralTypeObj.getProperties();

            csdlProperties.addAll(properties);
        }
        if (csdlStructuralTypeObj instanceof CsdlEntityType) {
            if (csdlStructuralTypeObj.getBaseTypeFQN() != null) {
                CsdlEntityType baseType = getEntityByTypeName(csdlStructuralTypeObj.getBaseTypeFQN().getName());
                getPropertiesRecursively(baseType, csdlProperties);
            }
        } else if (csdlStructuralTypeObj instanceof CsdlComplexType) {
            if (csdlStructuralTypeObj.getBaseTypeFQN() != null) {
                CsdlComplexType baseType = getComplexTypeByName(csdlStructuralTypeObj.getBaseTypeFQN().getName());
                getPropertiesRecursively(baseType, csdlProperties);
            }
        }
        return csdlProperties;
    }
    
    /**
     * Navigation-property counterpart of getAllProperties, with the same subtype-first order,
     * stable name sort and crmbaseentity stop.
     */
    public static List<CsdlNavigationProperty> getAllNavigationProperties(CsdlStructuralType csdlStructuralTypeObj) throws Exception{
        List<CsdlNavigationProperty> csdlNavigationProperties = new ArrayList<CsdlNavigationProperty>();
        if (isSchemaInitialized()) {
            getNavigationPropertiesRecursively(csdlStructuralTypeObj, csdlNavigationProperties);
            // sort the property by it's name in ascending order.
            Collections.sort(csdlNavigationProperties, new Comparator<CsdlNavigationProperty>(){
                @Override
                public int compare(CsdlNavigationProperty prop1, CsdlNavigationProperty prop2) {
                    return prop1.getName().compareTo(prop2.getName());
                }
             });
            return csdlNavigationProperties;
        } else {
            throw new Exception("Problem to retrieve "+csdlStructuralTypeObj.getName()+" Navigation Properties .The server metadata is empty.");
        }
    }
    
    /**
     * Mirrors getPropertiesRecursively, collecting navigation properties instead of structural
     * ones.
     */
    private static List<CsdlNavigationProperty> getNavigationPropertiesRecursively(CsdlStructuralType csdlStructuralTypeObj, List<CsdlNavigationProperty> csdlNavigationProperties) throws Exception {
        if(csdlStructuralTypeObj == null || isEndOfRecursion(csdlStructuralTypeObj)) {
            return csdlNavigationProperties;
        }
        if (csdlStructuralTypeObj.getNavigationProperties() != null && csdlStructuralTypeObj.getNavigationProperties().size() > 0) {
            List<CsdlNavigationProperty> properties = csdlStructuralTypeObj.getNavigationProperties();

            csdlNavigationProperties.addAll(properties);
        }
        if (csdlStructuralTypeObj instanceof CsdlEntityType) {
            if (csdlStructuralTypeObj.getBaseTypeFQN() != null) {
                CsdlEntityType baseType = getEntityByTypeName(csdlStructuralTypeObj.getBaseTypeFQN().getName());
                getNavigationPropertiesRecursively(baseType, csdlNavigationProperties);
            }
        } else if (csdlStructuralTypeObj instanceof CsdlComplexType) {
            if (csdlStructuralTypeObj.getBaseTypeFQN() != null) {
                CsdlComplexType baseType = getComplexTypeByName(csdlStructuralTypeObj.getBaseTypeFQN().getName());
                getNavigationPropertiesRecursively(baseType, csdlNavigationProperties);
            }
        }
        return csdlNavigationProperties;
    }
    
    /**
     * Collects key property references, the entity's own first and then those of its base types in
     * order, without sorting. An entity named crmbaseentity, in any letter case, contributes none
     * and ends the chain. The base is resolved from getBaseType, and getEntityByTypeName strips an
     * mscrm. prefix from it.
     */
    public static List<CsdlPropertyRef> getAllPropertyRefs(CsdlEntityType entity) throws Exception {
        List<CsdlPropertyRef> csdlPropertyRefs = new ArrayList<CsdlPropertyRef>();
        if (isSchemaInitialized()) {
            if( entity != null && entity.getName().equalsIgnoreCase("crmbaseentity")) {
                return csdlPropertyRefs;
            }
            List<CsdlPropertyRef> propertyRefs = entity.getKey();
            csdlPropertyRefs.addAll(propertyRefs);
            if (entity.getBaseType() != null) {
                CsdlEntityType baseType = getEntityByTypeName(entity.getBaseType());
                csdlPropertyRefs.addAll(getAllPropertyRefs(baseType));
            }
            return csdlPropertyRefs;
        } else {
            throw new Exception("Problem to retrieve "+entity.getName()+" Property Refs .The server metadata is empty.");
        }
    }
    
    /**
     * Only entity types count here: a complex type named crmbaseentity does not stop the climb.
     * The name comparison ignores case.
     */
    private static boolean isEndOfRecursion(CsdlStructuralType csdlStructuralTypeObj) {
        if (csdlStructuralTypeObj instanceof CsdlEntityType && csdlStructuralTypeObj.getName().equalsIgnoreCase("crmbaseentity")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Classifies a name by which collection of the current schema holds it, checking enum, then
     * entity, then complex types, so the first match wins. Returns "" when no schema is current or
     * nothing matches; the tree builders compare against these exact strings.
     */
    public static String getType(String typeName) {
        if (isSchemaInitialized()) {
            if (typeName.contains("mscrm.")) {
                typeName = typeName.substring("mscrm.".length());
            }
            if (schemaObject.getEnumType(typeName) != null) {
                return "EnumType";
            } else if (schemaObject.getEntityType(typeName) != null) {
                return "EntityType";
            } else if (schemaObject.getComplexType(typeName) != null) {
                return "ComplexType";
            }
        }
        return "";
    }
    
    /**
     * Classifies a metadata object by its class rather than by name and gives the same strings as
     * getType. Even a valid object yields "" when no schema is current.
     */
    public static String getObjectType(Object type) {
        if (isSchemaInitialized()) {
            if (type instanceof CsdlEnumType) {
                return "EnumType";
            } else if (type instanceof CsdlEntityType) {
                return "EntityType";
            } else if (type instanceof CsdlComplexType) {
                return "ComplexType";
            }
        }
        return "";
    }

    /**
     * Whether the service marks the property (or, when property is null, the navigation property) as
     * read-only: a Core Computed annotation that is not false, or Core Permissions of Read.
     */
    public static boolean validatePropReadAnnotation(CsdlProperty property, CsdlNavigationProperty navigationProperty) {
        // When property is non-null, only its annotations are checked, even if navigationProperty
        // is also given.
        List<CsdlAnnotation> annotations = property != null ? property.getAnnotations()
                : navigationProperty != null ? navigationProperty.getAnnotations() : null;
        if (annotations == null) {
            return false;
        }
        for (CsdlAnnotation annotation : annotations) {
            // A missing term is treated as empty, so the suffix checks below fail for it.
            String term = annotation.getTerm() == null ? "" : annotation.getTerm();
            // Only constant expressions supply a value; any other expression leaves it null.
            String value = annotation.getExpression() != null && annotation.getExpression().isConstant()
                    ? annotation.getExpression().asConstant().getValue() : null;
            // A Computed annotation without a constant value counts as read-only, because
            // "false".equalsIgnoreCase(null) is false; only a value such as "false" or "FALSE"
            // clears it.
            if (term.endsWith(".Computed") && !"false".equalsIgnoreCase(value)) {
                return true;
            }
            // A value ending "Permission/Read" matches, while one ending "/ReadWrite" does not end
            // with "/Read" and so does not mark the property read-only.
            if (term.endsWith(".Permissions") && value != null && value.endsWith("/Read")) {
                return true;
            }
        }
        return false;
    }
}
