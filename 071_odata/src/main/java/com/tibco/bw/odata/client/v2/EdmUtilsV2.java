/*
 * Queries an OData V2 entity data model for its entity types, entity sets and inheritance
 * relations. getAllEntityTypes collects types from the model's provider schemas and is the base
 * for the other lookups. getEntityByName searches that list by simple name, and the derived-type
 * methods scan it repeatedly to walk the inheritance tree downward.
 */
package com.tibco.bw.odata.client.v2;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.provider.EdmProvider;
import org.apache.olingo.odata2.api.edm.provider.EntityType;
import org.apache.olingo.odata2.api.edm.provider.Schema;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.core.edm.provider.EdmImplProv;

public class EdmUtilsV2 {

	/**
	 * A null model throws. Each type is looked up through the model by its schema namespace and
	 * name, and any type the model cannot resolve (null) is skipped.
	 */
	public static List<EdmEntityType> getAllEntityTypes(Edm edm) throws ODataException {
		if(edm==null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		List<EdmEntityType> entityTypes = new ArrayList<EdmEntityType>();
		EdmEntityType edmEntityType = null;
		// Only provider-backed models expose their schemas; others yield an empty list
		if(edm instanceof EdmImplProv) {
			EdmProvider edmProvider = ((EdmImplProv)edm).getEdmProvider();
			List<Schema> schemas = edmProvider.getSchemas();
			for(Schema schema:schemas) {
				List<EntityType> entityTypes2 = schema.getEntityTypes();
				for(EntityType entityType:entityTypes2) {
					edmEntityType = edm.getEntityType(schema.getNamespace(), entityType.getName());
					if(edmEntityType!=null) {
						entityTypes.add(edmEntityType);
					}
				}
			}
		}
		return entityTypes;
	}
	
	
	public static List<EdmEntitySet> getAllEntitySet(Edm edm) throws ODataException {
		if(edm==null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		List<EdmEntitySet> entityTypes = edm.getEntitySets();
		return entityTypes;
	}
	
	
	/**
	 * Returns every type that inherits from entityName directly or indirectly, not including the
	 * named type itself. Example: with B based on A and C based on B, asking for A gives [B, C],
	 * because matching B triggers a nested scan for types based on B.
	 */
	public static List<EdmEntityType> getAllDerivedType(Edm edm, String entityName) throws ODataException{
		List<EdmEntityType> allDerivedEntityTypes = new ArrayList<EdmEntityType>();
		addAllDerivedEntityType(edm, allDerivedEntityTypes, entityName);
		
		return allDerivedEntityTypes;
	}
	
	/**
	 * Fetches the full type list again at each recursion level, so every matched type costs one
	 * more full scan.
	 */
	private static void addAllDerivedEntityType(Edm edm, List<EdmEntityType> allDerivedEntityTypes, String entityName) throws ODataException {
		List<EdmEntityType> allEntityTypes = getAllEntityTypes(edm);
		for(EdmEntityType entityType:allEntityTypes) {
			addDerivedEntityType(edm, entityType, allDerivedEntityTypes, entityName);
		}
	}
	
	private static void addDerivedEntityType(Edm edm, EdmEntityType entityType, List<EdmEntityType> allDerivedEntityTypes, String entityName) throws ODataException {
		EdmEntityType baseType = entityType.getBaseType();
		if(baseType!=null) {
			// Matches on the base type's simple name only, so a base type with the same name in
			// another namespace also counts.
			if(baseType.getName().equals(entityName)) {
				allDerivedEntityTypes.add(entityType);
				addAllDerivedEntityType(edm, allDerivedEntityTypes, entityType.getName());
			}
		}
	}
	
	/**
	 * Works like getAllDerivedType but puts the named type itself first. If no type has that name,
	 * the first element is null, followed by any types whose base has that name.
	 */
	public static List<EdmEntityType> getAllDerivedEntities(Edm edm, String entityName) throws ODataException {
		List<EdmEntityType> allDerivedEntityTypes = new ArrayList<EdmEntityType>();

		EdmEntityType entity = getEntityByName(edm, entityName);
		allDerivedEntityTypes.add(entity);
		addAllDerivedEntityType(edm, allDerivedEntityTypes, entityName);
		return allDerivedEntityTypes;
	}

	/**
	 * Linear search by simple name that returns the first match in schema order, or null when none
	 * matches.
	 */
	public static EdmEntityType getEntityByName(Edm edm, String entityName) throws ODataException {
		if(edm==null) {
			throw new ODataException("Entity Data Model cannot be null");
		}
		List<EdmEntityType> entityTypes = getAllEntityTypes(edm);
		for(EdmEntityType entityType:entityTypes) {
			if(entityType.getName().equals(entityName)) {
				return entityType;
			}
		}
		return null;
	}
	
}
