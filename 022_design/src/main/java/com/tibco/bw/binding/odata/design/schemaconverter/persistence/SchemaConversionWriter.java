/*
 * Serialises a SchemaConversionRecords model to JSON and saves it through JSONUtil, using the same
 * four nesting levels as SchemaConversionReader. recordsToJSON, recordToJSON, schemaMappingToJSON
 * and entityTypeMappingToJSON each build one object and hand its children to the next level. The
 * file and model are fixed in the constructor, and each call to write performs one conversion and
 * one save. String properties are written only when non-null, while child arrays are always
 * written, as empty arrays when the model list is null or empty.
 */
package com.tibco.bw.binding.odata.design.schemaconverter.persistence;

import com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.util.JSONUtil;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SchemaConversionWriter converts SchemaConversionRecords to JSON and write them into file.
 */
public class SchemaConversionWriter {
	/**
	 * Must stay equal to the constants in SchemaConversionReader, or the reader will leave the
	 * mismatched fields null when loading a written file.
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
	
	protected IFile file;
	protected SchemaConversionRecords records;
	
	/**
	 * Both arguments are rejected when null, so write always has a target file and a non-null
	 * model to convert.
	 */
	public SchemaConversionWriter(IFile file, SchemaConversionRecords records) {
		if (file == null) {
			throw new IllegalArgumentException("file is null.");
		}
		if (records == null) {
			throw new IllegalArgumentException("SchemaConversionRecords is null.");
		}
		this.file = file;
		this.records = records;
	}

	public void write() {
		JSONObject rootJSONObject = recordsToJSON(records);
		
		// Saving is skipped when the conversion yields null.
		if (rootJSONObject != null) {
			JSONUtil.save(file, rootJSONObject);
		}
	}
	
	protected JSONObject recordsToJSON(SchemaConversionRecords records) {
		if (records == null) {
			return null;
		}
		
		JSONObject rootJSONObject = new JSONObject();
		
		JSONArray recordJSONArray = new JSONArray();
		// index advances only for non-null converted entries, so the array has no gaps: records
		// [A, null, B] land at positions 0 and 1, not 0 and 2.
		int index = 0;
		List<SchemaConversionRecord> recs = records.getRecords();
		
		if (recs != null) {
			for (SchemaConversionRecord record : recs) {
				JSONObject recordJSONObject = recordToJSON(record);
				if (recordJSONObject != null) {
					recordJSONArray.put(index++, recordJSONObject);
				}
			}
		}
		
		// The records key is always written, as an empty array when the model has no records.
		rootJSONObject.put(RECORDS_KEY, recordJSONArray);

		return rootJSONObject;		
	}
	
	protected JSONObject recordToJSON(SchemaConversionRecord record) {
		if (record == null) {
			return null;
		}
		
		JSONObject recordJSONObject = new JSONObject();
		
		// A null location omits the key entirely, which the reader turns back into a null
		// location.
		String location = record.getLocation();
		if (location != null) {
			recordJSONObject.put(LOCATION_KEY, location);
		}
		
		JSONArray schemaMappingsJSONArray = new JSONArray();
		int index = 0;
		
		List<SchemaMapping> schemaMappings = record.getSchemaMappings();
		
		if (schemaMappings != null) {
			for (SchemaMapping schemaMapping : schemaMappings) {
				JSONObject schemaMappingJSONObject = schemaMappingToJSON(schemaMapping);
				if (schemaMappingJSONObject != null) {
					schemaMappingsJSONArray.put(index++, schemaMappingJSONObject);
				}
			}
		}
		
		// The schemaMappings array is always present, even when empty.
		recordJSONObject.put(SCHEMA_MAPPINGS_KEY, schemaMappingsJSONArray);

		return recordJSONObject;		
	}
	
	protected JSONObject schemaMappingToJSON(SchemaMapping schemaMapping) {
		if (schemaMapping == null) {
			return null;
		}
		
		JSONObject schemaMappingJSONObject = new JSONObject();
		
		// Each of the four string properties is omitted when null, matching the reader's
		// has-then-get handling.
		String conversionType = schemaMapping.getConversionType();
		if (conversionType != null) {
			schemaMappingJSONObject.put(CONVERSION_TYPE_KEY, conversionType);
		}
		
		String namespace = schemaMapping.getNamespace();
		if (namespace != null) {
			schemaMappingJSONObject.put(SCHEMA_NAMESPACE_KEY, namespace);
		}
		
		String xsdSchemaTargetNamespace = schemaMapping.getXSDSchemaTargetNamespace();
		if (xsdSchemaTargetNamespace != null) {
			schemaMappingJSONObject.put(XSD_SCHEMA_TARGET_NAMESPACE_KEY, xsdSchemaTargetNamespace);
		}
		
		String xsdSchemaLocation = schemaMapping.getXSDSchemaLocation();
		if (xsdSchemaLocation != null) {
			schemaMappingJSONObject.put(XSD_SCHEMA_LOCATION_KEY, xsdSchemaLocation);
		}
		
		JSONArray entityTypeMappingsJSONArray = new JSONArray();
		int index = 0;
		
		List<EntityTypeMapping> entityTypeMappings = schemaMapping.getEntityTypeMappings();
		
		if (entityTypeMappings != null) {
			for (EntityTypeMapping entityTypeMapping : entityTypeMappings) {
				JSONObject entityTypeMappingJSONObject = entityTypeMappingToJSON(entityTypeMapping);
				if (entityTypeMappingJSONObject != null) {
					entityTypeMappingsJSONArray.put(index++, entityTypeMappingJSONObject);
				}
			}
		}
		
		// The entityTypeMappings array is always written, as an empty array when the mapping list
		// is null or empty.
		schemaMappingJSONObject.put(ENTITY_TYPE_MAPPINGS_KEY, entityTypeMappingsJSONArray);

		return schemaMappingJSONObject;		
	}
	
	/**
	 * Leaf conversion that returns an object for any non-null mapping, and that object is empty
	 * when both name and xsdElementName are null.
	 */
	protected JSONObject entityTypeMappingToJSON(EntityTypeMapping entityTypeMapping) {
		if (entityTypeMapping == null) {
			return null;
		}
		
		JSONObject entityTypeMappingJSONObject = new JSONObject();
		
		String name = entityTypeMapping.getName();
		if (name != null) {
			entityTypeMappingJSONObject.put(ENTITY_TYPE_NAME_KEY, name);
		}
		
		String xsdElementName = entityTypeMapping.getXSDElementName();
		if (xsdElementName != null) {
			entityTypeMappingJSONObject.put(XSD_ELEMENT_NAME_KEY, xsdElementName);
		}
		
		return entityTypeMappingJSONObject;		
	}
}
