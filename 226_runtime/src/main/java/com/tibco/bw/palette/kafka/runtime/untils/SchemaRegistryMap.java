/*
 * Caches schema text under a name-and-version key; getSchema returns null for unknown keys and
 * putSchema overwrites an existing entry.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

import java.util.HashMap;
import java.util.Map;

public class SchemaRegistryMap {

private Map<String, String> schemaRegistryMap = new HashMap<String, String>();

	public String getSchema(String schemaNameVersion) {

		return schemaRegistryMap.get(schemaNameVersion);

	}

	public void putSchema(String schemaNameVersion, String schema) {
		schemaRegistryMap.put(schemaNameVersion, schema);

	}
}
