/*
 * JNA mapping of a by-reference native result record holding two int counts, sixteen pointers, an
 * int exception code and an exception message. The Pointer constructor maps memory without reading
 * it, so callers must call read() before using any field.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFEventFrameSearchOutput extends Structure implements Structure.ByReference {

	public int iCount;
	public Pointer eventFrameName;
	public Pointer eventFrameStartTime;
	public Pointer eventFrameEndTime;
	public Pointer eventFrameDescription;
	public Pointer eventFramePath;
	public Pointer eventFrameTemplate;
	public Pointer eventFrameSeverity;
	public Pointer eventFrameCategories;
	public Pointer eventFrameReferenceElementNameList;
	public Pointer eventFrameReferenceElementTypeList;
	public Pointer eventFrameReferenceElementCategoryList;
	public Pointer eventFrameReferenceElementTemplateList;
	public Pointer eventFrameAttributeNameList;
	public Pointer eventFrameAttributeValueList;
	public Pointer eventFrameChildAttributeNameList;
	public Pointer eventFrameChildAttributeValueList;
	/**
	 * A second count, laid out after all sixteen pointers and before the exception fields; iCount
	 * stays at offset zero.
	 */
	public int eventFrameCount;
	// Exception data
	public StringByReference exceptionMessage=new StringByReference(256);
	public int exceptionType;
	
	public AFEventFrameSearchOutput() {
		super();
	}

	public AFEventFrameSearchOutput(Pointer p) {
		super(p);
	}

	@Override
	protected List<String> getFieldOrder() {
		// Layout follows this list, which matches declaration order. On a 64-bit platform with
		// default alignment, iCount takes offset 0, four padding bytes follow, and the sixteen
		// pointers occupy offsets 8 through 135.
		return Arrays.asList(new String[] { "iCount", "eventFrameName", "eventFrameStartTime", "eventFrameEndTime",
				"eventFrameDescription", "eventFramePath", "eventFrameTemplate", "eventFrameSeverity",
				"eventFrameCategories", "eventFrameReferenceElementNameList",
				"eventFrameReferenceElementTypeList", "eventFrameReferenceElementCategoryList",
				"eventFrameReferenceElementTemplateList", "eventFrameAttributeNameList",
				"eventFrameAttributeValueList", "eventFrameChildAttributeNameList",
				"eventFrameChildAttributeValueList", "eventFrameCount",
				"exceptionType", "exceptionMessage" });
	}

	public static class ByReference extends AFEventFrameSearchOutput implements Structure.ByReference {
	}

	/**
	 * ByValue lets a native signature exchange the whole record as a copy rather than an address.
	 */
	public static class ByValue extends AFEventFrameSearchOutput implements Structure.ByValue {
	}
}
