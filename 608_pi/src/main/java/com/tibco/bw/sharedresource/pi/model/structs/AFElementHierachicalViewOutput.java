/*
 * JNA mapping of a by-reference native result record: an int count, two pointers, an int exception
 * code and an exception message, in that layout order.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFElementHierachicalViewOutput extends Structure implements Structure.ByReference {

	public int iCount;
	public Pointer elementNames; 
	public Pointer elementGUIDs;
	public StringByReference exceptionMessage=new StringByReference(256);
	public int exceptionType;

	public AFElementHierachicalViewOutput() {
		super();
	}

	/**
	 * Only maps the memory; read() must be called before the count, pointers or exception fields
	 * reflect native values.
	 */
	public AFElementHierachicalViewOutput(Pointer p) {
		super(p);
	}

	@Override
	protected List<String> getFieldOrder(){
		return Arrays.asList(new String[] { "iCount", "elementNames", "elementGUIDs", "exceptionType", "exceptionMessage"});
    }

	public static class ByReference extends AFElementHierachicalViewOutput implements Structure.ByReference {
	}

	public static class ByValue extends AFElementHierachicalViewOutput implements Structure.ByValue {
	}

}
