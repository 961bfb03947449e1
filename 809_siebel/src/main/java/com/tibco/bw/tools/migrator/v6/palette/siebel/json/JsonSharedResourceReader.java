/*
 * Walks bwpluginsiebel to sharedresource and its siebelConnection object, then picks by jsonEle:
 * "siebelConnection" returns that object, while "client" or "Advanced" return its child of that
 * name. Names compare case-sensitively, and any other jsonEle or a missing level gives null.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.json;

import javax.json.JsonObject;

public class JsonSharedResourceReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {

		JsonObject bwPluginSiebelObject = getSiebelConnectionObject(adp2pluginObject);
		if (bwPluginSiebelObject != null) {
			JsonObject sharedResObject = (JsonObject) bwPluginSiebelObject
					.get(JsonConstants.SHAREDRESOURCE);

			if (sharedResObject != null) {
				JsonObject siebelConnectionObject = (JsonObject) sharedResObject.get(JsonConstants.SIEBEL_CONNECTION);
						
				if( (siebelConnectionObject != null) && JsonConstants.SIEBEL_CONNECTION.equals(jsonEle)  )
				{
					return siebelConnectionObject;
				}

				else if( (siebelConnectionObject != null) && JsonConstants.CLIENT.equals(jsonEle) )
				{

					JsonObject clientObject = (JsonObject) siebelConnectionObject.get(JsonConstants.CLIENT);
					return clientObject;
				}
				else if( (siebelConnectionObject != null) && JsonConstants.ADVANCED.equals(jsonEle) )
				{


					JsonObject advancedObject = (JsonObject) siebelConnectionObject.get(JsonConstants.ADVANCED);
					return advancedObject;
				}
			}
		}

		return null;
	}
}
