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

public class TagValueHistoryOperationOutput extends Structure implements Structure.ByReference {

	public TagValueHistoryOperationOutput(){
		super();
	}
	
	public TagValueHistoryOperationOutput(Pointer p){
		super(p);
		read();
	}
	
	public int iCount;
	/**
	 * JNA passes these three pointers through as raw addresses; the caller interprets the memory
	 * they address.
	 */
	public Pointer values;
	public Pointer timestamps;
	public Pointer binaryValues;
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// The native struct must follow this order: the count, the three pointers, then the error
		// fields.
		return Arrays.asList("iCount","values","timestamps","binaryValues","exceptionType","exceptionMessage");
	}	
}
