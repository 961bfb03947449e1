/*
 * Rebuilds the schema conversion model from a JSON file in four nested levels. read loads the root
 * object, and jsonToRecords walks its records array. jsonToRecord then walks each record's
 * schemaMappings array, and jsonToSchemaMapping walks each mapping's entityTypeMappings array down
 * to jsonToEntityTypeMapping. Each level copies a string field only when its key is present and
 * otherwise sets the model property to null. A child is added only when its converter returns
 * non-null, and children keep their array order.
 */
package com.tibco.bw.binding.odata.design.schemaconverter.persistence;

import com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.util.JSONUtil;

import org.eclipse.core.resources.IFile;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SchemaConversionReader reads JSON elements from file and convert them into SchemaConversionRecords.
 */
public class SchemaConversionReader {
	/**
	 * Key names of the JSON layout. They must stay equal to the matching constants in
	 * SchemaConversionWriter for a written file to read back with all its fields. The name key is
	 * used only inside entity type mapping objects.
	 */
	public static String RECORDS_KEY = "records";
	public static String LOCATION_KEY = "location";
	public static String SCHEMA_MAPPINGS_KEY = "schemaMappings";
	public static String CONVERSION_TYPE_KEY = "conversionType";
	public static String SCHEMA_NAMESPACE_KEY = "namespace";
	public static String XSD_SCHEMA_TARGET_NAMESPACE_KEY = "xsdSchemaTargetNamespace";
	public static String XSD_SCHEMA_LOCATION_KEY = "xsdSchemaLocation";
	public static String ENTITY_TYPE_MAPPINGS_KEY = "entityTypeMappings";
	public static String ENTITY_TYPE_NAME_KEY = "name";
	public static String XSD_ELEMENT_NAME_KEY = "xsdElementName";
	
	/**
	 * Source file, set once by the constructor and loaded again on every call to read.
	 */
	protected IFile file;
	
	public SchemaConversionReader(IFile file) {
		// A null file is rejected here so that read can pass the file to JSONUtil without checking
		// it.
		if (file == null) {
			throw new IllegalArgumentException("file is null.");
		}
		this.file = file;
	}
	
	/**
	 * Returns null when JSONUtil.load yields null, because jsonToRecords maps a null root to null.
	 */
	public SchemaConversionRecords read() {
		JSONObject rootJSONObject = JSONUtil.load(file);
		SchemaConversionRecords records = jsonToRecords(rootJSONObject);
		return records;
	}
	
	/**
	 * Returns an empty SchemaConversionRecords, not null, when the root lacks the records key or
	 * the array is empty; null is returned only for a null root.
	 */
	protected SchemaConversionRecords jsonToRecords(JSONObject rootJSONObject) {
		if (rootJSONObject == null) {
			return null;
		}
		
		SchemaConversionRecords records = new SchemaConversionRecords();
		
		if (rootJSONObject.has(RECORDS_KEY)) {
			JSONArray recordJSONArray = rootJSONObject.getJSONArray(RECORDS_KEY);
			
			if (recordJSONArray != null) {
				int length = recordJSONArray.length();
				
				for (int i=0; i<length; i++) {
					// org.json's getJSONObject throws a JSONException when an entry is not an
					// object, so one malformed element stops the whole conversion instead of being
					// skipped.
					JSONObject recordJSONObject = recordJSONArray.getJSONObject(i);
					
					if (recordJSONObject != null) {
						SchemaConversionRecord record = jsonToRecord(recordJSONObject);
						
						if (record != null) {
							records.addRecord(record);
						}
					}
				}
			}
		}
		
		return records;
	}
	
	protected SchemaConversionRecord jsonToRecord(JSONObject recordJSONObject) {
		if (recordJSONObject == null) {
			return null;
		}
		
		SchemaConversionRecord record = new SchemaConversionRecord();
		
		// A missing location key leaves this null, and the setter below is still called so the
		// record's location is explicitly null.
		String location = null;
		
		if (recordJSONObject.has(LOCATION_KEY)) {
			location = recordJSONObject.getString(LOCATION_KEY);
		}
		
		record.setLocation(location);
		
		// Without a schemaMappings key the record keeps only what a new SchemaConversionRecord
		// starts with; no mappings are added.
		if (recordJSONObject.has(SCHEMA_MAPPINGS_KEY)) {
			JSONArray schemaMappingsJSONArray = recordJSONObject.getJSONArray(SCHEMA_MAPPINGS_KEY);
			
			if (schemaMappingsJSONArray != null) {
				int length = schemaMappingsJSONArray.length();
				
				for (int i=0; i<length; i++) {
					JSONObject schemaMappingJSONObject = schemaMappingsJSONArray.getJSONObject(i);
					
					if (schemaMappingJSONObject != null) {
						SchemaMapping schemaMapping = jsonToSchemaMapping(schemaMappingJSONObject);
						if (schemaMapping != null) {
							record.addSchemaMapping(schemaMapping);
						}
					}
				}
			}
		}
		
		return record;		
	}
	
