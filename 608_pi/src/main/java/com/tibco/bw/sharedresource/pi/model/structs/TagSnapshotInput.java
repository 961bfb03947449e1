/*
 * JNA input structure for a snapshot request: an int count, a raw pointer, and two staleness-bound
 * string references.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagSnapshotInput extends Structure implements Structure.ByReference {
	
	public TagSnapshotInput(){
		super();
	}
	
	public TagSnapshotInput(Pointer p){
		super(p);
		read();
	}
	
	public int iCount;
	/**
	 * JNA does not follow or size this pointer; the caller must set both it and iCount to values
	 * the native side accepts.
	 */
	public Pointer tagNames;
	public StringByReference staleFrom = new StringByReference(256);
	public StringByReference staleTo = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// The order defines the native offsets of all four members.
		return Arrays.asList("iCount","tagNames","staleFrom","staleTo");
	}

}
