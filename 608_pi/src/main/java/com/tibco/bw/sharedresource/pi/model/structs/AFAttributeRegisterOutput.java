/*
 * JNA mapping of a by-reference native result record holding a count, a pointer, an int exception
 * code and an exception message. The Pointer constructor only maps the memory, so read() must be
 * called before the fields hold native values.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFAttributeRegisterOutput extends Structure implements Structure.ByReference {

	public Pointer attributeName;
	public int iCount;
	public StringByReference exceptionMessage = new StringByReference(256);
	public int exceptionType;

	public AFAttributeRegisterOutput() {
		super();
	}

	public AFAttributeRegisterOutput(Pointer p) {
		super(p);
	}

	@Override
	protected List<String> getFieldOrder() {
		// Layout follows this list rather than the declarations, so iCount comes first.
		return Arrays.asList(new String[] { "iCount", "attributeName", "exceptionType", "exceptionMessage" });
	}

	public static class ByReference extends AFAttributeRegisterOutput implements Structure.ByReference {
	}

	public static class ByValue extends AFAttributeRegisterOutput implements Structure.ByValue {
	}

}
