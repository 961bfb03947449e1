/*
 * Maps BigQuery column type names, such as "INT64" or "TIMESTAMP", to the local name of an XSD
 * built-in type. The name is taken either directly or from the "dataType" entry of an AppInfo's
 * other map.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.AppInfo;

import java.util.TreeMap;

public class DatatypeUtil implements DataTypes {
    
	public static String obtainAeTypeFromAppInfo(AppInfo appInfo, boolean convertNumToStr) {		
		TreeMap <String, String> map = appInfo.getOtherMap();
		// A missing "dataType" entry yields null, and switching on a null String throws a
		// NullPointerException.
		String dataType = map.get("dataType");
		return getXSDType(dataType,convertNumToStr);		
	}

	public static String getXSDType(String dataType, boolean convertNumToStr) {
		
		switch (dataType) {
        case "STRING": 
            return "string";
        case "NUMERIC": 
        	return "double";
        case "RECORD": 
        case "GEOGRAPHY":
            return "anyType";
        case "BOOL":
        case "BOOLEAN":
        	return "boolean";
        // Date and time types become plain strings, so the XSD enforces no date format.
        case "DATE":
        case "TIME":
        case "TIMESTAMP":
        case "DATETIME":
        	return "string";
        case "INT64":
        case "INTEGER":
        	return "long";
        case "FLOAT64":
        	return "double";
        case "BYTES":
        	return "base64Binary";
        // Any unlisted name, including a lowercase spelling, falls back to string.
        default: 
            return "string";
		}
	}
}
