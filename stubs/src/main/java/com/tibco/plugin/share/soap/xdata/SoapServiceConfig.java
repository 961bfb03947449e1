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

	/** The concrete service's name (service), in the concrete WSDL's namespace. */
	public ExpandedName getName() {
		return ExpandedName.makeName(getConcreteWsdlNamespace(), XiDataHelper.getString(configParms, "service"));
	}

	public String getSoapVersion() {
		return XiDataHelper.getString(configParms, "soapVersion");
	}

	public String getSoapAction() {
		return XiDataHelper.getString(configParms, "soapAction");
	}

	/** The target namespace of the concrete WSDL that the service publishes (wsdlNamespace). */
	public String getConcreteWsdlNamespace() {
		return XiDataHelper.getString(configParms, "wsdlNamespace");
	}

	/** Whether the operation is document style: any operationStyle but rpc. */
	public boolean isDocumentStyleOperation() {
		return !"rpc".equals(XiDataHelper.getString(configParms, "operationStyle"));
	}

	public String getOperationName() {
		return XiDataHelper.getString(configParms, "operation");
	}

	/** The shared connection that the service receives on (transport, a project path). */
	public String getHttpConnectionName() {
		return XiDataHelper.getString(configParms, "transport");
	}

	public boolean hasHttpEndpoint() {
		String transport = getHttpConnectionName();
		return transport != null && transport.endsWith(".sharedhttp");
	}

	public boolean hasJmsEndpoint() {
		String transport = getHttpConnectionName();
		return transport != null && transport.endsWith(".sharedjmscon");
	}

	/** The endpoint's path on the HTTP connection (endpointURI). */
	public String getPortAddress() {
		return XiDataHelper.getString(configParms, "endpointURI");
	}

	public com.tibco.plugin.share.jms.ConnectionConfiguration getJmsConnectionConfiguration() {
		return new com.tibco.plugin.share.jms.ConnectionConfiguration(getHttpConnectionName());
	}

	/** The destination that the requests (the input) come on, or null: replies go where each request says. */
	public com.tibco.spin.config.address.JmsAddressType getJmsDestination(com.tibco.xml.ws.wsdl.WsMessageKind kind) {
		String destination = XiDataHelper.getString(configParms, "destination");
		return kind != com.tibco.xml.ws.wsdl.WsMessageKind.INPUT || destination == null ? null : new com.tibco.spin.config.address.JmsAddressType(destination);
	}

	/** The messages of the request's SOAP headers: inputHeaders names them, apart by spaces, in the WSDL document. */
	public java.util.List<com.tibco.xml.ws.wsdl.WsMessage> getInputHeadersMessages() {
		return headers("inputHeaders");
	}

	/** The messages of the response's SOAP headers (outputHeaders). */
	public java.util.List<com.tibco.xml.ws.wsdl.WsMessage> getOutputHeadersMessages() {
		return headers("outputHeaders");
	}

	private java.util.List<com.tibco.xml.ws.wsdl.WsMessage> headers(String name) {
		java.util.List<com.tibco.xml.ws.wsdl.WsMessage> messages = new java.util.ArrayList<com.tibco.xml.ws.wsdl.WsMessage>();
		String names = XiDataHelper.getString(configParms, name);
		if (names != null && !names.isBlank()) {
			WsWsdlFile wsdl = (WsWsdlFile) getAbstractOperation().getWsdl();
			for (String message : names.trim().split("\\s+")) {
				com.tibco.xml.ws.wsdl.WsMessage found = wsdl.getMessage(ExpandedName.makeName(wsdl.getTargetNamespace(), message));
				if (found != null) {
					messages.add(found);
				}
			}
		}
		return messages;
	}
}
