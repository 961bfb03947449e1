/*
 * Reads inputs for the TCP write activity from an input node. getInputConnection decodes the
 * base64 text of the connection child back into the key bytes, and getStringElementData returns
 * the string value of any named child.
 */
package com.tibco.bw.palette.tcp.runtime.util;

import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;

public class TCPWriteDataEventHelper implements TCPPluginConstants {

	/**
	 * Purpose: Retrieve the input connection from TCP open connection activity
	 * @param inputData
	 * @param pcx
	 * @param namespace
	 * @return
	 */
	public static <N,A> byte[] getInputConnection(N inputData, ProcessingContext<N> pcx, String namespace){
		Model<N> model = pcx.getModel();
		N connection = model.getFirstChildElementByName(inputData, namespace, "connection");
		String strConnection  = null;
		if(connection != null){
			strConnection = model.getStringValue(connection);
		}	
		// Reverses the base64 encoding from the open-connection output; for example, "AQID" yields
		// bytes {1,2,3}.
		return Base64Codec.decodeBase64(strConnection);
	}
	
	/**
	 * Searches directly under inputData, not under a connection element, and returns null if the
	 * named child is absent.
	 */
	public static <N> String getStringElementData(N inputData, ProcessingContext<N> pcx, String elementName, String namespace){
		Model<N> model = pcx.getModel();
		N connection = model.getFirstChildElementByName(inputData, namespace, elementName);
		String returnData = null;
		if(connection != null){
			returnData = model.getStringValue(connection);
		}
		return returnData;
	}
	

}
