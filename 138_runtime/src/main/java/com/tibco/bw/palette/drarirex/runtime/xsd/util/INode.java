package com.tibco.bw.palette.drarirex.runtime.xsd.util;

/**
 * Represents each element in the XSD. It is the base interface of all the types of nodes.
 *
 */
public interface INode {
	
	/**
	 * Returns the named attribute's value, or null if the node lacks it.
	 */
	public String getAttribute(String name);

}
