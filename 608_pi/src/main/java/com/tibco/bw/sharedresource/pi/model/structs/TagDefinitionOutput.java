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

public class TagDefinitionOutput extends Structure implements Structure.ByReference {

	public TagDefinitionOutput(){
		super();
	}
	
	public TagDefinitionOutput(Pointer p){
		super(p);
		// read() loads the native values into iCount, exceptionType and exceptionMessage as soon
		// as the structure is mapped.
		read();
	}
	
	public int iCount;
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);

	@Override
	protected List<String> getFieldOrder() {
		// Keep this order aligned with the native struct, since JNA uses it to compute every
		// member offset.
		return Arrays.asList("iCount","exceptionType","exceptionMessage");
	}
}
