/*
 * JNA input structure for a count-based history request: tag name and start time strings, an int
 * count, then direction, boundary-type and filter-expression strings, bound and read at once when
 * built from a pointer.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagValueHistoryByCountOperationInput extends Structure implements Structure.ByReference {
	
	public TagValueHistoryByCountOperationInput(){
		super();
	}
	
	public TagValueHistoryByCountOperationInput(Pointer p){
		super(p);
		read();
	}
	
	
	public StringByReference tagName = new StringByReference(256);
	public StringByReference startTime = new StringByReference(256);
	/**
	 * This plain int sits between string references, so its offset depends on the platform pointer
	 * size and JNA's alignment.
	 */
	public int count;
	public StringByReference direction = new StringByReference(256);
	public StringByReference boundaryType = new StringByReference(256);
	public StringByReference filterExp = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// The native struct must declare these six members in this order, with count third, or
		// every offset after count shifts.
		return Arrays.asList("tagName","startTime","count","direction","boundaryType","filterExp");
	}

}
