/*
 * JNA result structure with value, timestamp and binary-value string references, followed by an
 * integer error code and an error-message reference.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagArcValueOutput  extends Structure implements Structure.ByReference {

	public TagArcValueOutput(){
		super();
	}
	
	public TagArcValueOutput(Pointer p){
		super(p);
		read();
	}
	
	public StringByReference value = new StringByReference(256);
	public StringByReference timestamp = new StringByReference(256);
	public StringByReference binaryValue = new StringByReference(256);
	/**
	 * exceptionType is a plain int; the error-message reference that follows it holds the text.
	 */
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	@Override
	protected List<String> getFieldOrder() {
		// Layout order: the three data strings first, then the error fields, matching the native
		// struct.
		return Arrays.asList("value","timestamp","binaryValue","exceptionType","exceptionMessage");
	}

}
