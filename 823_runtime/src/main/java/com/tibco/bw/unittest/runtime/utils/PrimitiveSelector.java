/*
 * Maps each primitive kind to its type name, read through getValue; INTEGER, for instance, yields
 * "int".
 */
package com.tibco.bw.unittest.runtime.utils;

public enum PrimitiveSelector {

	STRING("string"), 
	BOOLEAN("boolean"), 
	INTEGER("int"), 
	DATETIME("dateTime"), 
	FLOAT("float"), 
	DOUBLE("double");
	
	protected final String name;
	
	PrimitiveSelector(String path) {
		this.name = path;		
	}
	
	public synchronized String getValue(){
		return this.name;
	}	
}
