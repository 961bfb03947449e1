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

public class TagValueHistoryOutput extends Structure implements Structure.ByReference {

	public TagValueHistoryOutput(){
		super();
	}
	
	public TagValueHistoryOutput(Pointer ptr){
		super(ptr);
		// read() fills the fields from the native memory at ptr as soon as the object is
		// constructed.
		read();
	}
	
	public int iCount;
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// Both ints precede the message reference in native memory, following this order.
		return Arrays.asList("iCount","exceptionType","exceptionMessage");
	}

}
