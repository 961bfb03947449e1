/*
 * Finds SAP shared-resource sections under adapter2plugin, plugin, bwpluginsap and sharedresource.
 * The jsonEle argument selects the section: the TID manager, the client connection or the server
 * connection. Any other name, or any missing level, gives null.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.json;

import javax.json.JsonObject;

/**
 * <p>This class reads sharedresource elements like TID manager, client, server connection from json</p file = "JsonSharedResourceReader.java"
 */
public class JsonSharedResourceReader extends AbstractJsonReader {
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.tools.migrator.v6.palette.sap.json.AbstractJsonReader#getObject(javax.json.JsonObject, java.lang.String)
	 */
	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		
		if(adp2pluginObject != null){
			
			JsonObject pluginObject = (JsonObject)adp2pluginObject.get(JsonConstants.PLUGIN);
			
			if(pluginObject != null){
								
				JsonObject bwpluginsapObject = (JsonObject)pluginObject.get(JsonConstants.BW_PLUGIN_SAP);
				
				if(bwpluginsapObject != null){
					
					JsonObject sharedResObject = (JsonObject)bwpluginsapObject.get(JsonConstants.SHAREDRESOURCE);
										
					if(sharedResObject != null){
												
						// The TID manager is checked first because it sits directly under
						// sharedresource, so it can be found even when sapconnection is absent.
						if(JsonConstants.SAP_TIDMANAGER.equals(jsonEle)){
							JsonObject tidmanagerObject = (JsonObject)sharedResObject.get(JsonConstants.SAP_TIDMANAGER);
							return tidmanagerObject;
						}
						
						JsonObject sapconnectionObject = (JsonObject)sharedResObject.get(JsonConstants.SAP_CONNECTION);
						
						// Client and server sections both sit under sapconnection; for example,
						// "clientConn" returns sapconnection.clientConn.
						if(sapconnectionObject != null && JsonConstants.C_CLIENT_CONN.equals(jsonEle)){
							JsonObject clientObject = (JsonObject)sapconnectionObject.get(JsonConstants.C_CLIENT_CONN);
							return clientObject;
						}else if(sapconnectionObject != null && JsonConstants.SERVER_CONN.equals(jsonEle)){
							JsonObject serverObject = (JsonObject)sapconnectionObject.get(JsonConstants.SERVER_CONN);
							return serverObject;
						}
						
					}
				}
			}
		}
		
		// Reached when a level is missing or jsonEle names none of the three sections.
		return null;
	}

}
