/*
 * JNA input structure of five string references that carry a tag name, a value, a timestamp, a
 * merge type and a binary value to native code.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class SetTagValueInput extends Structure implements Structure.ByReference {

	public SetTagValueInput(){
		super();
	}
	
	public SetTagValueInput(Pointer p){
		super(p);
		// read() fills the Java fields from native memory after the structure is bound to p, so
		// values already written natively become visible.
		read();
	}
	
	/**
	 * Each reference is created with the argument 256 when the object is constructed, before any
	 * native call.
	 */
	public StringByReference tagName = new StringByReference(256);
	public StringByReference value = new StringByReference(256);
	public StringByReference timestamp = new StringByReference(256);
	public StringByReference mergeType = new StringByReference(256);
	public StringByReference binaryValue = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// This order defines the native layout; reordering it without changing the native struct
		// misaligns every later member.
		return Arrays.asList("tagName","value","timestamp","mergeType","binaryValue");
	}

}
