/*
 * JNA structure carrying three string references: a value, a timestamp and a binary value; the
 * Pointer constructor reads it straight from native memory.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class Item extends Structure implements Structure.ByReference {

	public Item(){
		super();
	}
	
	public Item(Pointer p){
		super(p);
		read();
	}
	
	/**
	 * Each string field is created with the argument 256 before the structure is first written or
	 * read.
	 */
	public StringByReference value = new StringByReference(256);
	public StringByReference timestamp = new StringByReference(256);
	public StringByReference binaryValue = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// This order fixes the native layout and must stay in step with the native definition.
		return Arrays.asList("value","timestamp","binaryValue");
	}


}
