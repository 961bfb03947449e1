// Stand-in for the older engine's SOAP event source (a process starter that receives a SOAP request): its configuration.
package com.tibco.plugin.soap;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class SOAPEventSource extends DataModel {

	public SOAPEventSource(XiNode configParms) {
		super(configParms);
	}
}
