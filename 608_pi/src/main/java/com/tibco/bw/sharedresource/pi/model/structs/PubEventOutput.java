/*
 * JNA structure for a native event result: tag name, value, timestamp and binary-value strings,
 * two int status fields and error details.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class PubEventOutput extends Structure implements Structure.ByReference{

	public PubEventOutput(){
		super();
	}
	
	public PubEventOutput(Pointer p){
		super(p);
		read();
	}
	
	public StringByReference tagName = new StringByReference(256);
	public StringByReference value = new StringByReference(256);
	public StringByReference timestamp = new StringByReference(256);
	
	/**
	 * These are declared as int rather than boolean, so callers compare with zero to get a true or
	 * false result.
	 */
	public int isGood;
	public int isStale;
	
	public StringByReference binaryValue = new StringByReference(256);
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	@Override
	protected List<String> getFieldOrder() {
		// The native side must declare its members in this same order: the two ints come after
		// timestamp and before binaryValue.
		return Arrays.asList("tagName","value","timestamp","isGood","isStale","binaryValue","exceptionType",
				"exceptionMessage");
	}


}
