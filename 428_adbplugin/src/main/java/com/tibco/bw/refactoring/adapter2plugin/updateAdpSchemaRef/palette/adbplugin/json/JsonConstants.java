/*
 * Names the JSON file and the keys read from it: readers descend through adapter2plugin, plugin
 * and bwpluginadb, and getValues drops any key equal to COMMENT.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json;

public interface JsonConstants {
	String FILE_NAME = "migrateSchema.json";
	String ADAPTER_2_PLUGIN = "adapter2plugin";
	String COMMENT = "comment";
	String PLUGIN = "plugin";
	String BW_PLUGIN_ADB = "bwpluginadb";
	String MAPPINGS = "mappings";
	String DB_POLLER_SCHEMA = "DBPoller";
	String DB_MERGER_SCHEMA = "DBMerger";
	String DB_REQUESTER_SCHEMA = "DBRequester";
	String VARIABLES = "VARIABLES";	
}
