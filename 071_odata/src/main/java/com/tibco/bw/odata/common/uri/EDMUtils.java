/*
 * Static lookups over an Olingo Entity Data Model. Most of them gather entity types, entity sets,
 * singletons, actions, functions or their imports from every schema, using each schema's entity
 * container where one exists and skipping schemas that have none. Matching is by simple name with
 * a linear scan, and the first hit is returned. The name checks (isEntity, isEntitySet,
 * isFunction, isAction) build on these lookups; the bracket-aware ones cut a name such as
 * "People(1)" at its first "(" before matching. getPropertyType resolves a property of an entity
 * type or entity set, and the inheritance helpers walk base-type chains up to the root or down to
 * all derived types. No state is kept, so every call reads the model again.
 */
package com.tibco.bw.odata.common.uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmAction;
import org.apache.olingo.commons.api.edm.EdmActionImport;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmEntityContainer;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.apache.olingo.commons.api.edm.EdmFunctionImport;
import org.apache.olingo.commons.api.edm.EdmKeyPropertyRef;
import org.apache.olingo.commons.api.edm.EdmSchema;
import org.apache.olingo.commons.api.edm.EdmSingleton;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.ex.ODataException;

public class EDMUtils {
	
	/**
	 * Returns the type of the key property whose name equals key, or null when the entity type is
	 * null or has no such key. key must be non-null because equals is called on it.
	 */
	public static EdmType getEntityKeyType(EdmEntityType edmEntityType, String key) {
		if(edmEntityType!=null) {
			List<EdmKeyPropertyRef> keyRefList=edmEntityType.getKeyPropertyRefs();
			for(EdmKeyPropertyRef keyRef:keyRefList) {
				if(key.equals(keyRef.getProperty().getName())) {
					return keyRef.getProperty().getType();
				}
			}
		}
		return null;
	}
	
	/**
	 * Names come in schema order, then in the order each schema lists its entity types. A name
	 * shared by two schemas appears twice.
	 */
	public static List<String> getAllEntityName(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		List<String> entityList = new ArrayList<String>();
		List<EdmEntityType> entityTypeList = getAllEntityType(edm);
		for(EdmEntityType entityType : entityTypeList){
			entityList.add(entityType.getName());
		}
		return entityList;
	}

	/**
	 * Matches by simple name across all schemas, so if two schemas share a type name the type from
	 * the earlier schema wins. Returns null when nothing matches, including when entityName is
	 * null.
	 */
	public static EdmEntityType getEntityByName(Edm edm, String entityName) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		List<EdmEntityType> entityTypeList = getAllEntityType(edm);
		
