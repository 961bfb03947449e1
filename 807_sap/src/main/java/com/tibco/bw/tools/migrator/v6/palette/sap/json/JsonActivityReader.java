/*
 * Finds per-activity settings in the SAP plugin part of the file. It follows adapter2plugin, then
 * plugin, bwpluginsap and activity, and returns the section named by the caller. getMapperEnabled
 * walks the same path and returns the raw mapperEnabled value from the activity object.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.json;

import javax.json.JsonObject;
import javax.json.JsonValue;

/**
 * <p>This class reads all activity elements from json</p file = "JsonActivityReader.java"
 */
public class JsonActivityReader extends AbstractJsonReader {
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.tools.migrator.v6.palette.sap.json.AbstractJsonReader#getObject(javax.json.JsonObject, java.lang.String)
	 */
	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		
		// A missing level at any depth ends the walk with null; a level that is not an object
		// throws ClassCastException here, which is not caught.
		if(adp2pluginObject != null){
			
			JsonObject pluginObject = (JsonObject)adp2pluginObject.get(JsonConstants.PLUGIN);
			
			if(pluginObject != null){
								
				JsonObject bwpluginsapObject = (JsonObject)pluginObject.get(JsonConstants.BW_PLUGIN_SAP);
				
				if(bwpluginsapObject != null){
					
					JsonObject activityObject = (JsonObject)bwpluginsapObject.get(JsonConstants.ACTIVITY);
										
					if(activityObject != null){
						
						// jsonEle is an activity name such as IDocListener or RFCListener; an
						// absent name returns null.
						JsonObject specificacitvityObject = (JsonObject)activityObject.get(jsonEle);	
						
						return specificacitvityObject;
					}
				}
			}
		}
		
		return null;
	}
	
	
	/**
	 * @param adp2pluginObject
	 * @return
	 */
	protected JsonValue getMapperEnabled(JsonObject adp2pluginObject) {
		
		if(adp2pluginObject != null){
			
			JsonObject pluginObject = (JsonObject)adp2pluginObject.get(JsonConstants.PLUGIN);
			
			if(pluginObject != null){
								
				JsonObject bwpluginsapObject = (JsonObject)pluginObject.get(JsonConstants.BW_PLUGIN_SAP);
				
				if(bwpluginsapObject != null){
					
					JsonObject activityObject = (JsonObject)bwpluginsapObject.get(JsonConstants.ACTIVITY);
										
					if(activityObject != null){
						
						// Returned as an unconverted JsonValue, so the caller must handle true, a
						// string or JSON null itself.
						JsonValue mapperEnabled = activityObject.get(JsonConstants.MAPPER_ENABLED);
						

						return mapperEnabled;
					}
				}
			}
		}
		
		return null;
	}

}
