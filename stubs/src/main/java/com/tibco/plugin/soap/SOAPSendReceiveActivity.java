// Stand-in for the older engine's SOAP request-reply activity: its configuration.
package com.tibco.plugin.soap;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class SOAPSendReceiveActivity extends DataModel {

	public SOAPSendReceiveActivity(XiNode configParms) {
		super(configParms);
	}
}
