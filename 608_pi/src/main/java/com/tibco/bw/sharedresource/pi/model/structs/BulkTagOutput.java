/*
 * JNA mapping of a by-reference native result record: an int count, one pointer, an int exception
 * code and an exception message, laid out the same way as BulkAttributeOutput.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class BulkTagOutput extends Structure implements Structure.ByReference{
  
  public int iCount;
  public Pointer bulkTags;
  public StringByReference exceptionMessage=new StringByReference(256);
  public int exceptionType;
  
  public BulkTagOutput() {
    super();  
  }

  /**
   * Only maps memory; call read() before using the fields.
   */
  public BulkTagOutput(Pointer p) {
      super(p);
  }
    
  protected List<String> getFieldOrder(){
	  return Arrays.asList(new String[] {"iCount","bulkTags","exceptionType","exceptionMessage"});  
  }
  
  public static class ByReference extends BulkTagOutput implements Structure.ByReference{}
  public static class ByValue     extends BulkTagOutput implements Structure.ByValue{}
  
}
