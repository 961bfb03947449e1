/*
 * JNA result structure with an int count, three raw pointers, an integer error code and an
 * error-message string reference.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagValueHistoryByCountOperationOutput extends Structure implements Structure.ByReference {

	public TagValueHistoryByCountOperationOutput(){
		super();
	}
	
	public TagValueHistoryByCountOperationOutput(Pointer p){
		super(p);
		read();
	}

	
	public int iCount;
	/**
	 * JNA leaves the three Pointer fields unresolved; nothing here links them to iCount, so the
	 * caller decides how to read them.
	 */
	public Pointer values;
	public Pointer timestamps;
	public Pointer binaryValues;
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// Order must match the native struct: the count, then the three pointers, then the error
		// fields.
		return Arrays.asList("iCount","values","timestamps","binaryValues","exceptionType","exceptionMessage");
	}

}
