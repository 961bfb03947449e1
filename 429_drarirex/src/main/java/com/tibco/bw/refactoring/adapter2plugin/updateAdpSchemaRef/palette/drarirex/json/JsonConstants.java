package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.json;

/**
 * This is an interface class. Contains JSON constants used in JSON based schema and variable refactoring.
 *
 */
public interface JsonConstants {
	/**
	 * Name of the JSON file that drives schema and variable refactoring.
	 */
	public static final String FILE_NAME = "migrateSchema.json"; 
	/**
	 * The lookup path is adapter2plugin, then plugin, then bwpluginpeoplesoft, then one of CI, IB
	 * or VARIABLES. Lookups are case-sensitive.
	 */
	public static final String ADAPTER_2_PLUGIN = "adapter2plugin";
	public static final String COMMENT = "comment";
	public static final String PLUGIN = "plugin";
	public static final String BW_PLUGIN_DRARIREX = "bwpluginpeoplesoft";
	public static final String MAPPINGS = "mappings";
	public static final String CI_SCHEMA = "CI";
	public static final String IB_SCHEMA = "IB";
	public static final String VARIABLES = "VARIABLES";
}
