/*
 * JNA structure for one native attribute event: nine string references describing the attribute
 * and its tag, then an integer error code and an error-message reference.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class PubAttributeEventOutput extends Structure implements Structure.ByReference {

	public PubAttributeEventOutput(){
		super();
	}
	
	public PubAttributeEventOutput(Pointer p){
		super(p);
		read();
	}
	
	public StringByReference attributeName = new StringByReference(256);
	/**
	 * Unlike every other string here, which is created with 256, this field is created with 2048,
	 * so longer values need no change to the other members.
	 */
	public StringByReference attributevalue = new StringByReference(2048);
	public StringByReference attributeAction = new StringByReference(256);
	public StringByReference attributeGUID = new StringByReference(256);
	public StringByReference attributeDescription = new StringByReference(256);
	public StringByReference attributeElementName = new StringByReference(256);
	public StringByReference attributePath = new StringByReference(256);
	public StringByReference attributeChangedTimestamp = new StringByReference(256);
	public StringByReference tagName = new StringByReference(256);
	/**
	 * exceptionType sits between tagName and exceptionMessage in the native layout, as
	 * getFieldOrder below requires.
	 */
	public int exceptionType;
	public StringByReference exceptionMessage = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// These names must match the fields letter for letter, including the lowercase v in
		// attributevalue; JNA throws if any name is missing or misspelled.
		return Arrays.asList("attributeName","attributevalue","attributeAction","attributeGUID",
				"attributeDescription","attributeElementName","attributePath","attributeChangedTimestamp",
				"tagName","exceptionType","exceptionMessage");
	}

}
