/*
 * Holds one manifest entry: a URL string and a flag saying whether that entry is mandatory.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

public class Manifest {
	String url;
	boolean mandatory;
	
	public void setUrl(String pUrl){
		url = pUrl;
	}
	
	public String getUrl(){
		return url;
	}
	
	public void setMandatory(boolean pMandatory){
		mandatory = pMandatory;
	}
	
	public boolean getMandatory(){
		return mandatory;
	}
	
	
}
