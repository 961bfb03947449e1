/*
 * Key names and the JSON file name for the schema migration; AbstractJsonReader implements this
 * interface so it can use them unqualified.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.json;

public interface JsonConstants {
	public String FILE_NAME = "migrateSchema.json";
	public String ADAPTER_2_PLUGIN = "adapter2plugin";
	public String COMMENT = "comment";
	public String PLUGIN = "plugin";
	public String BW_PLUGIN_SAP = "bwpluginsap";
	public String MAPPINGS = "mappings";
	public String RFC = "RFC";
	public String IDOCS = "IDOCS";
	public String VARIABLES = "VARIABLES";
}