		for (EdmEntityType entityType : entityTypeList) {
			if (entityType.getName().equals(entityName)) {
				return entityType;
			}
		}
		return null;
	}

	public static List<EdmEntityType> getAllEntityType(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		List<EdmEntityType> entityTypeList = new ArrayList<EdmEntityType>();
		List<EdmSchema> schemaList = edm.getSchemas();
		
		for (EdmSchema schema : schemaList) {
			entityTypeList.addAll(schema.getEntityTypes());
		}
		return entityTypeList;
	}

	/**
	 * Unlike the overload above, no new list is built here: the list from getEntityTypes is
	 * returned as is, and only the named schema is read.
	 */
	public static List<EdmEntityType> getAllEntityType(Edm edm, String schemaName) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		return edm.getSchema(schemaName).getEntityTypes();
	}

	/**
	 * An unknown entity name throws instead of returning null, so callers get either the type's
	 * property names or an exception.
	 */
	public static List<String> getEntityPropertyNames(Edm edm, String entityName) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		EdmEntityType entityType = getEntityByName(edm, entityName);
		if (entityType == null) {
			throw new ODataException("Cannot find entity " + entityName);
		}
		List<String> propertyNameList = entityType.getPropertyNames();
		
		return propertyNameList;
	}

	public static List<EdmAction> getActions(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		List<EdmAction> actionList = new ArrayList<EdmAction>();
		List<EdmSchema> schemaList = edm.getSchemas();
		
		for (EdmSchema schema : schemaList) {
			actionList.addAll(schema.getActions());
		}
		return actionList;
	}

	/**
	 * Searches the actions of all schemas by simple name. When actions with the same name exist in
	 * several schemas, or are overloaded, only the first one found is returned; returns null when
	 * none match.
	 */
	public static EdmAction getActionByName(Edm edm, String name) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		List<EdmAction> actionList = getActions(edm);
		for (EdmAction action : actionList) {
			if (action.getName().equals(name)) {
				return action;
			}
		}
		return null;
	}

	public static List<EdmFunction> getFunctions(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		List<EdmFunction> functionList = new ArrayList<EdmFunction>();
		List<EdmSchema> schemaList = edm.getSchemas();
		for (EdmSchema schema : schemaList) {
			functionList.addAll(schema.getFunctions());
		}
		return functionList;
	}

	/**
	 * Same first-match-by-name rule as getActionByName, applied to functions. Overloads that share
	 * a name are not told apart.
	 */
	public static EdmFunction getFunctionByName(Edm edm, String name) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		List<EdmFunction> functionList = getFunctions(edm);
		for (EdmFunction function : functionList) {
			if (function.getName().equals(name)) {
				return function;
			}
		}
		return null;
	}

	/**
	 * Only schemas that carry an entity container contribute, and a schema whose container is null
	 * is skipped instead of failing.
	 */
	public static List<EdmEntitySet> getAllEntitySet(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		
		List<EdmSchema> schemaList = edm.getSchemas();
		List<EdmEntitySet> entitySetList = new ArrayList<EdmEntitySet>();
		for (EdmSchema schema : schemaList) {
			EdmEntityContainer edmEntityContainer = schema.getEntityContainer();
			if (edmEntityContainer == null) {
				continue;
			}
			List<EdmEntitySet> sets = edmEntityContainer.getEntitySets();

			entitySetList.addAll(sets);
		}

		return entitySetList;
	}

	public static List<String> getAllEntitySetName(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		List<String> nameList = new ArrayList<String>();
		List<EdmEntitySet> entitySetlist = getAllEntitySet(edm);
		
		for (EdmEntitySet entitySet : entitySetlist) {
			nameList.add(entitySet.getName());
		}
		return nameList;
	}
	
	/**
	 * There is no null check of its own; getAllEntitySet throws ODataException when the model is
	 * null.
	 */
	public static EdmEntitySet getEntitySetByName(Edm edm, String name)	throws ODataException {
		List<EdmEntitySet> entitySetlist = getAllEntitySet(edm);
		
		for (EdmEntitySet entitySet : entitySetlist) {
			if (entitySet.getName().equals(name)) {
				return entitySet;
			}
		}
		return null;
	}

	/**
	 * Example: for an entity set "People" whose entity type is "Person", this returns "Person". An
	 * unknown set name throws instead of returning null.
	 */
	public static String getEntityName(Edm edm, String entitySetName) throws ODataException {
		EdmEntitySet entitySet = getEntitySetByName(edm, entitySetName);
		if(entitySet == null){
			throw new ODataException("Cannot found entitySet " + entitySetName);
		}
		
		return entitySet.getEntityType().getName();
	}
	
	/**
	 * Unlike getAllEntityType, only the first schema is read. When the model has no schemas the
	 * result is null, not an empty list.
	 */
	public static List<EdmEntityType> getAllEntitiesFromEdm(Edm edm) throws ODataException {
		if(edm == null){
			throw new ODataException("Edm is empty!");
		}
		List<EdmSchema> schemaList = edm.getSchemas();
		
		if(schemaList.size() > 0){
			return schemaList.get(0).getEntityTypes();
		}
		return null;
		
	}
	
	/**
	 * Any failure while walking the containers is printed to standard error and then rethrown
	 * unchanged, so the caller still sees it.
	 */
	public static List<EdmSingleton> getSingletons(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		try {
			
			List<EdmSingleton> singletonList = new ArrayList<EdmSingleton>();
			List<EdmSchema> schemaList = edm.getSchemas();
			for (EdmSchema schema : schemaList) {
				EdmEntityContainer edmEntityContainer = schema.getEntityContainer();
				if (edmEntityContainer == null) {
					continue;
				}
				List<EdmSingleton> sets = edmEntityContainer.getSingletons();
				singletonList.addAll(sets);
			}
				return singletonList;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
	
	/**
	 * Returns the first singleton whose name equals singletonName, or null. singletonName must be
	 * non-null because equals is called on it.
	 */
	public static EdmSingleton getSingleton(Edm edm, String singletonName) throws ODataException {
		List<EdmSingleton> singetons =  getSingletons(edm);
		if(singetons != null){
			for(EdmSingleton sigleton : singetons){
				if(singletonName.equals(sigleton.getName())){
					return sigleton;
				}
			}
		}
		return null;
	}
	
	/**
	 * Walks the containers in the same way as getSingletons but collects only the names, with the
	 * same print-and-rethrow handling of failures.
	 */
	public static List<String> getSingletonNames(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		try {
				List<String> singletonList = new ArrayList<String>();
				List<EdmSchema> schemaList = edm.getSchemas();
				for (EdmSchema schema : schemaList) {
				EdmEntityContainer edmEntityContainer = schema.getEntityContainer();
				if (edmEntityContainer == null) {
						continue;
					}
				List<EdmSingleton> sets = edmEntityContainer.getSingletons();
				for( EdmSingleton singleton : sets){
					singletonList.add(singleton.getName());
					}
				}
				return singletonList;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
	
	public static boolean isEntitySet(Edm edm, String name) throws ODataException {
		EdmEntitySet entitySet = getEntitySetByName(edm, name);
		if(entitySet != null ){
			return true;
		}
		return false;
	}
	
	/**
	 * Example: "People(1)" contains both brackets, so "People" is checked first; if that fails,
	 * the full string is tried as a set name. A null or empty name returns false without reading
	 * the model.
	 */
	public static boolean isEntitySetBrackets(Edm edm, String name) throws ODataException {
		if(StringUtils.isNotEmpty(name)){
			if(hasBrackets(name) && isEntitySet(edm,removeBrackets(name))){
				return true;
			}
			EdmEntitySet entitySet =getEntitySetByName(edm, name);
			if( entitySet != null){
				return true;
			}
		}
		return false;
	}

	/**
	 * Same two-step check as isEntitySetBrackets, but against entity type names. The recursion
	 * stops after one level because the stripped name no longer contains "(".
	 */
	public static boolean isEntity(Edm edm, String name) throws ODataException {
		if(StringUtils.isNotEmpty(name)){
			if(hasBrackets(name) && isEntity(edm,removeBrackets(name))){
				return true;
			}
			EdmEntityType  entityType = getEntityByName(edm, name);
			if(entityType != null ){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isFunction(Edm edm, String name)throws ODataException {
		if(StringUtils.isNotEmpty(name)){
			EdmFunction edmFunction = getFunctionByName(edm, name);
			if(edmFunction != null ){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isAction(Edm edm, String name)throws ODataException {
		if(StringUtils.isNotEmpty(name)){
			EdmAction edmAction = getActionByName(edm, name);
			if(edmAction != null ){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when str holds at least one "(" and at least one ")" anywhere, in any order. A null str
	 * throws NullPointerException.
	 */
	public static boolean hasBrackets(String str) {
		if(str.contains("(") && str.contains(")")){
			return true;
		}
		return false;
	}
	
	/**
	 * Keeps everything before the first "(": "Orders(5)/Items" becomes "Orders". A string that
	 * lacks either bracket comes back unchanged.
	 */
	public static String removeBrackets(String str) {
		if(str.contains("(") && str.contains(")")){
			str = str.substring(0, str.indexOf("("));
		}
		return str;
	}
	
	/**
	 * The result is the namespace-qualified type name, for example "Edm.String" for a string
	 * property. An unresolved name throws the ODataException raised by getPropertyType.
	 */
	public static String getPropertyFullQualifiedName(Edm edm, String entityName, String propertyName) throws ODataException {
		EdmType type = getPropertyType(edm,entityName, propertyName);
		return type.getFullQualifiedName().getFullQualifiedNameAsString();
	}
	
	/**
	 * entityName may name an entity type or, when no type matches, an entity set whose entity type
	 * is then used. The search order is key properties, plain properties, navigation properties,
	 * and finally a depth-first search inside complex-typed properties; the first match is
	 * returned, and the method throws when nothing matches.
	 */
	public static EdmType getPropertyType(Edm edm, String entityName, String propertyName) throws ODataException {
		EdmEntityType entityType = getEntityByName(edm, entityName);
        if (entityType == null) {
            EdmEntitySet entitysetType = getEntitySetByName(edm, entityName);
			if(entitysetType != null) {
			    entityType = entitysetType.getEntityType(); 	
			}
		}
		if(entityType == null) {
			throw new ODataException("Cannot find any entity/entityset named "+entityName);
		}
		//key
		for(String keyName : entityType.getKeyPredicateNames()){
			if(keyName.equals(propertyName)){
				return entityType.getKeyPropertyRef(keyName).getProperty().getType();
			}
		}

		//property
		for(String propertyItem : entityType.getPropertyNames()){
			if(propertyItem.equals(propertyName)){
				return entityType.getProperty(propertyItem).getType();
			}
		}

		//navigation property
		for(String navigationItem : entityType.getNavigationPropertyNames()){
			if(navigationItem.equals(propertyName)){
				return entityType.getNavigationProperty(navigationItem).getType();
			}
		}
		
		//nested in complex properties
		for(String complexPropertyName : entityType.getPropertyNames()) {
			EdmType propertyType = entityType.getProperty(complexPropertyName).getType();
			if(propertyType instanceof EdmComplexType) {
				EdmComplexType complexType = (EdmComplexType)propertyType;
				EdmType complexPropertyType = getComplexType(complexType, propertyName);
				if(complexPropertyType != null) {
					return complexPropertyType;
				}
			}
		}
		
		throw new ODataException("Cannot find property "+ propertyName + " in "+entityName);
	}
	
	/**
	 * Starts the recursive search with an empty visited set.
	 */
	private static EdmType getComplexType(EdmComplexType complexType, String propertyName) {
		return getComplexType(complexType, propertyName, new HashSet<String>());
	}

	/**
	 * visited holds the qualified names of complex types already entered. A type seen before
	 * returns null, which stops endless recursion when a complex type contains itself directly or
	 * through another type. Because visited is shared across sibling branches, a type reached a
	 * second time is not searched again. The search is depth-first in property order, so a match
	 * nested under an earlier property is returned before a direct match on a later property.
	 */
	private static EdmType getComplexType(EdmComplexType complexType, String propertyName, Set<String> visited) {
		if(!visited.add(complexType.getFullQualifiedName().getFullQualifiedNameAsString())) {
			return null;
		}
		for(String navigationItem : complexType.getNavigationPropertyNames()){
			if(navigationItem.equals(propertyName)){
				return complexType.getNavigationProperty(navigationItem).getType();
			}
		}
		for(String propertyItem : complexType.getPropertyNames()){
			if(propertyItem.equals(propertyName)){
				return complexType.getProperty(propertyItem).getType();
			}
			EdmType propertyType = complexType.getProperty(propertyItem).getType();
			if(propertyType instanceof EdmComplexType) {
				EdmType ret = getComplexType((EdmComplexType)propertyType, propertyName, visited);
				if(ret != null) {
					return ret;
				}
			}
		}		
		return null;
	}
	
	/**
	 * The result starts with the named type itself, which is null when no entity type has that
	 * name, followed by every type that derives from it directly or indirectly.
	 */
	public static List<EdmEntityType> getAllDerivedEntitis(Edm edm, String entityName) throws ODataException {
		List<EdmEntityType> allDerivedEntityTypes = new ArrayList<EdmEntityType>();
		
		allDerivedEntityTypes.add(getEntityByName(edm, entityName));
		addAllDerivedEntityType(edm, allDerivedEntityTypes, entityName);
		
		return allDerivedEntityTypes;
	}

	/**
	 * Same search as getAllDerivedEntitis, but the named type itself is left out.
	 */
	public static List<EdmEntityType> getAllDerivedType(Edm edm, String entityName) throws ODataException {
		List<EdmEntityType> allDerivedEntityTypes = new ArrayList<EdmEntityType>();
		
		addAllDerivedEntityType(edm, allDerivedEntityTypes, entityName);
		return allDerivedEntityTypes;
	}

	/**
	 * Each recursion level reads every entity type from the model again, and matching uses simple
	 * base-type names. Example: with Employee extending Person and Manager extending Employee,
	 * asking for "Person" adds Employee and then, through Employee's recursion, Manager.
	 */
	private static void addAllDerivedEntityType(Edm edm, List<EdmEntityType> allDerivedEntityTypes,String entityName) throws ODataException {
		List<EdmEntityType> allEntityTypes = getAllEntityType(edm);

		for (EdmEntityType entityType : allEntityTypes) {
			addDerivedEntityType(edm, entityType, allDerivedEntityTypes, entityName);
		}
	}

	/**
	 * Adds entityType only when its immediate base type has the name entityName, then recurses on
	 * entityType's own name to collect its subtypes.
	 */
	private static void addDerivedEntityType(Edm edm, EdmEntityType entityType,	List<EdmEntityType> allDerivedEntityTypes, String entityName) throws ODataException {
		EdmEntityType baseType = entityType.getBaseType();
		if (baseType != null && baseType.getName().equals(entityName)) {
			allDerivedEntityTypes.add(entityType);
			addAllDerivedEntityType(edm, allDerivedEntityTypes, entityType.getName());
		}
	}
	
	/**
	 * Gathers the function imports of every schema that has an entity container, skipping schemas
	 * without one.
	 */
	public static List<EdmFunctionImport> getAllFunctionImports(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		List<EdmFunctionImport> funcImports = new ArrayList<EdmFunctionImport>();
		List<EdmSchema> schemaList = edm.getSchemas();
		for (EdmSchema schema : schemaList) {
			EdmEntityContainer edmEntityContainer = schema.getEntityContainer();
			if (edmEntityContainer == null) {
				continue;
			}
			List<EdmFunctionImport> sets = edmEntityContainer.getFunctionImports();
			
			funcImports.addAll(sets);
		}

		return funcImports;
	}
	
	/**
	 * Gathers the action imports of every schema that has an entity container, skipping schemas
	 * without one.
	 */
	public static List<EdmActionImport> getAllActionImports(Edm edm) throws ODataException {
		if (edm == null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		List<EdmActionImport> actionImports = new ArrayList<EdmActionImport>();
		List<EdmSchema> schemaList = edm.getSchemas();
		for (EdmSchema schema : schemaList) {
			EdmEntityContainer edmEntityContainer = schema.getEntityContainer();
			if (edmEntityContainer == null) {
				continue;
			}
			List<EdmActionImport> sets = edmEntityContainer.getActionImports();
			
			actionImports.addAll(sets);
		}

		return actionImports;
	}
	
	/**
	 * True when entityType, or any type up its base-type chain, has the given simple name.
	 * Example: with Manager extending Employee extending Person, inEntity(Manager, "Person") is
	 * true.
	 */
	public static boolean inEntity(EdmEntityType entityType, String entityName) {
		if(entityName.equals(entityType.getName())){
			return true;
		}
		EdmEntityType baseType=entityType.getBaseType();
		if(baseType!=null) {
			return inEntity(baseType,entityName);
		}
		return false;
	}

	/**
	 * Follows getBaseType until it reaches a type without a base. For the Manager chain above it
	 * returns "Person".
	 */
	public static String getRootEntityName(EdmEntityType entityType) {
		EdmEntityType baseType=entityType.getBaseType();
		if(baseType!=null) {
			return getRootEntityName(baseType);
		}
		return entityType.getName();
	}

}
