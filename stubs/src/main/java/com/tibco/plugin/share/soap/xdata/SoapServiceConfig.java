// Stand-in for the older engine's SOAP service configuration (a SOAP event source's): the port type that the service offers
// (portTypeNamespace and portType, in the WSDL document whose project path wsdl names) and its operation, from the event
// source's configuration; the document is read from the project.
package com.tibco.plugin.share.soap.xdata;

import com.tibco.bw.store.RepoAgent;
import com.tibco.spin.schema.XiDataHelper;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsWsdlFile;

import java.io.File;

import javax.wsdl.WSDLException;

public class SoapServiceConfig {

	private final RepoAgent repoAgent;

	private final XiNode configParms;

	public SoapServiceConfig(RepoAgent repoAgent, XiNode configParms) {
		this.repoAgent = repoAgent;
		this.configParms = configParms;
	}

	/** The operation of the service's port type; null where its document has no such port type or operation. */
	public WsOperation getAbstractOperation() {
		String path = XiDataHelper.getString(configParms, "wsdl");
		String namespace = XiDataHelper.getString(configParms, "portTypeNamespace");
		try {
			WsPortType portType = new WsWsdlFile(new File(repoAgent.getAbsoluteURIFromProjectRelativeURI(path)))
					.getPortType(ExpandedName.makeName(namespace, XiDataHelper.getString(configParms, "portType")));
			return portType == null ? null : portType.getOperation(ExpandedName.makeName(namespace, XiDataHelper.getString(configParms, "operation")));
		} catch (WSDLException e) {
			throw new IllegalStateException("cannot read the WSDL document " + path, e);
		}
	}
}
