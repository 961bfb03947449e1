/*
 * Turns an OData metadata document, or an already built Edm, into lookup tables of wrapped
 * properties for entity and complex types. Each constructor calls parse, which walks every schema
 * once and fills maps keyed by namespace or by full qualified type name. The getters then copy
 * entries out of those maps instead of querying the Edm again. Readers are cached in a static map
 * under a caller-supplied signature, so a later createReader call with the same signature returns
 * the first reader built for it, whatever metadata or Edm that later call passes.
 */
package com.tibco.bw.odata.client;

import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.uri.ODataURIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmEntityContainer;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmEnumType;
import org.apache.olingo.commons.api.edm.EdmKeyPropertyRef;
import org.apache.olingo.commons.api.edm.EdmMember;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmSchema;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;

public class MetaDataReader implements ODataCommonConstants {

	private Edm edm;

	private List<EdmSchema> schemas = null;

	private Map<String, List<EdmComplexType>> complexTypesMap = new HashMap<String, List<EdmComplexType>>();;

	private Map<String, List<EdmEnumType>> enumTypesMap = new HashMap<String, List<EdmEnumType>>();

	private Map<String, List<EdmPropertyWrapper>> complexTypePropsMap = new HashMap<String, List<EdmPropertyWrapper>>();

	private Map<String, List<EdmPropertyWrapper>> complexTypeNVPropsMap = new HashMap<String, List<EdmPropertyWrapper>>();
    /**
     * Maps an enum's full qualified name to its members in declaration order. For each schema it
     * is filled before that schema's entity types are wrapped, and it supplies the options of enum
     * properties.
     */
    private Map<String, List<EdmMember>> enumTypeMembersMap = new HashMap<String, List<EdmMember>>();

	private Map<String, List<EdmEntityType>> entityTypesMap = new HashMap<String, List<EdmEntityType>>();

	/**
	 * Entity types of all schemas, appended schema by schema in the order Edm.getSchemas returns
	 * them.
	 */
	private List<EdmEntityType> entityTypes = new ArrayList<EdmEntityType>();

	/**
	 * Maps an entity type's full qualified name to its key property references.
	 */
	private Map<String, List<EdmKeyPropertyRef>> propertiesRefMap = new HashMap<String, List<EdmKeyPropertyRef>>();

	private Map<String, List<EdmPropertyWrapper>> propertiesMap = new HashMap<String, List<EdmPropertyWrapper>>();

	private Map<String, List<EdmPropertyWrapper>> nvPropertiesMap = new HashMap<String, List<EdmPropertyWrapper>>();

	/**
	 * Static cache shared by all callers; the createReader methods add entries and nothing in this
	 * class removes them.
	 */
	private static Map<String, MetaDataReader> readerMap = new HashMap<String, MetaDataReader>();

	private MetaDataReader(String version, String metaData) throws IOException {
		// The Edm is built from the metadata XML for the given version before parse reads it; an
		// IOException here means no reader is created.
		this.edm = ODataURIUtils.getEdmFromXML(metaData, version);
		parse();
	}

	private MetaDataReader(Edm edm) {
		this.edm = edm;
		parse();
	}

	/**
	 * Returns the cached reader for the signature if there is one; otherwise it builds a reader
	 * and caches it. If reading the XML throws IOException, the method returns null and caches
	 * nothing, so a later call with the same signature tries again.
	 */
	public static MetaDataReader createReader(String version, String metaData,
			String signature) {
		MetaDataReader reader = readerMap.get(signature);
		if (reader == null) {
			try {
				reader = new MetaDataReader(version, metaData);
				readerMap.put(signature, reader);
			} catch (IOException e) {
				return null;
			}
		}
		return readerMap.get(signature);
	}

	public static MetaDataReader createReader(Edm edm, String signature) {
		MetaDataReader reader = readerMap.get(signature);
		if (reader == null) {
			reader = new MetaDataReader(edm);
			readerMap.put(signature, reader);
		}
		return readerMap.get(signature);
	}

