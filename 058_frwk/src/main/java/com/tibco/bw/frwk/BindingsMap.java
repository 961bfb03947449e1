/*
 * A HashMap from String keys to BindingFactory instances; it adds only a serialVersionUID.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.binding.runtime.BindingFactory;

import java.util.HashMap;

public class BindingsMap extends HashMap<String, BindingFactory> {

	private static final long serialVersionUID = -4645807877033534377L;
	
}
