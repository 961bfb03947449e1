/*
 * JNA mapping of a by-reference native result record of an int count, nine pointers, an int
 * exception code and an exception message. The Pointer constructor maps memory without reading it,
 * so read() must run before the fields are used.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFElementAttributeSearchOutput extends Structure implements Structure.ByReference {
	public int iCount;
	public Pointer attribute_Count; 
	public Pointer elementNames; 
	public Pointer elementGUIDs; 
	public Pointer elementAttributeNames; 
	public Pointer elementAttributeValues; 
	public Pointer elementAttributeGUIDs; 
	public Pointer elementAttributeDescription; 
	public Pointer elementAttributePath;
	public Pointer tagNames; 
	public StringByReference exceptionMessage=new StringByReference(256);
	public int exceptionType;
	
	public AFElementAttributeSearchOutput() {
		super();
	}
	
	public AFElementAttributeSearchOutput(Pointer p) {
		super(p);
	}
	
	@Override
	protected List<String> getFieldOrder(){
		// Declaration order and layout order agree here. On a 64-bit platform with default
		// alignment, the int iCount at offset 0 is followed by four padding bytes, which puts
		// attribute_Count at offset 8.
		return Arrays.asList(new String[] { "iCount", "attribute_Count", "elementNames", "elementGUIDs", "elementAttributeNames", "elementAttributeValues", "elementAttributeGUIDs", "elementAttributeDescription",
				"elementAttributePath", "tagNames", "exceptionType","exceptionMessage" });
	}
	
	public static class ByReference extends AFElementAttributeSearchOutput implements Structure.ByReference{
		
	}
	
	public static class ByValue extends AFElementAttributeSearchOutput implements Structure.ByValue{
		
	}
}
