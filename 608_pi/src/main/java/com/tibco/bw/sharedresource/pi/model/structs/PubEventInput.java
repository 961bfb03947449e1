/*
 * JNA input structure for native code: a count, a raw pointer, an integer labelled pollinItervals
 * and an integer labelled numOfEvent.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PubEventInput extends Structure implements Structure.ByReference {

	public PubEventInput(){
		super();
	}
	
	public PubEventInput(Pointer p){
		super(p);
		read();
	}
	
	public int iCount;
	/**
	 * A raw address that JNA passes unchanged; the memory it points to must stay allocated for as
	 * long as native code uses it.
	 */
	public Pointer listenTags;
	public int pollinItervals;
	public int numOfEvent;
	
	@Override
	protected List<String> getFieldOrder() {
		// All four members are plain ints or pointers, so the native layout depends only on this
		// order and the platform pointer size.
		return Arrays.asList("iCount","listenTags","pollinItervals","numOfEvent");
	}

}
