package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json;

import javax.json.JsonObject;

/**
 * 
 * To get the JSON Object specific to Activities
 *
 */
public class JsonActivityReader extends AbstractJsonReader {
	
	/**
	 * This method gets the specific Activity (like InvokeBusinessService/InvokeBusinessObject/...) 
	 * JsonObject
	 * 
	 * @param adp2pluginObject The adapter2plugin root object
	 * @param jsonEle The specific element (like InvokeBusinessService/InvokeBusinessObject/...) to be identified and returned
	 * @return The specific Activity JsonObject
	 */
	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		// Path is plugin, bwpluginsiebel, activity, then jsonEle; null as soon as any level is
		// missing.
		JsonObject bwPluginTuxedoObject = getSiebelConnectionObject(adp2pluginObject);
		if(bwPluginTuxedoObject != null) {
			JsonObject activityObject = (JsonObject) bwPluginTuxedoObject.get(JsonConstants.ACTIVITY);
			if(activityObject != null) {
				// jsonEle is matched case-sensitively, e.g. InvokeWorkflow but not invokeWorkflow.
				JsonObject specificActivityObject = (JsonObject) activityObject.get(jsonEle);
				return specificActivityObject;
			}
		}
		return null;
	}
}
