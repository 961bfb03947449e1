/*
 * JNA result structure with an integer count, an integer error code and an error-message string
 * reference.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagHistoryByCountOutput extends Structure implements Structure.ByReference {

	public TagHistoryByCountOutput(){
		super();
	}
	
	public TagHistoryByCountOutput(Pointer p){
		super(p);
		// read() is called in the constructor, so the fields show native values once the object is
		// built from a pointer.
		read();
	}
	
	public int iCount;
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);

	@Override
	protected List<String> getFieldOrder() {
		// The two ints come first, then the message reference, as the native struct requires.
		return Arrays.asList("iCount","exceptionType","exceptionMessage");
	}
	
	
}
