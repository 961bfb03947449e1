/*
 * JNA mapping of a by-reference native result record: a string in a StringByReference built with
 * 256, two int counters, an int exception code and an exception message. The Pointer constructor
 * reads the native values at once.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class CreateTagOutput extends Structure implements Structure.ByReference{
  public StringByReference failledTagName = new StringByReference(256);
  public int iCreated;
  public int iModified;
  public StringByReference exceptionMessage=new StringByReference(256);
  public int exceptionType;

  public CreateTagOutput() {
    super();
  }

  public CreateTagOutput(Pointer p) {
	  super(p);
	  read();
  }
    
  @Override 
  protected List<String> getFieldOrder(){
	  return Arrays.asList(new String[] {"failledTagName","iCreated","iModified","exceptionType","exceptionMessage"});  
  }
	
}
