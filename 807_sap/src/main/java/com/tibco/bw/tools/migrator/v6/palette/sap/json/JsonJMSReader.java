/*
 * Reads the JMS connection settings, which live under the common shared resources and not under
 * the SAP plugin. The path is adapter2plugin, then common, sharedresource and jmsConnection.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.json;

import javax.json.JsonObject;

/**
 * <p>This class reads JMS connectivity properties from json</p file = "JsonJMSReader.java"
 */
public class JsonJMSReader extends AbstractJsonReader {
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.tools.migrator.v6.palette.sap.json.AbstractJsonReader#getObject(javax.json.JsonObject, java.lang.String)
	 */
	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		
		if(adp2pluginObject != null){
			
			JsonObject commonObject = (JsonObject)adp2pluginObject.get(JsonConstants.COMMON);
			
			if(commonObject != null){
				JsonObject sharedResObject = (JsonObject)commonObject.get(JsonConstants.SHAREDRESOURCE);
				
				if(sharedResObject != null){
					// jsonEle is ignored, so every call returns the same jmsConnection object, or
					// null when it is absent.
					JsonObject jmsObject = (JsonObject)sharedResObject.get(JsonConstants.JMS_CONNECTION);						
					
					
					return jmsObject;
				}
			}
		}
		
		return null;
	}

}
