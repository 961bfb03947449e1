/*
 * JNA result structure for a snapshot: an int count, eight raw pointers, an integer error code and
 * an error-message string reference.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagSnapshotOutput extends Structure implements Structure.ByReference {
	
	public TagSnapshotOutput(){super();}
	/**
	 * Binds to existing native memory without calling read(), so the caller must call read()
	 * before using any field.
	 */
	public TagSnapshotOutput(Pointer p){super(p);}
	/**
	 * JNA does not dereference the eight Pointer fields that follow; the caller reads whatever
	 * memory they address.
	 */
	public int iCount;
	public Pointer tagNames;
	public Pointer tagValues;
	public Pointer timeStamps;
	public Pointer isGood;
	public Pointer isStale;
	public Pointer isShow;
	public Pointer binaryValues;
	public Pointer isFailed;
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
		
	/**
	 * The nested subclasses let the same layout be passed by pointer or by value in native
	 * signatures.
	 */
	public static class ByReference extends TagSnapshotOutput implements Structure.ByReference { }
	public static class ByValue extends TagSnapshotOutput implements Structure.ByValue { }

	@Override
	protected List<String> getFieldOrder() {
		// This order sets the native layout: the count, the eight pointers from tagNames to
		// isFailed, then the error fields.
		return Arrays.asList("iCount","tagNames","tagValues","timeStamps","isGood","isStale","isShow",
				"binaryValues","isFailed","exceptionType","exceptionMessage");
	}

}
