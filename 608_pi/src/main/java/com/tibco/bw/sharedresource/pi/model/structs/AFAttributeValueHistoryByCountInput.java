/*
 * JNA mapping of a by-reference native request record: five strings, each held in a
 * StringByReference built with 256, plus an int count placed third in the layout. The Pointer
 * constructor reads the native values immediately.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFAttributeValueHistoryByCountInput extends Structure implements Structure.ByReference {
  public StringByReference attributeName=new StringByReference(256);
  public StringByReference starttime=new StringByReference(256);
  public int count;
  public StringByReference direction=new StringByReference(256);
  public StringByReference boundaryType=new StringByReference(256);
  public StringByReference filterExp=new StringByReference(256);
  
  public AFAttributeValueHistoryByCountInput(){
	  super();  
  }
  
  public AFAttributeValueHistoryByCountInput(Pointer p){
	  super(p);
	  read();
  }
	  
  @Override
  protected List<String> getFieldOrder(){
		// count sits between starttime and direction here, matching where it is declared.
		return Arrays.asList(new String[] { "attributeName","starttime","count","direction","boundaryType","filterExp" });   
  }
	  
}
