package com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util;

/**
 * Looks up an attribute by its name. The implementations shown return null when no attribute
 * matches.
 */
public interface INode {

	/**
	 * Returns the attribute value
	 */
	public String getAttribute(String attributeName);
}
