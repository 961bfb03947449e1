/*
 * JNA mapping of a by-reference native result record: an int count, one pointer, an int exception
 * code and an exception message, in that layout order.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class BulkAttributeOutput extends Structure implements Structure.ByReference{
  public int iCount;
  public Pointer bulkAttributes;
  public StringByReference exceptionMessage=new StringByReference(256);
  public int exceptionType;
  
  public BulkAttributeOutput() {
    super();
  }

  /**
   * Maps memory without calling read(), so the fields stay at their Java defaults until read() is
   * called.
   */
  public BulkAttributeOutput(Pointer p) {
	  super(p);
  }
    
  @Override 
  protected List<String> getFieldOrder(){
	  return Arrays.asList(new String[] {"iCount","bulkAttributes","exceptionType","exceptionMessage"});  
  }
  
  public static class ByReference extends BulkAttributeOutput implements Structure.ByReference{}
  public static class ByValue     extends BulkAttributeOutput implements Structure.ByValue{}
  
}
