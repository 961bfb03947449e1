/*
 * Splits a comma-separated node string into a map from host to port.
 */
package com.tibco.bw.sharedresource.cassandra.model.cassandra;

import java.util.HashMap;
import java.util.Map;

public class CassandraConnectionNodeMapGenerator {

	public static Map<String, String> getMultipleNodesMap(String strMultipleNodes) {
		Map<String, String> nodesMap = new HashMap<String, String>();
		String[] arrayHostPortPair = strMultipleNodes.split(",");
		String host = "";
		String port = "";
		if (arrayHostPortPair.length > 0) {
			for (String pair : arrayHostPortPair) {
				String[] arrayHostPort = pair.split(":");
				// Entries without a colon are dropped, and a repeated host keeps its last port. An
				// input of "" yields an empty map.
				if(arrayHostPort.length > 1){
					host = arrayHostPort[0];
					port = arrayHostPort[1];
					nodesMap.put(host, port);
				}
			}
			return nodesMap;
		} else {
			return nodesMap;
		}
	}
}
