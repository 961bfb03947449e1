/*
 * JNA structure for a native result record holding a count, a raw pointer, an integer error code
 * and an error-message string reference, passed to native code by pointer.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class GetTagListOutput extends Structure implements Structure.ByReference {
	
	public GetTagListOutput(){
		super();
	}
	
	/**
	 * Maps onto existing native memory but does not call read(), so every field keeps its Java
	 * default until the caller calls read().
	 */
	public GetTagListOutput(Pointer ptr){
		super(ptr);
	}
	
	public int iCount;
	public Pointer tagNames;
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	
	 /**
	  * These subclasses reuse the same layout: ByReference passes a pointer to it, and ByValue
	  * copies the whole struct into the native call.
	  */
	 public static class ByReference extends GetTagListOutput implements Structure.ByReference { }
	 public static class ByValue extends GetTagListOutput implements Structure.ByValue { }
	
	@Override
	protected List<String> getFieldOrder() {
		// JNA lays out native memory in exactly this order, so it must match the native struct
		// member for member.
		return Arrays.asList("iCount","tagNames","exceptionType","exceptionMessage");
	}

}
