/*
 * Follows plugin, then bwpluginadb, then activity inside the adapter2plugin object, and returns
 * the named activity object, or null when any level or the input is missing.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import javax.json.JsonObject;

public class JsonActivityReader extends AbstractJsonReader {
	
	@Override
	protected JsonObject getObject(JsonObject jobject,String jsonElem)
	{
		JsonObject specificActivityObject=null;
		if(jobject!=null)
		{
			JsonObject pluginObject = jobject.getJsonObject("plugin");
			if(pluginObject!=null)
			{
				JsonObject bwpluginsapObject = pluginObject.getJsonObject("bwpluginadb");
				if(bwpluginsapObject!=null)
				{
					JsonObject activityObject = bwpluginsapObject.getJsonObject("activity");
					if(activityObject!=null)
					{
						specificActivityObject = activityObject.getJsonObject(jsonElem);
						return specificActivityObject;
					}
				}
			}
		}
		return null;
	}

}
