// Stand-in for the engine's XiNode bridge of the XML data library: its processing context, on the JDK's DOM
// (org.genxdm.bridge.dom), as the txdm bridge's.
package com.tibco.genxdm.bridge.xinode;

import org.genxdm.bridge.dom.DomProcessingContext;

public class XiProcessingContext extends DomProcessingContext {
}