	/**
	 * Reads four optional string properties with the same has-then-get pattern, each defaulting to
	 * null, and then converts the nested entity type mappings.
	 */
	protected SchemaMapping jsonToSchemaMapping(JSONObject schemaMappingJSONObject) {
		if (schemaMappingJSONObject == null) {
			return null;
		}
		
		SchemaMapping schemaMapping = new SchemaMapping();
		
		String conversionType = null;
		if (schemaMappingJSONObject.has(CONVERSION_TYPE_KEY)) {
			conversionType = schemaMappingJSONObject.getString(CONVERSION_TYPE_KEY);
		}
		schemaMapping.setConversionType(conversionType);
		
		String namespace = null;
		if (schemaMappingJSONObject.has(SCHEMA_NAMESPACE_KEY)) {
			namespace = schemaMappingJSONObject.getString(SCHEMA_NAMESPACE_KEY);
		}
		schemaMapping.setNamespace(namespace);

		String xsdSchemaTargetNamespace = null;
		if (schemaMappingJSONObject.has(XSD_SCHEMA_TARGET_NAMESPACE_KEY)) {
			xsdSchemaTargetNamespace = schemaMappingJSONObject.getString(XSD_SCHEMA_TARGET_NAMESPACE_KEY);
		}
		schemaMapping.setXSDSchemaTargetNamespace(xsdSchemaTargetNamespace);

		String xsdSchemaLocation = null;
		if (schemaMappingJSONObject.has(XSD_SCHEMA_LOCATION_KEY)) {
			xsdSchemaLocation = schemaMappingJSONObject.getString(XSD_SCHEMA_LOCATION_KEY);
		}
		schemaMapping.setXSDSchemaLocation(xsdSchemaLocation);

		// Mappings are added in array order: an array of two objects adds the first and then the
		// second.
		if (schemaMappingJSONObject.has(ENTITY_TYPE_MAPPINGS_KEY)) {
			JSONArray entityTypeMappingsJSONArray = schemaMappingJSONObject.getJSONArray(ENTITY_TYPE_MAPPINGS_KEY);
		
			if (entityTypeMappingsJSONArray != null) {
				int length = entityTypeMappingsJSONArray.length();
				
				for (int i=0; i<length; i++) {
					JSONObject entityTypeMappingJSONObject = entityTypeMappingsJSONArray.getJSONObject(i);
					
					if (entityTypeMappingJSONObject != null) {
						EntityTypeMapping entityTypeMapping = jsonToEntityTypeMapping(entityTypeMappingJSONObject);
						if (entityTypeMapping != null) {
							schemaMapping.addEntityTypeMapping(entityTypeMapping);
						}
					}
				}
			}
		}
		
		return schemaMapping;		
	}
	
	/**
	 * Leaf conversion that fills name and xsdElementName, each null when its key is absent. It
	 * returns a non-null mapping for any non-null input, so the caller's null check filters only
	 * null input.
	 */
	protected EntityTypeMapping jsonToEntityTypeMapping(JSONObject entityTypeMappingJSONObject) {
		if (entityTypeMappingJSONObject == null) {
			return null;
		}
		
		EntityTypeMapping entityTypeMapping = new EntityTypeMapping();
		
		String name = null;
		if (entityTypeMappingJSONObject.has(ENTITY_TYPE_NAME_KEY)) {
			name = entityTypeMappingJSONObject.getString(ENTITY_TYPE_NAME_KEY);
		}
		entityTypeMapping.setName(name);

		String xsdElementName = null;
		if (entityTypeMappingJSONObject.has(XSD_ELEMENT_NAME_KEY)) {
			xsdElementName = entityTypeMappingJSONObject.getString(XSD_ELEMENT_NAME_KEY);
		}
		entityTypeMapping.setXSDElementName(xsdElementName);
		
		return entityTypeMapping;		
	}
}
