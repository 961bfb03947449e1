package com.tibco.bw.palette.s4hana.runtime.util;

import com.tibco.bw.palette.s4hana.runtime.S4Constants;

public class HttpUtil {
    private HttpUtil(){}
    
    /**
     * Appends the sap-client query parameter when the sap client system property is set.
     */
    public static String addQueryParameter(String url){
    	// An unset or blank property leaves the URL unchanged. An existing "?" makes the parameter
    	// start with "&": "/A?$top=1" becomes "/A?$top=1&sap-client=100".
    	String sap_client = System.getProperty(S4Constants.JAVA_PROP_SAP_CLIENT);
    	if (sap_client!=null&&!sap_client.trim().equals("")) {
    		int location = url.indexOf("?");
    		if (location != -1) {
    			url += "&sap-client=" + sap_client;
    		} else {
    			url += "?sap-client=" + sap_client;
    		}
    	}
    	return url;
    }
}
