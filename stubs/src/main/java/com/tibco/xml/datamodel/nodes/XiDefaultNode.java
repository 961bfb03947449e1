// Stand-in for the older XML data API's default node implementation: the base of the DOM-backed nodes (DomXiNode).
package com.tibco.xml.datamodel.nodes;

import com.tibco.xml.datamodel.XiNode;

public abstract class XiDefaultNode implements XiNode {
}
