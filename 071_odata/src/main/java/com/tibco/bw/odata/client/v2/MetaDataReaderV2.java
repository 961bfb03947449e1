/*
 * Builds lookup tables of entity types, complex types and their properties from an OData v2 Edm
 * model, and keeps one reader per caller-supplied signature in a static cache. A reader is made
 * through createReader, which either parses metadata XML into an Edm via ODataURIUtilsV2 or takes
 * a ready Edm; either way the constructor runs parse once to fill the maps. parse splits each
 * type's members into plain properties (EdmElement) and navigation properties, keyed by the type's
 * "namespace.Name" string. The getters then build read-only lists from those maps, so they return
 * data only after parse has run.
 */
package com.tibco.bw.odata.client.v2;

import com.tibco.bw.odata.common.ODataCommonConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmElement;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.edm.provider.ComplexType;
import org.apache.olingo.odata2.api.edm.provider.EntityType;
import org.apache.olingo.odata2.api.edm.provider.Schema;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.core.edm.provider.EdmImplProv;

public class MetaDataReaderV2 implements ODataCommonConstants {

	private Edm edm;

	private List<Schema> schemas = null;

	/**
	 * Maps below keyed by a type's fully qualified name hold the wrapped members of that type,
	 * e.g. namespace "NS" and type "Product" give the key "NS.Product"; complexTypesMap and
	 * entityTypesMap are keyed by namespace alone.
	 */
	private Map<String, List<EdmComplexType>> complexTypesMap = new HashMap<String, List<EdmComplexType>>();
	private Map<String, List<EdmPropertyWrapperV2>> complexTypePropsMap = new HashMap<String, List<EdmPropertyWrapperV2>>();
	private Map<String, List<EdmPropertyWrapperV2>> complexTypeNVPropsMap = new HashMap<String, List<EdmPropertyWrapperV2>>();
	private Map<String, List<EdmEntityType>> entityTypesMap = new HashMap<String, List<EdmEntityType>>();
	private List<EdmEntityType> entityTypes = new ArrayList<EdmEntityType>();
	private Map<String, List<EdmPropertyWrapperV2>> propertiesMap = new HashMap<String, List<EdmPropertyWrapperV2>>();
	private Map<String, List<EdmPropertyWrapperV2>> nvPropertiesMap = new HashMap<String, List<EdmPropertyWrapperV2>>();
	/**
	 * Shared by every caller in the JVM; a cached reader is returned for a known signature
	 * whatever version, metadata or Edm is passed with it.
	 */
	private static Map<String, MetaDataReaderV2> readerMap = new HashMap<String, MetaDataReaderV2>();

	/**
	 * Any exception from getEdmFromXML propagates, so a reader exists only when an Edm was
	 * obtained.
	 */
	private MetaDataReaderV2(String version, String metaData) throws IOException{
		edm =  ODataURIUtilsV2.INSTANCE.getEdmFromXML(metaData, version);
		parse();
	}
	
	public MetaDataReaderV2(Edm edm){
		this.edm=edm;
		parse();
	}
	
	/**
	 * Returns the cached reader when the signature is already known, otherwise builds one and
	 * caches it; returns null, without caching, if construction throws IOException.
	 */
	public static MetaDataReaderV2 createReader(String version, String metaData,String signature){
		MetaDataReaderV2 reader = readerMap.get(signature);
		if(reader == null){
			try {
				reader = new MetaDataReaderV2(version, metaData);
				readerMap.put(signature, reader);
			} catch (IOException e) {
				return null;
			}
		}
		return readerMap.get(signature);
	}
	
	public static MetaDataReaderV2 createReader(Edm edm,String signature){
		MetaDataReaderV2 reader = readerMap.get(signature);
		if(reader == null){
			reader = new MetaDataReaderV2(edm);
			readerMap.put(signature, reader);
		}
		return readerMap.get(signature);
	}

