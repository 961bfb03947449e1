/*
 * Keys for the mapping file: readJSONFile takes adapter2plugin, then getObject walks plugin,
 * bwpluginsiebel and the requested section.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.json;

/**
 * JSON file constants.
 */
public interface JsonConstants {

	String FILE_NAME = "migrateSchema.json";
	// JSON tag or root element constants
	String ADAPTER_2_PLUGIN = "adapter2plugin";
	/**
	 * getValues skips this key in any letter case.
	 */
	String COMMENT = "comment";
	String PLUGIN = "plugin";
	String BW_PLUGIN_SIEBEL = "bwpluginsiebel";
	String MAPPINGS = "mappings";
	String SIEBELSCHEMAINBOUND = "SIEBELSCHEMAINBOUND";
	String SIEBELSCHEMAOUTBOUND = "SIEBELSCHEMAOUTBOUND";
	String VARIABLES = "VARIABLES";

	
}
