/*
 * JNA mapping of a native record laid out as the int iCount and then the pointer listenAttributes,
 * passed by reference; building it from a Pointer copies the native values in at once.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class AFAttributeRegisterInput extends Structure implements Structure.ByReference{
	 public Pointer listenAttributes;
	 public int iCount;

	    public AFAttributeRegisterInput() {
	        super();
	    }
	    
	    public AFAttributeRegisterInput(Pointer listenAttributes) {
	        super(listenAttributes);
	        read();
	    }
	    
	    @Override
	    protected List<String> getFieldOrder() {
	    	return Arrays.asList(new String[] { "iCount", "listenAttributes" });
	    }
	
}
