package com.tibco.bw.tools.migrator.v6.palette.drarirex.json;

import javax.json.JsonObject;

public class JsonSharedResourceReader extends AbstractJsonReader{
	
	
	/**
	 * Walks the same path as getDrariRexObject, but under "sharedresource". activityName is the
	 * shared-resource element, such as "drarirexConnection". Returns null if any level is
	 * absent.
	 */
	protected JsonObject getObject(JsonObject adp2pluginObject, String activityName){
		if(adp2pluginObject != null){
			JsonObject pluginObject = (JsonObject) adp2pluginObject.get(DrariRexJSONConstants.PLUGIN);
			if(pluginObject != null){
				
				JsonObject bwpluginObject = (JsonObject)pluginObject.get(DrariRexJSONConstants.BW_PLUGIN_DRARIREX);
				if(bwpluginObject != null){

					JsonObject srObject = (JsonObject) bwpluginObject.get(DrariRexJSONConstants.SHAREDRESOURCE);

					if(srObject != null){

						JsonObject drarirexConnectionObject = (JsonObject) srObject.get(activityName);

						return drarirexConnectionObject;

					}

				}
			}
		}
		
		return null;
	}
	
	

}
