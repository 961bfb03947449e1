/*
 * JNA mapping of a by-reference native request record whose only field is a query string held in a
 * StringByReference built with 256.
 */
package com.tibco.bw.sharedresource.pi.model.structs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;

import java.util.Arrays;
import java.util.List;

public class AFElementHierachicalViewInput extends Structure implements Structure.ByReference {
   
	public StringByReference elementQuery = new StringByReference(256);
	
	public AFElementHierachicalViewInput() {
        super();
    }

    /**
     * Maps existing memory without calling read(), so elementQuery keeps its Java-side value until
     * read() is invoked.
     */
    public AFElementHierachicalViewInput(Pointer p) {
        super(p);
    }

    @Override
    protected List<String> getFieldOrder() {
    	return Arrays.asList(new String[] { "elementQuery" });
    }
    
    public static class ByReference extends AFElementHierachicalViewInput implements Structure.ByReference{
    	
    }
    
    public static class ByValue extends AFElementHierachicalViewInput implements Structure.ByValue{
    	
    }
    
}
