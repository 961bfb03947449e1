/*
 * JNA structure that hands native code three string references: a tag name and the two staleness
 * bounds.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class GetValuesInput extends Structure implements Structure.ByReference {

	public GetValuesInput(){
		super();
	}
	
	public GetValuesInput(Pointer p){
		super(p);
		// read() copies the native memory at p into the Java fields right after mapping, so the
		// object is usable at once.
		read();
	}
	
	public StringByReference tagName = new StringByReference(256);
	public StringByReference staleFrom = new StringByReference(256);
	public StringByReference staleTo = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// Names must match the public fields exactly, or JNA fails when it computes the layout.
		return Arrays.asList("tagName","staleFrom","staleTo");
	}
}
