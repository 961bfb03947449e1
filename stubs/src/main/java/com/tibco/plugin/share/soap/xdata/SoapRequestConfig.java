// Stand-in for the older SOAP plug-in's configuration of a SOAP request (a request-reply or an Invoke Service activity):
// the concrete WSDL document (wsdl, a project path), its service, servicePort and operation, and the endpoint URL that
// may replace the port's address (endpointURL), from the activity's configuration; the document is read from the project.
package com.tibco.plugin.share.soap.xdata;

import com.tibco.bw.store.RepoAgent;
import com.tibco.spin.config.address.IServiceAddress;
import com.tibco.spin.schema.XiDataHelper;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsWsdlFile;

import java.io.File;

import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

public class SoapRequestConfig {

	private final XiNode configParms;

	private final WsWsdlFile wsdl;

	private final Port port;

	/** The configuration of the activity whose parameters those are, its WSDL document read from the project. */
	public SoapRequestConfig(RepoAgent repoAgent, XiNode configParms, String url, NamespaceImporter namespaceMapper,
			WsNamespaceProvider wsNamespaces, SmNamespaceProvider smNamespaces, boolean designTime) {
		this.configParms = configParms;
		String path = XiDataHelper.getString(configParms, "wsdl");
		try {
			this.wsdl = new WsWsdlFile(new File(repoAgent.getAbsoluteURIFromProjectRelativeURI(path)));
		} catch (WSDLException e) {
			throw new IllegalStateException("cannot read the WSDL document " + path, e);
		}
		Service service = wsdl.getDefinition().getService(new QName(wsdl.getTargetNamespace(), XiDataHelper.getString(configParms, "service")));
		this.port = service == null ? null : service.getPort(XiDataHelper.getString(configParms, "servicePort"));
	}

	/** The operation of the port's port type that the activity calls; null where the document has no such port or operation. */
	public WsOperation getAbstractOperation() {
		if (port == null || port.getBinding() == null || port.getBinding().getPortType() == null) {
			return null;
		}
		QName name = port.getBinding().getPortType().getQName();
		WsPortType portType = wsdl.getPortType(ExpandedName.makeName(name.getNamespaceURI(), name.getLocalPart()));
		return portType.getOperation(ExpandedName.makeName(name.getNamespaceURI(), XiDataHelper.getString(configParms, "operation")));
	}

	/** The endpoint that the request goes to: the configured endpoint URL, else the address of the port (soap:address). */
	public IServiceAddress getAddress() {
		String location = XiDataHelper.getString(configParms, "endpointURL");
		for (Object element : port == null || location != null ? java.util.List.of() : port.getExtensibilityElements()) {
			if (element instanceof javax.wsdl.extensions.soap.SOAPAddress) {
				location = ((javax.wsdl.extensions.soap.SOAPAddress) element).getLocationURI();
			} else if (element instanceof javax.wsdl.extensions.soap12.SOAP12Address) {
				location = ((javax.wsdl.extensions.soap12.SOAP12Address) element).getLocationURI();
			}
		}
		String address = location;
		return () -> address;
	}

	/** The concrete WSDL document's target namespace. */
	public String getWsdlNamespace() {
		return wsdl.getTargetNamespace();
	}

	public boolean hasHttpEndpoint() {
		String location = getAddress().getLocation();
		return location != null && location.startsWith("http");
	}

	public boolean hasJmsEndpoint() {
		String location = getAddress().getLocation();
		return location != null && location.startsWith("jms:");
	}
}