	public void parse() {
		schemas = edm.getSchemas();
		for (EdmSchema edmSchema : schemas) {
			List<EdmComplexType> complexTypesOfSchema = edmSchema
					.getComplexTypes();
			complexTypesMap.put(edmSchema.getNamespace(), complexTypesOfSchema);
			// For each complex type, structural and navigation properties are wrapped into
			// separate lists and stored under the type's full qualified name, for example
			// NS.Address. getProperties and getComplexTypeProperties later look up that key.
			for (EdmComplexType complexType : complexTypesOfSchema) {
				List<EdmPropertyWrapper> props = new ArrayList<EdmPropertyWrapper>();
				List<String> propNames = complexType.getPropertyNames();
				for (String name : propNames) {
					EdmElement element = complexType.getProperty(name);
					props.add(new EdmPropertyWrapper(element));
				}
				complexTypePropsMap.put(complexType.getFullQualifiedName()
						.getFullQualifiedNameAsString(), props);
				List<EdmPropertyWrapper> nvprops = new ArrayList<EdmPropertyWrapper>();
				List<String> nvpropNames = complexType
						.getNavigationPropertyNames();
				for (String name : nvpropNames) {
					EdmElement element = complexType
							.getNavigationProperty(name);
					nvprops.add(new EdmPropertyWrapper(element));
				}
				complexTypeNVPropsMap.put(complexType.getFullQualifiedName()
						.getFullQualifiedNameAsString(), nvprops);
			}

			// Enums are read before this schema's entity types so that the enum lookup below finds
			// them. An enum declared in a schema later in the list is not yet in the map, so
			// properties of that enum type get null options.
			List<EdmEnumType> enumTypesOfSchema = edmSchema.getEnumTypes();
			enumTypesMap.put(edmSchema.getNamespace(), enumTypesOfSchema);
			for (EdmEnumType enumType : enumTypesOfSchema) {
				List<EdmMember> members = new ArrayList<EdmMember>();
				List<String> memberNames = enumType.getMemberNames();
				for (String name : memberNames) {
					members.add(enumType.getMember(name));
				}
				enumTypeMembersMap.put(enumType.getFullQualifiedName()
						.getFullQualifiedNameAsString(), members);
			}

			List<EdmEntityType> entityTypesOfSchema = edmSchema
					.getEntityTypes();
			entityTypesMap.put(edmSchema.getNamespace(), entityTypes);
			entityTypes.addAll(entityTypesOfSchema);
			for (EdmEntityType edmEntityType : entityTypesOfSchema) {

				List<EdmKeyPropertyRef> keyRefs = edmEntityType
						.getKeyPropertyRefs();
				propertiesRefMap.put(edmEntityType.getFullQualifiedName()
						.getFullQualifiedNameAsString(), keyRefs);
				for (EdmKeyPropertyRef ref : keyRefs) {

				}
				List<String> propertyNames = edmEntityType.getPropertyNames();
				List<EdmPropertyWrapper> properties = new ArrayList<EdmPropertyWrapper>();
				for (String propName : propertyNames) {
					EdmProperty property = edmEntityType
							.getStructuralProperty(propName);
					if (EdmTypeKind.COMPLEX == property.getType().getKind()) {
						EdmPropertyWrapper wrapped = new EdmPropertyWrapper(
								property);
						properties.add(wrapped);
					} else if (EdmTypeKind.ENUM == property.getType().getKind()) {
						// Enum properties get their member list by the enum's full qualified name
						// and are marked as enums, so getTypeName reports ENUM for them.
						List<EdmMember> enumOptions = enumTypeMembersMap
								.get(property.getType().getFullQualifiedName()
										.getFullQualifiedNameAsString());
						EdmPropertyWrapper wrapped = new EdmPropertyWrapper(
								property);
						wrapped.setIsEnumType(true);
						wrapped.setEnumOptions(enumOptions);
						properties.add(wrapped);
					} else {
						properties.add(new EdmPropertyWrapper(property));
					}

				}
				// Structural and navigation lists are stored under the same key, so every key in
				// propertiesMap also exists in nvPropertiesMap; getNVProperties and
				// getAllKindProperties rely on this.
				propertiesMap.put(edmEntityType.getFullQualifiedName()
						.getFullQualifiedNameAsString(), properties);
				List<String> nvPropertiyNames = edmEntityType
						.getNavigationPropertyNames();
				List<EdmPropertyWrapper> nvProperties = new ArrayList<EdmPropertyWrapper>();
				for (String propName : nvPropertiyNames) {
					EdmNavigationProperty property = edmEntityType
							.getNavigationProperty(propName);
					nvProperties.add(new EdmPropertyWrapper(property));
				}
				nvPropertiesMap.put(edmEntityType.getFullQualifiedName()
						.getFullQualifiedNameAsString(), nvProperties);

			}
			EdmEntityContainer entityContainers = edmSchema
					.getEntityContainer();
			if (entityContainers != null) {
				List<EdmEntitySet> entitySets = entityContainers
						.getEntitySets();
				for (EdmEntitySet entitySet : entitySets) {
					entitySet.getEntityType();
				}
			}
		}

	}

