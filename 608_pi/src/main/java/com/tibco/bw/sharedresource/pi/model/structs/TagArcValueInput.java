/*
 * JNA input structure of three string references that pass a tag name, a timestamp and a mode to
 * native code.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagArcValueInput extends Structure implements Structure.ByReference {

	public TagArcValueInput(){
		super();
	}
	
	public TagArcValueInput(Pointer p){
		super(p);
		// read() copies the native contents into the fields right after binding, so the Java view
		// matches memory that already exists.
		read();
	}
	
	public StringByReference tagName = new StringByReference(256);
	public StringByReference timestamp = new StringByReference(256);
	public StringByReference mode = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// The order must mirror the native struct; each member here is one string-reference slot.
		return Arrays.asList("tagName","timestamp","mode");
	}
	
}
