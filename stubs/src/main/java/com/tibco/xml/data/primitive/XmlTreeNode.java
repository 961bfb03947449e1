// Stand-in for the XML data API's tree node: only what the project calls (XiNode is one).
package com.tibco.xml.data.primitive;

import java.util.Iterator;

public interface XmlTreeNode {

	@SuppressWarnings("rawtypes")
	Iterator getChildren();
}