	/**
	 * Schemas are read only when the Edm is an EdmImplProv; for any other Edm, and while schemas
	 * is still null, the method returns and every map stays empty. entityTypes is not cleared, so
	 * each extra call appends its entity types again.
	 */
	public void parse() {
		try {

			if (edm instanceof EdmImplProv) {
				EdmImplProv edmImpl = (EdmImplProv) edm;
				schemas = edmImpl.getEdmProvider().getSchemas();

			}
			if (schemas == null) {
				return;
			}
			for (Schema schema : schemas) {

				// Complex Types
				List<ComplexType> complexTypesOfSchema = schema
						.getComplexTypes();
				List<EdmComplexType> edmComplexTypes = new ArrayList<EdmComplexType>();
				for (ComplexType modelComplexType : complexTypesOfSchema) {
					// The provider schema only names the type; the runtime EdmComplexType is
					// looked up by namespace and name, and a type the Edm can't resolve is
					// skipped.
					EdmComplexType edmComplexType = edm.getComplexType(
							schema.getNamespace(), modelComplexType.getName());
					if (edmComplexType == null){
						continue;
					}
					edmComplexTypes.add(edmComplexType);
					List<EdmPropertyWrapperV2> properties = new ArrayList<EdmPropertyWrapperV2>();
					List<EdmPropertyWrapperV2> navigationProperties = new ArrayList<EdmPropertyWrapperV2>();
					List<String> propNames = edmComplexType.getPropertyNames();
					for (String name : propNames) {
						EdmTyped element = edmComplexType.getProperty(name);
						EdmPropertyWrapperV2 propertyWrapper = new EdmPropertyWrapperV2(
								element);
						// Members that are neither an EdmElement nor an EdmNavigationProperty are
						// wrapped but kept in neither list.
						if (element instanceof EdmElement) {
							properties.add(propertyWrapper);
						} else if (element instanceof EdmNavigationProperty) {
							navigationProperties.add(propertyWrapper);
						}
					}
					String fullQualifiedName = new StringBuilder()
							.append(edmComplexType.getNamespace()).append(".")
							.append(edmComplexType.getName()).toString();
					complexTypePropsMap.put(fullQualifiedName, properties);
					complexTypeNVPropsMap.put(fullQualifiedName,
							navigationProperties);
				}
				complexTypesMap.put(schema.getNamespace(), edmComplexTypes);

				List<EntityType> entityTypesOfSchema = schema.getEntityTypes();

				for (EntityType modelEntityType : entityTypesOfSchema) {
					EdmEntityType edmEntityType = edm.getEntityType(
							schema.getNamespace(), modelEntityType.getName());
					if (edmEntityType == null) {
						continue;
					}
					entityTypes.add(edmEntityType);
					List<String> propertyNames = edmEntityType
							.getPropertyNames();
					List<EdmPropertyWrapperV2> properties = new ArrayList<EdmPropertyWrapperV2>();
					for (String propName : propertyNames) {
						EdmTyped property = edmEntityType.getProperty(propName);
						EdmPropertyWrapperV2 wrapper = new EdmPropertyWrapperV2(
								property);
						// Only EdmElement members go into propertiesMap; navigation properties are
						// gathered separately from getNavigationPropertyNames below.
						if (property instanceof EdmElement) {
							properties.add(wrapper);
						}
					}
					String fullQualifiedName = new StringBuilder()
							.append(edmEntityType.getNamespace()).append(".")
							.append(edmEntityType.getName()).toString();
					propertiesMap.put(fullQualifiedName, properties);
					List<String> nvPropertyNames = edmEntityType
							.getNavigationPropertyNames();
					List<EdmPropertyWrapperV2> navigationProperties = new ArrayList<EdmPropertyWrapperV2>();
					for (String propName : nvPropertyNames) {
						EdmTyped property = edmEntityType.getProperty(propName);
						if (property instanceof EdmNavigationProperty) {
							navigationProperties.add(new EdmPropertyWrapperV2(
									property));
						}
					}
					nvPropertiesMap.put(fullQualifiedName, navigationProperties);
				}
				entityTypesMap.put(schema.getNamespace(), entityTypes);
			}

		} catch (ODataException e) {
			e.printStackTrace();
			// Any ODataException aborts parsing; maps already filled for earlier schemas keep
			// their entries.
			throw new IllegalStateException(e);
		}

	}

	public List<EdmEntityType> getEntityTypes() {
		return Collections.unmodifiableList(entityTypes);
	}

