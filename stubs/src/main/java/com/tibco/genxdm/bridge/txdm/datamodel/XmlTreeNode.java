// Stand-in for the engine's XML tree bridge: its node type; the stand-in's trees are JDK DOM nodes.
package com.tibco.genxdm.bridge.txdm.datamodel;

/** A node of the engine's XML trees. */
public interface XmlTreeNode extends org.w3c.dom.Node {
}
