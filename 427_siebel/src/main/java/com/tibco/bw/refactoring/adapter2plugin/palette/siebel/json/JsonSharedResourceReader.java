package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json;

import javax.json.JsonObject;

/**
 * 
 * To get the JSON Object specific to Shared Resource
 *
 */
public class JsonSharedResourceReader extends AbstractJsonReader {
	
	/**
	 * This method gets the specific Shared Resource
	 *  (like siebelConnection/...) 
	 * JsonObject
	 * 
	 * @param adp2pluginObject The adapter2plugin root object
	 * @param jsonEle The specific element (like siebelConnection/...) to be identified and returned
	 * @return The specific Shared Resource JsonObject
	 */
	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		// Only siebelConnection can be returned; any other jsonEle yields null even if that
		// element exists under sharedresource.
		JsonObject bwPluginSiebelObject = getSiebelConnectionObject(adp2pluginObject);
		if(bwPluginSiebelObject != null) {
			JsonObject sharedResObject = (JsonObject) bwPluginSiebelObject.get(JsonConstants.SHAREDRESOURCE);
			if(sharedResObject != null) {
				// Path is plugin, bwpluginsiebel, sharedresource, siebelConnection; the comparison
				// with jsonEle is case-sensitive.
				JsonObject siebelConnectionObject = (JsonObject) sharedResObject.get(JsonConstants.SIEBEL_CONNECTION);
				if(siebelConnectionObject != null && JsonConstants.SIEBEL_CONNECTION.equals(jsonEle)) {
					return siebelConnectionObject;
				}
			}
		}
		return null;
	}
}
