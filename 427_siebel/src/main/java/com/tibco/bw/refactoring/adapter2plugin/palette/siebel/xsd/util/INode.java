/*
 * Lets a tree node report an attribute's value by its name.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util;

public interface INode {

	public String getAttribute(String name);
}
