/*
 * JNA input structure of five string references, for a tag name, a start time, an end time, a
 * boundary type and a filter expression.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagValueHistoryOperationInput extends  Structure implements Structure.ByReference {

	public TagValueHistoryOperationInput(){
		super();
	}
	
	public TagValueHistoryOperationInput(Pointer p){
		super(p);
		// Calling read() here makes an object built from a pointer reflect native memory at once.
		read();
	}
	
	/**
	 * All five members are created with the argument 256, so the layout holds only
	 * string-reference slots.
	 */
	public StringByReference tagName = new StringByReference(256);
	public StringByReference starttime = new StringByReference(256);
	public StringByReference endtime = new StringByReference(256);
    public StringByReference boundaryType = new StringByReference(256);
    public StringByReference filterExp = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// This list fixes the native order; its names must match the fields, including starttime
		// and endtime in lowercase.
		return Arrays.asList("tagName","starttime","endtime","boundaryType","filterExp");
	}

}
