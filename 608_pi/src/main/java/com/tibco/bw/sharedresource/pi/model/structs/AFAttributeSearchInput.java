/*
 * JNA mapping of a native record whose only field is a query string held in a StringByReference
 * built with 1024, passed by reference.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFAttributeSearchInput extends Structure implements Structure.ByReference{

	
	public StringByReference attributeQuery = new StringByReference(1024);
	
	public AFAttributeSearchInput() {
		super();
	}
	
	/**
	 * Maps existing memory without calling read(), so the field keeps its Java-side value until
	 * read() is called.
	 */
	public AFAttributeSearchInput(Pointer p) {
        super(p);
    }
	
	@Override
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "attributeQuery"});
	}
	
	public static class ByReference extends AFAttributeSearchInput implements Structure.ByReference{
		
	}
	
	public static class ByValue extends AFAttributeSearchInput implements Structure.ByValue{
		
	}
	
}
