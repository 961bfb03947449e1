// Stand-in for the older engine's BPEL extension configuration: a partner of a service configuration, with the
// process file that names it.
package com.tibco.score.configuration.impl;

import com.tibco.bw.service.config.pc.Partner;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsPortType;

public class DefaultPartner implements Partner {

	private final ExpandedName name;

	private final String type;

	private final WsPortType portType;

	private final String sourceFileName;

	public DefaultPartner(ExpandedName name, String type, WsPortType portType, String sourceFileName) {
		this.name = name;
		this.type = type;
		this.portType = portType;
		this.sourceFileName = sourceFileName;
	}

	public ExpandedName getName() {
		return name;
	}

	public String getLocalName() {
		return name == null ? null : name.getLocalName();
	}

	public String getType() {
		return type;
	}

	public WsPortType getPortType() {
		return portType;
	}

	/** The project path of the process that declares the partner. */
	public String getSourceFileName() {
		return sourceFileName;
	}
}
