/*
 * JNA structure for one native value result: three value strings, three flags, a failed-tag
 * string, a binary-value string and error details.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class GetValuesOutput extends Structure implements Structure.ByReference {
	
	public GetValuesOutput(){
		super();
	}
	
	public GetValuesOutput(Pointer p){
		super(p);
		// read() pulls the native contents into the fields as soon as the structure is bound to p.
		read();
	}
	
	public StringByReference tagName = new StringByReference(256);
	public StringByReference tagValue = new StringByReference(256);
	public StringByReference timeStamp = new StringByReference(256);
	
	/**
	 * JNA's default mapping marshals a Java boolean as a 32-bit native int, and reads any nonzero
	 * value as true.
	 */
	public boolean isGood;
	public boolean isStale;
	public boolean isShow;
	
	public StringByReference failedTagName = new StringByReference(256);
	public StringByReference binaryValue = new StringByReference(256);
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// The layout follows this order rather than declaration order, so the three booleans sit
		// between timeStamp and failedTagName in native memory.
		return Arrays.asList("tagName","tagValue","timeStamp","isGood","isStale","isShow","failedTagName",
				"binaryValue","exceptionType","exceptionMessage");
	}
	
	

}