	/**
	 * Looks the type up by its "namespace.Name" string and returns an unmodifiable copy of its
	 * plain properties; an unknown type, a type that is neither entity nor complex, or an
	 * EdmException gives an empty list.
	 */
	public List<EdmPropertyWrapperV2> getProperties(EdmType type) {
		List<EdmPropertyWrapperV2> list = new ArrayList<EdmPropertyWrapperV2>();
		try {
			String typeFqn = new StringBuilder().append(type.getNamespace())
					.append(".").append(type.getName()).toString();
			if (type instanceof EdmEntityType) {
				for (String entityTypeFqn : propertiesMap.keySet()) {
					if (entityTypeFqn.equals(typeFqn)) {
						list.addAll(propertiesMap.get(entityTypeFqn));
						break;
					}
				}
			} else if (type instanceof EdmComplexType) {
				for (String complexTypeFqn : complexTypePropsMap.keySet()) {
					if (complexTypeFqn.equals(typeFqn)) {
						list.addAll(complexTypePropsMap.get(complexTypeFqn));
					}
				}
			}
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * Returns the navigation properties recorded for the type; propertiesMap and nvPropertiesMap
	 * are filled together in parse, so a key found in one has a list in the other.
	 */
	public List<EdmPropertyWrapperV2> getNVProperties(EdmEntityType type) {
		List<EdmPropertyWrapperV2> list = new ArrayList<EdmPropertyWrapperV2>();
		try {
			String typeFqn = new StringBuilder().append(type.getNamespace())
					.append(".").append(type.getName()).toString();
			if (type instanceof EdmEntityType) {
				for (String entityType : propertiesMap.keySet()) {
					if (entityType.equals(typeFqn)) {
						list.addAll(nvPropertiesMap.get(entityType));
					}
				}
				
			}else if(type instanceof EdmComplexType){
				for (String complexType : complexTypeNVPropsMap.keySet()) {
					if (complexType.equals(typeFqn)) {
						list.addAll(complexTypeNVPropsMap.get(complexType));
					}
				}
			}
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * Plain properties come first, then navigation properties, for both entity and complex types.
	 */
	public List<EdmPropertyWrapperV2> getAllKindProperties(EdmType type) {
		List<EdmPropertyWrapperV2> list = new ArrayList<EdmPropertyWrapperV2>();
		try {
			String typeFqn = new StringBuilder().append(type.getNamespace())
					.append(".").append(type.getName()).toString();
			if (type instanceof EdmEntityType) {
				for (String entityType : propertiesMap.keySet()) {
					if (entityType.equals(typeFqn)) {
						list.addAll(propertiesMap.get(entityType));
						list.addAll(nvPropertiesMap.get(entityType));
					}
				}
			} else if (type instanceof EdmComplexType) {
				for (String complexType : complexTypePropsMap.keySet()) {
					if (complexType.equals(typeFqn)) {
						list.addAll(complexTypePropsMap.get(complexType));
						list.addAll(complexTypeNVPropsMap.get(complexType));
					}
				}
			}
		} catch (EdmException e) {
			e.printStackTrace();
		}

		return Collections.unmodifiableList(list);
	}

	/**
	 * Returns null for anything that isn't an EdmComplexType, and an empty list for a complex type
	 * parse did not record.
	 */
	public List<EdmPropertyWrapperV2> getComplexTypeProperties(EdmType type) {
		if (type instanceof EdmComplexType) {
			List<EdmPropertyWrapperV2> list = new ArrayList<EdmPropertyWrapperV2>();
			try {
				String typeFqn = new StringBuilder()
						.append(type.getNamespace()).append(".")
						.append(type.getName()).toString();
				if (complexTypePropsMap.containsKey(typeFqn)) {
					list.addAll(complexTypePropsMap.get(typeFqn));
					list.addAll(complexTypeNVPropsMap.get(typeFqn));
				}
			} catch (EdmException e) {
				e.printStackTrace();
			}

			return Collections.unmodifiableList(list);
		}
		return null;
	}

	/**
	 * The argument is looked up as a key of nvPropertiesMap, whose keys are entity type names such
	 * as "NS.Product"; an unknown key gives null, and the stored list itself is returned, not a
	 * copy.
	 */
	public List<EdmPropertyWrapperV2> getNavigationProperty(String propetyName) {
		return nvPropertiesMap.get(propetyName);
	}

	public Edm getCachedEdm() {
		return edm;
	}

}
