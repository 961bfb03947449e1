/*
 * JNA mapping of a native result record carrying a count, eight pointers, an int exception code
 * and an exception message, passed by reference. Its Pointer constructor only maps memory, so
 * callers must call read() before using the fields.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFAttributeSearchOutput extends Structure implements Structure.ByReference{
	public Pointer attributeNames;
	public Pointer attributeValues;
	public Pointer elementPaths;
	public int iCount;
	public Pointer timestamp;
	public Pointer elementTemplate;
	public Pointer attributeGUID;
	public Pointer attributeDescription;
	public Pointer tagName;
	public StringByReference exceptionMessage=new StringByReference(256);
	public int exceptionType;
	
	
	public AFAttributeSearchOutput() {
		super();
	}

	public AFAttributeSearchOutput(Pointer p) {
        super(p);
    }
	
	
	protected List<String> getFieldOrder(){
		// Layout follows this list, not the declarations: iCount sits at offset zero though it is
		// declared fourth. Any mismatch with the native record shifts every later field.
		return Arrays.asList(new String[] {"iCount","attributeNames", "attributeValues", "elementPaths", "timestamp", "elementTemplate", "attributeGUID", "attributeDescription", "tagName", "exceptionType",
			"exceptionMessage"});
	}
	
	public static class ByReference extends AFAttributeSearchOutput implements Structure.ByReference{
		
	}
	
	public static class ByValue extends AFAttributeSearchOutput implements Structure.ByValue{
		
	}
}
