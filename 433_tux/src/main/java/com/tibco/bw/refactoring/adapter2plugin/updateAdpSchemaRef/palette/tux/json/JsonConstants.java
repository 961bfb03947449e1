package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.json;

/**
 * Key names along the path adapter2plugin, then plugin, then bwplugintux, then a mapping element.
 */
public interface JsonConstants {
	//Name of the file
	String FILE_NAME = "migrateSchema.json";
	//Adapter_2_plugin 
	String ADAPTER_2_PLUGIN = "adapter2plugin";
	//Comment
	String COMMENT = "comment";
	//plugin
	String PLUGIN = "plugin";
	//bwplugintux
	String BW_PLUGIN_TUXEDO = "bwplugintux";
	//mappings
	String MAPPINGS = "mappings";
	//TUXSCHEMA
	String TUXSCHEMA = "TUXSCHEMA";
	//VARIABLES
	String VARIABLES = "VARIABLES";
	//Plugin folder
	String PLUGIN_FOLDER = "Tuxedo";	
}
