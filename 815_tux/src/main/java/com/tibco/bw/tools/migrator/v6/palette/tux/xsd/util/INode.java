/*
 * Lets callers look up an attribute value by name on either node kind.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util;

public interface INode {
	public String getAttribute(String attributeName);
}
