/*
 * JNA mapping of a by-reference native result record with a count, a pointer, an int exception
 * code and a message. Its layout list is the same, field for field, as
 * AFAttributeRegisterOutput's.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFAttributeUnregisterOutput extends Structure implements Structure.ByReference {

	public Pointer attributeName;
	public int iCount;
	public StringByReference exceptionMessage = new StringByReference(256);
	public int exceptionType;

	public AFAttributeUnregisterOutput() {
		super();
	}

	/**
	 * Only maps the given memory and does not call read(), so the fields keep their Java defaults
	 * until read() runs.
	 */
	public AFAttributeUnregisterOutput(Pointer p) {
		super(p);
	}

	@Override
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { 
				"iCount",
				"attributeName", 
				"exceptionType",
				"exceptionMessage" 
				});
	}

	public static class ByReference extends AFAttributeUnregisterOutput implements Structure.ByReference {
	}

	public static class ByValue extends AFAttributeUnregisterOutput implements Structure.ByValue {
	}

}
