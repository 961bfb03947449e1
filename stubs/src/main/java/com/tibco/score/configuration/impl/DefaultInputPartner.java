// Stand-in for the older engine's BPEL extension configuration: a partner that calls the process (its own role), with
// the process file that names it.
package com.tibco.score.configuration.impl;

import com.tibco.score.configuration.InputPartner;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsPortType;

public class DefaultInputPartner extends DefaultPartner implements InputPartner {

	public DefaultInputPartner(ExpandedName name, String type, WsPortType portType, String sourceFileName) {
		super(name, type, portType, sourceFileName);
	}
}
