package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.net.URL;

/**
 * Represents an item obtained from a WSDL import or a XSDSchema import, and
 * used to populate/append a WSDL definition.
 */
public abstract class CacheItem {
	
	/**
	 * The namespace placeholder is a single space, not an empty string.
	 */
	static final String BLANK_NAMESPACE = " ";
	
	public abstract void markAddedToDefinition();
	
	public abstract boolean isAddedToDefinition();
	
	public abstract String getTargetNamespace();
	
	public abstract URL getResourceURL();
	
	public abstract boolean isInline();

}
