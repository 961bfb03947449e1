/*
 * JNA mapping of a by-reference native record of an int iCount followed by the pointer
 * listenAFAttribute; the Pointer constructor reads the native values immediately.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class GetTagListInput extends Structure implements Structure.ByReference{
  public int iCount;
  public Pointer listenAFAttribute;

  public GetTagListInput() {
    super();	
  }
	
  public GetTagListInput(Pointer p) {
	  super(p);
	  read();
  }
    
  @Override 
  protected List<String> getFieldOrder(){
	  return Arrays.asList(new String[] {"iCount","listenAFAttribute"});  
  }
	
}