	/**
	 * A read-only view over the live list, not a copy.
	 */
	public List<EdmEntityType> getEntityTypes() {
		return Collections.unmodifiableList(entityTypes);
	}

	/**
	 * Finds the type by comparing its full qualified name with every key. A type with no entry, or
	 * one that is neither an entity nor a complex type, gives an empty list. The result is a fresh
	 * copy wrapped as read-only.
	 */
	public List<EdmPropertyWrapper> getProperties(EdmType type) {
		List<EdmPropertyWrapper> list = new ArrayList<EdmPropertyWrapper>();
		if (type instanceof EdmEntityType) {
			for (String entityType : propertiesMap.keySet()) {
				if (entityType.equals(type.getFullQualifiedName()
						.getFullQualifiedNameAsString())) {
					list.addAll(propertiesMap.get(entityType));

				}
			}
		} else if (type instanceof EdmComplexType) {
			for (String complexType : complexTypePropsMap.keySet()) {
				if (complexType.equals(type.getFullQualifiedName()
						.getFullQualifiedNameAsString())) {
					list.addAll(complexTypePropsMap.get(complexType));
				}
			}
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * Returns only the navigation properties of the entity type, as a read-only copy; an unknown
	 * type gives an empty list.
	 */
	public List<EdmPropertyWrapper> getNVProperties(EdmEntityType type) {
		List<EdmPropertyWrapper> list = new ArrayList<EdmPropertyWrapper>();
		if (type instanceof EdmEntityType) {
			for (String entityType : propertiesMap.keySet()) {
				if (entityType.equals(type.getFullQualifiedName()
						.getFullQualifiedNameAsString())) {
					list.addAll(nvPropertiesMap.get(entityType));
				}
			}
		} else if (type instanceof EdmComplexType) {
			for (String complexType : complexTypeNVPropsMap.keySet()) {
				if (complexType.equals(type.getFullQualifiedName()
						.getFullQualifiedNameAsString())) {
					list.addAll(complexTypeNVPropsMap.get(complexType));
				}
			}
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * Structural properties come first and navigation properties after them. For an entity with
	 * properties Id and Name and the navigation property Orders, the list is Id, Name, Orders.
	 */
	public List<EdmPropertyWrapper> getAllKindProperties(EdmType type) {
		List<EdmPropertyWrapper> list = new ArrayList<EdmPropertyWrapper>();
		if (type instanceof EdmEntityType) {
			for (String entityType : propertiesMap.keySet()) {
				if (entityType.equals(type.getFullQualifiedName()
						.getFullQualifiedNameAsString())) {
					list.addAll(propertiesMap.get(entityType));
					list.addAll(nvPropertiesMap.get(entityType));
				}
			}
		} else if (type instanceof EdmComplexType) {
			for (String complexType : complexTypePropsMap.keySet()) {
				if (complexType.equals(type.getFullQualifiedName()
						.getFullQualifiedNameAsString())) {
					list.addAll(complexTypePropsMap.get(complexType));
					list.addAll(complexTypeNVPropsMap.get(complexType));
				}
			}
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * Unlike getProperties, this does a direct map lookup. A complex type that this reader did not
	 * parse makes addAll receive null and throw NullPointerException. Any type that is not complex
	 * returns null instead of an empty list.
	 */
	public List<EdmPropertyWrapper> getComplexTypeProperties(EdmType type) {
		if (type instanceof EdmComplexType) {
			List<EdmPropertyWrapper> list = new ArrayList<EdmPropertyWrapper>();
			list.addAll(complexTypePropsMap.get(type.getFullQualifiedName()
					.getFullQualifiedNameAsString()));
			list.addAll(complexTypeNVPropsMap.get(type.getFullQualifiedName()
					.getFullQualifiedNameAsString()));
			return Collections.unmodifiableList(list);
		} else {
			return null;
		}
	}

	/**
	 * The Edm given or built at construction, so callers can reuse it without parsing the metadata
	 * again.
	 */
	public Edm getCachedEdm() {
		return edm;
	}

}
