/*
 * JNA structure of twenty-one string references, one per tag-definition property, from pointName
 * through creationdate. It is exchanged with native code by pointer, and the Pointer constructor
 * binds it to existing memory and reads it at once. Every member is a string reference, including
 * those named zero, span and the deviation fields, so the native layout contains no numeric
 * members.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class TagDefinitionRpc extends Structure implements Structure.ByReference {

	public TagDefinitionRpc(){
		super();
	}
	
	public TagDefinitionRpc(Pointer p){
		super(p);
		read();
	}
	
	/**
	 * Each of the twenty-one references is created with the argument 256 when the object is
	 * constructed.
	 */
	public StringByReference pointName = new StringByReference(256);
	public StringByReference pointClass = new StringByReference(256);
	public StringByReference pointType = new StringByReference(256);
	public StringByReference pointsource = new StringByReference(256);
	public StringByReference descriptor = new StringByReference(256);
	public StringByReference digitalset = new StringByReference(256);
	public StringByReference engunits = new StringByReference(256);
	public StringByReference exdesc = new StringByReference(256);
	public StringByReference sourcetag = new StringByReference(256);
	public StringByReference displaydigits = new StringByReference(256);
	public StringByReference archiving = new StringByReference(256);
	public StringByReference scan = new StringByReference(256);
	public StringByReference compressing = new StringByReference(256);
	public StringByReference zero = new StringByReference(256);
	public StringByReference span = new StringByReference(256);
	public StringByReference excdev = new StringByReference(256);
	public StringByReference excdevpercent = new StringByReference(256);
	public StringByReference compdev = new StringByReference(256);
	public StringByReference compdevpercent = new StringByReference(256);
	public StringByReference changedate = new StringByReference(256);
	public StringByReference creationdate = new StringByReference(256);
	
	@Override
	protected List<String> getFieldOrder() {
		// JNA takes the layout from this list, so its order must match the native struct member
		// for member. Each entry must match its field name exactly, including lowercase names such
		// as pointsource, digitalset and engunits, or JNA throws when it computes the layout.
		// Adding a property means adding both the field and its name here, in the native position.
		return Arrays.asList("pointName","pointClass","pointType","pointsource","descriptor","digitalset","engunits","exdesc",
				"sourcetag","displaydigits","archiving","scan","compressing","zero","span","excdev",
				"excdevpercent","compdev","compdevpercent","changedate","creationdate");
	}

}
