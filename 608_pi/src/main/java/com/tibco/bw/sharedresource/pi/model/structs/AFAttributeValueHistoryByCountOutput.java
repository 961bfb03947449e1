/*
 * JNA mapping of a by-reference native result record: an int count, nine pointers, an int
 * exception code and an exception message. Its layout list is the same as
 * AFAttributeValueHistoryOutput's.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFAttributeValueHistoryByCountOutput extends Structure implements Structure.ByReference {
  public Pointer tagNames;
  public Pointer values;
  public Pointer timestamp;
  public Pointer binaryValue;
  public Pointer elementNames;
  public Pointer elementGUIDs;
  public Pointer attributeGUIDs;
  public Pointer attributeDescription;
  public Pointer attributePath;
  public int iCount;
  
  public StringByReference exceptionMessage=new StringByReference(256);
  public int exceptionType;
  
  
  public AFAttributeValueHistoryByCountOutput() {
    super();	
  }
  
  /**
   * Maps the memory without reading it; call read() before using the fields.
   */
  public AFAttributeValueHistoryByCountOutput(Pointer p) {
    super(p);
  }
  
  @Override
  protected List<String> getFieldOrder(){
	// iCount is declared after the pointers but laid out first; keep this list in step with the
	// native declaration.
	return Arrays.asList(new String[] { "iCount","tagNames","values" , "timestamp","binaryValue","elementNames","elementGUIDs","attributeGUIDs","attributeDescription","attributePath",
			              "exceptionType","exceptionMessage" });   
  }
  
  public static class ByReference extends AFAttributeValueHistoryByCountOutput implements Structure.ByReference{}
  public static class ByValue extends AFAttributeValueHistoryByCountOutput implements Structure.ByValue{}
}
