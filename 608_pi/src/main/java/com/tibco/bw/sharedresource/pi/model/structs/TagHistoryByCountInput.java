/*
 * JNA input structure for a count-based history request: tag name and start time strings, an int
 * count, then direction, boundary-type and filter-expression strings.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagHistoryByCountInput extends  Structure implements Structure.ByReference {

	public TagHistoryByCountInput(){
		super();
	}
	
	public TagHistoryByCountInput(Pointer p){
		super(p);
		read();
	}
	
	public StringByReference  tagName = new StringByReference(256);
	public StringByReference  startTime = new StringByReference(256);
	/**
	 * count is a native int placed between two string references, so the layout mixes int and
	 * pointer-sized slots; alignment follows JNA's default rules for the platform.
	 */
	public int count;
	public StringByReference direction = new StringByReference(256);
	public StringByReference boundaryType = new StringByReference(256);
	public StringByReference filterExp = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// Field order must follow the native struct exactly, with count third.
		return Arrays.asList("tagName","startTime","count","direction",
				"boundaryType","filterExp");
	}
	
}
