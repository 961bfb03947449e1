/*
 * JNA mapping of a by-reference native request record whose single field is a string held in a
 * StringByReference built with 256.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class BulkTagInput extends Structure implements Structure.ByReference{
  public StringByReference bulkTagNames = new StringByReference(256);
	
  public BulkTagInput() {
    super();	
  }
  
  /**
   * Maps existing memory only. Unlike some sibling inputs, no read() happens here, so bulkTagNames
   * is not refreshed from native memory.
   */
  public BulkTagInput(Pointer p) {
	  super(p);
  }
  
  @Override
  protected List<String> getFieldOrder(){
	  return Arrays.asList(new String[] {"bulkTagNames"});
  }
  
  public static class ByReference extends BulkTagInput implements Structure.ByReference{}
  public static class ByValue extends BulkTagInput implements Structure.ByValue{}
	
}
