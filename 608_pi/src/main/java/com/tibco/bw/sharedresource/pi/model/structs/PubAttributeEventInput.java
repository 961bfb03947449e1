/*
 * JNA input structure for native code: an integer count, a raw pointer and an integer labelled
 * pollinItervals.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PubAttributeEventInput extends Structure implements Structure.ByReference {

	public PubAttributeEventInput(){
		super();
	}
	
	public PubAttributeEventInput(Pointer p){
		super(p);
		read();
	}
	
	public int iCount;
	/**
	 * JNA passes this address through unchanged; nothing here ties it to iCount, so the caller
	 * must supply memory the native side expects.
	 */
	public Pointer afAttributeNames;
	public int pollinItervals;
	
	@Override
	protected List<String> getFieldOrder() {
		// The spelling must match the field names exactly, including pollinItervals, or JNA
		// rejects the layout.
		return Arrays.asList("iCount","afAttributeNames","pollinItervals");
	}
}
