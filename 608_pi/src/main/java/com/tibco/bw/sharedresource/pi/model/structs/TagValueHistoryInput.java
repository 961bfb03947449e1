/*
 * JNA input structure of five string references, for a tag, a start time, an end time, a boundary
 * type and a filter expression.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagValueHistoryInput extends Structure implements Structure.ByReference {

	public TagValueHistoryInput(){
		super();
	}
	
	public TagValueHistoryInput(Pointer p){
		super(p);
		// read() copies the existing native contents into the fields once the structure is bound
		// to p.
		read();
	}
	
	/**
	 * Each of the five references is created with the argument 256 at construction.
	 */
	public StringByReference tag = new StringByReference(256);
	public StringByReference starttime = new StringByReference(256);
	public StringByReference endtime = new StringByReference(256);
	public StringByReference boundaryType = new StringByReference(256);
	public StringByReference filterExp = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// The first name is tag, not tagName, and must match the field exactly; JNA throws if any
		// name is wrong.
		return Arrays.asList("tag","starttime","endtime","boundaryType","filterExp");
	}

	
}
