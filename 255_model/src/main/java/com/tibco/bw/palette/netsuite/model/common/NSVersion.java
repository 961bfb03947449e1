/*
 * Holds two matching version labels, an endpoint form NetSuitePort_X and a WSDL form vX_0, and
 * keeps them in step, since each setter derives the other field. The URL constructor takes the
 * last path segment of an http URL, or the whole string otherwise, and hands it to
 * setEndpointVersion. That setter ignores a value without the port prefix, leaving both fields
 * null.
 */
package com.tibco.bw.palette.netsuite.model.common;

import java.io.Serializable;

public class NSVersion implements Serializable {
	private String endpointVersion;
	private String wsdlVersion;
	public String getEndpointVersion() {
		return endpointVersion;
	}
	@Override
	public boolean equals(Object obj) {		
		if(obj instanceof NSVersion)
		{
			NSVersion ob = (NSVersion)obj;
			if(ob.getWsdlVersion().endsWith(this.getWsdlVersion())&&
					ob.getEndpointVersion().endsWith(this.getEndpointVersion())){
				return true;
			}
		}
		
		return false;
	}

	

	public static void main(String []args){
		String url = "https://webservices.na1.netsuite.com/services/NetSuitePort_2013_1/";
		NSVersion v = new NSVersion(url);
		System.out.println("["+v.getEndpointVersion()+"]");
		System.out.println("["+v.getWsdlVersion()+"]");

		String xsdVersion = new NSVersion("NetSuitePort_2013_2").getWsdlVersion();
		System.out.println(xsdVersion);
	}

	public NSVersion(String endpointURL) throws IllegalArgumentException{
		if(endpointURL== null){
			return;
		}
		endpointURL = endpointURL.trim();
		if(endpointURL.endsWith("/")) {
			endpointURL = new StringBuffer(endpointURL).deleteCharAt(endpointURL.length()-1).toString();
		}

		// A value that does not start with http, such as a bare port name, is used whole; an empty
		// value is passed on and rejected by the setter.
		if(endpointURL.length()==0||!endpointURL.startsWith("http")){
			String endpointVersion = endpointURL;
			setEndpointVersion(endpointVersion);
		}
		else{
			// The trailing slash was dropped above, so the last split segment is the port name:
			// ".../services/NetSuitePort_X/" yields NetSuitePort_X.
			String [] urlarray = endpointURL.split("/");
			if(urlarray!=null&&urlarray.length>2){
				String v = urlarray[urlarray.length-1];
				if(v!=null&&v.trim().length()!=0){
					setEndpointVersion(v.trim());
				}
			}
		}

	}
	public NSVersion(){
		
	}
	public NSVersion setEndpointVersion(String endpointVersion) {
		if(endpointVersion==null||endpointVersion.trim().length()==0){
			return null;
		}
		endpointVersion = endpointVersion.trim();
		if(!endpointVersion.startsWith("NetSuitePort_")){
			return null;
		}
		this.endpointVersion = endpointVersion;
		// Derives the WSDL label, so NetSuitePort_X becomes vX_0.
		StringBuffer sb = new StringBuffer(endpointVersion);
		sb.delete(0, "NetSuitePort_".length());
		sb.insert(0, 'v');
		sb.append("_0");
		wsdlVersion = sb.toString();
		return this;
	}

	public String getWsdlVersion() {
		return wsdlVersion;
	}

	public NSVersion setWsdlVersion(String wsdlVersion) {

		if(wsdlVersion==null||wsdlVersion.trim().length()==0){
			return null;
		}
		wsdlVersion = wsdlVersion.trim();
		if(!wsdlVersion.startsWith("v")){
			return null;
		}
		this.wsdlVersion = wsdlVersion;
		// Reverses the mapping: the leading v is swapped for the prefix and the last two
		// characters are dropped, so vX_0 gives NetSuitePort_X.
		StringBuffer sb = new StringBuffer(wsdlVersion);
		sb.deleteCharAt(0);
		sb.insert(0, "NetSuitePort_");
		sb.deleteCharAt(sb.length()-1);
		sb.deleteCharAt(sb.length()-1);
		endpointVersion = sb.toString();
		return this;
	}
	@Override
	public String toString(){
		return (" "+this.getWsdlVersion()+" "+this.getEndpointVersion());
	}
}
