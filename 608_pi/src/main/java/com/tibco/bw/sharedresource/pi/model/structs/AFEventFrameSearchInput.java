/*
 * JNA mapping of a by-reference native request record: three strings, each in a StringByReference
 * built with 1024, followed by three ints. The Pointer constructor maps memory without reading it.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFEventFrameSearchInput extends Structure implements Structure.ByReference {

	public StringByReference startTime = new StringByReference(1024);
	public StringByReference endTime = new StringByReference(1024);
	public StringByReference afEventFrameSearchQuery = new StringByReference(1024);
	public int searchMode;
	public int inProgress;
	public int numberOfRecords;

	public AFEventFrameSearchInput() {
		super();
	}

	public AFEventFrameSearchInput(Pointer p) {
		super(p);
	}

	@Override
	protected List<String> getFieldOrder() {
		// Layout matches declaration order, with the strings first and then searchMode, inProgress
		// and numberOfRecords. Reordering either this list or the native record breaks the
		// mapping.
		return Arrays.asList(new String[] { "startTime", "endTime", "afEventFrameSearchQuery", "searchMode",
				"inProgress", "numberOfRecords" });
	}

	public static class ByReference extends AFEventFrameSearchInput implements Structure.ByReference {
	}

	public static class ByValue extends AFEventFrameSearchInput implements Structure.ByValue {
	}
}
