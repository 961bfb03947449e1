/*
 * JNA mapping of a by-reference native record of iCount followed by the pointer listenAttributes;
 * the Pointer constructor copies the native values in immediately through read().
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class AFAttributeUnregisterInput extends Structure implements Structure.ByReference {
	public Pointer listenAttributes;
	public int iCount;

	public AFAttributeUnregisterInput() {
		super();
	}

	public AFAttributeUnregisterInput(Pointer listenAttributes) {
		super(listenAttributes);
		read();
	}

	@Override
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "iCount", "listenAttributes" });
	}
}
