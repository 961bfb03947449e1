/*
 * Converts between a NetSuite endpoint path segment and a WSDL version string, keeping both forms
 * in step. The URL constructor passes the last path segment to setEndpointVersion. Each setter
 * checks its input, fills both fields and returns this, or returns null and leaves both fields
 * unchanged when the input is rejected.
 */
package com.tibco.bw.palette.netsuite.design.activity.savedsearch;

import java.io.Serializable;

public class NSVersion implements Serializable {
	
	private String endpointVersion;
	private String wsdlVersion;
	public String getEndpointVersion() {
		return endpointVersion;
	}
	/**
	 * Prints both derived values in brackets for a sample endpoint URL.
	 */
	public static void main(String[] args) {
		String url="https://webservices.na1.netsuite.com/services/NetSuitePort_2013_1/";
		NSVersion v= new NSVersion(url);
		System.out.println("["+v.getEndpointVersion()+"]");
		System.out.println("["+v.getWsdlVersion()+"]");
		
	}

	/**
	 * A null, empty or non-http URL leaves both versions null. Otherwise one trailing slash is
	 * removed and the last "/" segment is passed to setEndpointVersion, which ignores segments
	 * without the "NetSuitePort_" prefix.
	 */
	public NSVersion(String endpointURL) throws IllegalArgumentException {
		if (endpointURL==null){
			return;
		}
	    endpointURL=endpointURL.trim();
		if (endpointURL.endsWith("/")) {
			endpointURL = new StringBuffer(endpointURL).deleteCharAt(endpointURL.length()-1).toString();
		}
			
	    //https://webservices.na1.netsuite.com/services/NetSuitePort_2013_1/
		if (endpointURL.length()==0 || !endpointURL.startsWith("http")) {
			return;
		}
		String[] urlarray = endpointURL.split("/");
		if (urlarray !=null && urlarray.length>2) {
			String v = urlarray[urlarray.length-1];
			if (v==null || v.trim().length()==0) {
				return;
			} else {
				this.setEndpointVersion(v.trim());
			}
		}
	}

	public NSVersion() {
	}
	public NSVersion setEndpointVersion(String endpointVersion) {
		if (endpointVersion==null || endpointVersion.trim().length()==0) {
			return null;
		}
		endpointVersion = endpointVersion.trim();
		if (!endpointVersion.startsWith("NetSuitePort_")) {
			return null;
		}
		this.endpointVersion = endpointVersion;
		// "NetSuitePort_2013_1" -> "v2013_1_0"
		StringBuffer sb = new StringBuffer(endpointVersion);
		// Removes the first 13 characters, which is the length of "NetSuitePort_".
		sb.delete(0,13);
		sb.insert(0,'v');
		sb.append("_0");
		this.wsdlVersion= sb.toString();
		return this;
		
	}
	public String getWsdlVersion() {
		return wsdlVersion;
	}
	public NSVersion setWsdlVersion(String wsdlVersion) {
		
		if (wsdlVersion==null || wsdlVersion.trim().length()==0) {
			return null;
		}
		wsdlVersion=wsdlVersion.trim();
		if (!wsdlVersion.startsWith("v")) {
			return null;
		}
		this.wsdlVersion = wsdlVersion;
		// "v2013_1_0" -> "NetSuitePort_2013_1"
		StringBuffer sb = new StringBuffer(wsdlVersion);
		sb.deleteCharAt(0);
		sb.insert(0,"NetSuitePort_");
		// The last two characters are removed whatever they are, so the reverse mapping only holds
		// for inputs ending in a two-character suffix such as "_0".
		sb.deleteCharAt(sb.length()-1);
		sb.deleteCharAt(sb.length()-1);
		this.endpointVersion= sb.toString();
		return this;
	}
	
	@Override
	public String toString() {
		return " "+this.getWsdlVersion() +" "+this.getEndpointVersion();
	}
}
