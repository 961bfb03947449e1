package com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util;

/**
 * This interface contains methods attribute retrieval
 */
public interface INode {
	/**
	 * Returns the attribute of an element
	 * 
	 * @param attributeName
	 * @return String
	 */
	String getAttribute(String attributeName);

}
