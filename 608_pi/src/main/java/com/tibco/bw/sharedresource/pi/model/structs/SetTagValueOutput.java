/*
 * JNA result structure carrying an int iUpdated, a failed-name string reference, an integer error
 * code and an error-message reference.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class SetTagValueOutput extends Structure implements Structure.ByReference {

	public SetTagValueOutput(){
		super();
	}
	
	public SetTagValueOutput(Pointer p){
		super(p);
		read();
	}
	
	public int iUpdated;
	public StringByReference failedName = new StringByReference(256);
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// JNA uses this order, not declaration order, so exceptionType comes before failedName in
		// native memory even though it is declared after it.
		return Arrays.asList("iUpdated","exceptionType","failedName","exceptionMessage");
	}
}
