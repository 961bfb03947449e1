/*
 * Wraps a GUID string, and toString returns that string unchanged.
 */
package com.tibco.bw.palette.sap.runtime.util;

public class SAPGUID {
	String guid;
	public SAPGUID(String id){
		this.guid = id;
	}
	public String toString(){
		return guid;
	}
}
