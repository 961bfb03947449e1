/*
 * Downloads option set metadata from the service and writes the response body to a local file.
 * With an empty entity name the global option set definitions are fetched; otherwise the request
 * asks for the picklist attributes of the named entity, with their local and global option sets
 * expanded. The call reports its outcome in a map whose download key holds true only after the
 * file was written. It holds false for a non-200 status or any exception in the try block.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class DownloadAndSaveServiceHandler {
		
		ConnectionConfiguration connection;
		public DownloadAndSaveServiceHandler(ConnectionConfiguration connection){
			this.connection = connection;
		}
		
		
		/**
		 * A null entityName throws at isEmpty, which the catch turns into download false like
		 * every other failure in the try.
		 */
		public Map<String, Object> downloadAndSaveOptionSetMetadata(String targetPath,String entityName, CloseableHttpClient _client, OAuthObject oauth) {
			CloseableHttpResponse response = null;
	        try {
				Map<String,String> headers = new HashMap<String,String>();
				headers = HeadersUtility.setHeaders(this.connection,headers,oauth);
				String queryString = "";
				if (entityName.isEmpty()){
					queryString = "/GlobalOptionSetDefinitions";
				} else {
					queryString = "/EntityDefinitions"+"(LogicalName='"
		                    + entityName
		                    + "')" + "/Attributes/Microsoft.Dynamics.CRM.PicklistAttributeMetadata"+"?" +"$select="+ "LogicalName" + "&"+"$expand="+ "OptionSet($select=Options)" + "," + "GlobalOptionSet($select=Options)";
				}
				
				// null is passed for the base URL, where the discovery handler passes its
				// normalised discovery URL.
				response = RestOperationsUtility.executeGet(this.connection, _client, queryString,headers,null);
				
				if ( response == null ||  response.getStatusLine() == null){
					// This exception does not leave the method: the catch below turns it into
					// download false.
					throw new RuntimeException("Response from the Server is Empty ");
				} else if (!response.getStatusLine().toString().contains("200 OK")) {
                    Boolean downloadResult = new Boolean(false);
                    Map<String, Object> result = new HashMap<String, Object>();
                    result.put("download", downloadResult);
                    // Returning from inside the try still runs the finally block, so the response
                    // is released.
                    return result;
                }else {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    File file = new File(targetPath);
                    // Parent directories are created first so that createNewFile does not fail for
                    // a missing folder; a bare file name has no parent and skips mkdirs.
                    if (!file.exists()) {
                        if(file.getParent() != null && !"".equals(file.getParent())) {
                            new File(file.getParent()).mkdirs();
                        }
                        file.createNewFile();
                    }
                    // TRUNCATE_EXISTING makes sure an older, longer file is fully replaced.
                    // The body is written as UTF-8.
                    Files.write(Paths.get(targetPath), data.getBytes(StandardCharsets.UTF_8),StandardOpenOption.CREATE,StandardOpenOption.TRUNCATE_EXISTING);
                }
			} catch (Exception e) {
                Boolean downloadResult = new Boolean(false);
                Map<String, Object> result = new HashMap<String, Object>();
                result.put("download", downloadResult);
                return result;
			}	finally {
				try {
					if( response != null) {
					    EntityUtils.consume(response.getEntity());
						response.close();
                    }
				} catch (IOException e) {
					// Only a failure while releasing the response escapes as an exception, and it
					// replaces any result being returned.
					throw new RuntimeException(e);
				} 
			}
			Boolean downloadResult = new Boolean(true);
	        Map<String, Object> result = new HashMap<String, Object>();
	        result.put("download", downloadResult);
	        return result;
		}
}
