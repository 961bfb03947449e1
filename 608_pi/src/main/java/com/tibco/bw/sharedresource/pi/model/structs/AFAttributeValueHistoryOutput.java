/*
 * JNA mapping of a by-reference native result record: an int count, nine pointers, an int
 * exception code and an exception message. Its layout list is identical to
 * AFAttributeValueHistoryByCountOutput's.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFAttributeValueHistoryOutput extends Structure implements Structure.ByReference {
  public int iCount;
  public Pointer tagNames;
  public Pointer values;
  public Pointer timestamp;
  public Pointer binaryValue;
  public Pointer elementNames;
  public Pointer elementGUIDs;
  public Pointer attributeGUIDs;
  public Pointer attributeDescription;
  public Pointer attributePath;
  
  public StringByReference exceptionMessage=new StringByReference(256);
  public int exceptionType;
  
  
  public AFAttributeValueHistoryOutput() {
    super();	
  }
  
  /**
   * Maps existing memory only; the fields keep their Java defaults until read() is called.
   */
  public AFAttributeValueHistoryOutput(Pointer p) {
    super(p);
  }
  
  @Override
  protected List<String> getFieldOrder(){
	return Arrays.asList(new String[] { "iCount","tagNames","values" , "timestamp","binaryValue","elementNames","elementGUIDs","attributeGUIDs","attributeDescription","attributePath",
			              "exceptionType","exceptionMessage" });   
  }
  
  /**
   * Marker subclasses: the ByValue variant lets a native function signature pass or return the
   * record as a copy instead of an address.
   */
  public static class ByReference extends AFAttributeValueHistoryOutput implements Structure.ByReference{}
  public static class ByValue extends AFAttributeValueHistoryOutput implements Structure.ByValue{}
}
